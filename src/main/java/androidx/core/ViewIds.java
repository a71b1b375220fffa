/*
 * Holds sixty-nine int literal constants named ID_1 to ID_69. The compiler copies each value into
 * every class that reads it, so editing one here reaches those classes only once they are
 * recompiled. No two constants share a value.
 */
package androidx.core;

public final class ViewIds {
    /**
     * Suffixes run from 1 to 69 with no gap but give no ordering. ID_2 holds a larger number than
     * ID_3, and ID_14 a smaller one than ID_1, so never infer one constant's value from its
     * neighbours.
     */
    public static final int ID_1 = 2131296529;
    public static final int ID_2 = 2131297128;
    public static final int ID_3 = 2131296792;
    public static final int ID_4 = 2131297126;
    public static final int ID_5 = 2131296775;
    public static final int ID_6 = 2131297130;
    public static final int ID_7 = 2131296765;
    public static final int ID_8 = 2131296803;
    public static final int ID_9 = 2131296652;
    public static final int ID_10 = 2131296782;
    public static final int ID_11 = 2131296809;
    public static final int ID_12 = 2131296799;
    public static final int ID_13 = 2131296768;
    public static final int ID_14 = 2131296419;
    public static final int ID_15 = 2131296528;
    public static final int ID_16 = 2131296795;
    public static final int ID_17 = 2131296769;
    public static final int ID_18 = 2131296822;
    public static final int ID_19 = 2131296825;
    public static final int ID_20 = 2131296821;
    public static final int ID_21 = 2131296798;
    public static final int ID_22 = 2131297129;
    public static final int ID_23 = 2131296787;
    public static final int ID_24 = 2131296794;
    public static final int ID_25 = 2131297127;
    public static final int ID_26 = 2131296774;
    public static final int ID_27 = 2131296797;
    public static final int ID_28 = 2131296823;
    public static final int ID_29 = 2131297038;
    public static final int ID_30 = 2131297123;
    public static final int ID_31 = 2131297062;
    public static final int ID_32 = 2131297168;
    public static final int ID_33 = 2131296815;
    public static final int ID_34 = 2131297063;
    public static final int ID_35 = 2131296802;
    public static final int ID_36 = 2131296779;
    public static final int ID_37 = 2131296824;
    public static final int ID_38 = 2131296526;
    public static final int ID_39 = 2131296806;
    public static final int ID_40 = 2131296826;
    public static final int ID_41 = 2131297199;
    public static final int ID_42 = 2131296485;
    public static final int ID_43 = 2131296999;
    public static final int ID_44 = 2131296766;
    public static final int ID_45 = 2131296777;
    public static final int ID_46 = 2131296611;
    public static final int ID_47 = 2131296811;
    public static final int ID_48 = 2131296791;
    public static final int ID_49 = 2131296796;
    public static final int ID_50 = 2131296771;
    public static final int ID_51 = 2131296790;
    public static final int ID_52 = 2131296628;
    public static final int ID_53 = 2131296780;
    public static final int ID_54 = 2131297124;
    public static final int ID_55 = 2131296413;
    public static final int ID_56 = 2131296776;
    public static final int ID_57 = 2131296789;
    public static final int ID_58 = 2131296781;
    public static final int ID_59 = 2131296767;
    public static final int ID_60 = 2131296804;
    public static final int ID_61 = 2131296805;
    public static final int ID_62 = 2131297131;
    /**
     * Smallest value in the class.
     */
    public static final int ID_63 = 2131296399;
    public static final int ID_64 = 2131296772;
    public static final int ID_65 = 2131296770;
    public static final int ID_66 = 2131296773;
    public static final int ID_67 = 2131296493;
    public static final int ID_68 = 2131296619;
    /**
     * Largest value in the class.
     */
    public static final int ID_69 = 2131297220;
}
