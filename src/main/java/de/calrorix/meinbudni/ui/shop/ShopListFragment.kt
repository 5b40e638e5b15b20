/*
 * Shows the shop list and runs a location flow that decides which shops the presenter loads. A
 * load starts either with the parent's filters alone or through checkLocationPermission. That path
 * goes through the runtime permission, a GoogleApiClient connection and a location settings check
 * handled in onResult, then ends in fetchLocation. Request code 1 is shared by the permission
 * request and the settings resolution, so both result callbacks re-enter checkLocationPermission
 * on success. Presenter results return through showShops, which feeds the adapter and notifies the
 * map and filter listeners.
 */
package de.calrorix.meinbudni.ui.shop

import app.shop.list.ShopListAdapter
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.maps.model.LatLng
import com.hannesdorfmann.mosby.mvp.MvpFragment
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import app.binding.FragmentShopListBinding
import de.calrorix.meinbudni.model.common.Filter
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.ui.common.ActivityResultHost
import de.calrorix.meinbudni.ui.common.ActivityResultListener
import de.calrorix.meinbudni.ui.common.OnFilterListener
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.map.BelreniaMapListener
import decoration.ShopDividerDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.deeplink.MapLocationUtils
import app.tracking.PageCatalog
import logging.Logger

class ShopListFragment : MvpFragment<ShopListView, ShopListPresenter>(), ShopListView, ActivityResultListener, ResultCallback<LocationSettingsResult>, ShopFilter, ShopSelectionListener{

    /**
     * Created on first use; the callback handed to the adapter scrolls the list back to its first
     * row.
     */
    private val adapter by lazy {
        ShopListAdapter(this) {
            binding.recyclerView.layoutManager?.scrollToPosition(0)
        }
    }

    private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)

    private val binding: FragmentShopListBinding by viewBinding(FragmentShopListBinding::bind)

    /**
     * fetchLocation is launched here so the location read leaves the main thread; it switches to
     * Dispatchers.Main before calling the presenter.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Built once by initGoogleApiClient, connected on demand and disconnected in onStop, so later
     * location checks reconnect it.
     */
    private var googleApiClient: GoogleApiClient? = null

    /**
     * Becomes true once fetchLocation has used a cached location or registered for updates; from
     * then on loadFilteredShops takes the location path instead of a plain filtered load.
     */
    private var locationResolved = false

    private var mapListener: BelreniaMapListener? = null

    private var filterListener: OnFilterListener? = null

    companion object {

        @JvmStatic
        fun newInstance() = ShopListFragment()

    }

    override fun createPresenter(): ShopListPresenter {
        return BelreniaApplication.appComponent.shopListPresenter
    }

    /**
     * Code 1 here comes from the settings resolution started in onResult; after the user accepts,
     * the whole check reruns from the permission step.
     */
    override fun onHostActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            checkLocationPermission()
        }
    }

    /**
     * Without the permission the flow pauses and resumes in onRequestPermissionsResult. With it, a
     * connected client goes straight to the settings check, while an unconnected one connects and
     * its onConnected callback runs the same check.
     */
    fun checkLocationPermission(){
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)

        } else {
            initGoogleApiClient()
            googleApiClient?.takeIf { it.isConnected }?.let{
                MapLocationUtils.checkLocationSettings2(this, it)
                return
            }

            googleApiClient?.connect()

        }
    }

    /**
     * The given filters are used only before a location is resolved; afterwards the location path
     * reads filters from filterListener.
     */
    fun loadFilteredShops(filters: ArrayList<Filter>?){
        if (locationResolved){
            checkLocationPermission()
        } else {
            presenter.loadShopsWithFilters(filters)
        }
    }

    /**
     * Builds the client only when none exists; every successful connect starts the settings check.
     * Suspension and connection failure leave the flow where it stands.
     */
    private fun initGoogleApiClient(){
        if (googleApiClient ==  null){

            googleApiClient = GoogleApiClient.Builder(requireContext())
                    .addConnectionCallbacks(object: GoogleApiClient.ConnectionCallbacks{
                        override fun onConnected(bundle: Bundle?) {

                            googleApiClient?.let {
                                MapLocationUtils.checkLocationSettings2(this@ShopListFragment, it)
                            }

                        }

                        override fun onConnectionSuspended(i: Int) {}

                    })
                    .addOnConnectionFailedListener {
                        // Connection failures to Google Play services are ignored.
                    }
                    .addApi(LocationServices.API)
                    .build()
        }
    }

    /**
     * On success a connected client fetches the location off the main thread, while a disconnected
     * one reconnects and comes back here via onConnected. When settings must change, the dialog's
     * outcome arrives in onHostActivityResult under code 1. Any other status ends the flow without
     * loading shops.
     */
    override fun onResult(locationSettingsResult: LocationSettingsResult) {

        locationSettingsResult.status.let { status ->
            when(status.statusCode){
                CommonStatusCodes.SUCCESS -> {
                    if (googleApiClient?.isConnected == true){
                        scope.launch {
                            fetchLocation()
                        }
                    } else {
                        googleApiClient?.connect()
                    }
                }

                CommonStatusCodes.RESOLUTION_REQUIRED -> {
                    try {
                        status.startResolutionForResult(requireActivity(), 1)
                    } catch (e: IntentSender.SendIntentException) {
                        Logger.d("Error during sending request resolution for location services")
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Rechecks the permission, as it can change after the settings check. A cached location
     * triggers one load; with none, updates are requested every 30 seconds (30 * 1000 ms) and each
     * update reloads shops around it.
     */
    private suspend fun fetchLocation(){
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            googleApiClient?.let{
                LocationServices.FusedLocationApi.getLastLocation(it)?.let{ location ->
                    withContext(Dispatchers.Main){
                        presenter.loadShopsAround(LatLng(location.latitude, location.longitude), filterListener?.getFilters())
                    }
                }?: run{
                    withContext(Dispatchers.Main) {
                        LocationServices.FusedLocationApi.requestLocationUpdates(it, LocationRequest.create().apply {
                            setPriority(100)
                            setInterval(30 * 1000L)
                            setFastestInterval(30 * 1000L)
                        }){ location ->
                            presenter.loadShopsAround(LatLng(location.latitude, location.longitude), filterListener?.getFilters())
                        }
                    }
                }
                // Set in both branches, even when only updates were requested and no location has
                // arrived yet.
                locationResolved = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenTracker.track(PageCatalog.branchList)
    }

    /**
     * After this, the next checkLocationPermission reconnects and repeats the settings check
     * through onConnected.
     */
    override fun onStop() {
        googleApiClient?.disconnect()
        super.onStop()
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_shop_list, viewGroup, false)
    }

    fun setMapListener(mapListener: BelreniaMapListener?){
        this.mapListener = mapListener
    }

    fun reloadShops(){
        presenter.loadShopsWithFilters(filterListener?.getFilters())
    }

    fun loadShopsNear(latLng: LatLng?){
        presenter.loadShopsAround(latLng, filterListener?.getFilters())
    }

    override fun showLoading() {
        mapListener?.onLoadingStarted()
    }

    /**
     * The presenter calls this only when a load fails, hence the failure report to the map
     * listener.
     */
    override fun hideLoading() {
        mapListener?.onLoadingFailed()
    }

    /**
     * An empty result also asks the filter listener for its empty state; the adapter still gets
     * the empty list.
     */
    override fun showShops(branches: List<Obnetia>) {
        mapListener?.onShopsUpdated()
        if (branches.isEmpty()) {
            filterListener?.onEmptyState()
        }
        adapter.setItems(branches)
    }

    /**
     * The parent fragment must implement ShopFilterTarget and OnFilterListener, and the activity
     * ActivityResultHost, or these casts throw. Registering with the activity routes
     * settings-resolution results to onHostActivityResult.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as ShopFilterTarget).addFilter(this)
        (context as ActivityResultHost).setActivityResultListener(this)
        filterListener = (parentFragment as OnFilterListener)
    }

    override fun onDetach() {
        // From here on, filter lookups yield null, so loads run without filters.
        filterListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // Change animations are off so updated rows redraw without cross-fading.
        recyclerView.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        recyclerView.addItemDecoration(ShopDividerDecoration(recyclerView.resources))
        recyclerView.adapter = adapter
    }

    override fun onShopClicked(belreniaShop: BelreniaShop) {
        mapListener?.onMarkerClicked(belreniaShop)
    }

    /**
     * Only the first grant result is read, matching the single permission requested; a denial ends
     * the flow silently.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1 ){
            if (grantResults.count() > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                checkLocationPermission()
            }
        }
    }
}
