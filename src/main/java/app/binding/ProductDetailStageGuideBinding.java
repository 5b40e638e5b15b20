/*
 * Binds an already inflated card view and its eleven required children to typed fields in one
 * pass. bind resolves the ids in a fixed order and keeps the current id, so the first absent child
 * can be named in the thrown exception; only when all eleven are found does it build the binding.
 * The children include ConstraintLayout helpers, a Group and a Guideline, and a plain View; these
 * are looked up by id just like the text, image and list views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;

public final class ProductDetailStageGuideBinding implements ViewBinding {
  private final MaterialCardView root;

  public final ConstraintLayout contentCl;

  public final MaterialCardView detailCv;

  public final TextView detailDescriptionTv;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing it
   * shows or hides those views together.
   */
  public final Group detailGroup;

  public final ImageView detailInfoIv;

  public final TextView detailInfoTv;

  public final TextView detailLinkTv;

  public final TextView detailTitleTv;

  /**
   * A Guideline draws nothing and only positions the views constrained to it; holding it lets
   * callers change that position through its own setters.
   */
  public final Guideline pointerGl;

  public final View pointerV;

  public final RecyclerView contentRv;

  private ProductDetailStageGuideBinding(MaterialCardView root, ConstraintLayout contentCl,
      MaterialCardView detailCv, TextView detailDescriptionTv, Group detailGroup,
      ImageView detailInfoIv, TextView detailInfoTv, TextView detailLinkTv, TextView detailTitleTv,
      Guideline pointerGl, View pointerV, RecyclerView contentRv) {
    this.root = root;
    this.contentCl = contentCl;
    this.detailCv = detailCv;
    this.detailDescriptionTv = detailDescriptionTv;
    this.detailGroup = detailGroup;
    this.detailInfoIv = detailInfoIv;
    this.detailInfoTv = detailInfoTv;
    this.detailLinkTv = detailLinkTv;
    this.detailTitleTv = detailTitleTv;
    this.pointerGl = pointerGl;
    this.pointerV = pointerV;
    this.contentRv = contentRv;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  public static ProductDetailStageGuideBinding bind(View rootView) {
    int id;
    // The id is reassigned before every lookup; after a break it names the first child not found,
    // which the lines after the block turn into the exception message.
    missingId: {
      id = R.id.productDetailStageGuideContentCl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.productDetailStageGuideContentDetailCv;
      MaterialCardView detailCv = ViewBindings.findChildViewById(rootView, id);
      if (detailCv == null) {
        break missingId;
      }

      id = R.id.productDetailStageGuideContentDetailDescriptionTv;
      TextView detailDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (detailDescriptionTv == null) {
        break missingId;
      }

      id = R.id.productDetailStageGuideContentDetailGroup;
      Group detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = R.id.productDetailStageGuideContentDetailInfoIv;
      ImageView detailInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoIv == null) {
        break missingId;
      }

      id = R.id.productDetailStageGuideContentDetailInfoTv;
      TextView detailInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoTv == null) {
        break missingId;
      }

      id = R.id.productDetailStageGuideContentDetailLinkTv;
      TextView detailLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (detailLinkTv == null) {
        break missingId;
      }

      id = R.id.productDetailStageGuideContentDetailTitleTv;
      TextView detailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleTv == null) {
        break missingId;
      }

      id = R.id.productDetailStageGuideContentPointerGl;
      Guideline pointerGl = ViewBindings.findChildViewById(rootView, id);
      if (pointerGl == null) {
        break missingId;
      }

      id = R.id.productDetailStageGuideContentPointerV;
      View pointerV = ViewBindings.findChildViewById(rootView, id);
      if (pointerV == null) {
        break missingId;
      }

      id = R.id.productDetailStageGuideContentRv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      // Arguments are positional and four of them are TextViews, so swapping two of those still
      // compiles but binds each field to the wrong view; this order must match the constructor's
      // parameter list.
      return new ProductDetailStageGuideBinding((MaterialCardView) rootView, contentCl, detailCv,
          detailDescriptionTv, detailGroup, detailInfoIv, detailInfoTv, detailLinkTv,
          detailTitleTv, pointerGl, pointerV, contentRv);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its
    // package-qualified name, for example one ending in id/productDetailStageGuideContentRv when
    // only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
