/*
 * Connects the views of the campaign detail layout to typed fields so callers can reach them
 * without repeated id lookups. inflate builds the layout from R.layout.activity_campaign_detail
 * and passes the new view to bind. bind finds five required children by id, casts each to its
 * widget type and returns a binding that holds them. If any child is missing, bind throws a
 * NullPointerException naming that id instead of returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.calrorix.meinbudni.R;

/**
 * View binding for {@code activity_campaign_detail}.
 */
public final class ActivityCampaignDetailBinding implements ViewBinding {

    /**
     * Holds the same object as coordinatorLayout, since bind passes rootView for both; getRoot
     * returns it to satisfy ViewBinding.
     */
    private final CoordinatorLayout root;

    /** Root-Layout */
    public final CoordinatorLayout coordinatorLayout;

    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private ActivityCampaignDetailBinding(
        @NonNull CoordinatorLayout root,
        @NonNull AppBarLayout appBar,
        @NonNull CollapsingToolbarLayout collapsingToolbar,
        @NonNull CoordinatorLayout coordinatorLayout,
        @NonNull ImageView imageView,
        @NonNull RecyclerView recyclerView,
        @NonNull Toolbar toolbar) {
      this.root = root;
      this.appBar = appBar;
      this.collapsingToolbar = collapsingToolbar;
      this.coordinatorLayout = coordinatorLayout;
      this.imageView = imageView;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
    }

      @NonNull
      @Override
      public CoordinatorLayout getRoot() {
        return root;
      }

      /**
       * With no parent, the view gets no parent layout params and is not attached, so the caller
       * must place binding.getRoot() itself.
       */
      @NonNull
      public static ActivityCampaignDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static ActivityCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates with attachToRoot false in every case, so the returned view is the layout's own
        // root rather than the parent; a given parent still supplies layout params. Attaching is
        // then done by hand below.
        View view = inflater.inflate(R.layout.activity_campaign_detail, parent, false);
        if (attachToParent) {
          // Reached when attachToParent is true, which requires a non-null parent.
          parent.addView(view);
        }
        return bind(view);
      }

      @NonNull
      public static ActivityCampaignDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so when a lookup returns null and the block
        // is left, id still holds the missing view's id. Views are checked in the order written,
        // and the first absent one ends the search.
        missingId: {
          id = R.id.campaignDetailAppBar;
          AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
          if (appBar == null) break missingId;

          id = R.id.campaignDetailCollapsing;
          CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
          if (collapsingToolbar == null) break missingId;

          // rootView itself becomes coordinatorLayout; this cast needs no lookup but throws
          // ClassCastException if the layout root is not a CoordinatorLayout.
          CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

          id = R.id.campaignDetailIv;
          ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (imageView == null) break missingId;

          id = R.id.campaignDetailRv;
          RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
          if (recyclerView == null) break missingId;

          id = R.id.campaignDetailToolbar;
          Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
          if (toolbar == null) break missingId;

          return new ActivityCampaignDetailBinding((CoordinatorLayout) rootView,
              appBar, collapsingToolbar, coordinatorLayout, imageView, recyclerView,
              toolbar);
        }

        // Reached only through a break; turns the recorded id into its resource name, so a missing
        // campaignDetailRv gives a message ending in id/campaignDetailRv.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
}
