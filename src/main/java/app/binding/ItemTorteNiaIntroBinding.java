/*
 * Binds the baby club intro layout: a LinearLayout root holding a headline text and a subline
 * text. inflate inflates detached, optionally adds the root to parent, then calls bind, which
 * finds both texts by id and throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * Binds the baby club's intro teaser (baby_club_intro): its headline and subline.
 */
public final class ItemTorteNiaIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView sublineText;

  private ItemTorteNiaIntroBinding(@NonNull LinearLayout root, @NonNull TextView headlineText,
      @NonNull TextView sublineText) {
    this.root = root;
    this.headlineText = headlineText;
    this.sublineText = sublineText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTorteNiaIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.baby_club_intro, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTorteNiaIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.torteNiaIntroHeadlineTv;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.torteNiaIntroSublineTv;
      TextView sublineText = ViewBindings.findChildViewById(rootView, id);
      if (sublineText == null) {
        break missingId;
      }

      // Both texts were found here. A root that is no LinearLayout throws ClassCastException at
      // this cast.
      return new ItemTorteNiaIntroBinding((LinearLayout) rootView, headlineText, sublineText);
    }
    // The failing id is turned into its resource name for the message. With both texts missing,
    // the headline is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
