/*
 * Attaches a back-press dispatcher owner to a view by storing it as a view tag, after bm0.l1II1 is
 * called on both arguments.
 */
package androidx.core;

import android.view.View;

public final class BackPressedOwnerTags {
    public static final void set(View view, ob1 onBackPressedDispatcherOwner) {
        bm0.l1II1(view, "<this>");
        bm0.l1II1(onBackPressedDispatcherOwner, "onBackPressedDispatcherOwner");
        // The owner is stored as a view tag under gs1.llIII, so setting it again replaces the
        // earlier owner.
        view.setTag(gs1.llIII, onBackPressedDispatcherOwner);
    }
}
