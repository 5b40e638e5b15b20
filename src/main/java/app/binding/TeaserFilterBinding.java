/*
 * Binds a teaser filter item: a MaterialCardView root containing one CheckBox. inflate creates the
 * view and optionally attaches it, and bind finds the check box by id. The card field is the root
 * cast again, so card and getRoot return one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class TeaserFilterBinding implements RootViewHolder {
  private final MaterialCardView root;

  public final CheckBox checkBox;

  public final MaterialCardView card;

  private TeaserFilterBinding(MaterialCardView root, CheckBox checkBox, MaterialCardView card) {
    this.root = root;
    this.checkBox = checkBox;
    this.card = card;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  public static TeaserFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean addToParent) {
    View view = inflater.inflate(R.layout.teaser_filter, parent, false);
    if (addToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static TeaserFilterBinding bind(View view) {
    int i;
    i = R.id.teaserFilterCb;
    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, i);
    // This is the only child lookup, so it throws directly here instead of falling through a
    // nested chain.
    if (checkBox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    // Cast after the check box is found, so a missing check box is reported before a wrongly typed
    // root.
    MaterialCardView card = (MaterialCardView) view;

    return new TeaserFilterBinding((MaterialCardView) view, checkBox, card);
  }
}
