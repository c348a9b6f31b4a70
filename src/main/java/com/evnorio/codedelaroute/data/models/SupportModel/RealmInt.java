/*
 * Holds one int as a Realm object that can also travel in a Parcel. getValue and setValue go
 * through the realmGet$value and realmSet$value accessors, so a proxy subclass can redirect them.
 * Unlike RealmBoolean, this class has no primary key. The parcel holds exactly one int, written by
 * writeToParcel and read back by the Parcel constructor.
 */
package com.evnorio.codedelaroute.data.models.SupportModel;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_evnorio_codedelaroute_data_models_SupportModel_RealmIntRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class RealmInt implements RealmModel, Parcelable,
        com_evnorio_codedelaroute_data_models_SupportModel_RealmIntRealmProxyInterface {

    int value;

    public RealmInt() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Any proxy gets its context injected before the single int written by writeToParcel is read
     * back.
     */
    protected RealmInt(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$value(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing through getValue means that a proxy's value, not the raw field, is what goes
        // into the parcel.
        dest.writeInt(getValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RealmInt> CREATOR = new Creator<RealmInt>() {
        @Override
        public RealmInt createFromParcel(Parcel in) {
            return new RealmInt(in);
        }

        @Override
        public RealmInt[] newArray(int size) {
            return new RealmInt[size];
        }
    };

    public int getValue() {
        return realmGet$value();
    }

    public void setValue(int v) {
        realmSet$value(v);
    }

    @Override
    public int realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(int value) {
        this.value = value;
    }
}
