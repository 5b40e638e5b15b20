/*
 * Binds the personal-data form layout: a collapsing app bar with header image, title and toolbar,
 * a scrolling content area, input pairs for salutation, name, birthday, email, password and
 * address, two buttons, a progress bar and two error texts. Only bind is offered, so callers
 * inflate the layout themselves and pass its root. bind resolves 32 child views by id in
 * alphabetical order of the id names and checks each one for null. It then casts the root to
 * CoordinatorLayout and hands everything to the private constructor. Any missing view aborts with
 * a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.calrorix.meinbudni.R;

/**
 * View binding for the my-data screen.
 *
 * <p>Bindet alle Felder der Stammdaten-Seite.
 */
public final class MyDataBinding implements ViewBinding {

    /**
     * Same object as coordinatorLayout: bind passes the cast rootView for both parameters.
     */
    private final CoordinatorLayout root;

    /** Root-Layout */
    public final CoordinatorLayout coordinatorLayout;

    // ── App-Bar ──────────────────────────────────────────────────────────────
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout headerLayout;
    public final ImageView headerImage;
    public final Toolbar toolbar;
    public final TextView titleText;

    // ── Scroll-Container ─────────────────────────────────────────────────────
    public final NestedScrollView contentScrollView;

    // ── Fehlertext ───────────────────────────────────────────────────────────
    public final TextView errorText;

    // ── Anrede ───────────────────────────────────────────────────────────────
    public final TextInputEditText salutationEditText;
    /**
     * Each TextInputEditText field has a TextInputLayout field with the same prefix; bind looks
     * the two up by separate ids ending in Et and Til, so both must exist for every form field.
     */
    public final TextInputLayout salutationLayout;

    // ── Stammdaten ───────────────────────────────────────────────────────────
    public final TextInputEditText firstnameEditText;
    public final TextInputLayout firstnameLayout;
    public final TextInputEditText lastnameEditText;
    public final TextInputLayout lastnameLayout;
    public final TextInputEditText birthdayEditText;
    public final TextInputLayout birthdayLayout;

    // ── Kontakt / Adresse ────────────────────────────────────────────────────
    public final TextInputEditText emailEditText;
    public final TextInputLayout emailLayout;
    public final TextInputEditText passwordEditText;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText streetEditText;
    public final TextInputLayout streetLayout;
    public final TextInputEditText housenumberEditText;
    public final TextInputLayout housenumberLayout;
    public final TextInputEditText zipEditText;
    public final TextInputLayout zipLayout;
    public final TextInputEditText cityEditText;
    public final TextInputLayout cityLayout;

    // ── Buttons ──────────────────────────────────────────────────────────────
    public final Button proceedButton;
    /**
     * proceedButton and progressProceedButton come from different ids, and bind requires both.
     */
    public final Button progressProceedButton;

    // ── Ladeindikator ────────────────────────────────────────────────────────
    public final ProgressBar progressBar;
    /**
     * A separate view from errorText with its own id; bind requires both to be present.
     */
    public final TextView progressErrorText;

    /**
     * Parameters follow the order in which bind looks the views up, not the order of the field
     * sections. Many share a type, so swapping two TextInputEditText or TextInputLayout arguments
     * still compiles but binds the wrong views.
     */
    private MyDataBinding(
            @NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBar,
            @NonNull TextInputEditText birthdayEditText,
            @NonNull TextInputLayout birthdayLayout,
            @NonNull TextInputEditText cityEditText,
            @NonNull TextInputLayout cityLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull NestedScrollView contentScrollView,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull TextInputEditText emailEditText,
            @NonNull TextInputLayout emailLayout,
            @NonNull TextView errorText,
            @NonNull TextInputEditText firstnameEditText,
            @NonNull TextInputLayout firstnameLayout,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ImageView headerImage,
            @NonNull TextInputEditText housenumberEditText,
            @NonNull TextInputLayout housenumberLayout,
            @NonNull TextInputEditText lastnameEditText,
            @NonNull TextInputLayout lastnameLayout,
            @NonNull TextInputEditText passwordEditText,
            @NonNull TextInputLayout passwordLayout,
            @NonNull Button proceedButton,
            @NonNull TextView progressErrorText,
            @NonNull ProgressBar progressBar,
            @NonNull Button progressProceedButton,
            @NonNull TextInputEditText salutationEditText,
            @NonNull TextInputLayout salutationLayout,
            @NonNull TextInputEditText streetEditText,
            @NonNull TextInputLayout streetLayout,
            @NonNull TextView titleText,
            @NonNull Toolbar toolbar,
            @NonNull TextInputEditText zipEditText,
            @NonNull TextInputLayout zipLayout) {
        // Each field is set exactly once from the matching parameter, so the assignment order has
        // no effect.
        this.root = root;
        this.appBar = appBar;
        this.birthdayEditText = birthdayEditText;
        this.birthdayLayout = birthdayLayout;
        this.cityEditText = cityEditText;
        this.cityLayout = cityLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.contentScrollView = contentScrollView;
        this.coordinatorLayout = coordinatorLayout;
        this.emailEditText = emailEditText;
        this.emailLayout = emailLayout;
        this.errorText = errorText;
        this.firstnameEditText = firstnameEditText;
        this.firstnameLayout = firstnameLayout;
        this.headerLayout = headerLayout;
        this.headerImage = headerImage;
        this.housenumberEditText = housenumberEditText;
        this.housenumberLayout = housenumberLayout;
        this.lastnameEditText = lastnameEditText;
        this.lastnameLayout = lastnameLayout;
        this.passwordEditText = passwordEditText;
        this.passwordLayout = passwordLayout;
        this.proceedButton = proceedButton;
        this.progressErrorText = progressErrorText;
        this.progressBar = progressBar;
        this.progressProceedButton = progressProceedButton;
        this.salutationEditText = salutationEditText;
        this.salutationLayout = salutationLayout;
        this.streetEditText = streetEditText;
        this.streetLayout = streetLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.zipEditText = zipEditText;
        this.zipLayout = zipLayout;
    }

    /**
     * Returns the cast rootView given to bind, which is also exposed as coordinatorLayout.
     */
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * rootView must be the root of the inflated layout; views are searched beneath it, and no
     * field of the result is null because every lookup is checked before construction.
     */
    @NonNull
    public static MyDataBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so when a null check breaks out of this block it
        // still carries the id that failed. Lookups run in the order written and stop at the first
        // missing view: if both myDataCityEt and myDataZipTil were absent, the message would name
        // myDataCityEt, the one checked earlier.
        missingId: {
        id = R.id.myDataAppbar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) break missingId;

        id = R.id.myDataBirthdayEt;
        TextInputEditText birthdayEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (birthdayEditText == null) break missingId;

        id = R.id.myDataBirthdayTil;
        TextInputLayout birthdayLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (birthdayLayout == null) break missingId;

        id = R.id.myDataCityEt;
        TextInputEditText cityEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (cityEditText == null) break missingId;

        id = R.id.myDataCityTil;
        TextInputLayout cityLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (cityLayout == null) break missingId;

        id = R.id.myDataCollapsing;
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
        if (collapsingToolbar == null) break missingId;

        id = R.id.myDataContentSv;
        NestedScrollView contentScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
        if (contentScrollView == null) break missingId;

        // Unlike the other views, the root is cast rather than looked up. This cast comes after
        // seven lookups, so a wrong root type with a missing app bar yields the
        // NullPointerException for myDataAppbar. With all seven present, the wrong root type
        // throws ClassCastException here instead.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

        id = R.id.myDataEmailEt;
        TextInputEditText emailEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (emailEditText == null) break missingId;

        id = R.id.myDataEmailTil;
        TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (emailLayout == null) break missingId;

        id = R.id.myDataErrorTv;
        TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (errorText == null) break missingId;

        id = R.id.myDataFirstnameEt;
        TextInputEditText firstnameEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (firstnameEditText == null) break missingId;

        id = R.id.myDataFirstnameTil;
        TextInputLayout firstnameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (firstnameLayout == null) break missingId;

        id = R.id.myDataHeaderCl;
        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) break missingId;

        id = R.id.myDataHeaderIv;
        ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (headerImage == null) break missingId;

        id = R.id.myDataHousenumberEt;
        TextInputEditText housenumberEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (housenumberEditText == null) break missingId;

        id = R.id.myDataHousenumberTil;
        TextInputLayout housenumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (housenumberLayout == null) break missingId;

        id = R.id.myDataLastnameEt;
        TextInputEditText lastnameEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (lastnameEditText == null) break missingId;

        id = R.id.myDataLastnameTil;
        TextInputLayout lastnameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (lastnameLayout == null) break missingId;

        id = R.id.myDataPasswordEt;
        TextInputEditText passwordEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (passwordEditText == null) break missingId;

        id = R.id.myDataPasswordTil;
        TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (passwordLayout == null) break missingId;

        // Each cast, here to Button, throws ClassCastException rather than returning null if the
        // view under that id has an incompatible type, so the null checks cover absence only.
        id = R.id.myDataProceedBtn;
        Button proceedButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (proceedButton == null) break missingId;

        id = R.id.myDataProgressErrorTv;
        TextView progressErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (progressErrorText == null) break missingId;

        id = R.id.myDataProgressPb;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) break missingId;

        id = R.id.myDataProgressProceedBtn;
        Button progressProceedButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (progressProceedButton == null) break missingId;

        id = R.id.myDataSalutationEt;
        TextInputEditText salutationEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (salutationEditText == null) break missingId;

        id = R.id.myDataSalutationTil;
        TextInputLayout salutationLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (salutationLayout == null) break missingId;

        id = R.id.myDataStreetEt;
        TextInputEditText streetEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (streetEditText == null) break missingId;

        id = R.id.myDataStreetTil;
        TextInputLayout streetLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (streetLayout == null) break missingId;

        id = R.id.myDataTitleTv;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) break missingId;

        id = R.id.myDataToolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) break missingId;

        id = R.id.myDataZipEt;
        TextInputEditText zipEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (zipEditText == null) break missingId;

        // Last lookup; reaching the return below means all 32 child views were found.
        id = R.id.myDataZipTil;
        TextInputLayout zipLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (zipLayout == null) break missingId;

        // coordinatorLayout is passed twice, as the first parameter (root) and the ninth (the
        // coordinatorLayout field). The other arguments must stay in the constructor's parameter
        // order.
        return new MyDataBinding(
                coordinatorLayout,
                appBar,
                birthdayEditText,
                birthdayLayout,
                cityEditText,
                cityLayout,
                collapsingToolbar,
                contentScrollView,
                coordinatorLayout,
                emailEditText,
                emailLayout,
                errorText,
                firstnameEditText,
                firstnameLayout,
                headerLayout,
                headerImage,
                housenumberEditText,
                housenumberLayout,
                lastnameEditText,
                lastnameLayout,
                passwordEditText,
                passwordLayout,
                proceedButton,
                progressErrorText,
                progressBar,
                progressProceedButton,
                salutationEditText,
                salutationLayout,
                streetEditText,
                streetLayout,
                titleText,
                toolbar,
                zipEditText,
                zipLayout);
        }

        // Reached only via break; getResourceName turns the failing id into a name, such as one
        // ending in id/myDataZipTil, which becomes the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
