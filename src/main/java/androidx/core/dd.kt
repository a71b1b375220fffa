package androidx.core
object dd { fun lIllI(s: String) {}; fun llIII(): String = "x" }
