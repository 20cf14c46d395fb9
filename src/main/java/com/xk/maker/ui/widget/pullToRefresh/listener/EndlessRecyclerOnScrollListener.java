package com.xk.maker.ui.widget.pullToRefresh.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore while the list is scrolled upwards (finger moving up) and its last item is on
 * screen. It can be called again on each further scroll step, so the implementation must skip a
 * load that is already running.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager, which covers every list in the app.
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        int itemCount = manager.getItemCount();
        if (itemCount > 0 && lastVisible == itemCount - 1) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
