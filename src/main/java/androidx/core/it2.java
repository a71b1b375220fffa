package androidx.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Four int values written to and read from a Parcel in a fixed order.
 */
public class it2 implements Parcelable
{
    public static final Creator<it2> CREATOR = (Creator)new Creator<it2>() {
        @Override
        public it2[] newArray(final int n) {
            return new it2[n];
        }

        @Override
        public it2 createFromParcel(final Parcel parcel) {
            return new it2(parcel);
        }
    };
    public int I111;
    public int lll1l;


    public int II1II;
    public int l1II1;

    public it2() {
    }

    /**
     * Reads lll1l, l1II1, II1II, I111 in that order, which is the order writeToParcel uses. Change
     * both together or the fields will swap.
     */
    public it2(final Parcel parcel) {
        this.lll1l = parcel.readInt();
        this.l1II1 = parcel.readInt();
        this.II1II = parcel.readInt();
        this.I111 = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this reports 0.
        return 0;
    }

    public void llIII(final int bottom) {
        this.I111 = bottom;
    }

    public void II11l(final int left) {
        this.lll1l = left;
    }

    public void I111(final int right) {
        this.II1II = right;
    }

    public void l1II1(final int top) {
        this.l1II1 = top;
    }



    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // The write order must match the read order in the Parcel constructor.
        parcel.writeInt(this.lll1l);
        parcel.writeInt(this.l1II1);
        parcel.writeInt(this.II1II);
        parcel.writeInt(this.I111);
    }
}
