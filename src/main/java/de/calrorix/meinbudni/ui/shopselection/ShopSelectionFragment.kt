/*
 * Lets the user pick a shop on a child map fragment and confirm it. The map's listener callbacks
 * become presenter calls, and the presenter's results come back through the view methods, which
 * update a bottom sheet holding a shop card, a shared loading/error block and a commit button.
 * When shops are updated, the map is seeded from the zip-code argument if one was given, otherwise
 * from the device location if fine-location permission is granted, otherwise by showing every
 * marker. Binding, map and host only exist between the matching lifecycle calls, so map calls go
 * through nullable references.
 */
package de.calrorix.meinbudni.ui.shopselection

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AppController
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hannesdorfmann.mosby.mvp.MvpFragment
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import app.binding.ShopSelectionBinding
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.map.BelreniaMapFragment
import de.calrorix.meinbudni.ui.map.BelreniaMapListener
import de.calrorix.meinbudni.ui.map.BelreniaMapPresenter
import app.deeplink.AppShortcuts
import helpers.formatShopAddress
import app.tracking.PageCatalog

class ShopSelectionFragment : MvpFragment<ShopSelectionMapView, ShopSelectionPresenter2>(), ShopSelectionMapView, BelreniaMapListener {

    /**
     * Built with this fragment and used in onCreate, so one page view is recorded each time the
     * fragment is created.
     */
    private val locationTracker: ScreenTracker = PageViewTrackerImpl(this)


    private val binding by viewBinding(ShopSelectionBinding::bind)


    /**
     * Read from the arguments once, on first access; null when newInstance got no zip code or when
     * there are no arguments.
     */
    private val zipCode: String? by lazy { arguments?.getString("de.calrorix.meinbudni.ARG_ZIP_CODE") }


    /**
     * Read on each access because binding is only usable once the view exists and every new view
     * has its own sheet; first touched in setupBottomSheet from onViewCreated.
     */
    private val bottomSheetBehavior get() = BottomSheetBehavior.from(binding.contentScroll)

    /**
     * Looked up in onViewCreated; it stays null if the child is missing or is not a
     * BelreniaMapFragment, and then every ?. map call here does nothing.
     */
    private var mapFragment: BelreniaMapFragment? = null

    /**
     * Set in onAttach and cleared in onDetach; showNoShops uses it to ask the host to close this
     * screen.
     */
    private var host: ShopSelectionNavigator? = null


    override fun onLoadingStarted() {
        showLoadingState()
    }
    override fun onLoadingFailed() {
        showErrorState()
    }

    /**
     * Shows only the spinner and disables commit, so nothing can be confirmed while loading.
     */
    private fun showLoadingState() {
        with(binding.loadingError) {
            container.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            errorTv.visibility = View.GONE
            retryButton.visibility = View.GONE
        }
        binding.itemCard.shopCardView.visibility = View.GONE
        binding.commitButton.isEnabled = false
    }

    /**
     * Same block as loading, but with error text and retry button in place of the spinner.
     */
    private fun showErrorState() {
        with(binding.loadingError) {
            container.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            errorTv.visibility = View.VISIBLE
            retryButton.visibility = View.VISIBLE
        }
        binding.itemCard.shopCardView.visibility = View.GONE
        binding.commitButton.isEnabled = false
    }

    private fun setupBottomSheet() {
        val peak = resources.getDimensionPixelOffset(R.dimen.shop_selection_bottom_peak_height)
        val map = resources.getDimensionPixelOffset(R.dimen.margin_40dp)
        with(bottomSheetBehavior) {
            peekHeight = peak
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // Let the map end just below the top of the collapsed bottom sheet
        with(binding.mapContainer) {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                // The bottom margin is peekHeight minus the margin resource; for example, a 200 px
                // peek and a 120 px resource give an 80 px bottom margin.
                setMargins(leftMargin, topMargin, rightMargin, bottomSheetBehavior.peekHeight - map)
            }
            // Assigning layoutParams back makes the view lay out again, so the changed margin
            // takes effect.
            layoutParams = layoutParams
        }
    }

    private fun showShopCard() {
        with(binding.loadingError) {
            container.visibility = View.GONE
            progressBar.visibility = View.GONE
            errorTv.visibility = View.GONE
            retryButton.visibility = View.GONE
        }
        binding.itemCard.shopCardView.visibility = View.VISIBLE
    }

    /**
     * A null shop hides the card and disables commit; a non-null shop fills the card and expands
     * the sheet.
     */
    override fun onShopChanged(belreniaShop: BelreniaShop?) {
        showShopCard()
        if (belreniaShop != null) {
            with(binding.itemCard) {
                itemMyBelreniaShopCardNameTv.text = belreniaShop.displayName
                itemMyBelreniaShopCardAddressTv.text = belreniaShop.street
                itemMyBelreniaShopCardCityTv.text = belreniaShop.formatShopAddress()
                // The background is set to null for other branch types, so an earlier shop's
                // background does not remain.
                itemMyBelreniaShopCardBgIv.setImageDrawable(if (belreniaShop.getBranchType().hasSmaragdCi) {
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_shop_smaragd)
                } else null)
            }
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // showShopCard always makes the card visible, so this hides it again when there is no
        // shop.
        binding.itemCard.shopCardView.visibility = if (belreniaShop != null) View.VISIBLE else View.GONE
        binding.loadingError.progressBar.visibility = View.GONE
        binding.commitButton.isEnabled = belreniaShop != null

    }

    /**
     * Mosby calls this to get the presenter, which comes from the application's component.
     */
    override fun createPresenter(): ShopSelectionPresenter2 {
        return BelreniaApplication.appComponent.shopSelectionPresenter
    }

    override fun showBusy() {
        showErrorState()
    }

    /**
     * selectShop runs only from the dialog's callback; when the fragment is detached (context is
     * null) nothing happens.
     */
    override fun onShopSelected(belreniaShop: BelreniaShop) {
        context?.let {
            it.showSwitchDcToBelreniaDialog {
                presenter.selectShop(belreniaShop)
            }
        }
    }

    override fun showNoShops() {
        host?.onCloseRequested()
    }

    override fun showShopDetails(shop: BelreniaShop) {
        context?.let {
            it.showSwitchBelreniaToDcDialog {
                presenter.selectShop(shop)
            }
        }
    }

    override fun showEmptyState() {
        binding.commitButton.isEnabled = false
    }

    override fun showShopError(shop: BelreniaShop) {

    }



    override fun highlightShop(shop: BelreniaShop) {
        context?.let {
            it.showNoBelreniaCardDetailDialog {
                presenter.selectShop(shop)
            }
        }
    }

    override fun onRetryClicked() {
        AppShortcuts.removeDynamicShortcuts(requireActivity())
    }
    override fun showShopOnMap(shop: BelreniaShop) {
        // The shop arrives asynchronously from the presenter, so the fragment may no longer be
        // added.
        if (isAdded) mapFragment?.selectShopById(shop.id)
    }

    override fun onMarkerClicked(shop: BelreniaShop?) {
        mapFragment?.showSelectedShop(shop)
    }

    /**
     * Without a location it uses the same fallback as onShopsUpdated: clear the selection and fit
     * all markers.
     */
    override fun onLocationResolved(location: Location?) {
        if(location != null) {
            presenter.loadNearbyShops(location, null)
        } else{
            mapFragment?.showSelectedShop(null)
            mapFragment?.fitAllMarkers()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement ShopSelectionNavigator, or this cast throws.
        host = context as ShopSelectionNavigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationTracker.track(PageCatalog.homeStore)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shop_selection, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Confirms whichever shop the map currently has selected; does nothing if none is
        // selected.
        binding.commitButton.setOnClickListener {
            mapFragment?.selectedShop?.let {
                presenter.confirmShop(it, true)
            }
        }
        // Hides the error text and asks the map fragment's presenter to load the shops again.
        binding.loadingError.retryButton.setOnClickListener {
            binding.loadingError.errorTv.visibility = View.GONE
            (mapFragment?.presenter as BelreniaMapPresenter?)?.reloadShops()
        }
        binding.locationIcon.setOnClickListener {
            mapFragment?.requestLocation()
        }
        binding.itemCard.itemMyBelreniaShopCardChangeTv.visibility = View.GONE
        setupBottomSheet()
        // The map is a child fragment of this layout, so it can only be looked up once the view
        // exists.
        mapFragment = childFragmentManager.findFragmentById(R.id.shopSelectionMap) as? BelreniaMapFragment
        mapFragment?.setListener(this)
        AppController.showCookieConsent(requireContext(), this)
    }

    /**
     * Priority order: an explicit zip code, then the device location (only with permission), then
     * all markers.
     */
    override fun onShopsUpdated() {
        if (zipCode !=  null) {
            presenter.loadNearbyShops(null, zipCode)
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mapFragment?.requestLocation()
        } else {
            mapFragment?.showSelectedShop(null)
            mapFragment?.fitAllMarkers()
        }
    }

    override fun hideProgress() {
        showPartnerErrorDialog(requireContext())
    }

    companion object {
        /**
         * A null zip code is stored as null, so zipCode later reads as null and location or
         * markers are used.
         */
        fun newInstance(zipCode: String? = null): ShopSelectionFragment {
            return ShopSelectionFragment().apply {
                arguments = bundleOf(
                        "de.calrorix.meinbudni.ARG_ZIP_CODE" to zipCode
                )
            }

        }
    }
}
