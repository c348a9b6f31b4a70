/*
 * Holds one answered question: the Ask it belongs to, which answer options were ticked, and
 * whether it was passed. Realm stores id, ask, the ticked flags and the pass flag, and Parcelable
 * moves the object between Android components. The ticked flags are kept twice: answerIsChecked is
 * the Realm-managed list, and tempAnswerIsChecked is the list written to and read from a Parcel. A
 * QuizDone rebuilt from a Parcel therefore has its flags only in tempAnswerIsChecked, with
 * answerIsChecked left null.
 */
package com.evnorio.codedelaroute.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnorio.codedelaroute.data.models.SupportModel.RealmBoolean;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class QuizDone implements RealmModel, Parcelable {
    @PrimaryKey
    private int id;
    private Ask ask;
    private RealmList<RealmBoolean> answerIsChecked;
    private boolean isPassed;

    /**
     * Realm does not store this field, so it can hold the flags as a plain list for parcelling.
     */
    @Ignore
    private List<RealmBoolean> tempAnswerIsChecked;

    public QuizDone() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them (int, parcelable, byte, typed
     * list). Changing the order in only one of the two methods shifts every later value.
     */
    protected QuizDone(Parcel in) {
        id = in.readInt();
        ask = in.readParcelable(Ask.class.getClassLoader());
        // A boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isPassed = in.readByte() != 0;
        tempAnswerIsChecked = in.createTypedArrayList(RealmBoolean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(ask, flags);
        dest.writeByte((byte) (isPassed ? 1 : 0));
        // Writes the temporary list rather than answerIsChecked, which is never parcelled.
        dest.writeTypedList(tempAnswerIsChecked);
    }

    public static final Creator<QuizDone> CREATOR = new Creator<QuizDone>() {
        @Override
        public QuizDone createFromParcel(Parcel in) {
            return new QuizDone(in);
        }

        @Override
        public QuizDone[] newArray(int size) {
            return new QuizDone[size];
        }
    };

    public static Creator<QuizDone> getCREATOR() {
        return CREATOR;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Ask getAsk() {
        return ask;
    }

    public void setAsk(Ask ask) {
        this.ask = ask;
    }

    public RealmList<RealmBoolean> getAnswerIsChecked() {
        return answerIsChecked;
    }

    public void setAnswerIsChecked(RealmList<RealmBoolean> answerIsChecked) {
        this.answerIsChecked = answerIsChecked;
    }

    public boolean isPassed() {
        return isPassed;
    }

    public void setPassed(boolean passed) {
        isPassed = passed;
    }

    public List<RealmBoolean> getTempAnswerIsChecked() {
        return tempAnswerIsChecked;
    }

    public void setTempAnswerIsChecked(List<RealmBoolean> tempAnswerIsChecked) {
        this.tempAnswerIsChecked = tempAnswerIsChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
