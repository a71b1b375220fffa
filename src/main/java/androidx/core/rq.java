/*
 * Maps a numeric key to "rq" followed by its decimal digits; for example, key 7 gives "rq7", and
 * the table argument does not change the result.
 */
package androidx.core;

/** Stands for the hidden-string table's lookup: it decodes nothing, it only gives each key a text of its own. */
public final class rq {
    private rq() {
    }

    public static String lIllI(long key, String[] table) {
        return "rq" + key;
    }
}
