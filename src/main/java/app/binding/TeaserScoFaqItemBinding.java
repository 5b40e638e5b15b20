/*
 * Binds the teaser_sco_faq_item layout, a LinearLayout root with five required children, to final
 * fields. inflate builds the tree, leaving attachment to the parent to be done by hand, and hands
 * the root to bind. bind looks up the divider, icon, text, title container and title in that
 * order, and throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class TeaserScoFaqItemBinding implements RootViewHolder {
  /**
   * Private root, exposed through getRoot; bind casts the given view to LinearLayout, so another
   * root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * Nested LinearLayout found under teaserScoFaqItemTitleContainerLl; title is looked up
   * separately from the root, not from this container.
   */
  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView title;

  private TeaserScoFaqItemBinding(@NonNull LinearLayout root, @NonNull View divider,
      @NonNull ImageView icon, @NonNull TextView text, @NonNull LinearLayout titleContainer,
      @NonNull TextView title) {
    this.root = root;
    this.divider = divider;
    this.icon = icon;
    this.text = text;
    this.titleContainer = titleContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TeaserScoFaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this item's root instead of the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.teaser_sco_faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserScoFaqItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out with id still on that child; a complete set returns from inside
    // the block.
    missingId: {
      id = R.id.teaserScoFaqItemDividerV;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.teaserScoFaqItemIconIv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.teaserScoFaqItemTextTv;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.teaserScoFaqItemTitleContainerLl;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.teaserScoFaqItemTitleTv;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TeaserScoFaqItemBinding((LinearLayout) rootView, divider, icon, text,
          titleContainer, title);
    }
    // Turns the failing id into its resource name for the message. Missing icon and title together
    // report only the icon id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
