/*
 * Wraps the item_operator layout, whose root is itself the only TextView, exposed both as the root
 * and as operatorText. inflate builds the view and hands it to bind, which checks for null and
 * casts.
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

public final class ItemOperatorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView operatorText;

  private ItemOperatorBinding(@NonNull TextView rootView, @NonNull TextView operatorText) {
    this.rootView = rootView;
    this.operatorText = operatorText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup. The root is cast directly and throws ClassCastException if it is
    // not a TextView.
    TextView operatorText = (TextView) rootView;

    return new ItemOperatorBinding((TextView) rootView, operatorText);
  }
}
