// Small stand-in for the Phoenix picker library's picked-media record, written for this project.
// The path points to a readable local file (for content:// picks the file behind it or a copy in
// the cache dir).
package com.guoxiaoxing.phoenix.core.model;

public class MediaEntity {
    private final String localPath;

    public MediaEntity(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    /** The file to show or send; nothing is compressed here, so it is the local file itself. */
    public String getFinalPath() {
        return localPath;
    }
}
