/*
 * Offers exactly two fixed choices in a dialog with an optional title, and reports which one was
 * tapped. The title and listener come through the two-argument constructor that defaultAgent
 * calls. bindViews shows or hides the title area, hides the confirm and cancel buttons, and gives
 * each choice its own click handler. Each handler reports its index and then closes the dialog.
 */
package com.xk.maker.ui.view.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.listener.NoDoubleClickListener;
import com.xk.maker.R;
import com.xk.maker.ui.widget.dialog.BaseDialogFragment;

public class ItemSelectorDialog extends BaseDialogFragment {

    /**
     * First choice; a tap on it reports position 0.
     */
    @BindView(R.id.tv_item1)
    TextView mItem1;

    /**
     * Second choice; a tap on it reports position 1.
     */
    @BindView(R.id.tv_item2)
    TextView mItem2;

    private onItemClickListener onItemClickListener;
    private String mTitle;

    /**
     * Leaves the listener and title null, so taps only close the dialog and the title area is
     * hidden.
     */
    public ItemSelectorDialog() {
    }

    @SuppressLint("ValidFragment")
    public ItemSelectorDialog(String title, onItemClickListener listener) {
        this.onItemClickListener = listener;
        this.mTitle = title;
    }

    public static ItemSelectorDialog defaultAgent(String title, onItemClickListener listener){
        ItemSelectorDialog dialog = new ItemSelectorDialog(title, listener);
        return dialog;
    }

    @Override
    public int setContentView() {
        return R.layout.layout_item_select_dialog;
    }

    @Override
    public void bindViews(View view, Bundle saveInstanceState) {
        ButterKnife.bind(this, view);
        // A null or empty title hides both the title and its divider line.
        if(!TextUtils.isEmpty(mTitle)){
            setTitleVisible(View.VISIBLE);
            setTitleLineVisible(true);
            setTitle(mTitle);
        }else{
            setTitleVisible(View.GONE);
            setTitleLineVisible(false);
        }
        disConfirmOrCancelBtn();
        mItem1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(0);
                }
                // Closes the dialog after the tap, whether or not a listener is set.
                dismiss();
            }
        });

        mItem2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(1);
                }
                dismiss();
            }
        });
    }

    public interface onItemClickListener{
        void onItemClick(int position);
    }
}
