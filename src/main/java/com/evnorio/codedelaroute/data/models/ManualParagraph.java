package com.evnorio.codedelaroute.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Paragraph of the manual for one argument, with an optional picture and an optional Source.
 */
public class ManualParagraph extends RealmObject implements Parcelable {
    @PrimaryKey
    private int id;
    private int idArgument;
    private String title;
    private String text;
    /**
     * File name of the picture under the manual assets, or null/empty when there is none.
     */
    private String image;
    /**
     * 0 means the paragraph has no source.
     */
    private int idSource;

    public ManualParagraph() {
    }

    protected ManualParagraph(Parcel in) {
        id = in.readInt();
        idArgument = in.readInt();
        title = in.readString();
        text = in.readString();
        image = in.readString();
        idSource = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(idArgument);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(image);
        dest.writeInt(idSource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ManualParagraph> CREATOR = new Creator<ManualParagraph>() {
        @Override
        public ManualParagraph createFromParcel(Parcel in) {
            return new ManualParagraph(in);
        }

        @Override
        public ManualParagraph[] newArray(int size) {
            return new ManualParagraph[size];
        }
    };

    public int getIdArgument() {
        return idArgument;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public int getIdSource() {
        return idSource;
    }
}
