package androidx.core;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Operations for configuring and running fragment transitions.
 */
@SuppressLint("UnknownNullness")
public abstract class FragmentTransitionImpl {

    /**
     * Returns true if this implementation can handle the given transition.
     */
    public abstract boolean canHandle(Object transition);

    public abstract Object wrapTransition(Object transition);

    public abstract void setTargetView(Object transition, View view);

    public abstract void setupEnterAndExitTransitions(Object exitTransition, Object enterTransition,
            ArrayList<View> exitingViews, Object overallTransitionSet,
            ArrayList<View> transitioningViews, Object sharedElementTransition,
            ArrayList<View> enteringViews);

    public abstract Object mergeTransitions(Object transition1, Object transition2,
            Object transition3);

    public abstract Object cloneTransition(Object transition);

    /**
     * Begins delayed transitions for the container specified.
     */
    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract void excludeTarget(Object transition, View view);

    public abstract void addTargets(Object transition, View parent,
            ArrayList<View> views);

    public abstract void updateTargets(Object transition, View view,
            ArrayList<View> views);

    /**
     * Sets the epicenter of <code>transition</code> to <code>epicenter</code>.
     */
    public abstract void setEpicenter(Object transition, Rect epicenter);

    public abstract void setSharedElementTargets(Object transition,
            ArrayList<View> sharedElements, ArrayList<View> sharedElementTargets);

    public abstract Object mergeTransitionsInSequence(Object exitTransitionObj,
            Object enterTransitionObj, Object sharedElementTransitionObj);

    public abstract void removeTargets(Object transition, ArrayList<View> views);

    /**
     * Runs the given runnable; this implementation does so immediately.
     */
    public void runTransitionAfter(Fragment outFragment, Object transitionObject,
            @NonNull FragmentTransitionCallback transitionCallback, @NonNull final Runnable runnable) {
        // Runs synchronously on the calling thread; the fragment, transition and callback are
        // ignored here.
        runnable.run();
    }

    /**
     * Takes a raw List; null counts as empty.
     */
    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Appends to <code>views</code> the view and all views in its tree that have a
     * transition name.
     */
    public static void gatherTransitionViews(List<View> views, View view) {
        // Entries before count were in the list before this call; duplicates are checked only
        // against them.
        int count = views.size();
        // A view already present is taken to have its whole subtree captured, so it is not walked
        // again.
        if (containsView(views, view, count)) {
            return; // This view (and its hierarchy) has already been captured
        }

        // Descent only goes through views that get added, so a named view under an unnamed parent
        // is not reached; an unnamed root adds nothing.
        if (ViewCompat.getTransitionName(view) != null) {
            views.add(view);
        }

        // Iterate through all of the current Views in the list
        // since we'll be adding views while in the loop.
        for (int i = count; i < views.size(); i++) {
            // Children get no duplicate check among each other, since each child has a single
            // parent.
            View child = views.get(i);
            if (child instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) child;
                int childCount = viewGroup.getChildCount();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    View childView = viewGroup.getChildAt(childIndex);
                    // Add children that have not been captured yet
                    if (!containsView(views, childView, count)
                            && ViewCompat.getTransitionName(childView) != null) {
                        views.add(childView);
                    }
                }
            }
        }
    }

    /**
     * Checks only indices 0 to endIndex - 1, and compares by identity, not equals.
     */
    public static boolean containsView(List<View> views, View view, int endIndex) {
        for (int i = 0; i < endIndex; i++) {
            if (views.get(i) == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Computes the on-screen bounds of the view, applying the matrices and scroll
     * offsets of the view and its parents.
     *
     * @param view   The view to get the boundaries adjusted.
     * @param outRect The Rect to be modified to the new bounds.
     */
    public void getBoundsOnScreen(View view, Rect outRect) {
        // When the view is not laid out, outRect is left unchanged.
        if (!ViewCompat.isLaidOut(view)) {
            return;
        }
        RectF rect = new RectF();
        // Starts in the view's own space. Each level applies its matrix and then its left and top
        // offset to move into the parent's space.
        rect.set(0, 0, view.getWidth(), view.getHeight());
        view.getMatrix().mapRect(rect);
        rect.offset(view.getLeft(), view.getTop());
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            View parentView = (View) parent;
            // The parent's scroll is subtracted before its matrix is applied, so scrolled content
            // maps into the parent's unscrolled space.
            rect.offset(-parentView.getScrollX(), -parentView.getScrollY());
            parentView.getMatrix().mapRect(rect);
            rect.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }
        // Example with identity matrices: view top 20, parent scrolled 5, parent top 100, root on
        // screen at 50, gives top 20 - 5 + 100 + 50 = 165.
        int[] windowLocation = new int[2];
        view.getRootView().getLocationOnScreen(windowLocation);
        rect.offset(windowLocation[0], windowLocation[1]);
        // Each edge is rounded on its own, so width can differ by one from the float width.
        outRect.set(Math.round(rect.left), Math.round(rect.top),
                Math.round(rect.right), Math.round(rect.bottom));
    }

    /**
     * Captures the current transition names of all the views provided in
     * {@code views} and sets their transition names to {@code null}.
     *
     * @param views A list of views to capture transition names for.
     * @return A list of the previous transition names of the views.
     */
    public ArrayList<String> captureTransitionNames(ArrayList<View> views) {
        // names lines up index for index with views, including null entries.
        final ArrayList<String> names = new ArrayList<>();
        int count = views.size();
        for (int i = 0; i < count; i++) {
            View view = views.get(i);
            names.add(ViewCompat.getTransitionName(view));
            ViewCompat.setTransitionName(view, null);
        }
        return names;
    }

    /**
     * Moves the transition names of {@code renamedViews} onto the matching
     * {@code sharedElements} and restores the original names on the next pre-draw.
     *
     * @param rootView                The view whose next pre-draw restores the names.
     * @param renamedViews            Views whose transition names are moved.
     * @param sharedElements          Views that receive the moved transition names.
     * @param originalTransitionNames Transition names of {@code sharedElements} to restore.
     * @param nameOverrides           Mapping of a transition name to the name it is matched with.
     */
    public void setNameOverrides(View rootView,
            ArrayList<View> renamedViews,
            ArrayList<View> sharedElements,
            ArrayList<String> originalTransitionNames,
            Map<String, String> nameOverrides) {
        // count comes from sharedElements. renamedViews and originalTransitionNames must have at
        // least count entries.
        final int count = sharedElements.size();
        final ArrayList<String> originalNames = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View view = renamedViews.get(i);
            String name = ViewCompat.getTransitionName(view);
            originalNames.add(name);
            if (name != null) {
                ViewCompat.setTransitionName(view, null);
                // Every non-null name must be a key of nameOverrides for the equals call below to
                // work.
                String newName = nameOverrides.get(name);
                // Only the first shared element whose original name matches receives the name.
                for (int j = 0; j < count; j++) {
                    if (newName.equals(originalTransitionNames.get(j))) {
                        ViewCompat.setTransitionName(sharedElements.get(j), name);
                        break;
                    }
                }
            }
        }
        // Restore the original transition names on the next pre-draw.
        PreDrawHelper.add(rootView, new Runnable() {
            @Override
            public void run() {
                // Uses the count taken at call time, so the three lists must not shrink before the
                // pre-draw runs.
                for (int i = 0; i < count; i++) {
                    ViewCompat.setTransitionName(sharedElements.get(i),
                            originalTransitionNames.get(i));
                    ViewCompat.setTransitionName(renamedViews.get(i),
                            originalNames.get(i));
                }
            }
        });
    }

}
