/*
 * Mosby view callbacks for a rating that was saved or failed.
 */
package de.calrorix.meinbudni.ui.rating;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface RatingView extends MvpView {

    void showRatingSaved();

    void showRatingError();
}
