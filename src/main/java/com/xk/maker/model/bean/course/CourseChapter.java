package com.xk.maker.model.bean.course;

/**
 * Chapter id and name pair used to filter notes by chapter; filled by the caller, both start null.
 */
public class CourseChapter {

    private String chapterId;
    private String chapterName;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
