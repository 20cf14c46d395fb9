// Small stand-in for the Phoenix picker library (com.guoxiaoxing.phoenix), written for this
// project: the kinds of media a pick can ask for.
package com.guoxiaoxing.phoenix.core.model;

public final class MimeType {
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    private MimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** The content type a system picker understands for the given kind. */
    public static String toContentType(int fileType) {
        return fileType == TYPE_VIDEO ? "video/*" : "image/*";
    }
}
