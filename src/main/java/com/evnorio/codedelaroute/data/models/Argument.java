/*
 * Realm model of a manual argument that also travels as a Parcelable with its id, title and
 * category id.
 */
package com.evnorio.codedelaroute.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Manual argument of a ministerial category; its paragraphs point back to it by idArgument.
 */
public class Argument extends RealmObject implements Parcelable {
    @PrimaryKey
    private int id;
    private String title;
    /**
     * Has no getter here, but writeToParcel still carries it, so it survives a Parcel round trip.
     */
    private int idMinisterialCategories;

    public Argument() {
    }

    protected Argument(Parcel in) {
        // Reads back id, title and category id in the order writeToParcel writes them.
        id = in.readInt();
        title = in.readString();
        idMinisterialCategories = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(idMinisterialCategories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Argument> CREATOR = new Creator<Argument>() {
        @Override
        public Argument createFromParcel(Parcel in) {
            return new Argument(in);
        }

        @Override
        public Argument[] newArray(int size) {
            return new Argument[size];
        }
    };

    /**
     * ManualManager.obListManualParagraphsesFilter filters paragraphs on this value through their
     * idArgument field.
     */
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
