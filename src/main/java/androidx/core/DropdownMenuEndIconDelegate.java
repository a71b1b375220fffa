/*
 * Runs an end icon on a text input layout that opens and closes an AutoCompleteTextView's
 * dropdown. llIIl must come first: it builds the animators and the accessibility manager that
 * later methods use. ll1Il then binds to the edit text and wires the touch and dismiss listeners.
 * Icon clicks, touches on the field and accessibility clicks all go through toggleDropdown. There,
 * skipNextToggle and lastDropdownTouchTime swallow a second toggle within 300 ms, so a dismiss and
 * the tap that caused it don't reopen the popup. Every change of popupOpen fades the icon out,
 * calls lI1lI, then fades it back in.
 */
package androidx.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * 在需要的时候点击显示列表，隐藏时完全隐藏起来
 */
public class DropdownMenuEndIconDelegate extends ux {

    /**
     * Being true, setPopupOpen is the path toggleDropdown takes, the dismiss listener is installed
     * and removed, and l1l1() returns rr1.II1II.
     */
    public static final boolean HAS_DISMISS_LISTENER = true;

    /**
     * Window in milliseconds, used by isTouchExpired, during which skipNextToggle stays in force
     * after a recorded touch.
     */
    private static final long MAX_DROPDOWN_CLICK_GAP = 300;

    public boolean editTextHasFocus;
    public boolean popupOpen;

    public boolean skipNextToggle;
    /**
     * Starts at Long.MAX_VALUE so that, before any touch, the gap in isTouchExpired is negative
     * and counts as expired.
     */
    public long lastDropdownTouchTime = Long.MAX_VALUE;

    public AutoCompleteTextView autoCompleteTextView;
    public AccessibilityManager accessibilityManager;
    public ValueAnimator fadeInAnimator;
    public ValueAnimator fadeOutAnimator;

    public final View.OnClickListener onIconClickListener = view -> onIconClick(view);

    public final View.OnFocusChangeListener onEditTextFocusChangeListener =
            (view, hasFocus) -> onEditTextFocusChange(view, hasFocus);

    public final I1lll.lIllI popupStateListener = isOpen -> updateIconMode(isOpen);

    public DropdownMenuEndIconDelegate(com.google.android.material.textfield.llIII textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void llIIl() {
        // Create the accordion toggle animators.
        initAnimators();

        // ll1Il, llIII and IIII all dereference accessibilityManager, so this method must run
        // before any of them.
        accessibilityManager = (AccessibilityManager) II11l.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    private void onIconClick(View v) {
        toggleDropdown();
    }

    @Override
    public boolean lII1l() {
        return true;
    }

    @Override
    public boolean I1l1I() {
        return editTextHasFocus;
    }

    @Override
    public boolean l1lI() {
        return popupOpen;
    }

    @Override
    public boolean lll1I() {
        return true;
    }

    @Override
    public boolean I1Ill() {
        return true;
    }

    @Override
    public View.OnClickListener l1II1() {
        return onIconClickListener;
    }

    /* Only a visibility other than View.VISIBLE is accepted. */
    @Override
    public boolean lI1I1(int visibility) {
        return visibility != View.VISIBLE;
    }

    @Override
    public int II11l() {
        return vt1.II1II;
    }

    @Override
    public int l1l1() {
        return HAS_DISMISS_LISTENER ? rr1.II1II : rr1.I111;
    }

    @Override
    public View.OnFocusChangeListener lll1l() {
        return onEditTextFocusChangeListener;
    }

    @Override
    public I1lll.lIllI I111() {
        return popupStateListener;
    }

    @Override
    public void ll1Il(final EditText editText) {
        // Throws RuntimeException unless the edit text is an AutoCompleteTextView.
        autoCompleteTextView = castToAutoComplete(editText);
        setUpDropdownListeners();

        llIII.setErrorIconDrawable(null);

        if (!uv.llIII(editText) && accessibilityManager.isTouchExplorationEnabled()) {
            yq2.lIII1(l1l1, 2);
        }
        llIII.setEndIconVisible(true);
    }

    private void onEditTextFocusChange(View v, boolean hasFocus) {
        // Losing focus closes the popup and clears skipNextToggle, so the next toggle after
        // refocusing is not swallowed.
        editTextHasFocus = hasFocus;
        lI1lI();
        if (!hasFocus) {
            setPopupOpen(false);
            skipNextToggle = false;
        }
    }

    @Override
    public void llIII(Editable s) {
        // Closes the dropdown only when touch exploration is on, uv.llIII holds for the field and
        // l1l1 lacks focus.
        if (accessibilityManager.isTouchExplorationEnabled() && uv.llIII(autoCompleteTextView) && !l1l1.hasFocus()) {
            autoCompleteTextView.dismissDropDown();
        }
        // Read the popup state once the posted work runs.
        autoCompleteTextView.post(this::syncPopupState);
    }

    /**
     * Copies the real popup state. A showing popup also arms skipNextToggle. That arming matters
     * only if the last touch was under 300 ms ago: with a touch 100 ms back the next toggle is
     * skipped, and with one 1 s back toggleDropdown clears it first.
     */
    private void syncPopupState() {
        boolean isPopupShowing = autoCompleteTextView.isPopupShowing();
        setPopupOpen(isPopupShowing);
        skipNextToggle = isPopupShowing;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void IlI11() {
        // The null check covers the case where ll1Il never ran. This undoes the listeners set in
        // setUpDropdownListeners.
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setOnTouchListener(null);
            if (HAS_DISMISS_LISTENER) {
                autoCompleteTextView.setOnDismissListener(null);
            }
        }
    }

    @Override
    public void II11I(View host, I11I1 info) {
        boolean isDropdown = uv.llIII(autoCompleteTextView);
        if (!isDropdown) {
            info.l1l1l(Spinner.class.getName());
        }

        if (info.II111()) {
            info.llII(null);
        }
    }

    @Override
    public void IIII(View host, AccessibilityEvent event) {
        // Toggles only for a click event, with accessibility enabled and uv.llIII false. It then
        // marks a touch, so a touch or dismiss within 300 ms after it is swallowed.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED
                && accessibilityManager.isEnabled()
                && !uv.llIII(autoCompleteTextView)) {
            toggleDropdown();
            markDropdownTouched();
        }
    }

    public final void markDropdownTouched() {
        skipNextToggle = true;
        lastDropdownTouchTime = System.currentTimeMillis();
    }

    /**
     * With a touch at t=1000, a check at 1250 gives a gap of 250, which is live, while one at 1400
     * gives 400, which is expired. A negative gap, from the initial value or a clock set back,
     * also counts as expired.
     */
    public final boolean isTouchExpired() {
        long dropdownTouchGap = System.currentTimeMillis() - lastDropdownTouchTime;
        return dropdownTouchGap < 0 || dropdownTouchGap > MAX_DROPDOWN_CLICK_GAP;
    }

    /**
     * After an expired touch the skip flag is cleared; otherwise a set flag consumes this toggle
     * and leaves the popup as is. Example: onDismiss marks a touch as the popup closes, so an icon
     * click 100 ms later is skipped instead of reopening it.
     */
    public final void toggleDropdown() {
        if (autoCompleteTextView == null) {
            return;
        }

        if (isTouchExpired()) {
            skipNextToggle = false;
        }

        if (skipNextToggle) {
            skipNextToggle = false;
            return;
        } else {
            if (HAS_DISMISS_LISTENER) {
                setPopupOpen(!popupOpen);
            } else {
                popupOpen = !popupOpen;
                lI1lI();
            }
        }

        if (popupOpen) {
            // Focus is requested before showing so the dropdown opens from a focused field.
            autoCompleteTextView.requestFocus();
            autoCompleteTextView.showDropDown();
        } else {
            autoCompleteTextView.dismissDropDown();
        }
    }

    // Dropdown touches and dismissals are recorded so that the next toggle can be skipped.
    @SuppressLint("ClickableViewAccessibility")
    public final void setUpDropdownListeners() {
        autoCompleteTextView.setOnTouchListener(
                (view, event) -> onDropdownTouch(view, event));
        if (HAS_DISMISS_LISTENER) {
            autoCompleteTextView.setOnDismissListener(
                    () -> { onDismiss(); });
        }
        autoCompleteTextView.setThreshold(0);
    }

    /**
     * Returns false so the view's own touch handling still runs after the toggle.
     */
    private boolean onDropdownTouch(View view, MotionEvent motionEvent) {
        // Dropdown toggling on UP event.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (isTouchExpired()) {
                skipNextToggle = false;
            }
            toggleDropdown();
            markDropdownTouched();
        }
        return false;
    }

    /**
     * Marks the touch before closing, so a toggle arriving right after the dismiss is skipped.
     */
    private void onDismiss() {
        markDropdownTouched();
        setPopupOpen(false);
    }

    /**
     * Does nothing when the state is unchanged. Otherwise any fade-in is cancelled and the
     * fade-out runs; its end listener calls lI1lI at alpha 0 and then starts the fade-in.
     */
    public final void setPopupOpen(boolean open) {
        if (popupOpen != open) {
            popupOpen = open;
            fadeInAnimator.cancel();
            fadeOutAnimator.start();
        }
    }

    public final void initAnimators() {
        // Fade-in takes 67 ms from alpha 0 to 1, and fade-out takes 50 ms from 1 to 0.
        fadeInAnimator = createAnimator(67, 0F, 1F);
        fadeOutAnimator = createAnimator(50, 1F, 0F);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                lI1lI();
                fadeInAnimator.start();
            }
        });
    }

    public final ValueAnimator createAnimator(int duration, float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setInterpolator(c.llIII);
        animator.setDuration(duration);
        // Each animation frame writes the animated value to l1l1's alpha.
        animator.addUpdateListener(animation -> updateAlpha(animation));
        return animator;
    }

    private void updateAlpha(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        l1l1.setAlpha(alpha);
    }

    private void updateIconMode(boolean isOpen) {
        if (autoCompleteTextView != null) {
            if (!uv.llIII(autoCompleteTextView)) {
                // Uses an assertive live region while open and a polite one while closed, and only
                // when uv.llIII is false.
                yq2.lIII1(l1l1, isOpen ? View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE : View.ACCESSIBILITY_LIVE_REGION_POLITE);
            }
        }
    }

    public static AutoCompleteTextView castToAutoComplete(EditText editText) {
        if (!(editText instanceof AutoCompleteTextView)) {
            throw new RuntimeException(
                    "EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
        }

        return (AutoCompleteTextView) editText;
    }
}
