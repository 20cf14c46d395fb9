/*
 * Click listener that passes a click to noDoubleClick only when at least 500 ms have passed since
 * the last accepted click.
 */
package com.lanmerio.base.listener;

import android.view.View;

/*
 * 同一事件重复点击处理
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private long lastClickTime = 0;


    @Override
    public synchronized void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Accepted clicks at 0 ms and 300 ms: the second is dropped; one at 500 ms passes.
        if (currentTime - lastClickTime >= 500) {
            lastClickTime = currentTime;
            noDoubleClick(v);
        }
    }

    abstract public void noDoubleClick(View v);
}
