package androidx.core;

/**
 * Singleton value returned where there is no meaningful result.
 */
public final class UnitValue {

    public static final UnitValue instance = new UnitValue();

    @Override
    public String toString() {
        // Prints the same text as Kotlin's Unit.
        return "kotlin.Unit";
    }

}
