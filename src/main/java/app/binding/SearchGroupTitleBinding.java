/*
 * Binds a layout whose only view is a TextView. The root and title fields refer to the same view,
 * and there are no children to look up, so bind never reports a missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.calrorix.meinbudni.R;

public final class SearchGroupTitleBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView title;

  private SearchGroupTitleBinding(@NonNull TextView root, @NonNull TextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static SearchGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teaser_search_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGroupTitleBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException instead of failing in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the title text.
    TextView title = (TextView) rootView;

    return new SearchGroupTitleBinding((TextView) rootView, title);
  }
}
