package com.evnorio.codedelaroute.data.models.ExcludeFromRealm;

/**
 * Plain bean for a rating of a manual argument, stored in Firebase under the argument id and the
 * device id. A new instance is the empty review: zero stars.
 */
public class ReviewArgument {

    private int idArgument;

    private float stars;

    private String comment;

    /**
     * Formatted with ManagementDate.dateTimeFormatServer.
     */
    private String dateTime;

    private String os;

    private String uuid;

    public int getIdArgument() {
        return idArgument;
    }

    public void setIdArgument(int idArgument) {
        this.idArgument = idArgument;
    }

    public float getStars() {
        return stars;
    }

    public void setStars(float stars) {
        this.stars = stars;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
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
