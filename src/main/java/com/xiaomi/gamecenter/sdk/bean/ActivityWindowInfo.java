/*
 * Plain mutable holder for the fields of one activity window record, with a getter and a setter
 * per field and a toString that lists every field. Setters store their argument as is, with no
 * checks. A new instance starts with null strings and zero numbers.
 */
package com.xiaomi.gamecenter.sdk.bean;

public class ActivityWindowInfo {
    private String activityId;
    private int activityType;
    /**
     * allSendTimes and daySendTimes are longs, and activityType, buttonUsed, status and userType
     * are ints. The class gives none of these numbers a range or a meaning.
     */
    private long allSendTimes;
    private String buttonName;
    private String buttonUrl;
    private int buttonUsed;
    /**
     * createTime and updateTime are plain strings. Nothing here parses or compares them, so their
     * format is whatever the source supplied.
     */
    private String createTime;
    private long daySendTimes;
    /**
     * id is a primitive long, so an unset id reads as 0, not null.
     */
    private long id;
    private String pictureHorizon;
    private String pictureVertical;
    private int status;
    private String updateTime;
    private int userType;
    private String windowName;
    private String windowTitle;

    public String getActivityId() {
        return this.activityId;
    }

    public int getActivityType() {
        return this.activityType;
    }

    public long getAllSendTimes() {
        return this.allSendTimes;
    }

    public String getButtonName() {
        return this.buttonName;
    }

    public String getButtonUrl() {
        return this.buttonUrl;
    }

    public int getButtonUsed() {
        return this.buttonUsed;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public long getDaySendTimes() {
        return this.daySendTimes;
    }

    public long getId() {
        return this.id;
    }

    public String getPictureHorizon() {
        return this.pictureHorizon;
    }

    public String getPictureVertical() {
        return this.pictureVertical;
    }

    public int getStatus() {
        return this.status;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public int getUserType() {
        return this.userType;
    }

    public String getWindowName() {
        return this.windowName;
    }

    public String getWindowTitle() {
        return this.windowTitle;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAllSendTimes(long allSendTimes) {
        this.allSendTimes = allSendTimes;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void setButtonUsed(int buttonUsed) {
        this.buttonUsed = buttonUsed;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDaySendTimes(long daySendTimes) {
        this.daySendTimes = daySendTimes;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPictureHorizon(String pictureHorizon) {
        this.pictureHorizon = pictureHorizon;
    }

    public void setPictureVertical(String pictureVertical) {
        this.pictureVertical = pictureVertical;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }

    public void setWindowTitle(String windowTitle) {
        this.windowTitle = windowTitle;
    }

    @Override
    public String toString() {
        // Each of the sixteen fields appears once, in an order that differs from the declarations
        // and starts with id. String fields are wrapped in single quotes and numbers are not, so a
        // null string prints as 'null' while an empty one prints as ''.
        return "ActivityWindowInfo{id=" + this.id + ", userType=" + this.userType + ", buttonUsed=" + this.buttonUsed + ", buttonName='" + this.buttonName + '\'' + ", buttonUrl='" + this.buttonUrl + '\'' + ", windowName='" + this.windowName + '\'' + ", windowTitle='" + this.windowTitle + '\'' + ", pictureVertical='" + this.pictureVertical + '\'' + ", pictureHorizon='" + this.pictureHorizon + '\'' + ", daySendTimes=" + this.daySendTimes + ", allSendTimes=" + this.allSendTimes + ", activityType=" + this.activityType + ", activityId='" + this.activityId + '\'' + ", createTime='" + this.createTime + '\'' + ", updateTime='" + this.updateTime + '\'' + ", status=" + this.status + '}';
    }
}
