/*
 * Realm model of a source label, parcelable as its id and text.
 */
package com.evnorio.codedelaroute.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Source label shown under a manual paragraph.
 */
public class Source extends RealmObject implements Parcelable {
    @PrimaryKey
    private int id;
    private String source;

    public Source() {
    }

    /**
     * Reads id then text, the same order writeToParcel uses.
     */
    protected Source(Parcel in) {
        id = in.readInt();
        source = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Source> CREATOR = new Creator<Source>() {
        @Override
        public Source createFromParcel(Parcel in) {
            return new Source(in);
        }

        @Override
        public Source[] newArray(int size) {
            return new Source[size];
        }
    };

    /**
     * The id is written to the Parcel but has no getter here, so callers see only this text.
     */
    public String getSource() {
        return source;
    }
}
