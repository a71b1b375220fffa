/*
 * Holds one navigation entry: a fixed destination id, plus NavOptions and an arguments Bundle that
 * can be replaced through setters.
 */
package androidx.core;

import android.os.Bundle;

import androidx.navigation.NavOptions;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 逻辑上的一次 entry
 */

public final class DestinationEntry {
    /**
     * Final and set only by the constructor, unlike navOptions and arguments.
     */
    public final int id;
    public NavOptions navOptions;
    public Bundle arguments;

    /**
     * Stores all three references as passed, without copying the Bundle.
     */
    public DestinationEntry(int id, NavOptions navOptions, Bundle arguments) {
        this.id = id;
        this.navOptions = navOptions;
        this.arguments = arguments;
    }

    public DestinationEntry(int id, NavOptions navOptions, Bundle arguments, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 nulls navOptions and bit 4 nulls arguments; mask 6 nulls both. id is always
        // taken as passed.
        this(id, (mask & 2) != 0 ? (NavOptions)null : navOptions, (mask & 4) != 0 ? (Bundle)null : arguments);
    }

    public final int getId() {
        return this.id;
    }

    public final NavOptions getNavOptions() {
        return this.navOptions;
    }

    public final void setNavOptions(NavOptions navOptions) {
        this.navOptions = navOptions;
    }

    public final Bundle getArguments() {
        return this.arguments;
    }

    public final void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }
}
