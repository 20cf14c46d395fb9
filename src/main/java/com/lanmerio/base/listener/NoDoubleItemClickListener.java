/*
 * A click reaches noDoubleClick only when at least 500 ms have passed since the last click that
 * got through. The timer is shared by every item of this list.
 */
package com.lanmerio.base.listener;

import android.view.View;
import android.widget.AdapterView;

/*
 * 同一列表项重复点击处理
 */
public abstract class NoDoubleItemClickListener implements AdapterView.OnItemClickListener {
    private long lastClickTime = 0;


    @Override
    public synchronized void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = System.currentTimeMillis();
        // Example: the last click that got through was at 1000. A click at 1300 is dropped and
        // leaves the stored time at 1000; a click at 1500 passes.
        if (currentTime - lastClickTime >= 500) {
            lastClickTime = currentTime;
            noDoubleClick(parent, view, position, id);
        }
    }

    abstract public void noDoubleClick(AdapterView<?> parent, View view, int position, long id);
}
