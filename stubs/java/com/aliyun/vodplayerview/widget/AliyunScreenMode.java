// Small stand-in for the Aliyun player UI module (com.aliyun.vodplayerview), written for this
// project: whether the player is shown small (in the page) or full screen.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small,
    Full
}
