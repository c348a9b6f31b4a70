/*
 * Plain mutable holder for one app review: the review text and rating, together with the device
 * and build details that go with it. It has no Parcelable support, no constructor logic and no
 * validation, so every field is null or zero until it is set.
 */
package com.evnorio.codedelaroute.data.models.ExcludeFromRealm;

public class ReviewApp {
    /**
     * Kept as a String, so its format is whatever the caller writes; nothing here parses it.
     */
    private String dateCreation;

    private String textReview;

    /**
     * Stored as a float, so a fractional rating is kept as given; no range is enforced.
     */
    private float rating;

    private int appVersion;

    private String deviceModel;

    private int SQLVersion;

    /**
     * The SDK version is a float, while the SQL and app versions are ints.
     */
    private float SDKVersion;

    private String os;

    private String uuid;

    public String getDateCreation() {
        return dateCreation;
    }

    public void setDateCreation(String dateCreation) {
        this.dateCreation = dateCreation;
    }

    public String getTextReview() {
        return textReview;
    }

    public void setTextReview(String textReview) {
        this.textReview = textReview;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getSQLVersion() {
        return SQLVersion;
    }

    public void setSQLVersion(int SQLVersion) {
        this.SQLVersion = SQLVersion;
    }

    public float getSDKVersion() {
        return SDKVersion;
    }

    public void setSDKVersion(float SDKVersion) {
        this.SDKVersion = SDKVersion;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
