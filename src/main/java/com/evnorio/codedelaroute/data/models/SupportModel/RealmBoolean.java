/*
 * Wraps a single boolean with an integer primary key so it can be stored as a Realm object and
 * also passed between Android components inside a Parcel. The public getters and setters go
 * through the realmGet$ and realmSet$ accessor methods instead of reading the fields directly, so
 * a Realm proxy subclass that overrides those accessors can take over every read and write. The
 * Parcel format is an int id followed by one byte for the flag, and writeToParcel and the Parcel
 * constructor must keep that same order.
 */
package com.evnorio.codedelaroute.data.models.SupportModel;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_evnorio_codedelaroute_data_models_SupportModel_RealmBooleanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class RealmBoolean implements RealmModel, Parcelable,
        com_evnorio_codedelaroute_data_models_SupportModel_RealmBooleanRealmProxyInterface {

    /**
     * As the Realm primary key, the id must be unique among stored RealmBoolean objects.
     */
    @PrimaryKey
    private int id;
    private boolean aBoolean;


    public RealmBoolean() {
        // When this instance is a Realm proxy, its object context is injected first, so that the
        // accessor calls that follow have a context to work against.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    protected RealmBoolean(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads must mirror writeToParcel: the id comes first, then the flag byte, and any nonzero
        // byte becomes true.
        realmSet$id(in.readInt());
        realmSet$aBoolean(in.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        // The boolean is stored as a byte, with true written as 1 and false written as 0.
        dest.writeByte((byte) (isaBoolean() ? 1 : 0));
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public boolean isaBoolean() {
        return realmGet$aBoolean();
    }

    public void setaBoolean(boolean aBoolean) {
        realmSet$aBoolean(aBoolean);
    }

    public static final Creator<RealmBoolean> CREATOR = new Creator<RealmBoolean>() {
        @Override
        public RealmBoolean createFromParcel(Parcel in) {
            return new RealmBoolean(in);
        }

        @Override
        public RealmBoolean[] newArray(int size) {
            return new RealmBoolean[size];
        }
    };

    public static Creator<RealmBoolean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean realmGet$aBoolean() {
        return aBoolean;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$aBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
