/*
 * Presents a list of strings under a fixed title, reports the position of the tapped row, and then
 * closes. The list and the listener come through the two-argument constructor, which defaultAgent
 * calls. bindViews then builds a MyListAdapter over them and hides the confirm and cancel buttons,
 * so a row tap is the only way to deliver a result.
 */
package com.xk.maker.ui.view.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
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

public class CompetitionOffLinePorjectDialog extends BaseDialogFragment {

    @BindView(R.id.list_view)
    ListView mListView;

    private MyListAdapter mListAdapter;
    private List<String> mDatas;
    private CompetitionOffLinePorjectDialog.onItemClickListener onItemClickListener;

    /**
     * Leaves the list and the listener null; the two-argument constructor is the one that supplies
     * them.
     */
    public CompetitionOffLinePorjectDialog() {
    }

    @SuppressLint("ValidFragment")
    public CompetitionOffLinePorjectDialog(List<String> mDatas, CompetitionOffLinePorjectDialog.onItemClickListener listener) {
        this.mDatas = mDatas;
        this.onItemClickListener = listener;
    }

    public static CompetitionOffLinePorjectDialog defaultAgent(List<String> list, CompetitionOffLinePorjectDialog.onItemClickListener listener){
        CompetitionOffLinePorjectDialog dialog = new CompetitionOffLinePorjectDialog(list, listener);
        return dialog;
    }

    @Override
    public int setContentView() {
        return R.layout.layout_item_list_dialog;
    }

    @Override
    public void bindViews(View view, Bundle saveInstanceState) {
        ButterKnife.bind(this, view);
        setTitle("请选择要报名的项目");
        setTitleLineVisible(true);
        disConfirmOrCancelBtn();
        mListAdapter = new MyListAdapter(getContext(), R.layout.item_list, mDatas);
        mListAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(BaseListHolder holder, String data, int position) {
                // The position indexes mDatas; for example, tapping the second row of
                // ["A","B","C"] passes 1.
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
                // The dialog closes on every tap, whether or not a listener is set.
                CompetitionOffLinePorjectDialog.this.dismiss();
            }
        });
        mListView.setAdapter(mListAdapter);
    }


    /**
     * Callback that receives the index of the chosen row in the supplied list.
     */
    public interface onItemClickListener{
        void onItemClick(int position);
    }
}
