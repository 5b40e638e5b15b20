/*
 * Binds a LinearLayout root with one required RecyclerView child. When that child is missing, it
 * throws a NullPointerException carrying the child's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

/** View binding of fragment_green_score_selection: the giga category picker sheet. */
public final class FragmentGreenScoreSelectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  /** @id R.id.brivaVoSelectionRv */
  public final RecyclerView brivaVoSelectionRv;

  /**
   * Private, so bind is the only caller.
   */
  private FragmentGreenScoreSelectionBinding(LinearLayout rootView, RecyclerView brivaVoSelectionRv) {
    this.rootView = rootView;
    this.brivaVoSelectionRv = brivaVoSelectionRv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Bind view from {@code view}; names the first required view that is missing. */
  public static FragmentGreenScoreSelectionBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.brivaVoSelectionRv;
      // Searches below view, not view itself. A child with this id but another type fails the
      // assignment with ClassCastException.
      RecyclerView brivaVoSelectionRv = ViewBindings.findChildViewById(view, id);
      if (brivaVoSelectionRv == null) {
        break missingId;
      }
      // The root itself must be a LinearLayout, or this cast throws.
      return new FragmentGreenScoreSelectionBinding((LinearLayout) view, brivaVoSelectionRv);
    }
    // Reached only through the break, so id is the recycler view's id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
