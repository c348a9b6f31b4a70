/*
 * Keeps one shared set of profile fields for the whole process. The setters overwrite them one at
 * a time, so the fields can mix values from two logins until every setter has run again.
 */
package com.evnorio.codedelaroute.network.facebook;

/**
 * The Facebook user's data, filled by FacebookManager after a login.
 */
public class FacebookProfile {

    private static FacebookProfile instance;

    private String id;
    private String firstName;
    private String lastName;
    private String email;
    /**
     * "M" or "F".
     */
    private String sex;

    /**
     * Creates the instance on first use and returns that same object afterwards.
     */
    public static FacebookProfile getInstance() {
        if (instance == null)
            instance = new FacebookProfile();
        return instance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
