/*
 * Shows the shops that have a product in stock, optionally ordered around the user's position.
 * onCreate wires the views and attaches the presenter, then walks a location chain: permission
 * request, location settings check (possibly a resolution dialog), cached last location or a
 * one-shot location update. It ends in presenter.loadProductStocks with or without a LatLng. The
 * branches that find no usable position load without one, so the list still appears. The presenter
 * answers through the show* methods, which switch between the progress bar, the shop list and the
 * error/empty text. Request codes 54312 and 2136 tie each request to its result callback.
 */
package de.calrorix.meinbudni.ui.productdetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.activitytracking.TrackingMetaData
import app.analytics.AnalyticsManager
import app.analytics.FacebookAnalyticsTracker
import app.analytics.ProductDetailEvent
import app.deeplink.MapLocationUtils
import app.deeplink.Slugs
import app.deeplink.setupBackToolbarWith
import decoration.ShopDividerDecoration
import app.shop.list.ShopListAdapter
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.ui.shop.ShopDetailActivity
import de.calrorix.meinbudni.ui.shop.ShopSelectionListener
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import javax.inject.Inject

/**
 * Acts as the presenter's ProductStockView and as the adapter's ShopSelectionListener, so shop
 * taps come back to onShopClicked.
 */
class ProductStockActivity: AppCompatActivity(), ProductStockView, ShopSelectionListener {
  /**
   * Filled by appComponent.inject in onCreate, so it must not be touched before that call.
   */
  @Inject lateinit var presenter: ProductStockPresenterImpl
  @Inject lateinit var fbAnalytics: FacebookAnalyticsTracker
  @Inject lateinit var analytics: AnalyticsManager

  private lateinit var loadingPb: View
  private lateinit var errorEmptyView: TextView
  private lateinit var shopsRv: RecyclerView
  private val trackingHelper: ScreenTracker = PageViewTrackerImpl(this)

  /**
   * Stays -1 when the intent carries no product id, and that value is passed to the presenter
   * unchanged.
   */
  private var productId: Long = -1
  /**
   * Read on first access; it is null when createIntent got null, because the extra is then not put
   * at all.
   */
  private val trackingMetaData: TrackingMetaData? by lazy {
    intent.getParcelableExtra<TrackingMetaData?>("de.calrorix.meinbudni.EXTRA_TRACKING_META_DATA")
  }

  private lateinit var belreniaShopsListAdapter: ShopListAdapter

  private lateinit var fusedLocationClient: FusedLocationProviderClient

  companion object {
    /**
     * The extra keys here must match the ones read in onCreate, onStart and the trackingMetaData
     * delegate.
     */
    fun createIntent(context: Context, productId: Long, name: String?, trackingMetaData: TrackingMetaData?): Intent {
      return Intent(context, ProductStockActivity::class.java).apply {
        putExtra("de.calrorix.meinbudni.EXTRA_PRODUCT_ID", productId)
        putExtra("de.calrorix.meinbudni.EXTRA_PRODUCT_DISPLAYNAME", name)
        if (trackingMetaData != null) {
          putExtra("de.calrorix.meinbudni.EXTRA_TRACKING_META_DATA", trackingMetaData)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must precede every use of presenter, fbAnalytics and analytics below.
    BelreniaApplication.appComponent.inject(this)
    productId = intent.getLongExtra("de.calrorix.meinbudni.EXTRA_PRODUCT_ID", -1)
    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

    setContentView(R.layout.activity_product_stock)
    errorEmptyView = findViewById(R.id.productStockErrorEmptyTv)

    val toolbar: Toolbar = findViewById(R.id.productStockToolbar)
    toolbar.setupBackToolbarWith(this)

    loadingPb = findViewById(R.id.productStockLoadingPb)

    // Passing this lets the adapter report taps to onShopClicked.
    belreniaShopsListAdapter = ShopListAdapter(this)
    shopsRv = findViewById(R.id.productStockShopsRv)
    shopsRv.layoutManager = LinearLayoutManager(this)

    shopsRv.addItemDecoration(ShopDividerDecoration(resources))
    shopsRv.adapter = belreniaShopsListAdapter

    // Attached before any load starts, so the presenter's first showProgress and its results reach
    // this activity.
    presenter.attachView(this)
    // Without permission, the load is deferred to onRequestPermissionsResult; with it, the
    // location chain starts at once.
    if (!hasLocationPermission()) {
      androidx.core.app.ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), 54312)
    } else {
      requestLocation()
    }
    trackingMetaData?.let {
      trackingHelper.track(it.tracking)
    }
  }

  override fun onDestroy() {
    // Detaching clears the presenter's subscriptions, so no result is delivered to a destroyed
    // activity.
    presenter.detachView()
    super.onDestroy()
  }

  override fun onStart() {
    super.onStart()
    // Runs on every onStart, so the event is logged each time the screen returns to the
    // foreground; a missing name is turned into an empty string before slugify.
    val name = intent.getStringExtra("de.calrorix.meinbudni.EXTRA_PRODUCT_DISPLAYNAME").orEmpty()
    fbAnalytics.logEvent(
      ProductDetailEvent(
        productId,
        Slugs.slugify(name)
      )
    )
  }

  /**
   * Each show* method leaves exactly one of the three views visible.
   */
  override fun showProgress() {
    loadingPb.visibility = View.VISIBLE
    shopsRv.visibility = View.GONE
    errorEmptyView.visibility = View.GONE
  }

  override fun showLoadingError() {
    loadingPb.visibility = View.GONE
    shopsRv.visibility = View.GONE
    errorEmptyView.visibility = View.VISIBLE
    errorEmptyView.setText(R.string.loading_error)
  }

  override fun showProductStocks(shops: List<BelreniaShop>) {
    loadingPb.visibility = View.GONE
    shopsRv.visibility = View.VISIBLE
    errorEmptyView.visibility = View.GONE

    // The adapter gets one header item followed by the shops, so three shops give four items.
    val mockList = mutableListOf<Any>()
    mockList.add(GroupTitleSmallObnetia(getString(R.string.product_stock_title)))
    mockList.addAll(shops)

    belreniaShopsListAdapter.setItems(mockList)

  }

  /**
   * Shares errorEmptyView with showLoadingError and differs only in the text shown.
   */
  override fun showEmptyStock() {
    loadingPb.visibility = View.GONE
    shopsRv.visibility = View.GONE
    errorEmptyView.visibility = View.VISIBLE
    errorEmptyView.setText(R.string.product_stock_empty)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // An empty grantResults array, as for an interrupted request, counts as not granted.
    val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED

    // Any other request code, or a denial, loads the stocks without a location.
    if (requestCode == 54312 && granted) {
      requestLocation()
    } else {
      presenter.loadProductStocks(productId)
    }
  }

  override fun onShopClicked(belreniaShop: BelreniaShop) {
    // Navigation happens whether or not tracking applies; metadata is sent only when its
    // atInternet event is set.
    NavigationHelper.navigateTo(this, ShopDetailActivity.navigationById(belreniaShop.id))
    trackingMetaData?.let {
      if (it.tracking.atInternet.event != null) {
        analytics.trackMetaData(it)
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 2136 is the code passed to startResolutionForResult; a cancelled dialog or another code
    // loads without a location.
    if (requestCode == 2136 && resultCode == RESULT_OK) {
      fetchLastLocation()
    } else {
      // location settings were not resolved, so load the stocks without a location
      presenter.loadProductStocks(productId)
    }
  }

  /**
   * The lint warning is suppressed because the body only runs after hasLocationPermission returns
   * true.
   */
  @SuppressLint("MissingPermission")
  private fun requestLocation() {
    if (hasLocationPermission()) {
      val settingsRequest = MapLocationUtils.buildSettingsRequest()
      LocationServices.getSettingsClient(this).checkLocationSettings(settingsRequest)
        .addOnSuccessListener { response ->
          val isGpsEnabled = response.locationSettingsStates?.isGpsUsable ?: false
          // if gps is usable, fetch location, if not load the stocks without a location
          if (isGpsEnabled) {
            fetchLastLocation()
          } else {
            presenter.loadProductStocks(productId)
          }
        }
        .addOnFailureListener { exception ->
          if (exception is ApiException && exception.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
            try {
              // Show the dialog by calling startResolutionForResult(),
              // and check the result in onActivityResult().
              val rae = exception as ResolvableApiException
              rae.startResolutionForResult(this, 2136)
            } catch (sie: IntentSender.SendIntentException) {
              // load the stocks without a location
              presenter.loadProductStocks(productId)
            }

          } else {
            // load the stocks without a location
            presenter.loadProductStocks(productId)
          }
        }
    }
  }

  private fun fetchLastLocation() {
    // lastLocation can be null when the device has no cached fix, which leads to the live request
    // below.
    fusedLocationClient.lastLocation.addOnSuccessListener { lastLocation ->
      if (lastLocation != null) {
        presenter.loadProductStocks(productId, LatLng(lastLocation.latitude, lastLocation.longitude))
      } else {
        // no known location, perform location request
        showProgress()
        // Balanced accuracy with a 1000 ms interval; the callback unregisters itself after its
        // first result, so only one fix is used.
        val locationRequest = LocationRequest.create().apply {
          setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
          setInterval(1000)
          setFastestInterval(1000)
        }

        val locationCallback = object : LocationCallback() {
          override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            val location = locationResult.lastLocation
            // A null location in the result becomes LatLng(0.0, 0.0).
            presenter.loadProductStocks(
              productId,
              LatLng(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
            )
            fusedLocationClient.removeLocationUpdates(this)
          }
        }

        // Callbacks run on the main looper, the thread the presenter's view calls expect.
        fusedLocationClient.requestLocationUpdates(locationRequest,
          locationCallback, Looper.getMainLooper())
      }
    }
  }

  private fun hasLocationPermission() =
    androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar's home button closes the screen; other items go to the default handling.
    val consumed = when (item.itemId) {
      android.R.id.home -> {
        finish()
        true
      }
      else -> {
        super.onOptionsItemSelected(item)
      }
    }
    return consumed
  }
}
