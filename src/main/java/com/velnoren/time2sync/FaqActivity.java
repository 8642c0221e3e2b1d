/*
 * Shows a FAQ screen whose seven entries each expand or collapse their answer when tapped. Each
 * entry is a container layout, an icon and an answer text. Tapping the container switches the text
 * between visible and gone and swaps the icon between a default and a selected drawable. onCreate
 * inflates the layout, fills the thisActivity, thisContext and thisView fields it shares with
 * BaseActivity, and installs a toolbar whose up arrow acts as back. It then wires the entries in
 * initBasicUI, where each answer's own visibility is the only record of whether it is open.
 */
package com.velnoren.time2sync;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class FaqActivity extends BaseActivity {
    /**
     * Each entry uses three fields with the same suffix: the tappable container, the icon that
     * marks the open state, and the answer text.
     */
    private LinearLayout layNeedVPN;
    private ImageView imgNeedVPN;
    private TextView txtNeedVPN;

    private LinearLayout layUseDoufu;
    private ImageView imgUseDoufu;
    private TextView txtUseDoufu;

    private LinearLayout layFailConnect;
    private ImageView imgFailConnect;
    private TextView txtFailConnect;

    private LinearLayout layClose;
    private ImageView imgClose;
    private TextView txtClose;

    private LinearLayout layProtectData;
    private ImageView imgProtectData;
    private TextView txtProtectData;

    private LinearLayout layProxySlow;
    private ImageView imgProxySlow;
    private TextView txtProxySlow;

    private LinearLayout layP2p;
    private ImageView imgP2p;
    private TextView txtP2p;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.activity_faq);

        // Set up the thisActivity
        thisActivity = this;

        // Set up the thisContext
        thisContext = this;

        // Reach the main view
        thisView = findViewById(R.id.activity_faq);

        // Set up toolbar and add BACK button
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This relies on setSupportActionBar having just installed the toolbar as the action bar;
        // the two flags show the up arrow that onSupportNavigateUp handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Initialize basic UI
        initBasicUI();
    }

    /**
     * Implements the BACK button on toolbar.
     */
    @Override
    public boolean onSupportNavigateUp(){
        // Sends the up arrow through the same path as the system back key; returning true reports
        // the navigation as handled.
        onBackPressed();
        return true;
    }

    /**
     * Initialize basic UI.
     */
    private void initBasicUI () {
        layNeedVPN = findViewById(R.id.lay_need_vpn);
        // The listener reads imgNeedVPN and txtNeedVPN, which are assigned a few lines later. This
        // works because a click can only be delivered on the main thread after initBasicUI has
        // returned.
        layNeedVPN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer's current visibility decides the action. For example, if the layout
                // starts the text as gone, the first tap shows it with the selected icon and the
                // second tap hides it with the default icon. INVISIBLE counts as not visible, so a
                // tap from that state expands the answer.
                if (txtNeedVPN.getVisibility() == View.VISIBLE) {
                    imgNeedVPN.setImageResource(R.drawable.ic_faq_item_title_default);
                    txtNeedVPN.setVisibility(View.GONE);
                } else {
                    imgNeedVPN.setImageResource(R.drawable.ic_faq_item_title_selected);
                    txtNeedVPN.setVisibility(View.VISIBLE);
                }
            }
        });
        imgNeedVPN = findViewById(R.id.img_need_vpn);
        txtNeedVPN = findViewById(R.id.txt_need_vpn);

        layUseDoufu = findViewById(R.id.lay_use_doufu);
        // The same toggle as the first entry, applied to this entry's icon and text.
        layUseDoufu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtUseDoufu.getVisibility() == View.VISIBLE) {
                    imgUseDoufu.setImageResource(R.drawable.ic_faq_item_title_default);
                    txtUseDoufu.setVisibility(View.GONE);
                } else {
                    imgUseDoufu.setImageResource(R.drawable.ic_faq_item_title_selected);
                    txtUseDoufu.setVisibility(View.VISIBLE);
                }
            }
        });
        // These must be assigned before the first tap, or the listener above dereferences null.
        imgUseDoufu = findViewById(R.id.img_use_doufu);
        txtUseDoufu = findViewById(R.id.txt_use_doufu);

        layFailConnect = findViewById(R.id.lay_fail_connect);
        // Collapsed answers use GONE rather than INVISIBLE, so they take no space and the entries
        // below move up.
        layFailConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtFailConnect.getVisibility() == View.VISIBLE) {
                    imgFailConnect.setImageResource(R.drawable.ic_faq_item_title_default);
                    txtFailConnect.setVisibility(View.GONE);
                } else {
                    imgFailConnect.setImageResource(R.drawable.ic_faq_item_title_selected);
                    txtFailConnect.setVisibility(View.VISIBLE);
                }
            }
        });
        imgFailConnect = findViewById(R.id.img_fail_connect);
        txtFailConnect = findViewById(R.id.txt_fail_connect);

        layClose = findViewById(R.id.lay_close);
        // Each entry keeps its own open state, so several answers can be expanded at the same
        // time.
        layClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtClose.getVisibility() == View.VISIBLE) {
                    imgClose.setImageResource(R.drawable.ic_faq_item_title_default);
                    txtClose.setVisibility(View.GONE);
                } else {
                    imgClose.setImageResource(R.drawable.ic_faq_item_title_selected);
                    txtClose.setVisibility(View.VISIBLE);
                }
            }
        });
        imgClose = findViewById(R.id.img_close);
        txtClose = findViewById(R.id.txt_close);

        layProtectData = findViewById(R.id.lay_protect_data);
        // Only the icon resource and the text visibility change; the text content itself comes
        // from the layout.
        layProtectData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtProtectData.getVisibility() == View.VISIBLE) {
                    imgProtectData.setImageResource(R.drawable.ic_faq_item_title_default);
                    txtProtectData.setVisibility(View.GONE);
                } else {
                    imgProtectData.setImageResource(R.drawable.ic_faq_item_title_selected);
                    txtProtectData.setVisibility(View.VISIBLE);
                }
            }
        });
        imgProtectData = findViewById(R.id.img_protect_data);
        txtProtectData = findViewById(R.id.txt_protect_data);

        layProxySlow = findViewById(R.id.lay_proxy_slow);
        // Uses the same two drawables as every other entry, so a change to those resources affects
        // all of them.
        layProxySlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtProxySlow.getVisibility() == View.VISIBLE) {
                    imgProxySlow.setImageResource(R.drawable.ic_faq_item_title_default);
                    txtProxySlow.setVisibility(View.GONE);
                } else {
                    imgProxySlow.setImageResource(R.drawable.ic_faq_item_title_selected);
                    txtProxySlow.setVisibility(View.VISIBLE);
                }
            }
        });
        imgProxySlow = findViewById(R.id.img_proxy_slow);
        txtProxySlow = findViewById(R.id.txt_proxy_slow);

        layP2p = findViewById(R.id.lay_p2p);
        // The last entry follows the same pattern; a new entry needs its own three fields, a
        // listener like this one, and the two lookups.
        layP2p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtP2p.getVisibility() == View.VISIBLE) {
                    imgP2p.setImageResource(R.drawable.ic_faq_item_title_default);
                    txtP2p.setVisibility(View.GONE);
                } else {
                    imgP2p.setImageResource(R.drawable.ic_faq_item_title_selected);
                    txtP2p.setVisibility(View.VISIBLE);
                }
            }
        });
        // As with the other entries, these lookups come after the listener is set and before the
        // user can tap.
        imgP2p = findViewById(R.id.img_p2p);
        txtP2p = findViewById(R.id.txt_p2p);
    }
}
