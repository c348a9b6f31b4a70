/*
 * Realm model of one answer to an Ask that also travels between screens as a Parcelable, carrying
 * both its stored fields and its quiz-session flags.
 */
package com.evnorio.codedelaroute.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * Risposta of an Ask. Realm stores the text, whether it is right and its comment; the checked
 * state, the position tag and the last-answer flag belong to a quiz session only.
 */
public class Answer extends RealmObject implements Parcelable {
    @PrimaryKey
    private int id;
    private String answerText;
    private boolean correct;
    private String comment;

    @Ignore
    private boolean checked;
    /**
     * Held only in memory, yet still written to the Parcel, so the tag survives a screen change.
     */
    @Ignore
    private int numberTag;
    @Ignore
    private boolean lastAnswer;

    public Answer() {
    }

    /**
     * Reads in the order writeToParcel writes; the three flags travel as single bytes.
     */
    protected Answer(Parcel in) {
        id = in.readInt();
        answerText = in.readString();
        correct = in.readByte() != 0;
        comment = in.readString();
        checked = in.readByte() != 0;
        numberTag = in.readInt();
        lastAnswer = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order and types must match Answer(Parcel) exactly; a field added on one side only would
        // shift every read after it.
        dest.writeInt(id);
        dest.writeString(answerText);
        dest.writeByte((byte) (correct ? 1 : 0));
        dest.writeString(comment);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(numberTag);
        dest.writeByte((byte) (lastAnswer ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is returned.
        return 0;
    }

    /**
     * Parcel calls this to rebuild answers, as Ask does through
     * createTypedArrayList(Answer.CREATOR).
     */
    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel in) {
            return new Answer(in);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getAnswerText() {
        return answerText;
    }

    public boolean isCorrect() {
        return correct;
    }

    public String getComment() {
        return comment;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getNumberTag() {
        return numberTag;
    }

    public void setNumberTag(int numberTag) {
        this.numberTag = numberTag;
    }

    public boolean isLastAnswer() {
        return lastAnswer;
    }

    public void setLastAnswer(boolean lastAnswer) {
        this.lastAnswer = lastAnswer;
    }
}
