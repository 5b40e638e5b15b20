/*
 * Builds one onboarding page from four resource ids stored in its arguments. newInstance packs the
 * ids into a Bundle under the private keys at the bottom of the file, and lazy fields read them
 * back on first use. onViewCreated binds the image and the three texts to the views. onResume
 * reports a page view named after the title text, but only while the fragment is visible.
 */
package de.calrorix.meinbudni.ui.selfcheckout.onboarding

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.deeplink.normalizeBrandName
import app.deeplink.toLowerGerman
import app.tracking.ScanGoStates
import de.calrorix.meinbudni.R
import app.binding.ScoOnboardingPageBinding
import de.calrorix.meinbudni.ui.common.viewBinding

class OnboardingPageFragment : Fragment(R.layout.fragment_sco_onboarding_page) {
    /**
     * The binding is created from the view inflated by the constructor's layout, so it is only
     * usable between view creation and view destruction.
     */
    private val binding by viewBinding(ScoOnboardingPageBinding::bind)

    private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * requireArguments throws if the fragment was built without arguments, so create pages through
     * newInstance; a missing key would read as 0.
     */
    private val imageResId by lazy { requireArguments().getInt(PDP_EXTRA_IMAGE_RES_ID) }
    private val titleResId by lazy { requireArguments().getInt(PDP_EXTRA_TITLE_RES_ID) }
    private val headlineResId by lazy { requireArguments().getInt(PDP_EXTRA_HEADLINE_RES_ID) }
    private val textResId by lazy { requireArguments().getInt(PDP_EXTRA_TEXT_RES_ID) }

    override fun onResume() {
        super.onResume()
        // A page that is resumed but not shown on screen sends no tracking event.
        if(isVisible) {
            val title = getString(titleResId)
            // The tracked name is the plain string, while the view shows the same string passed
            // through toLowerGerman.
            screenTracker.track(ScanGoStates.makeOnboardingState(title))
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            pageImage.setImageResource(imageResId)
            headline.text = getString(headlineResId).normalizeBrandName()
            title.text = getString(titleResId).toLowerGerman()
            text.setText(textResId)
        }
    }

    companion object {
        /**
         * Stores only the ids, so the Bundle survives recreation and the fragment resolves the
         * resources itself.
         */
        fun newInstance(@DrawableRes imageResId: Int, @StringRes titleResId: Int, @StringRes headlineResId: Int, @StringRes textResId: Int): OnboardingPageFragment {
            return OnboardingPageFragment().apply {
                arguments = bundleOf(
                    PDP_EXTRA_IMAGE_RES_ID to imageResId,
                    PDP_EXTRA_TITLE_RES_ID to titleResId,
                    PDP_EXTRA_HEADLINE_RES_ID to headlineResId,
                    PDP_EXTRA_TEXT_RES_ID to textResId,
                )
            }
        }
    }
}

/**
 * The keys are file-private, so newInstance is the only way to set them from outside.
 */
private const val PDP_EXTRA_IMAGE_RES_ID = "de.calrorix.meinbudni.EXTRA_IMAGE_RES_ID"
private const val PDP_EXTRA_TITLE_RES_ID = "de.calrorix.meinbudni.EXTRA_TITLE_RES_ID"
private const val PDP_EXTRA_HEADLINE_RES_ID = "de.calrorix.meinbudni.EXTRA_HEADLINE_RES_ID"
private const val PDP_EXTRA_TEXT_RES_ID = "de.calrorix.meinbudni.EXTRA_TEXT_RES_ID"
