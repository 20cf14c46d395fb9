/*
 * Shows a list of strings with an optional title and reports the tapped row's position before
 * closing. The title, list and listener are set through the three-argument constructor that
 * defaultAgent calls. bindViews shows or hides the title area depending on whether a title was
 * given, hides the confirm and cancel buttons, and builds the adapter. A row tap is the only way
 * to produce a result.
 */
package com.xk.maker.ui.view.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listview.BaseListAdapter;
import com.lanmerio.base.listview.BaseListHolder;
import com.xk.maker.R;
import com.xk.maker.adapter.MyListAdapter;
import com.xk.maker.ui.widget.dialog.BaseDialogFragment;

import java.util.List;

public class ItemListSelectorDialog extends BaseDialogFragment {

    @BindView(R.id.list_view)
    ListView mListView;

    private MyListAdapter mListAdapter;
    private List<String> mDatas;
    private onItemClickListener onItemClickListener;
    private String mTitle;


    /**
     * Leaves the title, list and listener null, so the title area is hidden and the list has no
     * data source.
     */
    public ItemListSelectorDialog() {
    }

    @SuppressLint("ValidFragment")
    public ItemListSelectorDialog(String title, List<String> mDatas, onItemClickListener listener) {
        this.mDatas = mDatas;
        this.onItemClickListener = listener;
        this.mTitle = title;
    }

    public static ItemListSelectorDialog defaultAgent(String title, List<String> list, onItemClickListener listener){
        ItemListSelectorDialog dialog = new ItemListSelectorDialog(title, list, listener);
        return dialog;
    }

    @Override
    public int setContentView() {
        return R.layout.layout_item_list_dialog;
    }

    @Override
    public void bindViews(View view, Bundle saveInstanceState) {
        ButterKnife.bind(this, view);
        // TextUtils.isEmpty treats null and "" alike, so either case hides both the title and its
        // divider line instead of leaving an empty header.
        if(!TextUtils.isEmpty(mTitle)){
            setTitleVisible(View.VISIBLE);
            setTitleLineVisible(true);
            setTitle(mTitle);
        }else{
            setTitleVisible(View.GONE);
            setTitleLineVisible(false);
        }
        disConfirmOrCancelBtn();
        mListAdapter = new MyListAdapter(getContext(), R.layout.item_list, mDatas);
        mListAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(BaseListHolder holder, String data, int position) {
                // The position indexes mDatas; tapping the first row passes 0.
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
                // The dialog closes on every tap, even when no listener is set.
                ItemListSelectorDialog.this.dismiss();
            }
        });
        mListView.setAdapter(mListAdapter);
    }

    public interface onItemClickListener{
        void onItemClick(int position);
    }
}
