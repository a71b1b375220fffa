package androidx.core;

import android.view.View;

public final class BackPressedOwnerTags {
    public static final void llIII(View setBackPressedOwner, ob1 onBackPressedDispatcherOwner) {
        bm0.l1II1(setBackPressedOwner, "<this>");
        bm0.l1II1(onBackPressedDispatcherOwner, "onBackPressedDispatcherOwner");
        // The owner is stored as a view tag under gs1.llIII, so setting it again replaces the
        // earlier owner.
        setBackPressedOwner.setTag(gs1.llIII, onBackPressedDispatcherOwner);
    }
}
