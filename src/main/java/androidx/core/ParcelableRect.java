/*
 * Carries four int edges through a Parcel. CREATOR rebuilds an instance with the Parcel
 * constructor, which reads the ints back in the sequence writeToParcel wrote them, and each setter
 * changes one edge.
 */
package androidx.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Four int values written to and read from a Parcel in a fixed order.
 */
public class ParcelableRect implements Parcelable
{
    /**
     * Android looks up CREATOR by name when unparceling, so this field must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ParcelableRect> CREATOR = new Creator<ParcelableRect>() {
        @Override
        public ParcelableRect[] newArray(final int n) {
            // Only allocates the array; its slots start out null.
            return new ParcelableRect[n];
        }

        @Override
        public ParcelableRect createFromParcel(final Parcel parcel) {
            return new ParcelableRect(parcel);
        }
    };
    /**
     * No check keeps left below right or top below bottom, so any ints pass through exactly as
     * written.
     */
    public int bottom;
    public int left;


    public int right;
    public int top;

    /**
     * All four edges start at 0.
     */
    public ParcelableRect() {
    }

    /**
     * Reads left, top, right, bottom in that order, which is the order writeToParcel uses. Change
     * both together or the fields will swap.
     */
    public ParcelableRect(final Parcel parcel) {
        this.left = parcel.readInt();
        this.top = parcel.readInt();
        this.right = parcel.readInt();
        this.bottom = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this reports 0.
        return 0;
    }

    public void setBottom(final int bottom) {
        this.bottom = bottom;
    }

    public void setLeft(final int left) {
        this.left = left;
    }

    public void setRight(final int right) {
        this.right = right;
    }

    public void setTop(final int top) {
        this.top = top;
    }



    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // The write order must match the read order in the Parcel constructor.
        parcel.writeInt(this.left);
        parcel.writeInt(this.top);
        parcel.writeInt(this.right);
        parcel.writeInt(this.bottom);
    }
}
