/*
 * Runs a two-step shop feedback screen, star rating first and then an optional comment, and hands
 * the result to the presenter for sending. Both steps are scenes swapped inside one frame. Each
 * scene's enter action rebinds its views every time TransitionManager enters it. onViewCreated
 * sets up the toolbar and header image, then enters the rating scene. The rating value and the
 * showingComment flag are shared by both scenes, so a star choice survives switching and back
 * navigation knows which step is showing. The presenter answers through showRatingSaved, which
 * swaps in a confirmation fragment, or through showRatingError, which shows the error text and
 * re-enables sending.
 */
package de.calrorix.meinbudni.ui.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.transition.Scene
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.hannesdorfmann.mosby.mvp.MvpFragment
import app.config.ServiceUrls
import app.config.UserSettings
import app.binding.BranchFeedbackSceneRatingBinding
import app.binding.FragmentBranchFeedbackBinding
import app.binding.FragmentBranchFeedbackSceneCommentBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.ui.common.viewBinding
import ui.extensions.TextViewUtils
import ui.extensions.applyLoadingPlaceholder
import ui.extensions.hideKeyboard
import ui.extensions.showKeyboard
import ui.extensions.syncToolbarHeight
import app.deeplink.RatingBarWorkarounds
import app.deeplink.TextFormats
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith
import imageloading.RequestOptionsFactory
import images.ImageTransforms
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import app.viewbinding.RootViewHolder
import javax.inject.Inject
import kotlin.math.max

class BranchFeedbackFragment : MvpFragment<RatingView, BranchFeedbackView>(), RatingView,
    BranchFeedbackActivity.BackPressHandler {

  /**
   * Read lazily from the arguments set by newInstance; the first access throws
   * IllegalArgumentException if the key is absent, and the shop property below works the same way.
   */
  private val cardId by lazy {
    arguments?.getString("de.calrorix.meinbudni.ARG_CARD_ID") ?: throw IllegalArgumentException("card id may not be null")
  }

  private val shop: BelreniaShop by lazy {
    arguments?.getParcelable<BelreniaShop>(
        "de.calrorix.meinbudni.ARG_BRANCH_ID") ?: throw IllegalArgumentException("shop may not be null")
  }

  private val binding by viewBinding(FragmentBranchFeedbackBinding::bind)

  private var showingComment = false

  /**
   * Shared by both scenes; 0 means no stars chosen yet.
   */
  private var rating = 0f

  /**
   * True only for a positive rating; it gates each scene's action button.
   */
  private fun hasRating() = rating != 0f && rating > 0

  private fun bindRatingView(ratingTextView: TextView, ratingBar: MaterialRatingBar,
      shopTextView: TextView, actionButton: Button, action: () -> Unit) {
    with(ratingTextView) {
      // Rounds up for the label text, e.g. 2.5 shows as 3.
      val sanitizedCount = Math.ceil(rating.toDouble()).toFloat().toInt()
      val text = TextFormats.ratingText(this@BranchFeedbackFragment.context, sanitizedCount)
      this.text = text?.normalizeBrandName()
    }
    TextViewUtils.setTextSafe(shopTextView, shop.displayName)
    with(actionButton) {
      this.setOnClickListener { action() }
      this.isEnabled = hasRating()
    }
    RatingBarWorkarounds.fixSamsungRatingOffset(ratingBar)
    with(ratingBar) {
      setOnRatingBarChangeListener { _, newRating, fromUser ->
        if (fromUser) {
          // A user touch never stores less than one star in the field, e.g. dragging to 0 keeps 1.
          this@BranchFeedbackFragment.rating = max(newRating, 1f)
          this.rating = newRating
        }
      }
      setOnRatingChangeListener { _, newRating ->
        this@BranchFeedbackFragment.rating = Math.ceil(newRating.toDouble()).toFloat()
        val text = TextFormats.ratingText(context, Math.ceil(newRating.toDouble()).toFloat().toInt())
        ratingTextView.text = text?.normalizeBrandName()
        actionButton.isEnabled = hasRating()
      }
      // Pushes the stored value into this scene's bar, so a choice made in the other scene carries
      // over.
      rating = this@BranchFeedbackFragment.rating
    }
  }

  private fun setupCommentScene() {
    showingComment = true

    with(sceneComment.binding as FragmentBranchFeedbackSceneCommentBinding) {
      bindRatingView(ratingText, ratingBar,
          shopText, actionButton) {
        val comment = commentInput.text.toString()
        presenter.submitRating(rating, comment, shop, cardId)
        // Stays disabled until showRatingError re-enables it, so a second tap cannot send a
        // duplicate while a request runs.
        actionButton.isEnabled = false
      }
      ratingCard.setOnClickListener {
        showRatingScene()
      }
    }
    with((sceneComment.binding as FragmentBranchFeedbackSceneCommentBinding).commentInput) {
      // Drops earlier pending posts so re-entering the scene does not queue several keyboard
      // openings; the keyboard opens after one second.
      handler.removeCallbacksAndMessages(null)
      handler.postDelayed({ showKeyboard() }, 1000)
    }
  }

  override fun createPresenter(): BranchFeedbackView = BelreniaApplication.appComponent.getBranchFeedbackPresenter()

  override fun showRatingError() {
    (sceneComment.binding as FragmentBranchFeedbackSceneCommentBinding).errorText.visibility = View.VISIBLE
    (sceneComment.binding as FragmentBranchFeedbackSceneCommentBinding).actionButton.isEnabled = true
  }

  override fun showRatingSaved() {
    // Nothing happens if the fragment has no fragment manager at this point.
    fragmentManager
        ?.beginTransaction()
        ?.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
        ?.replace(R.id.content, BranchFeedbackConfirmationFragment.newInstance())
        ?.commit()
  }

  private fun setupRatingScene() {
    showingComment = false

    with(sceneRating.binding as BranchFeedbackSceneRatingBinding) {
      bindRatingView(ratingTv, ratingBar,
          shopTv, actionBtn) {
        showCommentScene()
      }
      titleTv.text = getString(R.string.branch_feedback_title).normalizeBrandName()
    }
  }

  /**
   * Always reports the press as handled: from the comment step it returns to the rating step,
   * otherwise it hides the keyboard and closes the activity.
   */
  override fun handleBackPress(): Boolean {
    if (showingComment) {
      showRatingScene()
    } else {
      activity?.run {
        hideKeyboard()
        finish()
      }
    }
    return true
  }

  companion object {
    /**
     * The argument keys must match the ones read by cardId and shop, or those properties throw.
     */
    fun newInstance(cardId: String, belreniaShop: BelreniaShop) = BranchFeedbackFragment().apply {
      arguments = bundleOf("de.calrorix.meinbudni.ARG_CARD_ID" to cardId,
          "de.calrorix.meinbudni.ARG_BRANCH_ID" to belreniaShop)
    }
  }

  @Inject
  lateinit var configSettings: ServiceUrls

  @Inject
  lateinit var remoteSettings: UserSettings

  /**
   * Keeps the binding with its scene so the methods above can cast it to the concrete layout
   * binding.
   */
  private class BranchFeedbackScene(sceneRoot: ViewGroup, val binding: RootViewHolder) :
      Scene(sceneRoot, binding.root)

  fun showCommentScene() {
    TransitionManager.go(sceneComment)
  }

  fun showRatingScene() {
    TransitionManager.go(sceneRating)
  }

  private lateinit var sceneRating: BranchFeedbackScene
  private lateinit var sceneComment: BranchFeedbackScene

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must happen here, before onViewCreated reads configSettings.
    BelreniaApplication.appComponent.inject(this)
    setHasOptionsMenu(true)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    // Both scene layouts are inflated for sceneFrame without being attached; TransitionManager.go
    // attaches one at a time.
    with(FragmentBranchFeedbackBinding.inflate(inflater, container, false)) {

      val ratingBinding = BranchFeedbackSceneRatingBinding.inflate(inflater, sceneFrame, false)
      sceneRating = BranchFeedbackScene(sceneFrame, ratingBinding).apply {
        setEnterAction { setupRatingScene() }
      }

      val commentBinding = FragmentBranchFeedbackSceneCommentBinding.inflate(inflater, sceneFrame, false)
      sceneComment = BranchFeedbackScene(sceneFrame, commentBinding).apply {
        setEnterAction { setupCommentScene() }
      }

      return root
    }
  }

  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    android.R.id.home -> {
      handleBackPress()
    }
    else -> {
      super.onOptionsItemSelected(item)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val toolbar = binding.toolbar
    toolbar.setupBackToolbarWith(activity as AppCompatActivity)

    val toolbarLayout = binding.collapsingToolbar
    val header = binding.headerImage
    toolbarLayout.syncToolbarHeight(header)

    val url = configSettings.feedbackRatingShopTeaserUrl
    Glide.with(this)
        .load(url)
        .applyLoadingPlaceholder()
        .apply(RequestOptionsFactory.create())
        .into(ImageTransforms.headerTransform(binding.headerImage))

    // Entering the rating scene runs setupRatingScene through its enter action.
    showRatingScene()
  }
}
