/*
 * Shows a dialog with a guidance logo, a list made of one header item followed by the passed
 * seals, an underlined "more" link and a close button. `Factory.newInstance` packs the seals, an
 * optional tracking context and two optional tracking records into the arguments. Lazy properties
 * read those arguments once, on first use. Injection in `onCreate` comes before the adapter and
 * the click handlers use the injected fields. A page view is tracked on create only when a context
 * was given, and each tracking record is sent when its button is clicked.
 */
package de.calrorix.meinbudni.ui.productdetail.sealgroup

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.activitytracking.TrackingMetaData
import app.analytics.AnalyticsManager
import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.binding.SealGroupInfoBinding
import com.bumptech.glide.Glide
import app.config.ServiceUrls
import app.deeplink.BrandText
import app.deeplink.ShopUrls
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.web.WebActivity
import javax.inject.Inject
import sealinfo.SealGroupInfoAdapter
import app.teaser.TorteNiaTeaser as SealInfoHeader
import app.tracking.PageCatalog

class SealGroupInfoDialogFragment : DialogFragment() {

    @Inject
    lateinit var itsImageResizer: ShopUrls

    @Inject
    lateinit var configSettings: ServiceUrls

    @Inject
    lateinit var analytics: AnalyticsManager

    /**
     * Lazy, so the arguments are read once, after `newInstance` has set them.
     */
    private val seals: List<Parcelable> by lazy { loadSeals() }
    /**
     * Built on first access in `onViewCreated`, when injection has already filled
     * `itsImageResizer`.
     */
    private val adapter: SealGroupInfoAdapter by lazy { createAdapter() }
    private val trackingContext: String? by lazy { loadTrackingContext() }
    private val moreClickTrackingMetaData: TrackingMetaData? by lazy { loadMoreClickTrackingMetaData() }
    private val closeClickTrackingMetaData: TrackingMetaData? by lazy { loadCloseClickTrackingMetaData() }

    /**
     * Created at construction with this fragment; it is only used in `onCreate`.
     */
    private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * Uses the `bind` form, so it wraps the view inflated in `onCreateView` rather than inflating
     * its own.
     */
    private val binding: SealGroupInfoBinding by viewBinding(SealGroupInfoBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Transparent window background, so only the layout itself draws a background.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BelreniaApplication.appComponent.inject(this)
        // No page view is tracked when the tracking context is null.
        trackingContext?.let {
            screenTracker.track(PageCatalog.siegelSummaryPage(it))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_dialog_seal_group_info, container, false)

    override fun onStart() {
        super.onStart()
        // Set in `onStart` because the dialog window exists by then: full width, with height
        // following the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            guidanceLogoIv.setImageResource(BrandText.guidanceLargeRes())

            infoRv.adapter = adapter
            // The header object always comes first, then the seals; for example, two seals give
            // three items with the header at index 0.
            adapter.setItems(arrayListOf<Any>(SealInfoHeader).apply {
                addAll(seals)
            })
            moreTv.run {
                // Keeps the existing paint flags and adds underline.
                setPaintFlags(paintFlags or Paint.UNDERLINE_TEXT_FLAG)
                setOnClickListener {
                    val webUrl = configSettings.webSealMoreInfoUrl
                    // A null tracking context is passed to the details page as an empty string.
                    startActivity(
                        WebActivity.newIntent(view.context, webUrl, PageCatalog.siegelDetailsPage(trackingContext.orEmpty()))
                    )
                    // Tracked after the web screen is launched, and only when a record was passed.
                    moreClickTrackingMetaData?.let {
                        analytics.trackMetaData(it)
                    }
                }
            }
            closeButton.setOnClickListener {
                // Tracked before `dismiss`, and only when a record was passed.
                closeClickTrackingMetaData?.let {
                    analytics.trackMetaData(it)
                }
                dismiss()
            }
        }
    }

    private fun createAdapter(): SealGroupInfoAdapter {
        return SealGroupInfoAdapter(Glide.with(this), itsImageResizer)
    }

    private fun loadCloseClickTrackingMetaData(): TrackingMetaData? {
        return arguments?.let {
            it.getParcelable<TrackingMetaData>(ARG_CLOSE_CLICK_TRACKING_META_DATA)
        }
    }

    private fun loadMoreClickTrackingMetaData(): TrackingMetaData? {
        return arguments?.let {
            it.getParcelable<TrackingMetaData>(ARG_MORE_CLICK_TRACKING_META_DATA)
        }
    }

    /**
     * Missing arguments or a missing key yield an empty list; `toList` gives a read-only copy.
     */
    private fun loadSeals(): List<Parcelable> {
        return arguments?.let {
            it.getParcelableArrayList<Parcelable>(ARG_SEALS)
        }?.toList() ?: emptyList()
    }

    private fun loadTrackingContext(): String? {
        return arguments?.getString(ARG_TRACKING_CONTEXT)
    }

    companion object Factory {
        private const val ARG_SEALS = "de.calrorix.meinbudni.ARG_SEALS"
        private const val ARG_TRACKING_CONTEXT = "de.calrorix.meinbudni.ARG_TRACKING_CONTEXT"
        private const val ARG_MORE_CLICK_TRACKING_META_DATA = "de.calrorix.meinbudni.ARG_MORE_CLICK_TRACKING_META_DATA"
        private const val ARG_CLOSE_CLICK_TRACKING_META_DATA = "de.calrorix.meinbudni.ARG_CLOSE_CLICK_TRACKING_META_DATA"

        /**
         * Each nullable value is stored as a null entry, so the matching loader returns null and
         * that tracking step is skipped.
         */
        fun newInstance(
            sealTeasables: List<Any>,
            trackingContext: String?,
            moreTrackingMetaData: TrackingMetaData?,
            closeTrackingMetaData: TrackingMetaData?
        ): SealGroupInfoDialogFragment =
            SealGroupInfoDialogFragment().apply {
                arguments = bundleOf(
                    ARG_SEALS to sealTeasables,
                    ARG_TRACKING_CONTEXT to trackingContext,
                    ARG_MORE_CLICK_TRACKING_META_DATA to moreTrackingMetaData,
                    ARG_CLOSE_CLICK_TRACKING_META_DATA to closeTrackingMetaData
                )
            }
    }

}
