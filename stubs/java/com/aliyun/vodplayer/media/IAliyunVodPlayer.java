// Small stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer), written for this project:
// the player's listener types.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    interface OnPreparedListener {
        void onPrepared();
    }
}
