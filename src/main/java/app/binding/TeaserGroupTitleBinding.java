/*
 * Binds a group title row: a ConstraintLayout root with a link icon and a title text. inflate
 * creates the view and optionally attaches it. bind looks up the icon and then the text by id,
 * throwing for the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class TeaserGroupTitleBinding implements RootViewHolder {
  private final ConstraintLayout root;

  public final ImageView linkIcon;

  public final TextView titleText;

  private TeaserGroupTitleBinding(ConstraintLayout root, ImageView linkIcon, TextView titleText) {
    this.root = root;
    this.linkIcon = linkIcon;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static TeaserGroupTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean addToParent) {
    View view = inflater.inflate(R.layout.teaser_group_title, parent, false);
    if (addToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static TeaserGroupTitleBinding bind(View view) {
    int i;
    // The icon id is checked first, so if both views are missing the message names
    // groupTeaserTitleInfoLinkIv.
    i = R.id.groupTeaserTitleInfoLinkIv;
    ImageView linkIcon = (ImageView) ViewBindings.findChildViewById(view, i);
    if (linkIcon != null) {
      i = R.id.teaserGroupTitleTv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
      if (titleText != null) {
        // The root is cast only after both children are found, so a root of another type fails
        // with ClassCastException here.
        return new TeaserGroupTitleBinding((ConstraintLayout) view, linkIcon, titleText);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
