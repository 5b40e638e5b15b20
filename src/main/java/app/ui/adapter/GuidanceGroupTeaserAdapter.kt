/*
 * Shows a row of guidance teasers as a horizontally paged list, with a background image that
 * follows the page in view. The delegate inflates the row layout and gives every holder one shared
 * map of inner scroll states, passed along with the holder's binding adapter position, so a row's
 * horizontal position can be restored when any holder binds it again. bind fills the headline,
 * subline and inner GuidanceTeaserAdapter, then restores the scroll. A scroll listener turns the
 * scroll offset into a page index and, when the index changes, loads that page's background into
 * the ImageSwitcher through a coroutine. recycle cancels the pending image load.
 */
package app.ui.adapter

import android.content.res.Resources
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.deeplink.normalizeBrandName
import app.deeplink.ShopUrls
import app.ui.widgets.GuidanceTeaserItemDecoration
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.remote.GuidanceGroup
import de.calrorix.meinbudni.ui.common.DotIndicatorDecoration
import de.calrorix.meinbudni.ui.main.LinkListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import imageloading.ImageLoadDisposable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import logging.Logger
import ui.adapters.GuidanceTeaserAdapter
import ui.extensions.clearImage
import ui.extensions.launchLoadIntoSwitcher
import ui.extensions.scrollToSavedPosition
import ui.extensions.trackScrollPosition

class GuidanceGroupTeaserAdapter(
    private val onGuidanceTeaserClickListener: LinkListener,
    private val glide: RequestManager,
    private val itsImageResizer: ShopUrls
) : AbsListItemAdapterDelegate<GuidanceGroup, Obnetia, GuidanceGroupTeaserAdapter.GuidanceGroupViewHolder>() {

    /**
     * Shared by every holder this delegate creates, so saved inner scroll states outlive any
     * single holder and survive rebinding to another holder.
     */
    private val innerPositions = SparseArray<Pair<Int, Int>>()

    override fun isForViewType(item: Obnetia, items: MutableList<Obnetia>, position: Int): Boolean {
        return item is GuidanceGroup
    }

    override fun onCreateViewHolder(parent: ViewGroup): GuidanceGroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.teaser_guidance_group, parent, false)
        return GuidanceGroupViewHolder(itemView, innerPositions, glide, onGuidanceTeaserClickListener, itsImageResizer)
    }

    override fun onBindViewHolder(guidanceTeaser: GuidanceGroup, viewHolder: GuidanceGroupViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(guidanceTeaser)
    }

    /**
     * The delegates manager routes only this delegate's view type here, so the cast holds.
     * Cancelling here stops a pending background load from finishing into a holder that is being
     * reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as GuidanceGroupViewHolder
        viewHolder.recycle()
    }

    class GuidanceGroupViewHolder(
        itemView: View,
        private val innerPosition: SparseArray<Pair<Int, Int>>,
        private val glide: RequestManager,
        private val onGuidanceTeaserClickListener: LinkListener,
        private val itsImageResizer: ShopUrls
    ) :
        RecyclerView.ViewHolder(itemView) {
        private val recyclerView: RecyclerView
        private val headlineView: TextView
        private val descriptionView: TextView
        private val backgroundSwitcher: ImageSwitcher
        /**
         * Built on MainScope, so image loads launched here run on the main thread, and a failed
         * job does not cancel its siblings.
         */
        private val coroutineScope: CoroutineScope

        private val resources: Resources = itemView.context.resources
        /**
         * Used twice: doubled as the inner list's top padding, and as its bottom padding when
         * there is no pagination indicator to make room for.
         */
        private val elevation: Int = resources.getDimensionPixelOffset(R.dimen.default_elevation)
        private val indicatorPaddingBottom: Int =
            resources.getDimensionPixelOffset(R.dimen.guidance_group_teaser_rv_indicator_padding_bottom)

        // Fade animations for background image switches.
        private val inAnimation: Animation = AnimationUtils
            .loadAnimation(itemView.context, android.R.anim.fade_in)
        private val outAnimation: Animation = AnimationUtils
            .loadAnimation(itemView.context, android.R.anim.fade_out)

        private var imageRequest: ImageLoadDisposable? = null

        /**
         * Installed as the coroutine's CoroutineExceptionHandler element. A load that throws
         * clears the image in the switcher's first child and is logged, instead of propagating as
         * an uncaught exception.
         */
        private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                val imageView = backgroundSwitcher[0] as ImageView
                imageView.clearImage(glide)
                Logger.logError(exception)
            }
        }

        /**
         * Must be set by bind before any scroll callback reaches getBackgroundImageUrl, which
         * reads it.
         */
        private lateinit var guidanceTeaser: GuidanceGroup

        // Starting at -1 makes the first computed position differ, so the first callback
        // after each bind always loads a background.
        private var lastPosition = -1


        init {
            coroutineScope = MainScope() + CoroutineName("GuidanceViewHolder")

            recyclerView = itemView.findViewById(R.id.teaserGuidanceGroupRv)
            headlineView = itemView.findViewById(R.id.teaserGuidanceGroupHeadlineTv)
            descriptionView = itemView.findViewById(R.id.teaserGuidanceGroupDescriptionTv)

            backgroundSwitcher = itemView.findViewById(R.id.teaserGuidanceGroupBackgroundIs)

            // Runs once per holder, so the inner adapter, decorations and scroll listener persist
            // across binds; bind only swaps the items.
            setupRecyclerView(this.recyclerView)

            // The switcher creates its child views through this factory. Each child is a
            // full-width ImageView whose height follows the image.
            backgroundSwitcher.setFactory { createImageView(itemView) }
            backgroundSwitcher.inAnimation = inAnimation
            backgroundSwitcher.outAnimation = outAnimation
        }

        private fun setupRecyclerView(view: RecyclerView) {
            // The lambda reads bindingAdapterPosition each time it is invoked, so the key always
            // matches the row the holder currently shows.
            view.trackScrollPosition(innerPosition) { this.bindingAdapterPosition }

            view.adapter = GuidanceTeaserAdapter(glide, onGuidanceTeaserClickListener, itsImageResizer)
            view.layoutManager = LinearLayoutManager(
                view.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Snaps the list so that one teaser settles at a time, which matches the single page
            // index computed in the listener below.
            PagerSnapHelper().attachToRecyclerView(view)
            view.addItemDecoration(
                DotIndicatorDecoration.Builder().build(
                    view.context
                )
            )
            view.addItemDecoration(GuidanceTeaserItemDecoration(itemView.context.resources))

            // Width of one teaser, captured by the listener. It is measured once from the first
            // visible child and then kept for the holder's life, and the index math treats every
            // page as this wide.
            var itemWidth = 0
            view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rv, dx, dy)
                    // Load the background image for the current item
                    if (itemWidth == 0) {
                        val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                        layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())?.let {
                            itemWidth = it.measuredWidth
                        }
                    }
                    // Example: with itemWidth 400 and offset 700, wholeNumber is 1, endItemX is
                    // 800 and middleOfEndedItem is 600, so 700 / 600 adds 1 and gives page 2. At
                    // offset 500 the quotient is 0, so the page stays 1. The offset is always
                    // below endItemX, so the quotient is only ever 0 or 1. The index therefore
                    // advances once the offset passes the middle of the partly scrolled-off item.
                    val wholeNumber =
                        view.computeHorizontalScrollOffset() / itemWidth
                    val endItemX = (wholeNumber + 1) * itemWidth
                    val middleOfEndedItem = endItemX - (itemWidth / 2)
                    val absoluteListPosition =
                        wholeNumber + (view.computeHorizontalScrollOffset() / middleOfEndedItem)
                    // Within one page, repeated scroll events start no new request.
                    if (absoluteListPosition != lastPosition) {
                        lastPosition = absoluteListPosition
                        loadBackgroundImage(lastPosition)
                    }
                }
            })
        }

        private fun loadBackgroundImage(position: Int) {
            // Drops the earlier pending request, so only the load for the latest page remains.
            imageRequest?.cancel()
            val imageUrl = getBackgroundImageUrl(position)
            if (imageUrl != null) {
                imageRequest = glide.launchLoadIntoSwitcher(coroutineScope, exceptionHandler, imageUrl, backgroundSwitcher)
            } else {
                // With no URL, the first child of the switcher is cleared through Glide instead of
                // switching images.
                val imageView = backgroundSwitcher[0] as ImageView
                imageView.clearImage(glide)
            }
        }

        private fun getBackgroundImageUrl(position: Int): String? {
            val itemList = guidanceTeaser.guidanceList
            // A null guidanceList yields a null URL, which clears the background. A non-null list
            // must contain the position.
            val item = itemList?.get(position)
            return item?.backgroundImage?.url
        }

        /**
         * Order matters: the items are set before the padding is chosen from their count, and
         * before the saved scroll is restored, which needs the items present.
         */
        fun bind(item: GuidanceGroup) {
            this.guidanceTeaser = item
            lastPosition = -1
            headlineView.text = item.headline?.normalizeBrandName()
            descriptionView.text = item.subline
            val adapter = recyclerView.adapter as GuidanceTeaserAdapter
            adapter.setItems(item.guidanceList)
            // Example: three teasers give indicatorPaddingBottom below the list; one teaser or
            // none gives elevation. The top padding is always twice elevation.
            val paddingBottom = if ((adapter.items ?: emptyList()).size > 1) {
                // Need space for the pagination indicator
                indicatorPaddingBottom
            } else {
                // Still some extra space below the recycler view
                elevation
            }
            recyclerView.setPadding(recyclerView.paddingLeft, elevation * 2, recyclerView.paddingRight, paddingBottom)
            recyclerView.scrollToSavedPosition(innerPosition, bindingAdapterPosition)
        }

        /**
         * Only the background request is cancelled; the coroutine scope itself is left running.
         */
        fun recycle() {
            imageRequest?.cancel()
            imageRequest = null
        }

        companion object {

            const val MAX_VISIBLE_ITEMS = 8

            /**
             * adjustViewBounds, together with a MATCH_PARENT width and a WRAP_CONTENT height, lets
             * the view's height follow the image's aspect ratio.
             */
            private fun createImageView(itemView: View): ImageView {
                val imageView = ImageView(itemView.context)
                imageView.adjustViewBounds = true
                imageView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                return imageView
            }
        }
    }

}
