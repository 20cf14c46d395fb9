package com.xk.maker.model.bean.competition;

/**
 * List row for the works grid, filled from either the online or the offline works list.
 */
public class CompetitionWorksInfo2 {

    private String id;
    private String cover;
    private String name;
    private String userName;
    /**
     * Offline template type; empty for online works.
     */
    private String templetType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTempletType() {
        return templetType;
    }

    public void setTempletType(String templetType) {
        this.templetType = templetType;
    }
}
