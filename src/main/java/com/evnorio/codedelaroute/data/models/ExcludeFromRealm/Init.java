/*
 * Bundles start-up state into a Parcelable that can be passed between components: a first-launch
 * flag, three version numbers, a flag for saving exercise results and an AccountUser. The Parcel
 * constructor and writeToParcel must agree on both order and width. The version fields are longs
 * in memory but travel through the Parcel as ints.
 */
package com.evnorio.codedelaroute.data.models.ExcludeFromRealm;

import android.os.Parcel;
import android.os.Parcelable;

public class Init implements Parcelable {

    /**
     * Leaves both flags false, all versions at 0 and accountUser null.
     */
    public Init() {
    }

    private boolean isFirstLaunch;

    private long lastVersionSchemaRealm;

    private long versionDatabaseSQL;

    private long versionSchemaRealm;

    private boolean saveExerciseResult;

    private AccountUser accountUser;

    /**
     * Each boolean is read as one byte, where nonzero means true. Each version comes back from
     * readInt and is widened to long. The AccountUser is rebuilt with its own class loader so that
     * its CREATOR can be found.
     */
    protected Init(Parcel in) {
        isFirstLaunch = in.readByte() != 0;
        lastVersionSchemaRealm = in.readInt();
        versionDatabaseSQL = in.readInt();
        versionSchemaRealm = in.readInt();
        saveExerciseResult = in.readByte() != 0;
        accountUser = in.readParcelable(AccountUser.class.getClassLoader());
    }

    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        isFirstLaunch = firstLaunch;
    }

    public long getLastVersionSchemaRealm() {
        return lastVersionSchemaRealm;
    }

    public void setLastVersionSchemaRealm(long lastVersionSchemaRealm) {
        this.lastVersionSchemaRealm = lastVersionSchemaRealm;
    }

    public long getVersionDatabaseSQL() {
        return versionDatabaseSQL;
    }

    public void setVersionDatabaseSQL(long versionDatabaseSQL) {
        this.versionDatabaseSQL = versionDatabaseSQL;
    }

    public long getVersionSchemaRealm() {
        return versionSchemaRealm;
    }

    public void setVersionSchemaRealm(long versionSchemaRealm) {
        this.versionSchemaRealm = versionSchemaRealm;
    }

    public boolean isSaveExerciseResult() {
        return saveExerciseResult;
    }

    public void setSaveExerciseResult(boolean saveExerciseResult) {
        this.saveExerciseResult = saveExerciseResult;
    }

    public AccountUser getAccountUser() {
        return accountUser;
    }

    public void setAccountUser(AccountUser accountUser) {
        this.accountUser = accountUser;
    }

    /**
     * Static accessor that returns the same CREATOR instance the platform reads directly.
     */
    public static Creator<Init> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order and types as read by Init(Parcel)
        dest.writeByte((byte) (isFirstLaunch ? 1 : 0));
        // The int casts keep the written width equal to the readInt calls in the Parcel
        // constructor. Changing only one side would misalign every field after it.
        dest.writeInt((int) lastVersionSchemaRealm);
        dest.writeInt((int) versionDatabaseSQL);
        dest.writeInt((int) versionSchemaRealm);
        dest.writeByte((byte) (saveExerciseResult ? 1 : 0));
        // Passes the flags through so the nested object is written under the same parcel flags as
        // this one.
        dest.writeParcelable(accountUser, flags);
    }

    public static final Creator<Init> CREATOR = new Creator<Init>() {
        @Override
        public Init createFromParcel(Parcel in) {
            return new Init(in);
        }

        @Override
        public Init[] newArray(int size) {
            return new Init[size];
        }
    };
}
