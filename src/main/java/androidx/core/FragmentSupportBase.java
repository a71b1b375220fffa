/*
 * Abstract FragmentBase subclass whose constructor rejects a null fragment after passing both
 * arguments up.
 */
package androidx.core;

import androidx.fragment.app.Fragment;

public abstract class FragmentSupportBase
extends FragmentBase {
    public FragmentSupportBase(Fragment fragment, String string) {
        super(fragment, string);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }
}
