/*
 * Shows a privacy screen with a title, a description and an agree label. These texts come from the
 * layout unless a translation table is loaded, in which case translated texts replace them. The
 * close icon finishes the activity.
 */
package com.velnoren.time2sync;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoren.time2sync.util.OnMultiClickListener;
import com.velnoren.time2sync.util.Utils;

public class PrivacyActivity extends BaseActivity {

    private ImageView imgClose;
    private TextView txtPrivacyTitle;
    private TextView txtPrivacyDescription;
    private TextView txtAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        thisActivity = this;
        thisContext = this;
        thisView = findViewById(R.id.activity_privacy);

        initView();
        initTranslate();
    }

    /**
     * Looks up the three text views that initTranslate writes, so it has to run first.
     */
    private void initView(){
        imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                finish();
            }
        });

        txtPrivacyTitle = findViewById(R.id.txt_privacy_title);
        txtPrivacyDescription = findViewById(R.id.txt_privacy_description);
        txtAgree = findViewById(R.id.txt_agree);
    }

    /**
     * The agree label only gets a text here; this class sets no click listener on it.
     */
    private void initTranslate() {
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            txtPrivacyTitle.setText(getTranslatedText(10));
            txtPrivacyDescription.setText(getTranslatedText(11));
            txtAgree.setText(getTranslatedText(12));
        }
    }
}
