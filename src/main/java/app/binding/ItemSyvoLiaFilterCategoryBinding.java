/*
 * Binds a filter cell on a ConstraintLayout with a category text and a delete icon. inflate
 * creates it from its layout, optionally adds it to parent and passes it to bind. bind checks the
 * icon first and then the text, returning the holder only when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ItemSyvoLiaFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final ImageView deleteIv;

  /**
   * Parameters run delete icon then text, the reverse of field declaration order, and must match
   * the call in bind.
   */
  private ItemSyvoLiaFilterCategoryBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView deleteIv, @NonNull TextView categoryTv) {
    this.root = root;
    this.deleteIv = deleteIv;
    this.categoryTv = categoryTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSyvoLiaFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the inflated root, not parent, is what gets
    // bound.
    View root = inflater.inflate(R.layout.item_fact_finder_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyvoLiaFilterCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemSyvoLiaFilterCategoryDeleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.itemSyvoLiaFilterCategoryTv;
      TextView categoryTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      return new ItemSyvoLiaFilterCategoryBinding((ConstraintLayout) rootView, deleteIv,
          categoryTv);
    }
    // If both children are missing, only the delete icon's id is reported, because the search
    // stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
