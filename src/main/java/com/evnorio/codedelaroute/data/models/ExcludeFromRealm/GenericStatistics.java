/*
 * Holds six quiz statistics, four int counts and two float averages, as a mutable bean that can be
 * passed between Android components as a Parcelable. The Parcel constructor and writeToParcel move
 * the fields in one fixed order, ints first and then floats. CREATOR is how the platform rebuilds
 * an instance from a Parcel. Nothing here computes a value; callers fill each one through its
 * setter.
 */
package com.evnorio.codedelaroute.data.models.ExcludeFromRealm;

import android.os.Parcel;
import android.os.Parcelable;

public class GenericStatistics implements Parcelable {
    private int totalQuizHead;

    private int numberCorrectQuestion;

    private int numberErrorQuestion;

    private int numberEmptyQuestion;

    private float numberAverageErrorsQuiz;

    private float numberAverageErrorsLast5Quiz;

    /**
     * Leaves every count and average at zero until the setters are called.
     */
    public GenericStatistics() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so swapping two reads of the same type would silently swap the values rather than
     * fail.
     */
    protected GenericStatistics(Parcel in) {
        totalQuizHead = in.readInt();
        numberCorrectQuestion = in.readInt();
        numberErrorQuestion = in.readInt();
        numberEmptyQuestion = in.readInt();
        numberAverageErrorsQuiz = in.readFloat();
        numberAverageErrorsLast5Quiz = in.readFloat();
    }


    /**
     * Needed by the Parcelable contract: the platform looks up this static field by name to
     * rebuild single instances and arrays.
     */
    public static final Parcelable.Creator<GenericStatistics> CREATOR = new Parcelable.Creator<GenericStatistics>() {
        @Override
        public GenericStatistics createFromParcel(Parcel in) {
            return new GenericStatistics(in);
        }

        @Override
        public GenericStatistics[] newArray(int size) {
            return new GenericStatistics[size];
        }
    };

    public int getTotalQuizHead() {
        return totalQuizHead;
    }

    public void setTotalQuizHead(int totalQuizHead) {
        this.totalQuizHead = totalQuizHead;
    }

    public int getNumberCorrectQuestion() {
        return numberCorrectQuestion;
    }

    public void setNumberCorrectQuestion(int numberCorrectQuestion) {
        this.numberCorrectQuestion = numberCorrectQuestion;
    }

    public int getNumberErrorQuestion() {
        return numberErrorQuestion;
    }

    public void setNumberErrorQuestion(int numberErrorQuestion) {
        this.numberErrorQuestion = numberErrorQuestion;
    }

    public int getNumberEmptyQuestion() {
        return numberEmptyQuestion;
    }

    public void setNumberEmptyQuestion(int numberEmptyQuestion) {
        this.numberEmptyQuestion = numberEmptyQuestion;
    }

    public float getNumberAverageErrorsQuiz() {
        return numberAverageErrorsQuiz;
    }

    public void setNumberAverageErrorsQuiz(float numberAverageErrorsQuiz) {
        this.numberAverageErrorsQuiz = numberAverageErrorsQuiz;
    }

    public float getNumberAverageErrorsLast5Quiz() {
        return numberAverageErrorsLast5Quiz;
    }

    public void setNumberAverageErrorsLast5Quiz(float numberAverageErrorsLast5Quiz) {
        this.numberAverageErrorsLast5Quiz = numberAverageErrorsLast5Quiz;
    }

    /**
     * Writes the four ints before the two floats. Any new field must go in at the same position
     * here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalQuizHead);
        dest.writeInt(numberCorrectQuestion);
        dest.writeInt(numberErrorQuestion);
        dest.writeInt(numberEmptyQuestion);
        dest.writeFloat(numberAverageErrorsQuiz);
        dest.writeFloat(numberAverageErrorsLast5Quiz);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
