/*
 * Draws one barcode fullscreen: a coupon's code when the arguments carry a CouponBarcodeInfo,
 * otherwise the card number from user settings. onCreate injects dependencies and tracks a page
 * view. onViewCreated fills the text views, then starts the image load, which waits for the
 * barcode view's first layout, builds the bitmap on the IO scheduler and sets it on the main
 * scheduler. The subscription is held in a CompositeSubscription that onDestroyView clears, so a
 * result that arrives late is dropped along with the view.
 */
package de.calrorix.meinbudni.ui.barcode

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsEvent
import app.analytics.FacebookAnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import app.config.CardNumber
import app.config.UserSettings
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import app.binding.FullscreenBarcodeBinding
import de.calrorix.meinbudni.ui.common.viewBinding
import ui.extensions.setTextOrGone
import logging.Logger
import mainthread.MainScheduler
import org.threeten.bp.format.DateTimeFormatter
import rx.Single
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import schedulers.IoScheduler
import app.tracking.PageCatalog
import app.deeplink.BarcodeImages.encodeBarcode
import utils.loadCachedBarcodeImage
import app.deeplink.normalizeBrandName
import app.deeplink.normalizeBrandNameWith
import javax.inject.Inject

class FullscreenBarcodeFragment: Fragment() {

  /**
   * Cleared per view rather than unsubscribed, so it stays usable if the view is created again.
   */
  private val subscriptions = CompositeSubscription()

  @Inject
  lateinit var userSettings: UserSettings

  @Inject
  lateinit var fbAnalyticsTracking: FacebookAnalyticsTracker

  /**
   * Null when newInstance got null; any value that is not a coupon, DefaultBarcodeInfo included,
   * takes the card path.
   */
  private val barcodeInfo: BarcodeInfo? by lazy {
    arguments?.getParcelable<BarcodeInfo>("de.calrorix.meinbudni.ARG_BARCODE_INFO")
  }

  private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)
  private val binding by viewBinding(FullscreenBarcodeBinding::bind)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Must run before userSettings is read below, or the lateinit property throws.
    BelreniaApplication.appComponent.inject(this)

    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    // Coupons are tracked as voucher pages, and other info is tracked by the stored card type.
    // With NoCard, the elvis returns early and no view is tracked.
    val page =  if (barcodeInfo is CouponBarcodeInfo) {
        PageCatalog.voucher
    } else {
        when (userSettings.cardNumber) {
            is CardNumber.BelreniaCard -> PageCatalog.belreniaCard
            is CardNumber.DeutschlandCard -> PageCatalog.deutschlandCard
            CardNumber.NoCard -> null
        }
    } ?: return

    screenTracker.track(page)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_fullscreen_barcode, container, false)
  }

  override fun onDestroyView() {
    // Unsubscribes a pending image load so its callback cannot touch the destroyed binding.
    subscriptions.clear()

    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.closeIv.setOnClickListener {
      this@FullscreenBarcodeFragment.activity?.finish()
    }
    if (barcodeInfo is CouponBarcodeInfo) {
        // A lazy delegated property cannot be smart cast, so the safe cast gives a typed local
        // value.
        val couponBarcodeInfo = barcodeInfo as? CouponBarcodeInfo

        // hideTitle hides the title, subtitle and comment views; the amount is suppressed
        // separately below.
        val hideDetails = couponBarcodeInfo?.hideTitle == true

        binding.titleTv.visibility = if(hideDetails) View.GONE else View.VISIBLE
        binding.titleTv.text = getString(R.string.coupon_detail_toolbar_title).normalizeBrandName()

        // Amount text is built only when hideTitle is false and amount is non-null; otherwise null
        // goes to setTextOrGone.
        val amount = if (couponBarcodeInfo != null && !couponBarcodeInfo.hideTitle)
            couponBarcodeInfo.amount?.let { getString(R.string.fullscreen_barcode_amount, it) }
        else
            null
        binding.amountTv.setTextOrGone(amount)

        binding.subtitleTv.setTextOrGone(getString(R.string.fullscreen_barcode_subtitle_coupon))
        // Set after setTextOrGone, so hideDetails decides the subtitle's final visibility.
        binding.subtitleTv.visibility = if(hideDetails) View.GONE else View.VISIBLE

        // Here visibility is set before setTextOrGone, so the text call runs last.
        binding.commentTv.visibility = if(hideDetails) View.GONE else View.VISIBLE
        // Shows a comment only when the coupon has a validity and hideTitle is false; the
        // date-only pattern drops the time of day.
        binding
          .commentTv
          .setTextOrGone(
            if (couponBarcodeInfo == null || couponBarcodeInfo.hideTitle || couponBarcodeInfo.validity == null)
              null
            else getString(
              R.string.fullscreen_barcode_description_coupon,
              couponBarcodeInfo.validity.format(expiryDateFormat)
            )
          )
        binding
          .barcodeTv
          .text = couponBarcodeInfo?.barcode
    } else {
      // Deutschland cards get their own title string; every other card type, NoCard included, uses
      // the general one.
      val headerForResourceOption = when (userSettings.cardNumber) {
        is CardNumber.DeutschlandCard -> R.string.fullscreen_dc_barcode_title
        else -> R.string.fullscreen_barcode_title
      }
      binding.titleTv.text = getString(headerForResourceOption).normalizeBrandNameWith(getString(R.string.deutschlandCard))
      // The text shows cardNumber, while the image below encodes fullNumber.
      binding.barcodeTv.text = userSettings.cardNumber.cardNumber.toString()
    }

    loadBarcodeImage()
  }

  /**
   * doOnPreDraw fires once, so each view gets one load.
   */
  private fun loadBarcodeImage() {
    val barcodeImageView = binding.barcodeIv
    // The image view has to be measured before a bitmap of its size can be created
    barcodeImageView.doOnPreDraw { measuredView ->
      Single
              .fromCallable {
                val barcodeText = (barcodeInfo as? CouponBarcodeInfo)?.barcode
                  ?: userSettings.cardNumber.fullNumber

                // Coupons are encoded fresh at the measured size, while card barcodes come from a
                // cached image under the files directory; only the card path logs the analytics
                // event.
                val barcodeBitmap = if (barcodeInfo is CouponBarcodeInfo)
                  encodeBarcode(barcodeText!!, measuredView.width, measuredView.height)
                else {
                  fbAnalyticsTracking.logEvent(AnalyticsEvent())
                  loadCachedBarcodeImage(requireActivity().filesDir, barcodeText, measuredView.width, measuredView.height)
                }

                // Turns a null bitmap into an error, so it reaches Logger.error instead of setting
                // an empty image.
                barcodeBitmap ?: throw IllegalStateException("Failed creating barcode $barcodeText")
              }
              .subscribeOn(IoScheduler.scheduler())
              .observeOn(MainScheduler.scheduler())
              .subscribeBy({
                binding.barcodeIv.setImageBitmap(it)
              }, { Logger.error(it) })
              .addTo(subscriptions)
    }
  }

    companion object {
        /**
         * Example: a validity of 5 March 2025 shows as 05.03.25. "yy" is the calendar year, so
         * days near New Year show their own year.
         */
        private val expiryDateFormat = DateTimeFormatter.ofPattern("dd.MM.yy")

        /**
         * Stores the info, even when null, under the key barcodeInfo reads; unlike constructor
         * parameters, arguments survive fragment recreation.
         */
        fun newInstance(barcodeInfo: BarcodeInfo?): FullscreenBarcodeFragment {
            return FullscreenBarcodeFragment().apply {
                arguments = bundleOf("de.calrorix.meinbudni.ARG_BARCODE_INFO" to barcodeInfo)
            }
        }
  }
}
