/*
 * Shows shops as markers on a Google map inside an MVP fragment, highlights one selected shop, and
 * frames the camera on shops or on the user's location. The presenter fetches shops and pushes
 * them back through showShops and showSelectedShop, while markerShops links each map marker to its
 * shop and drives selection, bounds fitting and the nearest-shop search. Locating the user runs as
 * a chain: requestLocation checks permission and connects the GoogleApiClient, then checks
 * location settings. That check may open a system dialog whose answer returns through
 * onHostActivityResult, and the chain ends in a single location fix. The MapView is created in
 * onViewCreated and must receive the fragment's lifecycle calls, and events go out to the optional
 * BelreniaMapListener.
 */
package de.calrorix.meinbudni.ui.map;

import app.activitytracking.PageViewTrackerImpl;
import app.activitytracking.ScreenTracker;
import app.config.ServiceUrls;
import app.deeplink.DrawableBitmaps;
import app.deeplink.MapLocationUtils;
import app.deeplink.ViewUtils;
import logging.Logger;
import app.tracking.PageCatalog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.common.Filter;
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;
import de.calrorix.meinbudni.model.shop.remote.Location;
import de.calrorix.meinbudni.ui.common.ActivityResultHost;
import de.calrorix.meinbudni.ui.common.ActivityResultListener;
import de.calrorix.meinbudni.ui.common.OnFilterListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BelreniaMapFragment extends MvpFragment<BelreniaMapView, BelreniaMapPresenter>
        implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        BelreniaMapView, GoogleMap.OnMarkerClickListener,
        ResultCallback<LocationSettingsResult>, ActivityResultListener, LocationListener {

    /**
     * Request code for the permission dialog, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Request code for the settings resolution dialog, matched in onHostActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Location settings status codes compared in onResult.
     */
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_RESOLUTION_REQUIRED = 6;

    private MapView mapView;
    private GoogleMap map;
    private GoogleApiClient apiClient;
    /**
     * Currently highlighted shop; while it is null, getSelectedShop falls back to the default
     * shop.
     */
    private BelreniaShop selectedShop;
    /**
     * Parent fragment when it implements OnFilterListener, set in onAttach; it decides whether the
     * camera moves and handles the empty state.
     */
    private OnFilterListener parentCallback;
    /**
     * Pin icons for the selected and ordinary shops, loaded in onViewCreated and dropped in
     * onDestroyView.
     */
    private BitmapDescriptor myBelreniaMarkerIcon;
    private BitmapDescriptor shopMarkerIcon;
    private BelreniaMapListener listener;
    /**
     * Links each marker on the map to its shop; it is cleared together with the map so both hold
     * the same markers, and it is the source for lookups, bounds and the nearest-shop search.
     */
    private final Map<Marker, BelreniaShop> markerShops = new HashMap<>();

    /**
     * Supplies the default shop id used when nothing is selected.
     */
    @Inject
    ServiceUrls preferences;

    private final ScreenTracker screenTracker = new PageViewTrackerImpl(this);

    /**
     * Does nothing before onMapReady has set the map; otherwise adds a pin with the selected or
     * plain icon and records it in markerShops.
     */
    private void addShopMarker(BelreniaShop shop, boolean selected) {
        if (map == null) return;

        LatLng latLng = new LatLng(shop.getLocation().getLat(),
                shop.getLocation().getLon());

        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(selected ? myBelreniaMarkerIcon : shopMarkerIcon);

        Marker marker = map.addMarker(markerOptions);

        markerShops.put(marker, shop);
    }

    /**
     * Linear search over the loaded shops; returns null when the id has no marker yet.
     */
    private BelreniaShop findShopById(int id) {
        for (BelreniaShop shop : markerShops.values()) {
            if (shop.getId() == id) return shop;
        }
        return null;
    }

    /**
     * Scans every marker and keeps the last one whose shop id matches; a null shop is searched as
     * id -1.
     */
    private Marker findMarkerForShop(BelreniaShop shop) {
        int shopId = shop != null ? shop.getId() : -1;
        Marker out = null;
        for (Map.Entry<Marker, BelreniaShop> entry : markerShops.entrySet()) {
            BelreniaShop ms = entry.getValue();
            if (ms != null && ms.getId() == shopId) {
                out = entry.getKey();
            }
        }
        return out;
    }

    /**
     * Builds the location client once, with this fragment receiving connection and failure
     * callbacks; connecting is left to the callers.
     */
    private void ensureApiClient() {
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(requireContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    public static BelreniaMapFragment newInstance() {
        return new BelreniaMapFragment();
    }

    /**
     * Turns the previous selection back to the plain icon before recording the new shop, then
     * highlights the given marker, or adds a new highlighted marker when the shop has none; with
     * both null the selection is simply cleared.
     */
    private void selectShop(Marker marker, BelreniaShop shop) {
        Marker oldMarker = findMarkerForShop(selectedShop);
        if (oldMarker != null)
            oldMarker.setIcon(shopMarkerIcon);

        selectedShop = shop;

        if (marker != null)
            marker.setIcon(myBelreniaMarkerIcon);
        else if (shop != null)
            addShopMarker(shop, true);
    }

    /**
     * Frames every marker with the maps_marker_padding inset; showShops only calls it after adding
     * at least one marker, since LatLngBounds.Builder.build needs a point.
     */
    private void fitMarkersToBounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : markerShops.keySet()) builder.include(
                marker.getPosition());
        GoogleMap googleMap = map;
        CameraUpdate update =
                CameraUpdateFactory.newLatLngBounds(builder.build(),
                        getResources().getDimensionPixelSize(R.dimen.maps_marker_padding));
        googleMap.animateCamera(update);
    }

    /**
     * Hands the client and the map to the helper that turns on location reporting.
     */
    private void requestLocationUpdates() {
        MapLocationUtils.enableMyLocation(this, apiClient, map);
    }

    public BelreniaMapFragment() {
    }

    @Override
    public BelreniaMapPresenter createPresenter() {
        return BelreniaApplication.appComponent.belreniaMapPresenter();
    }

    /**
     * Only the settings dialog is handled: OK runs requestLocation again, and any other result
     * reports a null location to the listener.
     */
    @Override
    public void onHostActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        requestLocation();
                        break;
                    default:
                        listener.onLocationResolved(null);
                }
                break;
        }
    }

    /**
     * Entry point of the location chain. Without the permission it asks for it, and
     * onRequestPermissionsResult calls back here on grant. With it, a connected client goes
     * straight to the settings check; otherwise connect() leads to onConnected, which runs the
     * same check, ending in onResult.
     */
    public void requestLocation() {
        int permissionCheck = ContextCompat.checkSelfPermission(requireContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
        } else {
            ensureApiClient();

            if (apiClient.isConnected()) {
                MapLocationUtils.checkLocationSettings2(this, apiClient);
            } else {
                apiClient.connect();
            }
        }
    }

    /**
     * Falls back to the shop whose id is the configured default, so the result is null if that
     * shop is not among the loaded markers.
     */
    public BelreniaShop getSelectedShop() {
        return selectedShop == null
                ? findShopById(preferences.getDefaultShopId())
                : selectedShop;
    }

    /**
     * Returns false so the map still runs its default marker-click handling after the listener is
     * told.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        BelreniaShop shop = markerShops.get(marker);
        if (listener != null && shop != null)
            listener.onMarkerClicked(shop);

        return false;
    }

    /**
     * The presenter fetches asynchronously and answers through showShops, with latLng passed on as
     * the point to zoom around.
     */
    public void requestShops(ArrayList<Filter> filters, LatLng latLng) {
        presenter.loadShops(filters, latLng);
    }

    /**
     * Called by the presenter whenever the repository emits a shop. The camera jumps to the shop
     * at zoom 15 only when there is no parent or the parent reports no shops, so a parent-managed
     * shop list keeps its own framing; the listener hears of every change, null included.
     */
    @Override
    public void showSelectedShop(BelreniaShop shop) {
        Marker marker = findMarkerForShop(shop);
        selectShop(marker, shop);

        if (shop != null) {
            Location location = shop.getLocation();
            boolean shouldMoveCamera = parentCallback == null ||
                    !parentCallback.hasShops();

            if (shouldMoveCamera)
                moveCamera(
                        new LatLng(location.getLat(), location.getLon()),
                        15, true);
        }

        if (listener != null) {
            listener.onShopChanged(shop);
        }
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        // Drops results that arrive after the fragment is detached, since the later steps need its
        // activity and resources.
        if (!isAdded()) return;

        Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case STATUS_SUCCESS:
                // Settings are fine: fetch the location now, or connect first and let onConnected
                // repeat the check.
                if (apiClient.isConnected()) {
                    requestLocationUpdates();
                } else {
                    apiClient.connect();
                }
                break;
            case STATUS_RESOLUTION_REQUIRED:
                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onHostActivityResult().
                    status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    listener.onLocationResolved(null);
                    Logger.logError(e, "Error during sending request resolution for location services");
                }
                break;
            // Any other status ends the chain with a null location.
            default:
                listener.onLocationResolved(null);
        }
    }

    /**
     * Public counterpart of fitMarkersToBounds; it needs at least one marker, since
     * LatLngBounds.Builder.build requires a point.
     */
    public void fitAllMarkers() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : markerShops.keySet()) {
            builder.include(marker.getPosition());
        }

        LatLngBounds bounds = builder.build();
        CameraUpdate update =
                CameraUpdateFactory.newLatLngBounds(bounds,
                        getResources().getDimensionPixelSize(R.dimen.maps_marker_padding));
        map.animateCamera(update);
    }

    /**
     * Ignores ids that have no loaded marker; otherwise behaves like a presenter-pushed selection,
     * including the camera move and listener call.
     */
    public void selectShopById(int shopId) {
        BelreniaShop s = findShopById(shopId);
        if (s != null) {
            showSelectedShop(s);
        }
    }

    public void setListener(BelreniaMapListener listener) {
        this.listener = listener;
    }

    /**
     * Centres on latLng at the given zoom, either animated or instantly.
     */
    public void moveCamera(LatLng latLng, float zoom, boolean animate) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(latLng)
                        .zoom(zoom)
                        .build());

        if (animate) {
            try {
                map.animateCamera(cameraUpdate);
            } catch (IllegalStateException e) {
                // When animating fails, it logs and frames a fixed area instead, using the
                // overload with explicit width and height so it does not depend on the map's own
                // layout size.
                Logger.logError(e);

                LatLngBounds bounds = new LatLngBounds(new LatLng(53.54, 9.85),
                        new LatLng(53.64, 10.1));
                Point size = ViewUtils.getRealScreenSize(requireContext());
                CameraUpdate fallbackUpdate =
                        CameraUpdateFactory.newLatLngBounds(bounds,
                                size.x, size.y, 0);
                map.animateCamera(fallbackUpdate);
            }
        } else {
            map.moveCamera(cameraUpdate);
        }
    }

    /**
     * Finds the marker closest to myLocation by straight distance in metres, which distanceBetween
     * writes to resultBuffer[0], then frames it so the user stays centred; with no markers it just
     * centres on the user at zoom 15.
     */
    public void zoomToNearestShop(LatLng myLocation) {
        float shortestDistanceMeters = Float.MAX_VALUE;
        Marker nearestShopMarker = null;
        float[] resultBuffer = new float[3];
        for (Marker marker : markerShops.keySet()) {
            android.location.Location.distanceBetween(
                    myLocation.latitude, myLocation.longitude,
                    marker.getPosition().latitude, marker.getPosition().longitude, resultBuffer);
            if (resultBuffer[0] < shortestDistanceMeters) {
                shortestDistanceMeters = resultBuffer[0];
                nearestShopMarker = marker;
            }
        }

        if (nearestShopMarker != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(nearestShopMarker.getPosition());
            // Also include the shop position mirrored across the user's location, keeping the user centred
            double latDiff = Math.abs(myLocation.latitude - nearestShopMarker.getPosition().latitude);
            double longDiff = Math.abs(myLocation.longitude - nearestShopMarker.getPosition().longitude);
            // Example: user at (53.0, 10.0) and shop at (53.2, 9.9) give diffs of 0.2 and 0.1, so
            // the mirrored point is (52.8, 10.1); the bounds then span both sides evenly and their
            // centre is the user.
            double latNewLatLng = myLocation.latitude < nearestShopMarker.getPosition().latitude ? myLocation.latitude - latDiff : myLocation.latitude + latDiff;
            double longNewLatLng = myLocation.longitude < nearestShopMarker.getPosition().longitude ? myLocation.longitude - longDiff : myLocation.longitude + longDiff;
            builder.include(new LatLng(latNewLatLng, longNewLatLng));

            CameraUpdate update =
                    CameraUpdateFactory.newLatLngBounds(builder.build(),
                            getResources().getDimensionPixelSize(R.dimen.maps_marker_padding));
            map.animateCamera(update);
        } else {
            moveCamera(myLocation, 15, true);
        }
    }

    /**
     * Runs once the MapView's map is ready: stores it, routes marker taps here, hides built-in
     * controls and leaves 16dp at the bottom. It then asks the presenter for all shops and starts
     * on a fixed point at zoom 12 without animation.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        map.setOnMarkerClickListener(this);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);

        map.setPadding(0, 0, 0,
                getResources().getDimensionPixelOffset(R.dimen.margin_16dp));
        presenter.reloadShops();

        LatLng hhCenter = new LatLng(53.5514289, 9.9958091);
        moveCamera(hhCenter, 12, false);
    }

    /**
     * Each successful connection reruns the settings check, whose result comes to onResult.
     */
    @Override
    public void onConnected(Bundle bundle) {
        MapLocationUtils.checkLocationSettings2(this, apiClient);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * One-shot: the first fix moves the camera to zoom 15, and location updates are removed at
     * once.
     */
    @Override
    public void onLocationChanged(android.location.Location l) {
        LatLng location = new LatLng(l.getLatitude(), l.getLongitude());
        moveCamera(location, 15, true);
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }

    @Override
    public void showLoading() {
        if (listener != null) listener.onLoadingStarted();
    }

    @Override
    public void showError() {
        if (listener != null) listener.onLoadingFailed();
    }

    /**
     * Rebuilds all markers from scratch, clearing markerShops and the map together so both stay in
     * step. Camera handling needs a parent: no shops raises its empty state, and a center zooms to
     * the nearest shop. Otherwise the markers are fitted only if the parent reports shops.
     */
    @Override
    public void showShops(List<BelreniaShop> shops, LatLng center) {
        markerShops.clear();
        map.clear();

        for (BelreniaShop s : shops) {
            addShopMarker(s, false);
        }

        if (parentCallback != null) {
            if (shops.size() == 0) {
                parentCallback.onEmptyState();
            } else if (center != null) {
                zoomToNearestShop(center);
            } else if (parentCallback.hasShops()) {
                fitMarkersToBounds();
            }
        }
        if (listener != null) listener.onShopsUpdated();
    }

    /**
     * The host activity must implement ActivityResultHost so settings-dialog results reach
     * onHostActivityResult; otherwise attaching fails with a ClassCastException naming that
     * interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            ActivityResultHost host = (ActivityResultHost) context;
            host.setActivityResultListener(this);
        } catch (ClassCastException e) {
            throw new ClassCastException("Context must implement " + ActivityResultHost.class.getName());
        }
        // Parent fragments that do not implement OnFilterListener leave parentCallback null, which
        // turns off the empty-state and fitting branches.
        parentCallback = getParentFragment() instanceof OnFilterListener ? (OnFilterListener) getParentFragment() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before preferences is read.
        BelreniaApplication.appComponent.inject(this);

        screenTracker.track(PageCatalog.getBranchCard(),
                false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_belrenia_map, container, false);
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Destroys the MapView and nulls it here, so the later check in onDestroy finds null and
        // does not destroy it a second time.
        myBelreniaMarkerIcon = null;
        shopMarkerIcon = null;
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs the fragment's pause and resume forwarded to it.
        mapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                // An empty grantResults array, as for an interrupted request, or a denial ends the
                // chain silently.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLocation();
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Map state goes into its own bundle stored under mapViewSaveState, the same key
        // onViewCreated reads back.
        Bundle mapViewSaveState = new Bundle(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(mapViewSaveState);
            outState.putBundle("mapViewSaveState", mapViewSaveState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();

        // apiClient stays null if location was never requested; requestLocation reconnects it when
        // needed.
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mapView = view.findViewById(R.id.shop_map_mv);
        Bundle mapViewSavedInstanceState =
                savedInstanceState != null ? savedInstanceState.getBundle("mapViewSaveState") : null;
        // MapView.onCreate must run before getMapAsync; the map arrives later through onMapReady.
        mapView.onCreate(mapViewSavedInstanceState);
        
        mapView.getMapAsync(this);

        // Pin icons used by addShopMarker and selectShop.
        myBelreniaMarkerIcon = DrawableBitmaps.loadDrawableAsBitmap(view.getContext(),
                R.drawable.bg_map_pin_my_belrenia);
        shopMarkerIcon = DrawableBitmaps.loadDrawableAsBitmap(view.getContext(),
                R.drawable.bg_map_pin_shop_smaragd);
    }
}
