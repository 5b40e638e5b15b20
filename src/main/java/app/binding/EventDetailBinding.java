/*
 * Binds the event-detail layout. inflate creates the tree from activity_event_detail and hands it
 * to bind, which checks four required children by id and casts the root. The coordinator field is
 * not looked up: it is the root view cast again, so coordinator and getRoot return one object.
 * Fields are final and set only by the private constructor, which is reached only through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.calrorix.meinbudni.R;

public final class EventDetailBinding implements RootViewHolder {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ImageView headerImage;

  public final CoordinatorLayout coordinator;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private EventDetailBinding(CoordinatorLayout root, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, ImageView headerImage, CoordinatorLayout coordinator,
      RecyclerView recyclerView, Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.headerImage = headerImage;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static EventDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean addToParent) {
    // The parent supplies layout params only. The view is added to it below when addToParent is
    // true, and a null parent with true throws NullPointerException.
    View view = inflater.inflate(R.layout.activity_event_detail, parent, false);
    if (addToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static EventDetailBinding bind(View view) {
    // Holds the id being searched. On the first null lookup it still names that id, so the thrown
    // message points at the missing view, for example eventDetailRv if the header image was found
    // but the list was not.
    int i;
    i = R.id.eventDetailAppbar;
    AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, i);
    if (appBar != null) {
      i = R.id.eventDetailCollapsing;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, i);
      if (collapsingToolbar != null) {
        i = R.id.eventDetailHeaderIv;
        ImageView headerImage = (ImageView) ViewBindings.findChildViewById(view, i);
        if (headerImage != null) {
          // A cast of the root rather than a child lookup, so it cannot return null here and
          // leaves i unchanged.
          CoordinatorLayout coordinator = (CoordinatorLayout) view;
          i = R.id.eventDetailRv;
          RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
          if (recyclerView != null) {
            i = R.id.eventDetailToolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
            if (toolbar != null) {
              return new EventDetailBinding((CoordinatorLayout) view, appBar, collapsingToolbar, headerImage, coordinator, recyclerView, toolbar);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
