/*
 * Plain Parcelable holder for one int with no Realm involvement, so there is no proxy handling and
 * no accessor indirection. writeToParcel and the Parcel constructor each handle exactly one int
 * and must stay matched.
 */
package com.evnorio.codedelaroute.data.models.SupportModel;

import android.os.Parcel;
import android.os.Parcelable;

public class TempListInt implements Parcelable {
    private int number;

    public TempListInt() {
    }

    public TempListInt(Parcel in) {
        number = in.readInt();
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public static final Creator<TempListInt> CREATOR = new Creator<TempListInt>() {
        @Override
        public TempListInt createFromParcel(Parcel in) {
            return new TempListInt(in);
        }

        @Override
        public TempListInt[] newArray(int size) {
            return new TempListInt[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field is written directly, because nothing here can intercept access to it.
        parcel.writeInt(number);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
