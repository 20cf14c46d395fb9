// Small stand-in for the Aliyun player UI module (com.aliyun.vodplayerview), written for this
// project: a black frame that takes a source, reports it prepared (on the main thread) and keeps
// the play state. It decodes nothing; the theme, loop, cache, network and orientation settings are
// taken and not used.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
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
    private boolean mAutoPlay;
    private boolean mNativeLog;

    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mStartWhenPrepared;
    private boolean mResumeOnResume;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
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
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
    }

    public void setTheme(Theme theme) {
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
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
        log("destroy");
    }

    private void log(String message) {
        if (mNativeLog) {
            Log.d(TAG, message);
        }
    }
}
