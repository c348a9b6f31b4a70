package com.evnorio.codedelaroute.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * Domanda del quiz, with its answers, the ministerial category and the manual paragraph it refers
 * to, and how many times it was extracted into a sheet.
 */
public class Ask extends RealmObject implements Parcelable {
    @PrimaryKey
    private int id;
    private String askText;
    /**
     * File name of the picture under the quiz assets, or null/empty when the question has none.
     */
    private String image;
    private int idMinisterialCategories;
    /**
     * 0 means no manual paragraph is linked.
     */
    private int idManualParagraphs;
    private int numberExtraction;
    /**
     * Realm stores this list, but it is not written to the Parcel.
     */
    private RealmList<Answer> answers;

    /**
     * Realm ignores this list. It is the answer list the quiz session works on and the one carried
     * through the Parcel.
     */
    @Ignore
    private List<Answer> tempListAnswers;

    public Ask() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected Ask(Parcel in) {
        id = in.readInt();
        askText = in.readString();
        image = in.readString();
        idMinisterialCategories = in.readInt();
        idManualParagraphs = in.readInt();
        numberExtraction = in.readInt();
        tempListAnswers = in.createTypedArrayList(Answer.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(askText);
        dest.writeString(image);
        dest.writeInt(idMinisterialCategories);
        dest.writeInt(idManualParagraphs);
        dest.writeInt(numberExtraction);
        dest.writeTypedList(tempListAnswers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Ask> CREATOR = new Creator<Ask>() {
        @Override
        public Ask createFromParcel(Parcel in) {
            return new Ask(in);
        }

        @Override
        public Ask[] newArray(int size) {
            return new Ask[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getAskText() {
        return askText;
    }

    public String getImage() {
        return image;
    }

    public int getIdMinisterialCategories() {
        return idMinisterialCategories;
    }

    public int getIdManualParagraphs() {
        return idManualParagraphs;
    }

    public int getNumberExtraction() {
        return numberExtraction;
    }

    public void setNumberExtraction(int numberExtraction) {
        this.numberExtraction = numberExtraction;
    }

    public RealmList<Answer> getAnswers() {
        return answers;
    }

    public List<Answer> getTempListAnswers() {
        return tempListAnswers;
    }

    public void setTempListAnswersFrs(List<Answer> tempListAnswers) {
        this.tempListAnswers = tempListAnswers;
    }
}
