/*
 * Connects the partner detail layout to typed view fields, so callers reach the app bar, header
 * texts, header image, list and toolbar without their own lookups. inflate always inflates
 * detached, adds the root to the parent itself when asked, and hands the root to bind. bind looks
 * up the six required children by id in a fixed order, then either builds the binding or throws on
 * the first one it cannot find. The root is cast, not looked up, so the layout's top view must be
 * a CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.calrorix.meinbudni.R;

/**
 * Holds the views of fragment_partner_detail: the header with image, company and benefit, the
 * toolbar and the list below.
 */
public final class FragmentPartnerDetailBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final TextView benefitText;

  public final TextView companyText;

  public final ImageView partnerDetailHeaderIv;

  public final RecyclerView recyclerView;

  public final Toolbar partnerDetailTb;

  private FragmentPartnerDetailBinding(CoordinatorLayout root, AppBarLayout appBar,
      TextView benefitText, TextView companyText, ImageView partnerDetailHeaderIv,
      RecyclerView recyclerView, Toolbar partnerDetailTb) {
    this.root = root;
    this.appBar = appBar;
    this.benefitText = benefitText;
    this.companyText = companyText;
    this.partnerDetailHeaderIv = partnerDetailHeaderIv;
    this.recyclerView = recyclerView;
    this.partnerDetailTb = partnerDetailTb;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static FragmentPartnerDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters, and the view
    // is then added at most once, by the explicit addView below. When attachToParent is true,
    // parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_partner_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPartnerDetailBinding bind(View view) {
    // Declared outside the labelled block so the code after the block can still read which id was
    // being looked up.
    int id;
    // breaking out leaves id at the first missing view
    missingId: {
      id = R.id.partnerDetailAbl;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.partnerDetailHeaderBenefitTv;
      TextView benefitText = ViewBindings.findChildViewById(view, id);
      if (benefitText == null) {
        break missingId;
      }
      id = R.id.partnerDetailHeaderCompanyTv;
      TextView companyText = ViewBindings.findChildViewById(view, id);
      if (companyText == null) {
        break missingId;
      }
      id = R.id.partnerDetailHeaderIv;
      ImageView partnerDetailHeaderIv = ViewBindings.findChildViewById(view, id);
      if (partnerDetailHeaderIv == null) {
        break missingId;
      }
      id = R.id.partnerDetailRv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.partnerDetailTb;
      Toolbar partnerDetailTb = ViewBindings.findChildViewById(view, id);
      if (partnerDetailTb == null) {
        break missingId;
      }
      // Reached only when all six lookups succeeded. A root that is no CoordinatorLayout throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentPartnerDetailBinding((CoordinatorLayout) view, appBar, benefitText,
          companyText, partnerDetailHeaderIv, recyclerView, partnerDetailTb);
    }
    // The numeric id is turned into its resource name, so the message says which view is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
