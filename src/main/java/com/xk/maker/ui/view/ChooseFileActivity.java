/*
 * Shows a screen with a titled toolbar and a list view bound by ButterKnife; init and initData are
 * empty, so nothing fills the list.
 */
package com.xk.maker.ui.view;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xk.maker.R;
import com.xk.maker.base.AbstractActivity;

public class ChooseFileActivity extends AbstractActivity {


    @BindView(R.id.lv_file_list)
    ListView mFileListView;

    @Override
    public int setContentView() {
        return R.layout.activity_choose_file_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        // Binding runs first so that mFileListView is set before init.
        ButterKnife.bind(this);
        initToolBar("选择文件");
        init();
    }

    @Override
    protected void initData() {

    }


    private void init() {
    }
}
