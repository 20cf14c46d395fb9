/*
 * Shows an Aliyun VOD player view and lets one button load a fixed video URL into it. bindViews
 * first configures the player in initAliVideoPlayer (screen kept on, playing cache off, blue
 * theme, auto play, listeners, native log), then wires five buttons. Player callbacks reach the
 * activity through listeners that hold it weakly. onDestroy calls the view's own onDestroy before
 * the superclass teardown.
 */
package com.xk.maker.player;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.lanmerio.base.listener.NoDoubleClickListener;
import com.xk.maker.R;
import com.xk.maker.base.AbstractActivity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AliPlayerTest2Activity extends AbstractActivity {

    private static final String TAG = AliPlayerTest2Activity.class.getSimpleName();
    //播放本来的资源链接
    private final static String mUrl = "http://vod.example/sample/sample-video-ld.mp4";

    /**
     * SS prints milliseconds padded to at least two digits, so 7 ms shows as .07 and 123 ms as
     * .123; only onPrepared uses it.
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SS");
    private AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * Grows by one entry each time onPrepared runs and is never cleared here.
     */
    private List<String> logStrs = new ArrayList<>();
    private Button mPreStartBtn;
    private Button mStartBtn;
    private Button mPauseBtn;
    private Button mStopBtn;
    private Button mReStartBtn;


    @Override
    public int setContentView() {
        return R.layout.activity_aliplayer_test_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViews(Bundle saveInstanceState) {
        // The player view must be looked up and configured before any button can hand it a source,
        // so this runs first.
        initAliVideoPlayer();
        mPreStartBtn = (Button) findViewById(R.id.btn_start);
        mPreStartBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {
                LogUtils.e(TAG, "点击播放按钮");
                // Each press builds a fresh AliyunLocalSource from mUrl and passes it to the view;
                // setup has already stored the same URL in PlayParameter.PLAY_PARAM_URL.
                AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                asb.setSource(mUrl);
                mAliyunVodPlayerView.setLocalSource(asb.build());
            }
        });
        mStartBtn = (Button) findViewById(R.id.btn_play);
        mStartBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {

            }
        });
        mPauseBtn = (Button) findViewById(R.id.btn_pause);
        mPauseBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {

            }
        });
        mStopBtn = (Button) findViewById(R.id.btn_stop);
        mStopBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {

            }
        });
        mReStartBtn = (Button) findViewById(R.id.btn_re_start);
        mReStartBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void noDoubleClick(View v) {

            }
        });
    }

    private void initAliVideoPlayer() {
        // The cast assumes video_view in the layout is an AliyunVodPlayerView; any other view type
        // throws ClassCastException here.
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        // PLAY_PARAM_URL is a static field, so this value is shared process-wide and outlives this
        // activity.
        PlayParameter.PLAY_PARAM_URL = mUrl;
        // The cache path is the external storage root plus /test_save_cache, with limits of 60 *
        // 60 = 3600 seconds and 300 MB; it is passed even though the false flag turns caching off.
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        //缓存文件夹地址
        sdDir = sdDir + "/test_save_cache";
        //是否使用边缓存
        //设置边播边存的视频要保存的位置，缓存地址为全路径
        mAliyunVodPlayerView.setPlayingCache(false, sdDir, 60 * 60 /*时长, s */, 300L /*大小，MB*/);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        // Both listeners wrap this activity in a WeakReference, so keeping a listener does not by
        // itself keep the activity reachable.
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        mAliyunVodPlayerView.enableNativeLog();
    }

    /**
     * Being a non-static inner class, it also holds an implicit reference to the enclosing
     * activity alongside its weak one, unlike MyPrepareListener.
     */
    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        WeakReference<AliPlayerTest2Activity> weakReference;
        public MyNetConnectedListener(AliPlayerTest2Activity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            AliPlayerTest2Activity activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            AliPlayerTest2Activity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }

    private void onReNetConnected(boolean isReconnect) {
    }

    private void onNetUnConnected() {
    }

    @Override
    protected void onDestroy() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Static nested class that holds only the weak reference, so it has no hidden link to the
     * activity.
     */
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<AliPlayerTest2Activity> activityWeakReference;

        public MyPrepareListener(AliPlayerTest2Activity skinActivity) {
            activityWeakReference = new WeakReference<>(skinActivity);
        }

        @Override
        public void onPrepared() {
            AliPlayerTest2Activity activity = activityWeakReference.get();

            if (activity != null) {
                activity.onPrepared();
            }

        }
    }

    /**
     * Appends a line such as 14:05:09.123 followed by the prepare-success string, then shows a
     * short toast through the application context.
     */
    private void onPrepared() {
        logStrs.add(format.format(new Date()) + getString(R.string.log_prepare_success));
        for (String str : logStrs) {
        }
        Toast.makeText(getApplicationContext(), R.string.toast_prepare_success, Toast.LENGTH_SHORT).show();
    }
}
