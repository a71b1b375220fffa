package androidx.core;

public final class StringIds2 {

    public static final int STRING_ID = 2131297220;
}
