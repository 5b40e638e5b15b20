/*
 * Holds typed references to the 28 required child views of a personal data form under a
 * CoordinatorLayout root. They are nine TextInputLayouts, each paired by name with a
 * TextInputEditText, plus a toolbar, a header image, a scroll view, text views, buttons and a
 * progress bar. bind looks the children up one by one in alphabetical order of their id names. It
 * stops at the first one missing and throws naming it; otherwise it passes all of them to the
 * private constructor in that same order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import de.calrorix.meinbudni.R;

/** View binding of fragment_my_data: the personal data form. */
public final class FragmentMyDataBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, unlike the public child fields.
   */
  private final CoordinatorLayout rootView;

  /** @id R.id.myDataBirthdayEt */
  public final TextInputEditText myDataBirthdayEt;

  /** @id R.id.myDataBirthdayTil */
  public final TextInputLayout myDataBirthdayTil;

  /** @id R.id.myDataCityEt */
  public final TextInputEditText myDataCityEt;

  /** @id R.id.myDataCityTil */
  public final TextInputLayout myDataCityTil;

  /** @id R.id.myDataCollapsing */
  public final CollapsingToolbarLayout myDataCollapsing;

  /** @id R.id.myDataContentSv */
  public final NestedScrollView myDataContentSv;

  /** @id R.id.myDataEmailEt */
  public final TextInputEditText myDataEmailEt;

  /** @id R.id.myDataEmailTil */
  public final TextInputLayout myDataEmailTil;

  /** @id R.id.myDataErrorTv */
  public final TextView myDataErrorTv;

  /** @id R.id.myDataFirstnameEt */
  public final TextInputEditText myDataFirstnameEt;

  /** @id R.id.myDataFirstnameTil */
  public final TextInputLayout myDataFirstnameTil;

  /** @id R.id.myDataHeaderIv */
  public final ImageView myDataHeaderIv;

  /** @id R.id.myDataHousenumberEt */
  public final TextInputEditText myDataHousenumberEt;

  /** @id R.id.myDataHousenumberTil */
  public final TextInputLayout myDataHousenumberTil;

  /** @id R.id.myDataLastnameEt */
  public final TextInputEditText myDataLastnameEt;

  /** @id R.id.myDataLastnameTil */
  public final TextInputLayout myDataLastnameTil;

  /** @id R.id.myDataProceedBtn */
  public final Button myDataProceedBtn;

  /** @id R.id.myDataProgressErrorTv */
  public final TextView myDataProgressErrorTv;

  /** @id R.id.myDataProgressPb */
  public final ProgressBar myDataProgressPb;

  /** @id R.id.myDataProgressProceedBtn */
  public final Button myDataProgressProceedBtn;

  /** @id R.id.myDataSalutationEt */
  public final TextInputEditText myDataSalutationEt;

  /** @id R.id.myDataSalutationTil */
  public final TextInputLayout myDataSalutationTil;

  /** @id R.id.myDataStreetEt */
  public final TextInputEditText myDataStreetEt;

  /** @id R.id.myDataStreetTil */
  public final TextInputLayout myDataStreetTil;

  /** @id R.id.myDataTitleTv */
  public final TextView myDataTitleTv;

  /** @id R.id.myDataToolbar */
  public final Toolbar myDataToolbar;

  /** @id R.id.myDataZipEt */
  public final TextInputEditText myDataZipEt;

  /** @id R.id.myDataZipTil */
  public final TextInputLayout myDataZipTil;

  /**
   * Parameters follow the alphabetical id order used by bind. The nine TextInputEditText and nine
   * TextInputLayout parameters alternate, so swapping two of the same type still compiles but
   * binds the wrong view. Keep this list and the call in bind in step.
   */
  private FragmentMyDataBinding(CoordinatorLayout rootView, TextInputEditText myDataBirthdayEt, TextInputLayout myDataBirthdayTil, TextInputEditText myDataCityEt, TextInputLayout myDataCityTil, CollapsingToolbarLayout myDataCollapsing, NestedScrollView myDataContentSv, TextInputEditText myDataEmailEt, TextInputLayout myDataEmailTil, TextView myDataErrorTv, TextInputEditText myDataFirstnameEt, TextInputLayout myDataFirstnameTil, ImageView myDataHeaderIv, TextInputEditText myDataHousenumberEt, TextInputLayout myDataHousenumberTil, TextInputEditText myDataLastnameEt, TextInputLayout myDataLastnameTil, Button myDataProceedBtn, TextView myDataProgressErrorTv, ProgressBar myDataProgressPb, Button myDataProgressProceedBtn, TextInputEditText myDataSalutationEt, TextInputLayout myDataSalutationTil, TextInputEditText myDataStreetEt, TextInputLayout myDataStreetTil, TextView myDataTitleTv, Toolbar myDataToolbar, TextInputEditText myDataZipEt, TextInputLayout myDataZipTil) {
    // Each field is final and set once here, so a binding always points at the views of the layout
    // it was bound to.
    this.rootView = rootView;
    this.myDataBirthdayEt = myDataBirthdayEt;
    this.myDataBirthdayTil = myDataBirthdayTil;
    this.myDataCityEt = myDataCityEt;
    this.myDataCityTil = myDataCityTil;
    this.myDataCollapsing = myDataCollapsing;
    this.myDataContentSv = myDataContentSv;
    this.myDataEmailEt = myDataEmailEt;
    this.myDataEmailTil = myDataEmailTil;
    this.myDataErrorTv = myDataErrorTv;
    this.myDataFirstnameEt = myDataFirstnameEt;
    this.myDataFirstnameTil = myDataFirstnameTil;
    this.myDataHeaderIv = myDataHeaderIv;
    this.myDataHousenumberEt = myDataHousenumberEt;
    this.myDataHousenumberTil = myDataHousenumberTil;
    this.myDataLastnameEt = myDataLastnameEt;
    this.myDataLastnameTil = myDataLastnameTil;
    this.myDataProceedBtn = myDataProceedBtn;
    this.myDataProgressErrorTv = myDataProgressErrorTv;
    this.myDataProgressPb = myDataProgressPb;
    this.myDataProgressProceedBtn = myDataProgressProceedBtn;
    this.myDataSalutationEt = myDataSalutationEt;
    this.myDataSalutationTil = myDataSalutationTil;
    this.myDataStreetEt = myDataStreetEt;
    this.myDataStreetTil = myDataStreetTil;
    this.myDataTitleTv = myDataTitleTv;
    this.myDataToolbar = myDataToolbar;
    this.myDataZipEt = myDataZipEt;
    this.myDataZipTil = myDataZipTil;
  }

  /**
   * Returns the same CoordinatorLayout that was passed to bind, not a new lookup.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** Bind view from {@code view}; names the first required view that is missing. */
  public static FragmentMyDataBinding bind(View view) {
    // Declared before the labeled block, so after a break it still holds the id of the lookup that
    // failed.
    int id;
    // Every failed check breaks out of this block to the throw below. The block's last statement
    // returns, so control reaches the throw only through a break.
    missingId: {
      // The id is stored before each lookup, which is what lets the message name the right view.
      id = R.id.myDataBirthdayEt;
      // findChildViewById searches the descendants of view and skips view itself. A match of
      // another widget type fails this assignment with ClassCastException rather than the
      // missing-view error.
      TextInputEditText myDataBirthdayEt = ViewBindings.findChildViewById(view, id);
      if (myDataBirthdayEt == null) {
        break missingId;
      }
      id = R.id.myDataBirthdayTil;
      // Each layout is checked right after its edit text, so if both are absent, only the edit
      // text's id appears in the message.
      TextInputLayout myDataBirthdayTil = ViewBindings.findChildViewById(view, id);
      if (myDataBirthdayTil == null) {
        break missingId;
      }
      id = R.id.myDataCityEt;
      TextInputEditText myDataCityEt = ViewBindings.findChildViewById(view, id);
      if (myDataCityEt == null) {
        break missingId;
      }
      id = R.id.myDataCityTil;
      TextInputLayout myDataCityTil = ViewBindings.findChildViewById(view, id);
      if (myDataCityTil == null) {
        break missingId;
      }
      id = R.id.myDataCollapsing;
      // Typed as the material CollapsingToolbarLayout, so the view under this id must be that
      // class or a subclass.
      CollapsingToolbarLayout myDataCollapsing = ViewBindings.findChildViewById(view, id);
      if (myDataCollapsing == null) {
        break missingId;
      }
      id = R.id.myDataContentSv;
      // Typed as the androidx NestedScrollView, so a platform ScrollView under this id would fail
      // the cast.
      NestedScrollView myDataContentSv = ViewBindings.findChildViewById(view, id);
      if (myDataContentSv == null) {
        break missingId;
      }
      id = R.id.myDataEmailEt;
      TextInputEditText myDataEmailEt = ViewBindings.findChildViewById(view, id);
      if (myDataEmailEt == null) {
        break missingId;
      }
      id = R.id.myDataEmailTil;
      TextInputLayout myDataEmailTil = ViewBindings.findChildViewById(view, id);
      if (myDataEmailTil == null) {
        break missingId;
      }
      id = R.id.myDataErrorTv;
      // One of two error text views. It is matched only by its own id, so the code cannot tell it
      // apart from myDataProgressErrorTv by type.
      TextView myDataErrorTv = ViewBindings.findChildViewById(view, id);
      if (myDataErrorTv == null) {
        break missingId;
      }
      id = R.id.myDataFirstnameEt;
      TextInputEditText myDataFirstnameEt = ViewBindings.findChildViewById(view, id);
      if (myDataFirstnameEt == null) {
        break missingId;
      }
      id = R.id.myDataFirstnameTil;
      TextInputLayout myDataFirstnameTil = ViewBindings.findChildViewById(view, id);
      if (myDataFirstnameTil == null) {
        break missingId;
      }
      id = R.id.myDataHeaderIv;
      // A plain ImageView type, so any ImageView subclass in the layout also passes.
      ImageView myDataHeaderIv = ViewBindings.findChildViewById(view, id);
      if (myDataHeaderIv == null) {
        break missingId;
      }
      id = R.id.myDataHousenumberEt;
      TextInputEditText myDataHousenumberEt = ViewBindings.findChildViewById(view, id);
      if (myDataHousenumberEt == null) {
        break missingId;
      }
      id = R.id.myDataHousenumberTil;
      TextInputLayout myDataHousenumberTil = ViewBindings.findChildViewById(view, id);
      if (myDataHousenumberTil == null) {
        break missingId;
      }
      id = R.id.myDataLastnameEt;
      TextInputEditText myDataLastnameEt = ViewBindings.findChildViewById(view, id);
      if (myDataLastnameEt == null) {
        break missingId;
      }
      id = R.id.myDataLastnameTil;
      TextInputLayout myDataLastnameTil = ViewBindings.findChildViewById(view, id);
      if (myDataLastnameTil == null) {
        break missingId;
      }
      id = R.id.myDataProceedBtn;
      // The first of two buttons; myDataProgressProceedBtn is looked up later under its own id.
      Button myDataProceedBtn = ViewBindings.findChildViewById(view, id);
      if (myDataProceedBtn == null) {
        break missingId;
      }
      id = R.id.myDataProgressErrorTv;
      // Looked up after the proceed button because ids are taken in alphabetical order, and
      // Proceed sorts before Progress.
      TextView myDataProgressErrorTv = ViewBindings.findChildViewById(view, id);
      if (myDataProgressErrorTv == null) {
        break missingId;
      }
      id = R.id.myDataProgressPb;
      // The only ProgressBar this binding looks up.
      ProgressBar myDataProgressPb = ViewBindings.findChildViewById(view, id);
      if (myDataProgressPb == null) {
        break missingId;
      }
      id = R.id.myDataProgressProceedBtn;
      // ProgressPb sorts before ProgressProceedBtn, so the progress bar is checked first.
      Button myDataProgressProceedBtn = ViewBindings.findChildViewById(view, id);
      if (myDataProgressProceedBtn == null) {
        break missingId;
      }
      id = R.id.myDataSalutationEt;
      TextInputEditText myDataSalutationEt = ViewBindings.findChildViewById(view, id);
      if (myDataSalutationEt == null) {
        break missingId;
      }
      id = R.id.myDataSalutationTil;
      TextInputLayout myDataSalutationTil = ViewBindings.findChildViewById(view, id);
      if (myDataSalutationTil == null) {
        break missingId;
      }
      id = R.id.myDataStreetEt;
      TextInputEditText myDataStreetEt = ViewBindings.findChildViewById(view, id);
      if (myDataStreetEt == null) {
        break missingId;
      }
      id = R.id.myDataStreetTil;
      TextInputLayout myDataStreetTil = ViewBindings.findChildViewById(view, id);
      if (myDataStreetTil == null) {
        break missingId;
      }
      id = R.id.myDataTitleTv;
      TextView myDataTitleTv = ViewBindings.findChildViewById(view, id);
      if (myDataTitleTv == null) {
        break missingId;
      }
      id = R.id.myDataToolbar;
      // The appcompat Toolbar class, not android.widget.Toolbar, so a platform toolbar under this
      // id would fail the cast.
      Toolbar myDataToolbar = ViewBindings.findChildViewById(view, id);
      if (myDataToolbar == null) {
        break missingId;
      }
      id = R.id.myDataZipEt;
      TextInputEditText myDataZipEt = ViewBindings.findChildViewById(view, id);
      if (myDataZipEt == null) {
        break missingId;
      }
      id = R.id.myDataZipTil;
      // The last lookup. The constructor runs only after all 28 checks have passed, so a
      // half-filled binding is never returned.
      TextInputLayout myDataZipTil = ViewBindings.findChildViewById(view, id);
      if (myDataZipTil == null) {
        break missingId;
      }
      // The root view is cast to CoordinatorLayout, so any other root type throws
      // ClassCastException here, after every child was found.
      return new FragmentMyDataBinding((CoordinatorLayout) view, myDataBirthdayEt, myDataBirthdayTil, myDataCityEt, myDataCityTil, myDataCollapsing, myDataContentSv, myDataEmailEt, myDataEmailTil, myDataErrorTv, myDataFirstnameEt, myDataFirstnameTil, myDataHeaderIv, myDataHousenumberEt, myDataHousenumberTil, myDataLastnameEt, myDataLastnameTil, myDataProceedBtn, myDataProgressErrorTv, myDataProgressPb, myDataProgressProceedBtn, myDataSalutationEt, myDataSalutationTil, myDataStreetEt, myDataStreetTil, myDataTitleTv, myDataToolbar, myDataZipEt, myDataZipTil);
    }
    // Example: with myDataZipTil missing and all others present, id is R.id.myDataZipTil, and the
    // message ends with its resource name in package:id/myDataZipTil form.
    String missingId = view.getResources().getResourceName(id);
    // The failure is thrown, not returned as null, so callers get either a full binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
