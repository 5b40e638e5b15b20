/*
 * Shows product images full screen as a horizontal, one-page-at-a-time list, opened through
 * `start` with a shared-element animation from the tapped view. `start` puts the URL list and the
 * tapped index into the intent. `onCreate` reads them back, builds the adapter, snaps paging, adds
 * dots only for several images and scrolls to the index. The enter animation is held back until
 * the list is about to draw, and the adapter gets a callback that hides the loading indicator.
 */
package de.calrorix.meinbudni.ui.productdetail.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.ProductImageGalleryBinding
import com.bumptech.glide.Glide
import app.deeplink.ShopUrls
import app.deeplink.ViewUtils
import app.deeplink.setupCloseToolbar
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.DotIndicatorDecoration
import imagegallery.ProductImageGalleryAdapter
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class ProductImageGalleryActivity : AppCompatActivity() {

    @Inject
    lateinit var itsImageResizer: ShopUrls

    /**
     * Inflated on first access, which is `setContentView` in `onCreate`; no locking, since only
     * the main thread touches it.
     */
    private val binding: ProductImageGalleryBinding by lazy(LazyThreadSafetyMode.NONE) {
        ProductImageGalleryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Holds the shared-element animation until the list has laid out; it is resumed in the
        // pre-draw listener below.
        supportPostponeEnterTransition()

        // Must stay before the adapter is built, because reading the lateinit `itsImageResizer`
        // earlier throws.
        BelreniaApplication.appComponent.inject(this)

        binding.toolbar.setupCloseToolbar(this)

        // A missing extra gives an empty list, so the adapter gets no pages.
        val imageUrls = intent.getStringArrayListExtra(IMAGE_URLS) ?: emptyList()
        val recycler = binding.galleryRecycler
        recycler.adapter = ProductImageGalleryAdapter(
            itsImageResizer,
            imageUrls,
            ViewUtils.getScreenWidthPx(this@ProductImageGalleryActivity),
            hideOverlayCallback(),
            Glide.with(this)
        )
        recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(recycler)
        // One image gets no dot indicator; two or more do.
        if (imageUrls.size > 1) {
            recycler.addItemDecoration(
                DotIndicatorDecoration.Builder()
                    .setBottomPaddingRes(R.dimen.margin_32dp)
                    .build(recycler.context)
            )
        }
        // Defaults to the first page when no position was passed.
        recycler.scrollToPosition(intent.getIntExtra(POSITION, 0))

        // Resume the postponed shared element transition once the list is about to be drawn
        recycler.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed at once so the animation restarts only on the first draw; returning true
                // lets that draw go ahead.
                recycler.viewTreeObserver.removeOnPreDrawListener(this)
                supportStartPostponedEnterTransition()
                return true
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            // The toolbar's home button plays the shared-element animation in reverse instead of
            // closing plainly.
            supportFinishAfterTransition()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun hideOverlay() {
        binding.loadingIndicator.visibility = View.GONE
    }

    /**
     * Wraps `hideOverlay` in a lambda that captures this activity, so the adapter can hide the
     * loading indicator.
     */
    private fun ProductImageGalleryActivity.hideOverlayCallback(): () -> Unit = { this.hideOverlay() }

    companion object {
        private const val POSITION = "POSITION"
        private const val IMAGE_URLS = "IMAGE_URLS"

        fun start(
            activity: Activity,
            imageUrls: List<String>,
            position: Int,
            sharedView: View
        ) {
            activity.run {
                val intent = Intent(
                    activity,
                    ProductImageGalleryActivity::class.java
                ).apply {
                    // Copied into an `ArrayList` because the intent extra requires that type.
                    putStringArrayListExtra(IMAGE_URLS, ArrayList<String>(imageUrls))
                    putExtra(POSITION, position)
                }
                // The resource text plus the index, for example index 2 gives that text followed
                // by "2"; the receiving view must carry the same name to match.
                val transitionName = activity.getString(R.string.transition_detail_image) + position
                val animationOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    sharedView,
                    transitionName
                )

                startActivity(intent, animationOptions.toBundle())
            }
        }
    }

}
