/*
 * Binds the item_suggestion_brand layout, whose root TextView is also exposed as content; bind
 * does no child lookups, only a null check and a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.viewbinding.RootViewHolder;
import de.calrorix.meinbudni.R;

public final class ItemSuggestionBrandBinding implements RootViewHolder {
  private final TextView root;

  public final TextView content;

  private ItemSuggestionBrandBinding(TextView root, TextView content) {
    this.root = root;
    this.content = content;
  }

  @Override
  public TextView getRoot() {
    return root;
  }

  public static ItemSuggestionBrandBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_suggestion_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSuggestionBrandBinding bind(View rootView) {
    // Guards the casts below; without it a null would pass through them and give a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content and root are one and the same view.
    TextView content = (TextView) rootView;

    return new ItemSuggestionBrandBinding((TextView) rootView, content);
  }
}
