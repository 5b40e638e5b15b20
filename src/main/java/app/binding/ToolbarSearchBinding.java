/*
 * Binds the toolbar_search layout, whose root ConstraintLayout holds the search input, hint and
 * prediction text, several image buttons, a logo and an underline. inflate creates the tree and
 * calls bind, which finds each child by id in a fixed order and throws a NullPointerException
 * naming the first missing one. The root is obtained by casting the given view, not by lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.view.HideListenerTextInputEditText;

/**
 * Binds the search toolbar layout; the toolbarSearchCl field is the same ConstraintLayout object
 * as the root.
 */
public final class ToolbarSearchBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final LinearLayout toolbarSearchActionLl;

  public final ImageButton toolbarSearchBackArrowIb;

  public final ConstraintLayout toolbarSearchCl;

  public final TextView toolbarSearchHintTv;

  public final ImageButton toolbarSearchInputAddIb;

  public final ImageButton toolbarSearchInputDeleteIb;

  /**
   * A custom view class; the lookup casts to it, so a view of any other class under this id throws
   * ClassCastException in bind.
   */
  public final HideListenerTextInputEditText toolbarSearchInputEd;

  public final ImageView toolbarSearchLogoIv;

  public final TextView toolbarSearchPredictionTv;

  public final ImageButton toolbarSearchScannerIb;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  public final View toolbarSearchUnderline;

  public final ImageButton toolbarSearchVoiceIb;

  /**
   * Parameter names are shorter than the fields they fill, and their order must match the
   * arguments in bind: several neighbouring parameters share a type, so swapping two of them would
   * still compile.
   */
  private ToolbarSearchBinding(ConstraintLayout root, LinearLayout searchActionLl,
      ImageButton backArrowIb, ConstraintLayout container, TextView hintTv, ImageButton inputAddIb,
      ImageButton inputDeleteIb, HideListenerTextInputEditText inputEd, ImageView logoIv,
      TextView predictionTv, ImageButton scannerIb, View underline, ImageButton voiceIb) {
    this.root = root;
    this.toolbarSearchActionLl = searchActionLl;
    this.toolbarSearchBackArrowIb = backArrowIb;
    this.toolbarSearchCl = container;
    this.toolbarSearchHintTv = hintTv;
    this.toolbarSearchInputAddIb = inputAddIb;
    this.toolbarSearchInputDeleteIb = inputDeleteIb;
    this.toolbarSearchInputEd = inputEd;
    this.toolbarSearchLogoIv = logoIv;
    this.toolbarSearchPredictionTv = predictionTv;
    this.toolbarSearchScannerIb = scannerIb;
    this.toolbarSearchUnderline = underline;
    this.toolbarSearchVoiceIb = voiceIb;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ToolbarSearchBinding bind(View view) {
    int id;
    // breaking out leaves id at the first missing view
    missingId: {
      // The lookups follow the constructor's argument order, and the first null found decides
      // which id the exception names.
      id = R.id.toolbarSearchActionLl;
      LinearLayout searchActionLl = ViewBindings.findChildViewById(view, id);
      if (searchActionLl == null) {
        break missingId;
      }

      id = R.id.toolbarSearchBackArrowIb;
      ImageButton backArrowIb = ViewBindings.findChildViewById(view, id);
      if (backArrowIb == null) {
        break missingId;
      }

      // Cast of the root, placed between lookups: a root that is not a ConstraintLayout throws
      // here, after the first two lookups succeeded.
      ConstraintLayout container = (ConstraintLayout) view;

      id = R.id.toolbarSearchHintTv;
      TextView hintTv = ViewBindings.findChildViewById(view, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.toolbarSearchInputAddIb;
      ImageButton inputAddIb = ViewBindings.findChildViewById(view, id);
      if (inputAddIb == null) {
        break missingId;
      }

      id = R.id.toolbarSearchInputDeleteIb;
      ImageButton inputDeleteIb = ViewBindings.findChildViewById(view, id);
      if (inputDeleteIb == null) {
        break missingId;
      }

      id = R.id.toolbarSearchInputEd;
      HideListenerTextInputEditText inputEd = ViewBindings.findChildViewById(view, id);
      if (inputEd == null) {
        break missingId;
      }

      id = R.id.toolbarSearchLogoIv;
      ImageView logoIv = ViewBindings.findChildViewById(view, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.toolbarSearchPredictionTv;
      TextView predictionTv = ViewBindings.findChildViewById(view, id);
      if (predictionTv == null) {
        break missingId;
      }

      id = R.id.toolbarSearchScannerIb;
      ImageButton scannerIb = ViewBindings.findChildViewById(view, id);
      if (scannerIb == null) {
        break missingId;
      }

      id = R.id.toolbarSearchUnderline;
      View underline = ViewBindings.findChildViewById(view, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.toolbarSearchVoiceIb;
      ImageButton voiceIb = ViewBindings.findChildViewById(view, id);
      if (voiceIb == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null views; arguments are positional,
      // with container third so it fills toolbarSearchCl.
      return new ToolbarSearchBinding((ConstraintLayout) view, searchActionLl, backArrowIb,
          container, hintTv, inputAddIb, inputDeleteIb, inputEd, logoIv, predictionTv, scannerIb,
          underline, voiceIb);
    }
    // getResourceName resolves the id left by the failed lookup into its full resource name for
    // the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ToolbarSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate is declared after bind but only delegates to it; attachToRoot stays false so the
    // inflater returns the new root, and a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View view = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
