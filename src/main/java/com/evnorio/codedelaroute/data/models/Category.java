package com.evnorio.codedelaroute.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Ministerial category of the questions (table MinisterialCategories before schema 14), with its
 * manual arguments.
 */
public class Category extends RealmObject implements Parcelable {
    @PrimaryKey
    private int id;
    private String name;
    /**
     * Letter drawn in the category's circle; its first character picks the colour.
     */
    private String letter;
    private int numberQuestion;
    /**
     * Realm stores this list, but it is not written to the Parcel.
     */
    private RealmList<Argument> arguments;

    public Category() {
    }

    protected Category(Parcel in) {
        id = in.readInt();
        name = in.readString();
        letter = in.readString();
        numberQuestion = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(letter);
        dest.writeInt(numberQuestion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLetter() {
        return letter;
    }

    public int getNumberQuestion() {
        return numberQuestion;
    }

    public RealmList<Argument> getArguments() {
        return arguments;
    }
}
