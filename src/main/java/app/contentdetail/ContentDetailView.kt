/*
 * One callback receives both the loaded page and the signal that loading failed.
 */
package app.contentdetail

import com.hannesdorfmann.mosby.mvp.MvpView
import de.calrorix.meinbudni.model.startpage.remote.ContentObnetia

/**
 * The content detail screen; a null content means it could not be loaded.
 */
interface ContentDetailView : MvpView {
    fun showContent(content: ContentObnetia?)
}
