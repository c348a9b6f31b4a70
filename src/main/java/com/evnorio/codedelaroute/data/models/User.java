/*
 * Represents a user profile that serves three roles at once. It is a Realm model keyed by id, a
 * Gson target whose SerializedName annotations map snake_case JSON keys onto some fields, and a
 * Parcelable. Parcelling writes all seventeen fields in declaration order and reads them back in
 * the same order. registrationDate travels as epoch milliseconds, with 0 standing for null.
 * lastLogin and birthdate stay raw longs.
 */
package com.evnorio.codedelaroute.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

@RealmClass
public class User implements Parcelable, RealmModel {
    /**
     * Realm primary key, so id must be unique among stored users. It is also the first value
     * written to the Parcel.
     */
    @PrimaryKey
    private int id;

    @SerializedName("last_login")
    private long lastLogin;

    private String email;

    private String udid;

    /**
     * Gson fills name from the JSON key firstname. Fields without an annotation, such as email or
     * city, use their own field name as the key.
     */
    @SerializedName("firstname")
    private String name;

    private String surname;

    @SerializedName("birth_date")
    private long birthdate;

    private String address;

    private String city;

    @SerializedName("zip_code")
    private String zipCode;

    @SerializedName("province")
    private String province;

    private String country;

    private double latitude;

    /**
     * Has no SerializedName, so Gson reads it from the key longiture, and Realm stores it under
     * that name too.
     */
    private double longiture;

    private String phone;

    private String image;

    /**
     * The only field held as a Date. In the Parcel it becomes a long; see writeToParcel.
     */
    @SerializedName("registration_datetime")
    private Date registrationDate;

    public User() {}

    /**
     * Reads strictly in writeToParcel's order. A mismatch would shift every later value instead of
     * raising an error.
     */
    protected User(Parcel in) {
        this.id = in.readInt();
        this.lastLogin = in.readLong();
        this.email = in.readString();
        this.udid = in.readString();
        this.name = in.readString();
        this.surname = in.readString();
        this.birthdate = in.readLong();
        this.address = in.readString();
        this.city = in.readString();
        this.zipCode = in.readString();
        this.province = in.readString();
        this.country = in.readString();
        this.latitude = in.readDouble();
        this.longiture = in.readDouble();
        this.phone = in.readString();
        this.image = in.readString();
        // A stored 0 means no date. Any value of 0 or below, including a Date set at the epoch
        // itself, comes back as null.
        long tmpDate = in.readLong();
        this.registrationDate = tmpDate > 0 ? new Date(tmpDate) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes through the getters rather than the fields, so each value written is whatever its
        // getter returns.
        dest.writeInt(getId());
        dest.writeLong(getLastLogin());
        dest.writeString(getEmail());
        dest.writeString(getUdid());
        dest.writeString(getName());
        dest.writeString(getSurname());
        dest.writeLong(getBirthdate());
        dest.writeString(getAddress());
        dest.writeString(getCity());
        dest.writeString(getZipCode());
        dest.writeString(getProvince());
        dest.writeString(getCountry());
        dest.writeDouble(getLatitude());
        dest.writeDouble(getLongiture());
        dest.writeString(getPhone());
        dest.writeString(getImage());
        // A Parcel long cannot hold null, so a missing date is written as 0, and the Parcel
        // constructor maps that back to null. For example, a date whose getTime() is 1500 is
        // written as 1500 and restored as new Date(1500).
        if(getRegistrationDate()!=null)
            dest.writeLong(getRegistrationDate().getTime());
        else
            dest.writeLong(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public long getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(long birthdate) {
        this.birthdate = birthdate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongiture() {
        return longiture;
    }

    public void setLongiture(double longiture) {
        this.longiture = longiture;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Date getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(Date registrationDate) {
        this.registrationDate = registrationDate;
    }
}
