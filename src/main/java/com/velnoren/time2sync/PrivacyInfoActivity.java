/*
 * Shows a titled page whose body text comes from the layout or, when translations are loaded, from
 * getTranslatedText. The back icon finishes the activity and returns to the previous screen.
 */
package com.velnoren.time2sync;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoren.time2sync.util.OnMultiClickListener;
import com.velnoren.time2sync.util.Utils;

public class PrivacyInfoActivity extends BaseActivity {

    private ImageView imgBack;
    private TextView txtTitle;
    private TextView txtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_info);

        thisActivity = this;
        thisContext = this;
        thisView = findViewById(R.id.activity_privacy_info);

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
        // The title is a fixed string and does not go through translation.
        txtTitle.setText("Banana VPN");
        txtContent = findViewById(R.id.txt_content);
    }

    private void initTranslate(){
        // Only the body is translated; with an empty table the layout text stays.
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            txtContent.setText(getTranslatedText(91));
        }
    }
}
