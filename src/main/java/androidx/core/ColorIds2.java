package androidx.core;

public final class ColorIds2 {

    public static final int COLOR_ID = 2131099746;
}
