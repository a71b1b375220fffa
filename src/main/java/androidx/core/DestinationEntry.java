package androidx.core;

import android.os.Bundle;

/**
 * 逻辑上的一次 entry
 */

public final class DestinationEntry {
    public final int id;
    public TransformOptions destination;
    public Bundle arguments;

    public DestinationEntry(int id, TransformOptions destination, Bundle arguments) {
        this.id = id;
        this.destination = destination;
        this.arguments = arguments;
    }

    public DestinationEntry(int id, TransformOptions destination, Bundle arguments, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 nulls destination and bit 4 nulls arguments; mask 6 nulls both. id is always
        // taken as passed.
        this(id, (mask & 2) != 0 ? (TransformOptions)null : destination, (mask & 4) != 0 ? (Bundle)null : arguments);
    }

    public final int getId() {
        return this.id;
    }

    public final TransformOptions getDestination() {
        return this.destination;
    }

    public final void setDestination(TransformOptions destination) {
        this.destination = destination;
    }

    public final Bundle getArguments() {
        return this.arguments;
    }

    public final void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }
}
