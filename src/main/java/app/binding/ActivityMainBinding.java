/*
 * Binds the main activity's three views (a floating action button, a bottom navigation bar and a
 * content frame) to typed final fields, so callers reach them without repeated lookups. Callers
 * either go through inflate or inflateWithParent, which both end in bind, or pass an existing root
 * view straight to bind. bind resolves each child ID in a fixed order and stops at the first one
 * it cannot find. The root itself must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

/**
 * View binding for layout {@code R.layout.activity_main}.
 */
public final class ActivityMainBinding implements RootViewHolder {
    /**
     * Root of the layout, returned by getRoot. It is private, so callers reach it through the
     * RootViewHolder accessor.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FloatingActionButton cardButton;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * The constructor is private, so every instance comes from bind, which has already checked
     * that each view exists.
     */
    private ActivityMainBinding(
        @NonNull ConstraintLayout root,
        @NonNull FloatingActionButton cardButton,
        @NonNull BottomNavigationView bottomNav,
        @NonNull FrameLayout contentFrame
    ) {
        this.root = root;
        this.cardButton = cardButton;
        this.bottomNav = bottomNav;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // viewId is reassigned before each lookup, so when the chain stops it holds the ID that
        // was not found. For example, if the button is present but mainBnv is not, the exception
        // names mainBnv.
        int viewId = R.id.cardBtn;
        FloatingActionButton cardButton = ViewBindings.findChildViewById(rootView, viewId);
        if (cardButton != null) {
            viewId = R.id.mainBnv;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, viewId);
            if (bottomNav != null) {
                viewId = R.id.mainContentFl;
                FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, viewId);
                if (contentFrame != null) {
                    // The cast throws ClassCastException if rootView is not a ConstraintLayout,
                    // even after all three children were found.
                    return new ActivityMainBinding(
                        (ConstraintLayout) rootView,
                        cardButton,
                        bottomNav,
                        contentFrame
                    );
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int ID into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflateWithParent(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater always gets false here, so the parent only supplies layout parameters.
        // Attaching happens through addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View rootView = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
