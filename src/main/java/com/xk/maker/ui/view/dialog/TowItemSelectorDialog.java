/*
 * Shows a two-wheel picker for a two-level category list and reports the chosen pair of indices to
 * a caller-supplied listener. The first wheel lists the parent names from the ItemLevelInfo
 * entities, and the second lists the children of the selected parent. Each change on the first
 * wheel refills the second wheel, and each change on either wheel updates the index fields. The
 * confirm button hands both indices to the listener and then closes the dialog.
 */
package com.xk.maker.ui.view.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.lanmerio.base.utils.ScreenUtils;
import com.xk.maker.R;
import com.xk.maker.model.bean.works.ItemLevelInfo;
import com.xk.maker.ui.widget.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class TowItemSelectorDialog extends BaseDialogFragment
{

    /**
     * Receives the chosen parent index into the entity list and the chosen child index into that
     * parent's children list.
     */
    public interface onConfirmListener {
        void onResult(int parentIndex, int childIndex);
    }

    @BindView(R.id.loopView1)
    LoopView mLoopView1;
    @BindView(R.id.loopView2)
    LoopView mLoopView2;

    /**
     * Holds the two-level data behind both wheels.
     */
    private ItemLevelInfo mDatas;
    private onConfirmListener onItemClickListener;
    /**
     * Both indices start at 0 to match the wheels' starting position before any selection is
     * reported.
     */
    private int childIndex = 0;
    private int partentIndex = 0;

    public TowItemSelectorDialog() {
    }

    /**
     * The data and listener are kept only in fields, not in fragment arguments, so only instances
     * built through this constructor or defaultAgent have them.
     */
    @SuppressLint("ValidFragment")
    public TowItemSelectorDialog(ItemLevelInfo datas, onConfirmListener itemClickListener) {
        mDatas = datas;
        onItemClickListener = itemClickListener;
    }

    public static TowItemSelectorDialog defaultAgent(ItemLevelInfo list, onConfirmListener itemClickListener) {
        TowItemSelectorDialog dialog = new TowItemSelectorDialog(list, itemClickListener);
        return dialog;
    }

    @Override
    public int setContentView() {
        return R.layout.layout_tow_item_selector;
    }

    @Override
    protected int getWindowWidth() {
        // The dialog is the screen width less the pixel value of dpi2Px(40). For example, if that
        // value is 120, a 1080-pixel-wide screen gives a 960-pixel dialog.
        return (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpi2Px(40.0F));
    }

    @Override
    public void bindViews(View view, Bundle saveInstanceState) {
        ButterKnife.bind(this, view);

        setTitle("请选择分类");
        setTitleLineVisible(true);
        // Parent names are collected in entity order, so a wheel position equals the index into
        // getEntity().
        List<String> mItemList = new ArrayList<>();
        for (ItemLevelInfo.EntityBean bean : mDatas.getEntity())
        {
            mItemList.add(bean.getName());
        }

        mLoopView1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The binding's unbind sets mLoopView2 to null, so this guard skips updates that
                // arrive after the views are released.
                if (mLoopView2 != null)
                {
                    // childIndex goes back to the first child of the new parent. After that it
                    // changes when the second wheel reports a selection.
                    partentIndex = index;
                    childIndex = 0;
                    List<ItemLevelInfo.EntityBean.ChildrenBean> childList =  mDatas.getEntity().get(index).getChildren();
                    List<String> childDatas = new ArrayList<>();
                    for (ItemLevelInfo.EntityBean.ChildrenBean child : childList)
                    {
                        childDatas.add(child.getName());
                    }

                    // A parent with no children hides the second wheel but keeps its space in the
                    // layout, and childIndex stays 0.
                    if (childDatas.size() == 0)
                    {
                        mLoopView2.setVisibility(View.INVISIBLE);
                    }else {
                        mLoopView2.setItems(childDatas);
                        mLoopView2.setVisibility(View.VISIBLE);

                    }
                }
            }
        });
        mLoopView1.setItems(mItemList);

        // Entry 0 must exist, because the second wheel is first filled with the children of the
        // parent the first wheel starts on.
        List<ItemLevelInfo.EntityBean.ChildrenBean> childList =  mDatas.getEntity().get(0).getChildren();
        List<String> childDatas = new ArrayList<>();
        for (ItemLevelInfo.EntityBean.ChildrenBean child : childList)
        {
            childDatas.add(child.getName());
        }
        mLoopView2.setItems(childDatas);
        mLoopView2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                childIndex = index;
            }
        });

        setOnConfirmBtnClickListener(new onConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // The indices are reported as last set. For example, picking parent 2 when it has
                // no children reports (2, 0).
                onItemClickListener.onResult(partentIndex,childIndex);
                dismiss();
            }
        });
    }
}
