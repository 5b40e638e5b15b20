package app.viewbinding;

import android.view.View;

/**
 * Implemented by holders that expose a single root view.
 */
public interface RootViewHolder {
    View getRoot();
}
