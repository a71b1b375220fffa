package androidx.core;

public class qq {
    public static final String llIII[] =
            {"", "", ""};

    // Delegates to rq with this class's string table.
    public static String llIII(long decrypt){
        return rq.lIllI(decrypt, llIII);
    }

}
