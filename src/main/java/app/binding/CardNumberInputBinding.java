package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * A view binding implementation for a layout with a
 * [view][androidx.coordinatorlayout.widget.CoordinatorLayout] root, which exposes
 * member variables for each of the views included with an ID in that layout. The
 * binding holds strong references to these views and provides an [.getRoot] function that
 * returns the root view of that layout.
 */
public final class CardNumberInputBinding implements RootViewHolder {
  /**
   * This binding has no inflate method, so bind must receive an already inflated view whose root
   * is a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout root;

  /** The automatically generated reference to the view with the cardInputDescription ID. */
  @NonNull
  public final TextView descriptionTv;

  /** The automatically generated reference to the view with the cardNumberInputActionBtn ID. */
  @NonNull
  public final Button actionBtn;

  /** The automatically generated reference to the view with the cardNumberInputAppbar ID. */
  @NonNull
  public final AppBarLayout appBar;

  /** The automatically generated reference to the view with the cardNumberInputCollapsing ID. */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /** The same view as the root. */
  @NonNull
  public final CoordinatorLayout contentLayout;

  /** The automatically generated reference to the view with the cardNumberInputHeaderCl ID. */
  @NonNull
  public final ConstraintLayout headerLayout;

  /** The automatically generated reference to the view with the cardNumberInputHeaderIv ID. */
  @NonNull
  public final ImageView headerIv;

  /** The automatically generated reference to the view with the cardNumberInputHeadlineTv ID. */
  @NonNull
  public final TextView headlineTv;

  /** The automatically generated reference to the view with the cardNumberInputTextInputEt ID. */
  @NonNull
  public final TextInputEditText inputEditText;

  /** The automatically generated reference to the view with the cardNumberInputTextInputLayout ID. */
  @NonNull
  public final TextInputLayout inputLayout;

  /** The automatically generated reference to the view with the cardNumberInputToolbar ID. */
  @NonNull
  public final Toolbar toolbar;

  private CardNumberInputBinding(@NonNull CoordinatorLayout root, @NonNull TextView descriptionTv,
      @NonNull Button actionBtn, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout contentLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView headerIv,
      @NonNull TextView headlineTv, @NonNull TextInputEditText inputEditText,
      @NonNull TextInputLayout inputLayout, @NonNull Toolbar toolbar) {
    this.root = root;
    this.descriptionTv = descriptionTv;
    this.actionBtn = actionBtn;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.headerIv = headerIv;
    this.headlineTv = headlineTv;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * The lookups run in the same order as the constructor parameters. The first absent view stops
   * binding, and later views are never checked.
   */
  @NonNull
  public static CardNumberInputBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported below.
    int id;
    missingId:
    {
      // This ID does not follow the cardNumberInput prefix the other children use, so renaming it
      // in the layout would break this lookup.
      id = R.id.cardInputDescription;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.cardNumberInputActionBtn;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.cardNumberInputAppbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cardNumberInputCollapsing;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root doubles as contentLayout. Because this step records no ID, a failed cast throws a
      // ClassCastException instead of the missing-view message.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.cardNumberInputHeaderCl;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.cardNumberInputHeaderIv;
      ImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.cardNumberInputHeadlineTv;
      TextView headlineTv = ViewBindings.findChildViewById(rootView, id);
      if (headlineTv == null) {
        break missingId;
      }

      id = R.id.cardNumberInputTextInputEt;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.cardNumberInputTextInputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.cardNumberInputToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root and contentLayout arguments are the same object.
      return new CardNumberInputBinding((CoordinatorLayout) rootView, descriptionTv, actionBtn,
          appBar, collapsingToolbar, contentLayout, headerLayout, headerIv, headlineTv,
          inputEditText, inputLayout, toolbar);
    }
    // The id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
