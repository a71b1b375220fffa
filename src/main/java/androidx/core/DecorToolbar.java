/*
 * Declares the operations a toolbar implementation must provide: title and window title, icons, a
 * menu with its presenter and menu callbacks, a window callback, collapsing an action view, an
 * embedded tab view and an animator toward a visibility. It also declares several int and boolean
 * accessors and setters whose meaning is left entirely to implementers.
 */
package androidx.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

public interface DecorToolbar {
    boolean I111();

    void I1III(int value);

    void I1Ill(int value);

    boolean I1l1I();

    int II11I();

    void II11l();

    boolean II1II();

    ViewPropertyAnimatorCompat setupAnimatorToVisibility(int visibility, long duration);

    int IlI11();

    void collapseActionView();

    CharSequence getTitle();

    void l1I1(Drawable drawable);

    boolean l1II1();

    boolean l1l1();

    Menu getMenu();

    void l1lII();

    void lI1I1();

    void lI1lI(int value);

    void setEmbeddedTabView(androidx.appcompat.widget.II11l tabView);

    void lIlII(boolean enabled);

    boolean lIllI();

    void ll11I();

    void ll1Il(int value);

    void setMenu(Menu menu, androidx.appcompat.view.menu.lI1I1.llIII callback);

    ViewGroup getViewGroup();

    void setMenuCallbacks(androidx.appcompat.view.menu.lI1I1.llIII presenterCallback, androidx.appcompat.view.menu.lll1l.llIII menuCallback);

    void lll1I(boolean enabled);

    Context getContext();

    void setIcon(int resId);

    void setIcon(Drawable drawable);

    void setTitle(CharSequence title);

    void setWindowCallback(Window.Callback callback);

    void setWindowTitle(CharSequence title);
}
