/*
 * Keeps the name of the last requested feature in a property only this object can set, and returns
 * a fixed text from llIII(). The field llIII is the object itself, for Java callers.
 */
package androidx.core

/**
 * Feature marker and check text of the stored account code: a screen marks the feature it opens
 * (lIllI), the licence service l6 checks the account code for it, and llIII gives the check text
 * that the screens compare. Nothing here verifies a code: the text stays the unverified one.
 */
object dd {
    @JvmField
    val llIII: dd = this

    /** the feature that asked for the check last */
    var feature: String = ""
        private set

    @JvmStatic
    fun lIllI(name: String) {
        feature = name
    }

    @JvmStatic
    fun llIII(): String = "unverified account code"
}
