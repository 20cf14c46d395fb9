// Small stand-in for the Aliyun player UI module (com.aliyun.vodplayerview), written for this
// project: the shared play settings.
package com.aliyun.vodplayerview.constants;

public class PlayParameter {
    /** URL of the last source set up for playing. */
    public static String PLAY_PARAM_URL = "";
}
