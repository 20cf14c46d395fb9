package com.xk.maker.ui.widget.pullToRefresh.wrapper;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a list adapter, adding an optional header view as the first row and a load-more footer as
 * the last row. Rows in between are handed to the wrapped adapter with the wrapper's own position,
 * so with a header the first data row arrives as position 1 (the wrapped adapters map positions to
 * data themselves). The footer shows the state set with setLoadState: LOADING shows a spinner and
 * 正在加载..., LOADING_END shows 没有更多了, LOADING_COMPLETE leaves the footer row blank. In a grid
 * the header and footer span the full width.
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 正在加载 */
    public final int LOADING = 1;
    /** 加载完成 */
    public final int LOADING_COMPLETE = 2;
    /** 加载到底 */
    public final int LOADING_END = 3;

    private static final int TYPE_HEADER = -1001;
    private static final int TYPE_FOOTER = -1002;

    private static final float FOOTER_HEIGHT_DP = 40f;

    private final RecyclerView.Adapter adapter;
    private View mHeadView;
    private int loadState = LOADING_COMPLETE;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // A full refresh of the wrapped adapter (notifyDataSetChanged on it) refreshes the list too.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets the view shown as the first row. Call it before the wrapper is set on the RecyclerView.
     */
    public void setHeadView(View headView) {
        mHeadView = headView;
        notifyDataSetChanged();
    }

    /**
     * One of LOADING, LOADING_COMPLETE or LOADING_END; only the footer row is redrawn.
     */
    public void setLoadState(int loadState) {
        if (this.loadState == loadState) {
            return;
        }
        this.loadState = loadState;
        notifyItemChanged(getItemCount() - 1);
    }

    private int getHeaderCount() {
        return mHeadView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + adapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeadView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (mHeadView.getLayoutParams() == null) {
                // A header inflated without a parent has no layout params; it fills the width.
                mHeadView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new WrapperHolder(mHeadView);
        }
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(parent);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).bind(loadState);
        } else if (!(holder instanceof WrapperHolder)) {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return (type == TYPE_HEADER || type == TYPE_FOOTER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    private static class WrapperHolder extends RecyclerView.ViewHolder {
        WrapperHolder(View itemView) {
            super(itemView);
        }
    }

    private class FootViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;
        private final TextView textView;

        FootViewHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout layout = (LinearLayout) itemView;
            float density = parent.getResources().getDisplayMetrics().density;
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(FOOTER_HEIGHT_DP * density)));
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);

            progressBar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleSmall);
            int progressSize = Math.round(16 * density);
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(progressSize, progressSize);
            progressParams.rightMargin = Math.round(8 * density);
            layout.addView(progressBar, progressParams);

            textView = new TextView(parent.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#999999"));
            layout.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(int state) {
            if (state == LOADING) {
                progressBar.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView.setText("正在加载...");
            } else if (state == LOADING_END) {
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText("没有更多了");
            } else {
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
