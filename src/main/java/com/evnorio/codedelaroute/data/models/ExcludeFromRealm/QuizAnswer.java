/*
 * Records the outcome of one answer to a quiz question: an id, a result code taken from the
 * ANSWER_ constants, and a last-answer flag. All three are parcelled in that order.
 */
package com.evnorio.codedelaroute.data.models.ExcludeFromRealm;

import android.os.Parcel;
import android.os.Parcelable;

public class QuizAnswer implements Parcelable {
    private int id;

    private int resultAnswer;

    private boolean isLastAnswer;
    /**
     * Starts as ANSWER_NONE, which is 0, the same value the int field would hold anyway. The
     * setters change it later.
     */
    public QuizAnswer() {
        resultAnswer = ANSWER_NONE;
    }

    /**
     * Result codes kept in resultAnswer. setResultAnswer accepts any int, so callers are the ones
     * who keep the value within these four codes.
     */
    public static final int ANSWER_NONE = 0;

    public static final int ANSWER_CORRECT = 1;

    public static final int ANSWER_NOT_CORRECT = 2;

    public static final int ANSWER_CORRECT_NOT_SELECTED = 3;

    /**
     * The order must match writeToParcel: id, then the result code, then the flag as a byte where
     * nonzero means true.
     */
    protected QuizAnswer(Parcel in) {
        id = in.readInt();
        resultAnswer = in.readInt();
        isLastAnswer = in.readByte() != 0;
    }

    public boolean isLastAnswer() {
        return isLastAnswer;
    }

    public void setLastAnswer(boolean lastAnswer) {
        isLastAnswer = lastAnswer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResultAnswer() {
        return resultAnswer;
    }

    public void setResultAnswer(int resultAnswer) {
        this.resultAnswer = resultAnswer;
    }

    public static final Parcelable.Creator<QuizAnswer> CREATOR = new Parcelable.Creator<QuizAnswer>() {
        @Override
        public QuizAnswer createFromParcel(Parcel in) {
            return new QuizAnswer(in);
        }

        @Override
        public QuizAnswer[] newArray(int size) {
            return new QuizAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(resultAnswer);
        dest.writeByte((byte) (isLastAnswer ? 1 : 0));
    }
}
