/*
 * Builds SearchFilterButtonView directly, with no activity, under AppTheme, which is looked up by
 * name through getIdentifier. The test checks that setBadgeCount switches between two states. A
 * positive count shows the amount text and takes separate start and end padding dimens. Zero hides
 * the text with GONE and returns both sides to one shared dimen, so the same view can go back and
 * forth.
 */
package de.calrorix.meinbudni.ui.common

import android.view.ContextThemeWrapper
import android.view.View
import de.calrorix.meinbudni.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchFilterButtonViewTest {

    @Test
    fun aPositiveCountShowsTheBadgeWithItsPaddingAndZeroRestoresThePlainButton() {
        val app = RuntimeEnvironment.getApplication()
        val res = app.resources
        val view = SearchFilterButtonView(
            ContextThemeWrapper(app, res.getIdentifier("AppTheme", "style", app.packageName)))

        view.setBadgeCount(3)
        assertEquals(View.VISIBLE, view.binding.amountTv.visibility)
        assertEquals("3", view.binding.amountTv.text.toString())
        // Compares with getDimensionPixelOffset, the dimen as whole pixels for the test's density,
        // which is the unit contentPadding reports.
        assertEquals(res.getDimensionPixelOffset(R.dimen.view_search_filter_button_with_badge_padding_start), view.contentPaddingLeft)
        assertEquals(res.getDimensionPixelOffset(R.dimen.view_search_filter_button_with_badge_padding_end), view.contentPaddingRight)

        view.setBadgeCount(0)
        assertEquals(View.GONE, view.binding.amountTv.visibility)
        assertEquals(res.getDimensionPixelOffset(R.dimen.view_search_filter_button_padding_start_end), view.contentPaddingLeft)
        assertEquals(res.getDimensionPixelOffset(R.dimen.view_search_filter_button_padding_start_end), view.contentPaddingRight)
    }
}
