/*
 * Click listener that drops clicks arriving less than MIN_CLICK_DELAY_TIME ms after the last
 * accepted one and passes the rest to onMultiClick, rethrowing its JSONException as an unchecked
 * exception.
 */
package com.velnoren.time2sync.util;

import android.view.View;

import org.json.JSONException;

public abstract class OnMultiClickListener implements View.OnClickListener {
      // 两次点击按钮之间的点击间隔不能少于500毫秒
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static, so every instance shares this time: a click on one view also blocks clicks on any
     * other view using this listener for 500 ms.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        if((curClickTime-lastClickTime) >= MIN_CLICK_DELAY_TIME || curClickTime < lastClickTime) {
                  // 超过点击间隔后再将lastClickTime重置为当前点击时间
            lastClickTime = curClickTime;
            try {
                onMultiClick(v);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public abstract void onMultiClick(View v) throws JSONException;
}
