/*
 * Supplies the four fixed onboarding pages to a ViewPager2, one new OnboardingPageFragment per
 * position. Only the third page varies, by the login state given at construction.
 */
package de.calrorix.meinbudni.ui.selfcheckout.onboarding

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.calrorix.meinbudni.R

class OnboardingPagerAdapter(activity: FragmentActivity, private val loggedIn:Boolean) : FragmentStateAdapter(activity) {
    /**
     * Any position outside 1..3, including 0, falls to the else branch and yields the first tile.
     */
    override fun createFragment(position: Int) = when (position) {
        1 -> OnboardingPageFragment.newInstance(R.drawable.onboarding_sco_teaser_2, R.string.onboarding_sco_tile_2_title, R.string.onboarding_sco_tile_2_headline, R.string.onboarding_sco_tile_2_text)
        2 -> {
            // loggedIn is fixed when the adapter is built, so a later login or logout does not
            // change this text until a new adapter is created.
            val text=if(loggedIn) R.string.onboarding_sco_tile_3_text_logged_in else  R.string.onboarding_sco_tile_3_text
                OnboardingPageFragment.newInstance(
                R.drawable.onboarding_sco_teaser_3,
                R.string.onboarding_sco_tile_3_title,
                R.string.onboarding_sco_tile_3_headline,
                text
            )}
        3 -> OnboardingPageFragment.newInstance(R.drawable.onboarding_sco_teaser_4, R.string.onboarding_sco_tile_4_title, R.string.onboarding_sco_tile_4_headline, R.string.onboarding_sco_tile_4_text)
        else -> OnboardingPageFragment.newInstance(R.drawable.onboarding_sco_teaser_1, R.string.onboarding_sco_tile_1_title, R.string.onboarding_sco_tile_1_headline, R.string.onboarding_sco_tile_1_text)
    }

    override fun getItemCount() = 4

    /**
     * With four items this is 3, the index the activity treats as the final page.
     */
    val lastPosition get() = itemCount - 1
}
