package com.evnorio.codedelaroute.data.models.ExcludeFromRealm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app's account: a guest (id 0) until a profile is saved. Kept as JSON by AccountController
 * and passed to the profile screen as a Parcelable.
 */
public class AccountUser implements Parcelable {

    private long id;

    private String name;

    private String surname;

    /**
     * Path of the profile picture picked on the device, or null.
     */
    private String localImage;

    private boolean guest;

    public AccountUser() {
    }

    protected AccountUser(Parcel in) {
        id = in.readLong();
        name = in.readString();
        surname = in.readString();
        localImage = in.readString();
        guest = in.readByte() != 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getLocalImage() {
        return localImage;
    }

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order and types as read by AccountUser(Parcel)
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(localImage);
        dest.writeByte((byte) (guest ? 1 : 0));
    }

    public static final Creator<AccountUser> CREATOR = new Creator<AccountUser>() {
        @Override
        public AccountUser createFromParcel(Parcel in) {
            return new AccountUser(in);
        }

        @Override
        public AccountUser[] newArray(int size) {
            return new AccountUser[size];
        }
    };
}
