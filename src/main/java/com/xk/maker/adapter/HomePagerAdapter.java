package com.xk.maker.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lanmerio.base.listener.NoDoubleItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the banner pager adapters: one page per item of mList, built by the subclass in
 * getItemView. Page views are kept in mItemViewSparseArray by position, so a subclass can reuse
 * them; layoutParams is left for the subclass to build once. Page clicks go to the listener set
 * with setOnItemClickListener, which the subclass calls with the page position.
 */
public abstract class HomePagerAdapter<T> extends PagerAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected NoDoubleItemClickListener listener;
    protected SparseArray<View> mItemViewSparseArray = new SparseArray<>();
    protected ViewGroup.LayoutParams layoutParams;

    public HomePagerAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list == null ? new ArrayList<T>() : list;
    }

    /**
     * Returns the page view for position; the base caches it and adds it to the container.
     */
    public abstract View getItemView(ViewGroup container, int position);

    /**
     * Swaps in new data and rebuilds every page.
     */
    public void replace(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(NoDoubleItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = getItemView(container, position);
        mItemViewSparseArray.put(position, itemView);
        if (itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Every page counts as changed on notifyDataSetChanged, so replace() rebinds all pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
