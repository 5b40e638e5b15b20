/*
 * Shows one content item in a collapsing-toolbar screen. onCreate reads the teaser, id and image
 * URL from the intent extras that navigationFor or createNavigation put there. It then sets up the
 * shared-element image transition, loads the stage image and asks the presenter for the full item.
 * The presenter answers through showContent, which binds text, HTML body and button, reloads the
 * image and tracks a page view. The extra keys must match between the companion factory and
 * onCreate.
 */
package de.calrorix.meinbudni.ui.content

import android.app.Activity
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.binding.ActivityContentDetailBinding
import app.contentdetail.ContentDetailPresenter
import app.contentdetail.ContentDetailView
import app.deeplink.ViewUtils
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith
import app.deeplink.toLowerGerman
import app.tracking.PageCatalog
import ui.extensions.clearImage
import ui.extensions.setTextOrGone
import ui.extensions.syncToolbarHeight
import app.ui.widgets.FullscreenAppBarListener
import com.hannesdorfmann.mosby.mvp.MvpActivity
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.startpage.remote.ContentObnetia
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.GlideStageTransitionDelegate
import de.calrorix.meinbudni.ui.common.HtmlPageWrapper
import de.calrorix.meinbudni.util.delegates.NavigationHelper

class ContentDetailActivity : MvpActivity<ContentDetailView, ContentDetailPresenter>(), ContentDetailView {

	private val imageLoader = GlideStageTransitionDelegate(this)
	private val messageHelper: ScreenTracker = PageViewTrackerImpl(this)

	/**
	 * Inflated on first use, which is setContentView in onCreate; NONE skips synchronisation, so
	 * the binding must only be touched from the main thread.
	 */
	private val binding: ActivityContentDetailBinding by lazy( LazyThreadSafetyMode.NONE ) { ActivityContentDetailBinding.inflate(layoutInflater) }

	override fun onCreate(savedState: Bundle?) {
		super.onCreate(savedState)
		setContentView(binding.root)

		val content = intent.getParcelableExtra<ContentObnetia>("de.calrorix.meinbudni.CONTENT_TEASER")
		// The explicit id extra wins, then the teaser's id, then -1 when neither exists; a
		// createNavigation(42) intent gives 42 with a null teaser.
		val contentId = intent.getLongExtra("de.calrorix.meinbudni.CONTENT_ID", content?.id ?: -1L)
		val imageUrl = intent.getStringExtra("de.calrorix.meinbudni.CONTENT_IMAGE_URL")
		// Without a teaser this is empty, which makes setupTransition skip the shared-element
		// setup and clear the image.
		val overviewImageUrl = content?.imageURL ?: ""

		val statusBarHeight = ViewUtils.getStatusBarHeight(this)
		binding.appBar.addOnOffsetChangedListener(FullscreenAppBarListener(this, statusBarHeight, false))
		binding.collapsingToolbar.syncToolbarHeight(binding.detailImage)

		binding.toolbar.setupBackToolbarWith(this )
		setupTransition(overviewImageUrl, contentId)

		// imageUrl is the URL the previous screen showed, while the teaser's URL is rebuilt for
		// the screen width by resolveImageUrl for the later load.
		loadImage(imageUrl, resolveImageUrl(content))
		presenter.loadContent(contentId, content)
	}

	override fun onSupportNavigateUp() : Boolean {
		return NavigationHelper.navigateUp(this)
	}

	private fun setupTransition(overviewImageUrl: String, contentId: Long) {
		if (overviewImageUrl.isNotBlank()) {
			// Must equal the name navigationFor gave the source view (same string plus
			// content.id), or the enter transition finds no matching element.
			ViewCompat.setTransitionName(binding.detailImage, getString(R.string.content_stage_transition_name) + contentId)
			val inflater = TransitionInflater.from(this)
			window.sharedElementReturnTransition = inflater.inflateTransition(R.transition.change_image_trans)
			window.exitTransition = inflater.inflateTransition(android.R.transition.fade)
		} else {
			binding.detailImage.clearImage()
		}
	}

	// Swaps in the full-size image once the shared element enter transition has finished.
	private fun addTransitionListener(imageUrl: String?, overviewImageUrl: String?): Boolean {
		val transition: Transition = window.sharedElementEnterTransition
		// Only a non-null imageUrl registers the listener; the method returns true in every case.
		if (imageUrl!=null) {
			transition.addListener(object : Transition.TransitionListener {
				override fun onTransitionEnd(transition: Transition?) {
					imageLoader.load(binding.detailImage, overviewImageUrl, true)
					// Removing itself after the first end makes the swap happen once.
					transition?.removeListener(this)
				}

				override fun onTransitionPause(transition: Transition?) {
				}

				override fun onTransitionResume(transition: Transition?) {
				}

				// A cancelled transition drops the listener without loading, leaving the first
				// image in place.
				override fun onTransitionCancel(transition: Transition?) {
					transition?.removeListener(this)
				}

				override fun onTransitionStart(transition: Transition?) {
				}
			})
		}
		return true
	}

	private fun resolveImageUrl(content: ContentObnetia?) : String {
		val imageUrl = content?.imageURL
		// Blank or missing URLs give an empty result instead of a store URL built from nothing.
		return if (imageUrl.isNullOrBlank())
			""
		else
			BelreniaApplication.appComponent.imageUrls().buildStoreUrl(imageUrl, resources.displayMetrics.widthPixels)
	}

	private fun loadImage(imageUrl: String?, overviewImageUrl: String?) {
		// With a non-blank imageUrl the listener is registered and that URL loads first with the
		// flag false; otherwise the width-resized URL loads directly with true.
		if (imageUrl.isNullOrBlank() || !addTransitionListener(imageUrl, overviewImageUrl))
			imageLoader.load(binding.detailImage, overviewImageUrl, true)
		else
			imageLoader.load(binding.detailImage, imageUrl, false)
	}

	override fun createPresenter(): ContentDetailPresenter {
		return BelreniaApplication.appComponent.getContentDetailPresenter()
	}

	override fun showContent(content: ContentObnetia?) {
		// Storing the fetched item back in the intent lets a recreated activity start from it in
		// onCreate instead of only the id.
		intent.putExtra("de.calrorix.meinbudni.CONTENT_TEASER", content)
		// Skips binding when the response arrives after the activity has begun finishing.
		if (!isFinishing) {
			if (content != null) {
				bindHeadline(content)
				bindSubline(content)
				bindDescription(content)
				bindContent(content)
				bindButton(content)
				// Runs the image load again with the fetched item's URL, so a start without a
				// teaser (createNavigation) still gets an image.
				loadImage(content.imageURL, resolveImageUrl(content))
				messageHelper.track(PageCatalog.contentPage("${content.headline} ${content.subline}"))
			}
		}
	}

	private fun bindHeadline(content: ContentObnetia) {
		binding.headlineText.text = content.headline?.let { it.toLowerGerman() }
	}

	private fun bindSubline(content: ContentObnetia) {
		binding.sublineText.setTextOrGone(content.subline?.normalizeBrandName())
	}

	private fun bindDescription(content: ContentObnetia) {
		binding.descriptionText.setTextOrGone(content.description)
	}

	private fun bindButton(content: ContentObnetia) {
		val buttonText = content.button?.text
		val buttonLink = content.button?.url
		binding.detailButton.run {
			// Either part missing hides the button, so it never shows without both a label and a
			// link.
			if (buttonText.isNullOrBlank() || buttonLink.isNullOrBlank()) {
				visibility = View.GONE
			} else {
				text = buttonText
				setOnClickListener { onButtonClick(buttonLink) }
				visibility = View.VISIBLE
			}
		}
	}

	private fun onButtonClick(buttonLink: String) {
		NavigationHelper.navigateTo(this, Navigation(R.string.content_detail_navigation_link, buttonLink, Navigation.NavigationType.INTERNAL_WEB_LINK))
	}

	private fun bindContent(content: ContentObnetia) {
		val contentWeb = content.content
		val webView = binding.webView
		if (contentWeb.isNullOrBlank()) {
			webView.visibility = View.GONE
		} else {
			val body = HtmlPageWrapper.wrapContent(contentWeb)
			// The android_res base URL lets relative references in the wrapped HTML resolve to app
			// resources.
			webView.loadDataWithBaseURL("file:///android_res/", body, "text/html", "UTF-8", null)
			webView.visibility = View.VISIBLE
		}
	}

	companion object NavigationFactory {

		/**
		 * Carries only the id, so the detail screen starts with no teaser, no transition and a
		 * cleared image until the presenter answers.
		 */
		fun createNavigation(contentId: Long): Navigation {
			return Navigation(bundleOf("de.calrorix.meinbudni.CONTENT_ID" to contentId), Navigation.NavigationType.CONTENT_DETAIL)
		}

		@JvmStatic
		fun navigationFor(activity: Activity, content: ContentObnetia, view: View?, imageUrl: String?) : Navigation {
			val transitionBundle = Bundle()
			// A scene transition is attached only when there is a source view and a non-blank
			// image URL, while the teaser is always added.
			if (view != null && imageUrl != null && imageUrl.isNotBlank()) {
				val transitionName = activity.getString(R.string.content_stage_transition_name) + content.id
				ViewCompat.setTransitionName(view, transitionName)
				val option = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName)
				transitionBundle.putBundle("de.calrorix.meinbudni.TRANSITION_BUNDLE", option.toBundle())
			}
			transitionBundle.putParcelable("de.calrorix.meinbudni.CONTENT_TEASER", content)
			// Without this extra, loadImage goes straight to the width-resized teaser URL.
			if (imageUrl != null && imageUrl.isNotBlank()) {
				transitionBundle.putString("de.calrorix.meinbudni.CONTENT_IMAGE_URL", imageUrl)
			}
			return Navigation(transitionBundle, Navigation.NavigationType.CONTENT_DETAIL)
		}
	}
}
