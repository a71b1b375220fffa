package androidx.core;

public final class LayoutIds2 {

    public static final int LAYOUT_A = 2131493089;

    public static final int LAYOUT_B = 2131493082;

    public static final int LAYOUT_C = 2131493088;

    public static final int LAYOUT_D = 2131493087;

    public static final int LAYOUT_E = 2131493083;

    public static final int LAYOUT_F = 2131493091;

    public static final int LAYOUT_G = 2131493080;

    public static final int LAYOUT_H = 2131493079;

    public static final int LAYOUT_I = 2131493086;
}
