/*
 * Shows a static information screen. onCreate inflates the layout and stores this instance as the
 * base class's activity, context and root view. It then calls initUI, which wires the back button
 * and the fixed title, and initTranslate, which fills the body. The body keeps the layout's own
 * text unless the shared translation list has been loaded. If it has, the entry with the matching
 * id replaces that text.
 */
package com.velnoren.time2sync;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoren.time2sync.util.OnMultiClickListener;
import com.velnoren.time2sync.util.Utils;

public class SubscriptionInfoActivity extends BaseActivity {

    private ImageView imgBack;

    private TextView txtTitle;

    private TextView txtContent;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscription_info);

        thisActivity = this;
        thisContext = this;
        thisView = findViewById(R.id.activity_subscription_info);

        initUI();
        initTranslate();
    }

    private void initUI() {

        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                finish();
            }
        });

        txtTitle = findViewById(R.id.txt_top_title);
        txtTitle.setText("Banana VPN");

        txtContent = findViewById(R.id.txt_content);

    }

    private void initTranslate() {
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            txtContent.setText(getTranslatedText(90));
        }
    }
}
