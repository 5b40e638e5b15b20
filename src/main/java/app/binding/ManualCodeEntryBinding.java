/*
 * Wraps an already inflated manual code entry card, exposing its code input field and layout,
 * submit button, headline and description texts, and tabs. bind is the only way to build an
 * instance, so the owning code must inflate or include the card itself. bind resolves the six
 * children by ID in a fixed order, then casts the root to MaterialCardView. It throws a
 * NullPointerException naming the first ID that cannot be found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.calrorix.meinbudni.R;

public final class ManualCodeEntryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final TextInputEditText codeEdit;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView headlineTv;

  @NonNull
  public final TabLayout tabs;

  private ManualCodeEntryBinding(
      @NonNull final MaterialCardView root,
      @NonNull final TextInputEditText codeEdit,
      @NonNull final MaterialButton submitButton,
      @NonNull final TextInputLayout codeLayout,
      @NonNull final TextView descriptionTv,
      @NonNull final TextView headlineTv,
      @NonNull final TabLayout tabs) {
    this.root = root;
    this.codeEdit = codeEdit;
    this.submitButton = submitButton;
    this.codeLayout = codeLayout;
    this.descriptionTv = descriptionTv;
    this.headlineTv = headlineTv;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ManualCodeEntryBinding bind(@NonNull final View rootView) {
    // id is set before every lookup, so after a failure it still identifies the missing child. For
    // example, a layout without the tabs view yields a message naming manualCodeEntryTabs.
    int id;
    id = R.id.manualCodeEntryCodeEt;
    TextInputEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
    if (codeEdit != null) {
      id = R.id.manualCodeEntryCodeSubmitBtn;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton != null) {
        id = R.id.manualCodeEntryCodeTil;
        TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
        if (codeLayout != null) {
          id = R.id.manualCodeEntryDescriptionTv;
          TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
          if (descriptionTv != null) {
            id = R.id.manualCodeEntryHeadlineTv;
            TextView headlineTv = ViewBindings.findChildViewById(rootView, id);
            if (headlineTv != null) {
              id = R.id.manualCodeEntryTabs;
              TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
              if (tabs != null) {
                // rootView must itself be the MaterialCardView; passing one of its children or a
                // wrapper fails this cast with ClassCastException.
                return new ManualCodeEntryBinding((MaterialCardView) rootView, codeEdit, submitButton, codeLayout, descriptionTv, headlineTv, tabs);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; the ID is converted to its resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
