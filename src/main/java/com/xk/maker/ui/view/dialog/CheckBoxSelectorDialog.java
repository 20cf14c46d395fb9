/*
 * Lets the user tick any number of strings in a list and, on confirm, returns the positions of the
 * ticked ones. The list and the callback come in through the constructor, usually via
 * defaultAgent, and bindViews builds the check-box adapter from them. If nothing is ticked,
 * confirm shows a toast and keeps the dialog open. Otherwise the adapter's selected indices go to
 * the listener and the dialog closes.
 */
package com.xk.maker.ui.view.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.R;
import com.xk.maker.adapter.works.MyCheckBoxListAdapter;
import com.xk.maker.ui.widget.dialog.BaseDialogFragment;

import java.util.List;

public class CheckBoxSelectorDialog extends BaseDialogFragment {

    @BindView(R.id.list_view)
    ListView mListView;

    private MyCheckBoxListAdapter mListAdapter;
    private List<String> mDatas;
    private onItemSelectListener onItemClickListener;
    /**
     * Starts empty, so without setmTitle the base dialog's title is left untouched.
     */
    private String title = "";

    /**
     * Leaves the list and the listener null; only the two-argument constructor supplies them.
     */
    public CheckBoxSelectorDialog() {
    }

    @SuppressLint("ValidFragment")
    public CheckBoxSelectorDialog(List<String> mDatas, onItemSelectListener listener) {
        this.mDatas = mDatas;
        this.onItemClickListener = listener;
    }

    public void setmTitle(String title) {
        this.title = title;
    }

    public static CheckBoxSelectorDialog defaultAgent(String title, List<String> list, onItemSelectListener listener) {
        CheckBoxSelectorDialog dialog = new CheckBoxSelectorDialog(list, listener);
        dialog.setmTitle(title);
        return dialog;
    }

    @Override
    public int setContentView() {
        return R.layout.layout_item_list_dialog;
    }

    @Override
    public void bindViews(View view, Bundle saveInstanceState) {
        ButterKnife.bind(this, view);
        // TextUtils.isEmpty is true for both null and "", so either case skips setTitle.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setTitleLineVisible(true);
        mListAdapter = new MyCheckBoxListAdapter(getContext(), R.layout.item_list_check_box, mDatas);

        mListView.setAdapter(mListAdapter);

        setOnConfirmBtnClickListener(new onConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Gate for confirm: at least one item must be ticked before the result is
                // delivered.
                if(mListAdapter.isSelected()){
                    // The indices are positions in mDatas, so the caller maps them back to its own
                    // list; for example, ticking the first and third rows of a three-item list
                    // gives 0 and 2.
                    List<Integer> indexList = mListAdapter.getSelectIndexList();
                    onItemClickListener.onResult(indexList);
                    CheckBoxSelectorDialog.this.dismiss();
                }else{
                    ToastUtils.show(getActivity(),"至少选择一项");
                }
            }
        });
    }

    public interface onItemSelectListener {

        void onResult(List<Integer> indexList);
    }
}
