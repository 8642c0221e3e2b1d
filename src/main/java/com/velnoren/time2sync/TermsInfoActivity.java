/*
 * Shows the terms screen with the same setup order as the other info screens: first the layout,
 * then the base-class activity, context and view fields, then initUI and initTranslate. initUI
 * binds a back button that finishes the activity, a fixed title and two text views. initTranslate
 * overwrites both text views with translated entries, but only when the shared translation list is
 * non-empty; otherwise the layout's text stays.
 */
package com.velnoren.time2sync;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoren.time2sync.util.OnMultiClickListener;
import com.velnoren.time2sync.util.Utils;

public class TermsInfoActivity extends BaseActivity {

    private ImageView imgBack;

    private TextView txtTitle;

    private TextView txtTerms;

    private TextView txtContent;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_info);

        thisActivity = this;
        thisContext = this;
        thisView = findViewById(R.id.activity_terms_info);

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

        txtTerms = findViewById(R.id.txt_terms);

        txtContent = findViewById(R.id.txt_content);
    }

    private void initTranslate() {
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            txtTerms.setText(getTranslatedText(101));
            txtContent.setText(getTranslatedText(92));
        }
    }
}
