// Small stand-in for the Aliyun player UI module (com.aliyun.vodplayerview), written for this
// project: a black frame that takes a source, reports it prepared (on the main thread) and keeps
// the play state. It decodes nothing.
package com.aliyun.vodplayerview.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class AliyunVodPlayerView extends FrameLayout {
    private static final String TAG = "AliyunVodPlayerView";

    public enum Theme {
        Blue,
        Red
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    private AliyunLocalSource mSource;
    private IAliyunVodPlayer.OnPreparedListener mOnPreparedListener;
    private NetConnectedListener mNetConnectedListener;
    private OnOrientationChangeListener mOrientationChangeListener;
    private Theme mTheme = Theme.Blue;
    private boolean mAutoPlay;
    private boolean mCirclePlay;
    private boolean mNativeLog;
    private boolean mPlayingCacheEnabled;
    private String mPlayingCacheDir;
    private int mPlayingCacheMaxDuration;
    private long mPlayingCacheMaxSize;

    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mStartWhenPrepared;
    private boolean mResumeOnResume;
    private int mOrientation;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private BroadcastReceiver mNetReceiver;
    private boolean mNetLost;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mOrientation = context.getResources().getConfiguration().orientation;
    }

    /** The source last handed to setLocalSource, or null. */
    public AliyunLocalSource getSource() {
        return mSource;
    }

    public void setLocalSource(AliyunLocalSource source) {
        mSource = source;
        mPrepared = false;
        mPlaying = false;
        log("setLocalSource " + (source != null ? source.getSource() : null));
        final AliyunLocalSource preparing = source;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skipped when another source was set (or the view destroyed) in the meantime.
                if (mSource == null || mSource != preparing) {
                    return;
                }
                mPrepared = true;
                if (mAutoPlay || mStartWhenPrepared) {
                    mStartWhenPrepared = false;
                    mPlaying = true;
                }
                log("prepared");
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
            }
        });
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
        if (listener != null && isAttachedToWindow()) {
            registerNetReceiver();
        }
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        mOrientationChangeListener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
        mCirclePlay = circlePlay;
    }

    public void setTheme(Theme theme) {
        mTheme = theme;
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        mPlayingCacheEnabled = enable;
        mPlayingCacheDir = saveDir;
        mPlayingCacheMaxDuration = maxDuration;
        mPlayingCacheMaxSize = maxSize;
    }

    /** Logs the player's events through android.util.Log. */
    public void enableNativeLog() {
        mNativeLog = true;
    }

    public void start() {
        if (mSource == null) {
            return;
        }
        if (mPrepared) {
            mPlaying = true;
            log("start");
        } else {
            mStartWhenPrepared = true;
        }
    }

    /** Goes on playing the current source (starts it once it is prepared). */
    public void continuePlay() {
        start();
    }

    public void onResume() {
        if (mResumeOnResume) {
            mResumeOnResume = false;
            start();
        }
    }

    public void onStop() {
        if (mPlaying) {
            mResumeOnResume = true;
        }
        mPlaying = false;
        log("stop");
    }

    public void onDestroy() {
        mMainHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
        mPrepared = false;
        mStartWhenPrepared = false;
        mSource = null;
        mOnPreparedListener = null;
        mNetConnectedListener = null;
        mOrientationChangeListener = null;
        unregisterNetReceiver();
        log("destroy");
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == mOrientation) {
            return;
        }
        boolean fromPortrait = mOrientation != Configuration.ORIENTATION_LANDSCAPE;
        mOrientation = newConfig.orientation;
        if (mOrientationChangeListener != null) {
            mOrientationChangeListener.orientationChange(fromPortrait,
                    mOrientation == Configuration.ORIENTATION_LANDSCAPE ? AliyunScreenMode.Full : AliyunScreenMode.Small);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mNetConnectedListener != null) {
            registerNetReceiver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterNetReceiver();
        super.onDetachedFromWindow();
    }

    private void registerNetReceiver() {
        if (mNetReceiver != null) {
            return;
        }
        mNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
                boolean connected = info != null && info.isConnected();
                if (mNetConnectedListener == null) {
                    return;
                }
                if (!connected) {
                    mNetLost = true;
                    mNetConnectedListener.onNetUnConnected();
                } else if (mNetLost) {
                    mNetLost = false;
                    mNetConnectedListener.onReNetConnected(true);
                }
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(mNetReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(mNetReceiver, filter);
        }
    }

    private void unregisterNetReceiver() {
        if (mNetReceiver != null) {
            try {
                getContext().unregisterReceiver(mNetReceiver);
            } catch (IllegalArgumentException ignored) {
                // already gone
            }
            mNetReceiver = null;
        }
    }

    private void log(String message) {
        if (mNativeLog) {
            Log.d(TAG, message);
        }
    }
}
