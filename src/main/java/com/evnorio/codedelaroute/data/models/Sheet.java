/*
 * Models a test sheet linking a teacher user and a student user, with its timing, question limits,
 * result counters and answered questions. Gson fills it from JSON through the @SerializedName
 * keys, Realm stores it by id, and Parcelable moves it between Android components. Answered
 * questions are kept twice: quizzesHeld is the Realm-managed list, while tempQuizzesHeld and
 * tempListAsks, which Realm ignores, are the lists carried through a Parcel. A Sheet rebuilt from
 * a Parcel has quizzesHeld null and its answers only in those two lists.
 */
package com.evnorio.codedelaroute.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

/**
 * Scheda
 */

@RealmClass
public class Sheet implements RealmModel, Parcelable {
    @PrimaryKey
    private int id;
    private User teacher;
    private User student;
    /**
     * Creation and expiration times come from JSON as strings and stay strings, while
     * start_datetime and end_datetime are read as longs, so Gson fails the parse if those two JSON
     * values are not numbers.
     */
    @SerializedName("created_datetime")
    private String createdDate;
    @SerializedName("expiration_datetime")
    private String expirationDate;
    private int type;
    private long duration;
    @SerializedName("number_question")
    private int numberQuestion;
    @SerializedName("max_number_error")
    private int maxNumberError;
    @SerializedName("start_datetime")
    private long startDate;
    @SerializedName("end_datetime")
    private long endDate;
    /**
     * The three counters are kept exactly as received, and this class does not check that they add
     * up to numberQuestion.
     */
    @SerializedName("number_correct_question")
    private int numberCorrectQuestion;
    @SerializedName("number_error_question")
    private int numberErrorQuestion;
    @SerializedName("number_empty_question")
    private int numberEmptyQuestion;
    /**
     * A single String, not a list. It is stored and parcelled as given, with no parsing here.
     */
    private String quizzes;
    /**
     * Not written by writeToParcel, so its contents do not survive a Parcel round trip.
     */
    private RealmList<QuizDone> quizzesHeld;

    @SerializedName("is_executed")
    private boolean executed;

    /**
     * Stored as received. It is not worked out here from maxNumberError or the counters.
     */
    @SerializedName("is_passed")
    private boolean passed;

    private boolean isExercised;

    /**
     * Realm ignores both lists, and they are the copies of the answered questions and asks that go
     * through a Parcel.
     */
    @Ignore
    private List<QuizDone> tempQuizzesHeld;
    @Ignore
    private List<Ask> tempListAsks;

    public Sheet() {
    }

    /**
     * Must read the same sequence writeToParcel writes: twelve scalars and two parcelables, then
     * the quizzes string, the two typed lists, and finally three flag bytes. A mismatch makes
     * every later field read the wrong bytes.
     */
    protected Sheet(Parcel in) {
        id = in.readInt();
        // readParcelable needs User's class loader to rebuild the class whose name writeParcelable
        // stored.
        teacher = in.readParcelable(User.class.getClassLoader());
        student = in.readParcelable(User.class.getClassLoader());
        createdDate = in.readString();
        expirationDate = in.readString();
        type = in.readInt();
        duration = in.readLong();
        numberQuestion = in.readInt();
        maxNumberError = in.readInt();
        startDate = in.readLong();
        endDate = in.readLong();
        numberCorrectQuestion = in.readInt();
        numberErrorQuestion = in.readInt();
        numberEmptyQuestion = in.readInt();
        quizzes = in.readString();
        // createTypedArrayList returns null when a null list was written, so a list that was null
        // before parcelling stays null here.
        tempQuizzesHeld = in.createTypedArrayList(QuizDone.CREATOR);
        tempListAsks = in.createTypedArrayList(Ask.CREATOR);
        // Each flag is one byte, and any nonzero value reads as true.
        executed = in.readByte() != 0;
        passed = in.readByte() != 0;
        isExercised = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(teacher, flags);
        dest.writeParcelable(student, flags);
        dest.writeString(createdDate);
        dest.writeString(expirationDate);
        dest.writeInt(type);
        dest.writeLong(duration);
        dest.writeInt(numberQuestion);
        dest.writeInt(maxNumberError);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeInt(numberCorrectQuestion);
        dest.writeInt(numberErrorQuestion);
        dest.writeInt(numberEmptyQuestion);
        dest.writeString(quizzes);
        // Typed lists are written without class names, so the reader must pass the matching
        // QuizDone.CREATOR and Ask.CREATOR in the same order.
        dest.writeTypedList(tempQuizzesHeld);
        dest.writeTypedList(tempListAsks);
        dest.writeByte((byte) (executed ? 1 : 0));
        dest.writeByte((byte) (passed ? 1 : 0));
        dest.writeByte((byte) (isExercised ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are reported.
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public User getTeacher() {
        return teacher;
    }

    public void setTeacher(User teacher) {
        this.teacher = teacher;
    }

    public User getStudent() {
        return student;
    }

    public void setStudent(User student) {
        this.student = student;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getNumberQuestion() {
        return numberQuestion;
    }

    public void setNumberQuestion(int numberQuestion) {
        this.numberQuestion = numberQuestion;
    }

    public int getMaxNumberError() {
        return maxNumberError;
    }

    public void setMaxNumberError(int maxNumberError) {
        this.maxNumberError = maxNumberError;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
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

    public String getQuizzes() {
        return quizzes;
    }

    public void setQuizzes(String quizzes) {
        this.quizzes = quizzes;
    }

    public RealmList<QuizDone> getQuizzesHeld() {
        return quizzesHeld;
    }

    public void setQuizzesHeld(RealmList<QuizDone> quizzesHeld) {
        this.quizzesHeld = quizzesHeld;
    }

    public List<QuizDone> getTempQuizzesHeld() {
        return tempQuizzesHeld;
    }

    public void setTempQuizzesHeld(List<QuizDone> tempQuizzesHeld) {
        this.tempQuizzesHeld = tempQuizzesHeld;
    }

    public List<Ask> getTempListAsks() {
        return tempListAsks;
    }

    public void setTempListAsks(List<Ask> tempListAsks) {
        this.tempListAsks = tempListAsks;
    }

    public boolean isExecuted() {
        return executed;
    }

    public void setExecuted(boolean executed) {
        this.executed = executed;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public boolean isExercised() {
        return isExercised;
    }

    public void setExercised(boolean exercised) {
        isExercised = exercised;
    }

    public static Creator<Sheet> getCREATOR() {
        return CREATOR;
    }


    /**
     * Android finds this field by reflection when unparcelling a Sheet, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<Sheet> CREATOR = new Creator<Sheet>() {
        @Override
        public Sheet createFromParcel(Parcel in) {
            return new Sheet(in);
        }

        @Override
        public Sheet[] newArray(int size) {
            return new Sheet[size];
        }
    };
}
