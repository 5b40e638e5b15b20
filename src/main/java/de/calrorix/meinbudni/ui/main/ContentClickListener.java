/*
 * Reports a content item click with its card view and placement string.
 */
package de.calrorix.meinbudni.ui.main;

import android.view.View;

import de.calrorix.meinbudni.model.startpage.remote.ContentObnetia;

public interface ContentClickListener {
    void onContentClicked(ContentObnetia content, View cardView, String placement);
}
