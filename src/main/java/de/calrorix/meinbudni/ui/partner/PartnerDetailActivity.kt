/*
 * Shows partner details in one content container, built from extras that are read lazily from the
 * launching intent. The companion functions pack those same extras into a Bundle wrapped in a
 * Navigation of type PARTNER_DETAIL_PAGE. One builds it from a full partner and can add a
 * shared-element scene transition; the other uses just a name. onCreate places the first fragment
 * only when the container is empty, and partner clicks inside the screen stack more detail
 * fragments through showFragment. Back pops those fragments one at a time and finishes with the
 * exit transition once a single entry is left.
 */
package de.calrorix.meinbudni.ui.partner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.remote.Partner
import de.calrorix.meinbudni.model.common.remote.PartnerBranch
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.main.PartnerClickListener
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import java.util.Random

class PartnerDetailActivity : AppCompatActivity(), PartnerClickListener {

    /**
     * Each of the four extras may be null; a navigation made by createNavigationByName carries
     * only the name, so partner, branch and image URL read as null.
     */
    private val partner by lazy { intent.partnerFromIntent() }
    private val partnerBranch by lazy { intent.branchFromIntent() }
    private val teaserImageUrl by lazy { intent.teaserImageUrlFromIntent() }
    private val partnerName by lazy { intent.partnerNameFromIntent() }

    companion object {
        private fun Intent.partnerFromIntent(): Partner? =
            getParcelableExtra("de.calrorix.meinbudni.EXTRA_PARTNER")

        private fun Intent.branchFromIntent(): PartnerBranch? =
            getParcelableExtra("de.calrorix.meinbudni.EXTRA_PARTNER_BRANCH")

        private fun Intent.teaserImageUrlFromIntent(): String? =
            getStringExtra("de.calrorix.meinbudni.EXTRA_PARTNER_TEASER_IMAGE_URL")

        private fun Intent.partnerNameFromIntent(): String? =
            getStringExtra("de.calrorix.meinbudni.EXTRA_PARTNER_NAME")

        const val spanCount = 8

        /**
         * The image URL is stored only when non-empty, but the transition needs a non-blank URL,
         * so a URL of " " is stored yet starts no transition.
         */
        fun createNavigation(
            activity: Activity,
            partner: Partner,
            partnerBranch: PartnerBranch?,
            view: View?,
            imageUrl: String?
        ): Navigation {
            return Bundle().apply {
                putParcelable("de.calrorix.meinbudni.EXTRA_PARTNER", partner)
                partnerBranch?.let { putParcelable("de.calrorix.meinbudni.EXTRA_PARTNER_BRANCH", it) }
                imageUrl?.apply {
                    if (isNotEmpty()) putString("de.calrorix.meinbudni.EXTRA_PARTNER_TEASER_IMAGE_URL", this)
                }

                if (view != null && !imageUrl.isNullOrBlank()) {
                    // The resource string plus partner id gives the same name that
                    // onPartnerClicked sets and showFragment passes to addSharedElement for that
                    // partner, which the transition needs in order to match.
                    val transitionName =
                        activity.getString(R.string.partner_stage_transition_name) + partner.id
                    ViewCompat.setTransitionName(view, transitionName)
                    val option = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(activity, view, transitionName)
                    // The scene-transition options travel as a nested bundle inside the navigation
                    // extras.
                    putBundle("de.calrorix.meinbudni.EXTRA_TRANSITION_BUNDLE", option.toBundle())
                }
            }.let { Navigation(it, Navigation.NavigationType.PARTNER_DETAIL_PAGE) }
        }

        /**
         * With only the name stored, onCreate hands the fragment a null partner, branch and image
         * URL.
         */
        fun createNavigationByName(
            partnerName: String
        ): Navigation {
            return Bundle().apply {
                putString("de.calrorix.meinbudni.EXTRA_PARTNER_NAME", partnerName)
            }.let { Navigation(it, Navigation.NavigationType.PARTNER_DETAIL_PAGE) }
        }
    }

    /**
     * A click here stacks another detail fragment in this activity instead of starting a new one;
     * transitions are inflated only with a view and a non-empty URL, which is isNullOrEmpty here
     * against isNullOrBlank in createNavigation.
     */
    override fun onPartnerClicked(partner: Partner, partnerBranch: PartnerBranch?, view: View?, imageUrl: String?) {
        val fragment = PartnerDetailFragment.newInstance(partner, partnerBranch, imageUrl)
        if (view != null && !imageUrl.isNullOrEmpty()) {
            val transaction = TransitionInflater.from(this)
            fragment.sharedElementEnterTransition = transaction.inflateTransition(R.transition.change_image_trans)
            fragment.enterTransition = transaction.inflateTransition(android.R.transition.fade)
            ViewCompat.setTransitionName(view, getString(R.string.partner_stage_transition_name) + partner.id)
        }
        showFragment(fragment, partner, partnerBranch, view)
    }

    private fun showFragment(
        fragment: Fragment,
        partner: Partner,
        partnerBranch: PartnerBranch?,
        view: View?
    ) {
        // With a branch the key gets a random suffix, so a new back stack entry is always created
        val fragmentKey = (fragment::class.java.name + partner.id).let {
            // With a branch, the branch id and a random number in 0..9999 are appended after the
            // partner id; without one, the key is only class name plus partner id.
            if (partnerBranch != null) {
                it + partnerBranch.id + Random().nextInt(10000)
            } else {
                it
            }
        }
        val foundFragment = supportFragmentManager.findFragmentByTag(fragmentKey)
        // A fragment already registered under this tag is reused, and the freshly built one is
        // dropped.
        val actualFragment = foundFragment ?: fragment
        supportFragmentManager
            .beginTransaction().also { transaction ->
                transaction.replace(R.id.content, actualFragment, fragmentKey).addToBackStack(fragmentKey)
                // The shared element is added only when the partner has a header image and the
                // view carries a transition name, a different check from onPartnerClicked.
                if (view != null && ViewCompat.getTransitionName(view) != null &&
                    !partner.headerImage.isNullOrEmpty()) {
                    transaction.addSharedElement(view, getString(R.string.partner_stage_transition_name) + partner.id)
                }
            }.commit()
    }

    override fun onBackPressed() {
        // One entry means only the initial fragment from onCreate is left, so the activity
        // finishes with the reverse transition instead of popping to an empty container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            supportFinishAfterTransition()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_common)

        // After recreation the fragment manager has already restored the content fragment, so this
        // check stops a second initial fragment from being added.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            // The initial key is the bare class name without a partner id, so it never equals a
            // key built in showFragment.
            val fragmentKey = PartnerDetailFragment::class.java.name
            val fragment = PartnerDetailFragment.newInstance(partner, partnerBranch, teaserImageUrl, partnerName)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content, fragment, fragmentKey)
                .addToBackStack(fragmentKey)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home always counts as handled. Whether up navigation is possible is left to
        // NavigationHelper, and otherwise the activity finishes, with the transition only when one
        // entry remains.
        val handled = if (android.R.id.home == item.itemId) {
            if (NavigationHelper.canNavigateUp(this)) {
                NavigationHelper.navigateUp(this)
            } else if (supportFragmentManager.backStackEntryCount == 1) {
                supportFinishAfterTransition()
            } else {
                finish()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }

        return handled
    }
}
