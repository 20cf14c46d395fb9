/*
 * Builds the settings screen: it shows the size of a cache folder on external storage, clears that
 * folder on request, and toggles a stored play-video-only-on-Wi-Fi flag. It also offers logout and
 * opens other screens. All wiring happens once in bindViews after ButterKnife has filled the view
 * fields. The handlers share the fileSize field and the CommonManager singleton, which holds the
 * login state and the Wi-Fi flag.
 */
package com.xk.maker.ui.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.base.flame.FlameTestActivity;
import com.lanmerio.base.listener.NoDoubleClickListener;
import com.lanmerio.base.utils.ToastUtils;
import com.xk.maker.R;
import com.xk.maker.base.AbstractActivity;
import com.xk.maker.manager.CommonManager;
import com.xk.maker.ui.view.dialog.CommonTipMessageDialog;
import com.xk.maker.utils.FileSizeUtil;

import java.io.File;

public class SettingActivity extends AbstractActivity{

    @BindView(R.id.rl_clean) RelativeLayout mCleanLayout;
    @BindView(R.id.rl_about) RelativeLayout mAboutLayout;
    @BindView(R.id.btn_quit) TextView mQuitBtn;
    @BindView(R.id.iv_switch_btn) ImageView mSwitchBtn;
    @BindView(R.id.btn_flame_test) Button mFlameTestBtn;
    @BindView(R.id.tv_clean) TextView mCleanText;
    @BindView(R.id.rl_version_update) RelativeLayout mVersionUpdateView;

    /**
     * Last measured size of the cache folder, set at setup and again after each clear. The clean
     * handler compares it with zero to decide whether to delete anything.
     */
    private Double fileSize;

    public static void startActivity(AbstractActivity context){

        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_layout;
    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        ButterKnife.bind(this);
        initToolBar("设置");

        // The path and the File built from it are captured by the clean handler, so the same
        // folder is measured, cleared and measured again.
        final String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        final File  file = new File(sdDir);
        fileSize = FileSizeUtil.getFileOrFilesSize(sdDir, 3);
        mCleanText.setText(fileSize + "MB");
        mCleanLayout.setOnClickListener(new NoDoubleClickListener(){
            @Override
            public void noDoubleClick(View v) {
                // Nothing is deleted or toasted when the last measurement is zero. After deleting,
                // the folder is measured again, so the label shows what remains instead of
                // assuming zero.
                if (fileSize > 0){
                    deleteFiles(file);
                    ToastUtils.show(SettingActivity.this, "清除了"+String.valueOf(fileSize)+"MB缓存");
                    fileSize = FileSizeUtil.getFileOrFilesSize(sdDir, 3);
                    mCleanText.setText(String.valueOf(fileSize)+"MB");
                }
            }
        });

        mAboutLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                AboutActivity.startActivity(SettingActivity.this);
            }
        });

        // The logout button is visible only while CommonManager reports a logged-in user.
        if (CommonManager.getInstance().checkLogin()) {
            mQuitBtn.setVisibility(View.VISIBLE);
        }else {
            mQuitBtn.setVisibility(View.GONE);
        }
        mQuitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                CommonTipMessageDialog.getDefaultAgent("温馨提示", "是否确认注销？",new CommonTipMessageDialog.onConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // The button is hidden and the screen closed only after the user confirms
                        // in the dialog; cancelling leaves the login untouched.
                        CommonManager.getInstance().quitLogin();
                        mQuitBtn.setVisibility(View.GONE);
                        finish();
                    }
                }).show(getSupportFragmentManager(), "CommonTipMessageDialog");
            }
        });

        // Only the "on" image is applied here; when the flag is off the button keeps the
        // background it already has.
        if (CommonManager.getInstance().getIsAllowVideoOnlyWifiPlay()){
            mSwitchBtn.setBackground(getResources().getDrawable(R.mipmap.setting_img_switch_on));
        }

        mSwitchBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                // Each tap flips the stored flag and swaps the image to match the new value, so
                // the image follows CommonManager rather than a local copy.
                if (CommonManager.getInstance().getIsAllowVideoOnlyWifiPlay()){
                    CommonManager.getInstance().setIsAllowVideoOnlyWifiPlay(false);
                    mSwitchBtn.setBackground(getResources().getDrawable(R.mipmap.setting_img_switch_off));
                }else {
                    CommonManager.getInstance().setIsAllowVideoOnlyWifiPlay(true);
                    mSwitchBtn.setBackground(getResources().getDrawable(R.mipmap.setting_img_switch_on));
                }
            }
        });

        mFlameTestBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                Intent intent = new Intent(SettingActivity.this, FlameTestActivity.class);
                startActivity(intent);
            }
        });

        mVersionUpdateView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                ToastUtils.show(SettingActivity.this, "敬请期待");
            }
        });
    }

    /**
     * Walks the tree depth-first and deletes only non-directory entries. Directories, including
     * the root passed in, are left in place, so the folder structure survives and only file
     * contents are removed.
     */
    private void deleteFiles(File file) {
        if (file.isDirectory())
        {
            File[] files = file.listFiles();
            // listFiles() returns null when the directory cannot be read
            if (files == null)
            {
                return;
            }
            for (int i = 0; i < files.length; i++)
            {
                File f = files[i];
                deleteFiles(f);
            }
        }
        else
        {
            if (file.exists())
            {
                file.delete();
            }
        }
    }


    @Override
    protected void initData() {

    }
}
