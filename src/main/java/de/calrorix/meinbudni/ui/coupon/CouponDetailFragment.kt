/*
 * Shows one coupon, passed in as a parcelable argument, on the detail screen and lets the user
 * toggle whether it is activated. onCreate injects dependencies and reads the coupon, so
 * currentCoupon is set before onViewCreated and onResume use it. onViewCreated fills the views,
 * wires the activate button to save through the view model and report analytics, then collects the
 * view model's coupon state and asks it to refresh activation. State that arrives later overwrites
 * the button's checked state. onResume clears and records the page view each time the screen
 * returns.
 */
package de.calrorix.meinbudni.ui.coupon

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import app.binding.CouponDetailBinding
import app.config.UserSettings
import app.deeplink.BrandText
import app.deeplink.ViewUtils
import app.tracking.PageCatalog
import app.tracking.TrackingPages
import com.bumptech.glide.Glide
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import de.calrorix.meinbudni.ui.common.viewBinding
import javax.inject.Inject
import ui.extensions.launchWhenState
import ui.extensions.setTextOrGone

class CouponDetailFragment : Fragment(R.layout.fragment_coupon_detail) {

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var analytics: AnalyticsManager

    /**
     * The factory ignores modelClass and returns the app component's coupon view model, so the
     * unchecked cast holds only while get asks for CouponViewModel.
     */
    private val viewModel: CouponViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return BelreniaApplication.appComponent.couponViewModel() as T
                }
            }
        ).get(CouponViewModel::class.java)
    }

    private val binding by viewBinding(CouponDetailBinding::bind)

    private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * Set in onCreate from the arguments; reading it before then throws.
     */
    private lateinit var currentCoupon: AcardoCoupon

    companion object {
        /**
         * This key must match the one read in onCreate, or onCreate throws.
         */
        fun newInstance(coupon: AcardoCoupon) = CouponDetailFragment().apply {
            arguments = bundleOf(
                "de.calrorix.meinbudni.acardo_coupon" to coupon
            )
        }
    }

    private fun observeActivatedState() {
        // Collection is tied to the view lifecycle, so binding is not touched after the view is
        // destroyed.
        viewLifecycleOwner.launchWhenState(Lifecycle.State.CREATED) {
            viewModel.getCouponState().collect {
                binding.activateButton.run {
                    isChecked = it
                    applyTextColor()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BelreniaApplication.appComponent.inject(this)

        // Fails fast when the fragment was created without the coupon argument.
        currentCoupon = requireArguments().getParcelable("de.calrorix.meinbudni.acardo_coupon")
            ?: throw IllegalArgumentException("Missing argument AcardoCoupon")
    }

    override fun onResume() {
        super.onResume()
        screenTracker.clear()
        screenTracker.track(PageCatalog.couponDetailPage(currentCoupon))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.applyTransparentStatusBar(requireActivity())

        binding.toolbar.run {
            setNavigationIcon(R.drawable.ic_arrow_back_azur)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        binding.nameText.text = currentCoupon.name

        binding.conditionText.setTextOrGone(currentCoupon.condition)
        binding.disclaimerText.setTextOrGone(currentCoupon.disclaimer)

        with(Glide.with(requireContext())) {
            // The load waits until the image view is about to draw for the first time; a null
            // landscapeImage is passed as an empty string.
            binding.couponImage.doOnPreDraw {
                load(currentCoupon.landscapeImage ?: "")
                    .placeholder(BrandText.teaserPlaceholderRes())
                    .error(BrandText.logoRes())
                    .into(binding.couponImage)
            }
        }

        binding.faceValueText.setTextOrGone(currentCoupon.faceValueText)

        // A missing endDate leaves the date part empty but keeps the line visible.
        binding.validUntilText.text = getString(
            R.string.coupon_valid_until,
            currentCoupon.endDate?.toGermanDate() ?: ""
        )

        binding.run {
            activateButton.run {
                setOnClickListener {
                    // isChecked is read after the click has changed it, and that same value is
                    // stored on the coupon, saved and tracked.
                    currentCoupon.isActivated = isChecked
                    applyTextColor()
                    viewModel.saveCoupon(currentCoupon, currentCoupon.isActivated)
                    val page = TrackingPages.couponDetailPage(currentCoupon, isChecked)
                    analytics.trackMetaData(page)
                }

                // Starts from the argument's value until the view model's state arrives.
                isChecked = currentCoupon.isActivated
                applyTextColor()
            }
        }


        // Lists the named variants first, then the EANs of all items with a non-zero GTIN
        val availableItems = currentCoupon.rebatableItems.takeIf { it.isNotEmpty() }?.run {
            val variants = filter { !it.name.isNullOrBlank() }
            val eans = filter { it.gtin != null && it.gtin != 0L }

            // Becomes "" when no item has a name, so the sum below needs no null check.
            val variantsText = getString(
                R.string.coupon_available_variants,
                variants.joinToString("\n") { it.name ?: "" }
            ).takeIf { variants.isNotEmpty() } ?: ""

            val eansText = getString(
                R.string.coupon_available_eans,
                eans.joinToString("\n") { it.gtin.toString() }
            ).takeIf { eans.isNotEmpty() }

            // For items (name "A", gtin 0) and (name null, gtin 123), this yields the variants
            // text listing A, followed by the EAN text listing 123.
            variantsText + (eansText ?: "")
        }

        // An empty rebatableItems list gives null here.
        binding.eansText.setTextOrGone(availableItems)
        observeActivatedState()

        // Runs after collection has started, so the refreshed state reaches the button.
        viewModel.refreshActivation(currentCoupon)
    }

}
