/*
 * Builds thumbnail URLs for several size classes from one image URL. Each create method chooses
 * between two splice rules by the static FASTDFS flag, which is true, so the size tag is inserted
 * before the file extension; with the flag false a path-style suffix is appended instead. Empty or
 * null input gives "" under both rules.
 */
package com.lanmerio.base.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * 缩略图处理类
 */
public class ThumbnailUtils {
    //true: fastdfs模式(FASTDFS), false: 原有模式(OLD)
    private static boolean FASTDFS = true;

    /**
     * 头像缩略图
     *
     * @return
     */
    public static String createHeaderThumbnail(String headerPic) {
        if (FASTDFS) {
            return fastDFSUrlSplice(headerPic, "_160x160");
        } else {
            return oldUrlSplice(headerPic, "/1");
        }
    }

    /**
     * 高清头像缩略图
     *
     * @return
     */
    public static String createHDHeaderThumbnail(String headerPic) {
        if (FASTDFS) {
            return fastDFSUrlSplice(headerPic, "_320x320");
        } else {
            return oldUrlSplice(headerPic, "/2");
        }
    }

    /**
     * 分享图缩略图
     *
     * @return
     */
    public static String createShareThumbnail(String headerPic) {
        if (FASTDFS) {
            return fastDFSUrlSplice(headerPic, "_240x160");
        } else {
            return oldUrlSplice(headerPic, "/0");
        }
    }


    /**
     * 普通缩略图
     *
     * @return
     */
    public static String createOrdinaryThumbnail(String headerPic) {
        if (FASTDFS) {
            return fastDFSUrlSplice(headerPic, "_480x320");
        } else {
            // In the appended mode header and ordinary thumbnails share "/1", and both HD kinds
            // share "/2".
            return oldUrlSplice(headerPic, "/1");
        }
    }

    /**
     * 高清缩略图
     *
     * @return
     */
    public static String createHDThumbnail(String headerPic) {
        if (FASTDFS) {
            return fastDFSUrlSplice(headerPic, "_1024x640");
        } else {
            return oldUrlSplice(headerPic, "/2");
        }
    }


    /**
     * oldUrl拼接规则
     *
     * @param imageUrl
     * @return
     */
    private static String oldUrlSplice(String imageUrl, String contect) {
        // Null or empty URLs return "" rather than a bare suffix; otherwise "p/img" with "/1"
        // becomes "p/img/1".
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        return imageUrl + contect;
    }

    /**
     * fastdfs拼接规则: 在扩展名前插入尺寸, 如 xxx.jpg -> xxx_320x320.jpg
     *
     * @param imageUrl
     * @return
     */
    @NonNull
    private static String fastDFSUrlSplice(String imageUrl, String contect) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "";
        } else {
            // Splits at the last '.': "a/b.jpg" with "_160x160" gives "a/b_160x160.jpg"; with no
            // dot, or a dot only at index 0, the URL comes back unchanged.
            int extensionPosition = imageUrl.lastIndexOf(".");
            if (extensionPosition > 0) {
                imageUrl = imageUrl.substring(0, extensionPosition) +
                        contect + imageUrl.substring(extensionPosition);
            }
        }
        // Never null, matching @NonNull, because empty input was replaced by "".
        return imageUrl;
    }
}
