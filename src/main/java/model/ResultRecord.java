/*
 * Carries one level's result through a Parcel. writeToParcel writes level, correctAnswers and
 * wrongAnswers as ints and then time as a long, and CREATOR reads the same four values back in the
 * same order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of one level; Parcelable so the end dialog gets it in its arguments.
 */
public final class ResultRecord implements Parcelable {
    public final int level;
    public final int correctAnswers;
    public final int wrongAnswers;
    public final long time;

    public ResultRecord(int level, int correctAnswers, int wrongAnswers, long time) {
        this.level = level;
        this.correctAnswers = correctAnswers;
        this.wrongAnswers = wrongAnswers;
        this.time = time;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeInt(correctAnswers);
        dest.writeInt(wrongAnswers);
        dest.writeLong(time);
    }

    public static final Creator<ResultRecord> CREATOR = new Creator<ResultRecord>() {
        @Override
        public ResultRecord createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow the write order above;
            // reordering the fields in only one of the two places would swap the counts.
            return new ResultRecord(in.readInt(), in.readInt(), in.readInt(), in.readLong());
        }

        @Override
        public ResultRecord[] newArray(int size) {
            return new ResultRecord[size];
        }
    };
}
