/*
 * Shows a fixed confirmation screen with a toolbar, a title and a header image loaded from a
 * configured URL. Dependencies are injected in onCreate, before onViewCreated reads configSettings
 * to load that image. The action button and the toolbar home item both run navigateToMain, which
 * opens MainActivity and finishes the hosting activity.
 */
package de.calrorix.meinbudni.ui.rating

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import app.config.ServiceUrls
import app.binding.FragmentBranchFeedbackConfirmationBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.main.MainActivity
import ui.extensions.applyLoadingPlaceholder
import ui.extensions.syncToolbarHeight
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith
import imageloading.RequestOptionsFactory
import images.ImageTransforms
import javax.inject.Inject

class BranchFeedbackConfirmationFragment : Fragment() {

    companion object {
        fun newInstance(): BranchFeedbackConfirmationFragment {
            return BranchFeedbackConfirmationFragment()
        }
    }

    private val binding: FragmentBranchFeedbackConfirmationBinding by viewBinding(FragmentBranchFeedbackConfirmationBinding::bind)

    @Inject
    lateinit var configSettings: ServiceUrls

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onViewCreated: configSettings is lateinit, so reading it uninjected
        // throws UninitializedPropertyAccessException.
        BelreniaApplication.appComponent.inject(this)
        // Without this, onOptionsItemSelected never receives the toolbar's home item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_branch_feedback_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The back toolbar is set on the hosting activity, so the cast fails if that activity
            // is not an AppCompatActivity.
            toolbar.setupBackToolbarWith(activity as AppCompatActivity)

            collapsingToolbar.syncToolbarHeight(headerImage)
            titleText.text = getString(R.string.branch_feedback_confirmation_title).normalizeBrandName()
            actionButton.setOnClickListener { navigateToMain() }

            val url = configSettings.feedbackRatingShopTeaserUrl
            Glide.with(this@BranchFeedbackConfirmationFragment)
                .load(url)
                .applyLoadingPlaceholder()
                .apply(RequestOptionsFactory.create())
                .into(ImageTransforms.headerTransform(headerImage))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the toolbar's up arrow; it gets the same handling as the action button,
        // and returning true consumes the event.
        if (item.itemId == android.R.id.home) {
            navigateToMain()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun navigateToMain() {
        val intent = Intent(context, MainActivity::class.java)
        startActivity(intent)
        // Finishing removes the hosting activity from the back stack; a null activity skips only
        // this step.
        activity?.finish()
    }
}
