/*
 * Binds the sales-receipt input screen to typed fields from a view the caller has already
 * inflated; only bind is offered. bind checks fourteen child ids in a fixed order, with one nested
 * null check each, and creates the binding once all of them are found. The number and time entries
 * each keep two separate fields, a TextInputLayout and a TextInputEditText. The coordinator field
 * is the root itself, not a child.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.calrorix.meinbudni.R;

public final class SalesReceiptInputBinding implements RootViewHolder {
  private final CoordinatorLayout root;

  public final Button actionButton;

  public final AppBarLayout appBar;

  public final ConstraintLayout contentLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Same object as root: bind assigns the cast root view here, so writes through either field
   * reach one view.
   */
  public final CoordinatorLayout coordinator;

  public final TextView descriptionText;

  public final TextView headlineText;

  public final ImageView imageView;

  /**
   * This edit field and the numberLayout field are found by separate ids, so each must exist in
   * the layout for bind to succeed.
   */
  public final TextInputEditText numberInput;

  public final TextInputLayout numberLayout;

  public final TextView numberText;

  public final NestedScrollView scrollView;

  /**
   * Looked up before timeLayout, so if both ids are missing the exception names
   * salesReceiptInputTimeEt because it is checked first.
   */
  public final TextInputEditText timeInput;

  public final TextInputLayout timeLayout;

  public final Toolbar toolbar;

  private SalesReceiptInputBinding(CoordinatorLayout root, Button actionButton,
      AppBarLayout appBar, ConstraintLayout contentLayout, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinator, TextView descriptionText, TextView headlineText,
      ImageView imageView, TextInputEditText numberInput, TextInputLayout numberLayout,
      TextView numberText, NestedScrollView scrollView, TextInputEditText timeInput,
      TextInputLayout timeLayout, Toolbar toolbar) {
    this.root = root;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.descriptionText = descriptionText;
    this.headlineText = headlineText;
    this.imageView = imageView;
    this.numberInput = numberInput;
    this.numberLayout = numberLayout;
    this.numberText = numberText;
    this.scrollView = scrollView;
    this.timeInput = timeInput;
    this.timeLayout = timeLayout;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Expects the inflated screen root. Lookups run from the action button to the toolbar, and the
   * first null result ends the walk at the shared throw below.
   */
  public static SalesReceiptInputBinding bind(View view) {
    int i;
    i = R.id.salesReceiptInputActionBtn;
    Button actionButton = (Button) ViewBindings.findChildViewById(view, i);
    if (actionButton != null) {
      i = R.id.salesReceiptInputAppbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, i);
      if (appBar != null) {
        i = R.id.salesReceiptInputCl;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (contentLayout != null) {
          i = R.id.salesReceiptInputCollapsingToolbar;
          CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, i);
          if (collapsingToolbar != null) {
            // The root is cast here, midway through the chain, so a root of another class throws
            // ClassCastException before the later children are checked.
            CoordinatorLayout coordinator = (CoordinatorLayout) view;
            i = R.id.salesReceiptInputDescriptionTv;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, i);
            if (descriptionText != null) {
              i = R.id.salesReceiptInputHeadlineTv;
              TextView headlineText = (TextView) ViewBindings.findChildViewById(view, i);
              if (headlineText != null) {
                i = R.id.salesReceiptInputImageIv;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                  // For example, with the image found but salesReceiptInputNumberEt absent, i
                  // holds that id when the check fails, so the message names it even if the
                  // remaining ids are also absent.
                  i = R.id.salesReceiptInputNumberEt;
                  TextInputEditText numberInput = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                  if (numberInput != null) {
                    i = R.id.salesReceiptInputNumberTil;
                    TextInputLayout numberLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                    if (numberLayout != null) {
                      i = R.id.salesReceiptInputNumberTv;
                      TextView numberText = (TextView) ViewBindings.findChildViewById(view, i);
                      if (numberText != null) {
                        i = R.id.salesReceiptInputSv;
                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                        if (scrollView != null) {
                          i = R.id.salesReceiptInputTimeEt;
                          TextInputEditText timeInput = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                          if (timeInput != null) {
                            i = R.id.salesReceiptInputTimeTil;
                            TextInputLayout timeLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                            if (timeLayout != null) {
                              i = R.id.salesReceiptInputToolbar;
                              Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                              if (toolbar != null) {
                                // All fourteen children are non-null here. The constructor stores
                                // them as final fields, so the binding cannot later point at other
                                // views.
                                return new SalesReceiptInputBinding((CoordinatorLayout) view, actionButton, appBar, contentLayout, collapsingToolbar, coordinator, descriptionText, headlineText, imageView, numberInput, numberLayout, numberText, scrollView, timeInput, timeLayout, toolbar);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Shared failure path for every nested check; getResourceName converts the int id left in i to
    // its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
