package de.calrorix.meinbudni.ui.shop;

import app.analytics.AnalyticsManager;
import app.deeplink.TextFormats;
import app.deeplink.ViewUtils;
import app.tracking.FilialTracking;
import app.tutorial.TutorialManager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.data.push.ShoppingListSnackbar;
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;
import de.calrorix.meinbudni.model.tutorial.Tutorial;
import de.calrorix.meinbudni.ui.common.FilterActivity;
import de.calrorix.meinbudni.ui.common.OnFilterListener;
import de.calrorix.meinbudni.ui.common.RefreshableFragment;
import de.calrorix.meinbudni.ui.common.SearchFilterButtonView;
import de.calrorix.meinbudni.ui.map.BelreniaMapFragment;
import de.calrorix.meinbudni.ui.map.BelreniaMapListener;
import de.calrorix.meinbudni.ui.search.SearchCompoundView;
import de.calrorix.meinbudni.util.delegates.SpeechRecognitionHelper;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Fragment containing a {@link BelreniaMapFragment} for location based shop search.
 * <p>At the bottom, it displays a search bar intended to search for places.
 * <p>If this search is too imprecise, it can be {@link SearchCompoundView.InputSource#FILTER filtered} further.
 */
public class ShopFinderFragment extends MvpFragment<ShopFinderView, ShopSearchPresenter>
        implements View.OnClickListener, BelreniaMapListener, SearchCompoundView.SearchActionListener, ShopFilterTarget, ShopFinderView, RefreshableFragment, TextView.OnEditorActionListener, OnFilterListener {
    //region private fields
    /**
     * Indicates wich map or list is displayed on {@link ShopFinderFragment#onViewCreated(View, Bundle)}
     */
    private boolean mapMode = true;
    //endregion

    //region injected members
    @Inject
    TutorialManager tutorialTracker;

    @Inject
    AnalyticsManager analytics;
    //endregion

    //region private views
    private ImageView localisationButton;
    private SearchCompoundView searchView;

    private TextView mapSwitchView;
    private TextView listSwitchView;

    private TextView errorMessageView;
    private Button errorButton;

    private ShoppingListSnackbar rootLayoutHelper;
    private SearchFilterButtonView filterButton;

    /**
     * {@link View} used to block other views from receiving touch events, as long as the error message is displayed.
     */
    private View blockingView;

    private View errorBox;
    private View loadingIndicator;
    //endregion

    /**
     * Delegate for intializing and transforming speech input.
     */
    private SpeechRecognitionHelper voiceDelegate;

    /**
     * Currently active filters
     */
    private ArrayList filters;

    /**
     * Filters added through {@link #addFilter(ShopFilter)}.
     */
    private ArrayList pendingFilters;

    /**
     * Cached location that will be passed to the newly created fragment
     */
    private LatLng selectedLocation = null;

    private void openVoiceSearchMarket(DialogInterface dialog, int which) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.googlequicksearchbox")));
    }

    //region private helpers
    private void showVoiceSearchError(DialogInterface dialog, int which) {
        ViewUtils.showSnackbar(searchView, getString(R.string.error_voice_search_impossible), -1, ViewUtils.SnackbarType.ERROR).show();
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            analytics.trackMetaData(FilialTracking.freeTextSearchEvent(mapMode));
        }
    }

    private void onFilterClicked(View v) {
        onInputSourceSelected(SearchCompoundView.InputSource.FILTER);
    }

    //endregion

    /**
     * Click listener for {@code #mapSwitchView}
     * <p>Switches to the map view if it isn't already displayed
     */
    private void onMapSwitchClicked(View v) {
        // Guarding on the selected state keeps repeated taps on the active tab from rebuilding the
        // transaction and logging a second analytics event.
        if (!mapSwitchView.isSelected()) {
            mapMode = true;
            mapSwitchView.setSelected(true);
            listSwitchView.setSelected(false);
            switchMapOrList(true);
            analytics.trackMetaData(FilialTracking.getFilialCardEvent());
        }
    }

    /**
     * Click listener for {@code #listSwitchView}
     * <p>Switches to the list view if it isn't already displayed
     */
    private void onListSwitchClicked(View v) {
        // Mirrors onMapSwitchClicked; the two switch views are kept mutually exclusive so only one
        // of them is ever selected.
        if (!listSwitchView.isSelected()) {
            mapMode = false;
            mapSwitchView.setSelected(false);
            listSwitchView.setSelected(true);
            switchMapOrList(false);
            analytics.trackMetaData(FilialTracking.getFilialListEvent());
        }
    }

    //region error button click lisenters
    private void retryLoad(View v) {
        refreshCurrentFragment();
    }

    private void dismissNoResultsError(View v) {
        errorBox.setVisibility(View.GONE);
        ViewUtils.setViewTouchBlocking(blockingView, false);
    }

    private void dismissSearchError(View v) {
        errorBox.setVisibility(View.GONE);
        ViewUtils.setViewTouchBlocking(blockingView, false);
    }
    //endregion

    /**
     * Creates a new instance of this fragment
     *
     * @param context  The context for creating the fragment
     * @param showList {@code true} if the shop list should be displayed initially
     * @return The new instance
     */
    public static ShopFinderFragment newInstance(Context context, Boolean showList) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_LIST, showList);

        return (ShopFinderFragment) Fragment.instantiate(context, ShopFinderFragment.class.getName(), args);
    }

    /**
     * Reloads the shops of the child fragment currently visible with the current filters.
     * If the list view is displayed this is a {@link ShopListFragment}, otherwise the containing
     * fragment is a {@link BelreniaMapFragment}
     */
    private void refreshCurrentFragment() {
        // The switch's selected state decides which child is asked; the child with the matching
        // tag must already be attached, otherwise the cast result is null.
        if (mapSwitchView.isSelected()) {
            ((BelreniaMapFragment) getChildFragmentManager().findFragmentByTag(BelreniaMapFragment.class.getName()))
                    .requestShops(filters, selectedLocation);
        } else {
            ((ShopListFragment) getChildFragmentManager().findFragmentByTag(ShopListFragment.class.getName()))
                    .loadFilteredShops(filters);
        }
    }

    //region change of view state
    private void showLoadError() {
        ViewUtils.setViewTouchBlocking(blockingView, true);
        errorMessageView.setText(R.string.loading_error_detailed);
        errorButton.setText(R.string.try_again);
        // The button's listener is replaced each time an error is shown, so one button serves all
        // three error kinds.
        errorButton.setOnClickListener(this::retryLoad);

        errorBox.setVisibility(View.VISIBLE);
    }

    private void showNoResultsError() {
        ViewUtils.setViewTouchBlocking(blockingView, true);
        errorMessageView.setText(R.string.shop_error_no_results_with_filter);
        errorButton.setText(R.string.ok);
        errorButton.setOnClickListener(this::dismissNoResultsError);

        errorBox.setVisibility(View.VISIBLE);
    }

    private void showSearchError() {
        ViewUtils.setViewTouchBlocking(blockingView, true);
        errorMessageView.setText(R.string.shop_search_error);
        errorButton.setText(R.string.ok);
        errorButton.setOnClickListener(this::dismissSearchError);

        errorBox.setVisibility(View.VISIBLE);
    }

    private void setFilterButtonVisible(boolean visible) {
        filterButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    //region updating filters and display
    private void onFiltersChanged(ArrayList filters) {
        // The list delivered by FilterActivity replaces the previous one; it is not merged with
        // pendingFilters.
        this.filters = filters;
        refreshCurrentFragment();
        updateFilterCount(filters);
    }


    private void switchMapOrList(boolean useMap) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Both children share the container shopFinderMapContainerFl and are found by their class
        // name as tag, so each kind exists at most once.
        FragmentTransaction tx = fragmentManager.beginTransaction();

        BelreniaMapFragment map = ((BelreniaMapFragment) fragmentManager.findFragmentByTag(BelreniaMapFragment.class.getName()));
        ShopListFragment list = ((ShopListFragment) fragmentManager.findFragmentByTag(ShopListFragment.class.getName()));

        if (useMap) {
            // First showing of the map: it is only added, and the transaction is executed at once
            // so the map can be found by tag right afterwards.
            if (map == null) {
                map = BelreniaMapFragment.newInstance();
                tx.add(R.id.shopFinderMapContainerFl, map, BelreniaMapFragment.class.getName());
                tx.commit();
                fragmentManager.executePendingTransactions();
            } else if (list != null && list.isVisible()) {
                tx.setCustomAnimations(R.anim.slide_left_enter, R.anim.slide_right_exit);
                tx.show(map);
                tx.hide(list);
                tx.commit();
                fragmentManager.executePendingTransactions();

                // Only the visible child keeps this fragment as its listener; the hidden one is
                // detached so it no longer reports callbacks.
                list.setMapListener(null);

                map.requestShops(filters, selectedLocation);
            }

            /*
             * Update map listener in case the fragment currently displayed is no longer the one that
             * received it
             */
            map.setListener(this);
        } else {
            if (list == null) {
                list = ShopListFragment.newInstance();
                // Animations apply only to operations added after setCustomAnimations, so the map
                // hide queued before it is not animated.
                if (map != null && map.isVisible()) {
                    tx.hide(map);
                    tx.setCustomAnimations(R.anim.slide_right_enter, R.anim.slide_left_exit);
                }

                tx.add(R.id.shopFinderMapContainerFl, list, ShopListFragment.class.getName());
                tx.commit();
                fragmentManager.executePendingTransactions();
            } else if (map != null && map.isVisible()) {
                tx.setCustomAnimations(R.anim.slide_right_enter, R.anim.slide_left_exit);
                tx.show(list);
                tx.hide(map);
                tx.commit();
                fragmentManager.executePendingTransactions();

                map.setListener(null);
            }

            // The list is reloaded on every switch to it, whether it was just created or reused.
            list.setMapListener(this);

            /*
             * Load shops near the selected location, or the filtered shops if no location is selected
             */
            if (selectedLocation == null)
                list.loadFilteredShops(filters);
            else
                list.loadShopsNear(selectedLocation);
        }
    }

    private void updateFilterCount(ArrayList filters) {
        filterButton.setBadgeCount(filters.size());
    }
    //endregion
    //endregion

    //region overrides
    @Override
    public boolean hasShops() {
        // Despite its name this reports whether any filters are active; onEmptyState relies on
        // that to tell "no results for filter" from a load failure.
        return filters != null && filters.size() > 0;
    }

    @Override
    public void onLoadingFailed() {
        // On a load failure the filter, localisation and switch controls stay disabled until
        // onLoadingStarted enables them again.
        loadingIndicator.setVisibility(View.GONE);

        showLoadError();
        setFilterButtonVisible(false);
        localisationButton.setEnabled(false);
        mapSwitchView.setEnabled(false);
        listSwitchView.setEnabled(false);
    }

    @Override
    public void onShopChanged(BelreniaShop shop) {
        // nop
    }

    @Override
    public void onLoadingStarted() {
        loadingIndicator.setVisibility(View.VISIBLE);
        errorBox.setVisibility(View.GONE);
        ViewUtils.setViewTouchBlocking(blockingView, false);

        // re-enable UI elements that might have been disabled due to a loading error
        localisationButton.setEnabled(true);
        mapSwitchView.setEnabled(true);
        listSwitchView.setEnabled(true);
    }

    @Override
    public ShopSearchPresenter createPresenter() {
        return BelreniaApplication.appComponent.shopSearchPresenter();
    }

    @Override
    public void clearSearch() {
        searchView.clearText();
        selectedLocation = null;
        filters = null;
    }

    @Override
    public void onSearchSubmitted(String search) {

    }

    @Override
    public void addFilter(ShopFilter filter) {
        // Created lazily; filters collected here are only stored and are not used by
        // refreshCurrentFragment.
        if (pendingFilters == null) {
            pendingFilters = new ArrayList();
        }

        pendingFilters.add(filter);
    }

    @Override
    public void onInputSourceSelected(SearchCompoundView.InputSource source) {
        switch (source) {
            case VOICE_INPUT:
                if (voiceDelegate == null)
                    voiceDelegate = new SpeechRecognitionHelper();

                try {
                    voiceDelegate.startSpeechRecognition(this);
                } catch (SpeechRecognitionHelper.NoSpeechActivityException e) {
                    // Without an activity able to handle speech input, a dialog offers to open the
                    // store entry or shows an error snackbar.
                    voiceDelegate.showMissingGoogleAppDialog(getContext(),
                            this::openVoiceSearchMarket,
                            this::showVoiceSearchError);
                }

                tutorialTracker.onTypeChanged(Tutorial.Type.SPEAK_OR_SCAN);
                analytics.trackMetaData(FilialTracking.microphoneSearchEvent(mapMode));
                break;
            case FILTER:
                startActivityForResult(FilterActivity.createIntent(
                        requireContext(),
                        getString(R.string.filter_title),
                        FilterActivity.FilterType.SHOP,
                        filters,
                        FilialTracking.filterSetEvent(mapMode),
                        FilialTracking.filterCancelEvent(mapMode)),
                        REQ_SHOP_FILTER);

                analytics.trackMetaData(FilialTracking.filterStartEvent(mapMode));
                break;
            case INPUT_DELETE:
                selectedLocation = null;
        }
    }

    @Override
    public ArrayList getFilters() {
        return filters;
    }

    @Override
    public void onShopsUpdated() {
        loadingIndicator.setVisibility(View.GONE);
        errorBox.setVisibility(View.GONE);
        ViewUtils.setViewTouchBlocking(blockingView, false);
        setFilterButtonVisible(true);

        BelreniaMapFragment map = ((BelreniaMapFragment) getChildFragmentManager().findFragmentByTag(BelreniaMapFragment.class.getName()));
        if (map != null)
            map.selectShopById(presenter.getSelectedShopId());
    }

    /**
     * Handles results from {@link ShopDetailActivity} and {@link FilterActivity}.
     * If {@code resultCode} is {@link Activity#RESULT_OK} and {@code requestCode}
     * corresponds to {@link #REQ_SHOP_DETAIL}, the shop with the returned ID is selected on the map,
     * or the shop list is reloaded.
     * <p>If the resultCode is {@link Activity#RESULT_OK} and requestCode is {@link #REQ_SHOP_FILTER}
     * the selected filters are read from the result and applied.
     * <p>Otherwise the activity result is passed on to the {@link SpeechRecognitionHelper speech recognition delegate}
     * for evaluating voice input in search.
     *
     * @param requestCode Request code of the finished activity
     * @param resultCode  The result code for the activity
     * @param data        Extras for the result
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The detail result has to carry the new shop id extra; getIntExtra then falls back to -1
        // only as a formality.
        if (requestCode == REQ_SHOP_DETAIL && resultCode == Activity.RESULT_OK && data.hasExtra("de.calrorix.meinbudni.EXTRA_NEW_SHOP_ID")) {
            int shopId = data.getIntExtra("de.calrorix.meinbudni.EXTRA_NEW_SHOP_ID", -1);
            if (mapSwitchView.isSelected()) {
                BelreniaMapFragment map = ((BelreniaMapFragment) getChildFragmentManager().findFragmentByTag(BelreniaMapFragment.class.getName()));
                map.selectShopById(shopId);
            } else {
                ShopListFragment list = ((ShopListFragment) getChildFragmentManager().findFragmentByTag(ShopListFragment.class.getName()));
                list.reloadShops();
            }
        } else if (requestCode == REQ_SHOP_FILTER && resultCode == Activity.RESULT_OK) {
            // Any result that is neither a detail nor a filter result is handed to the speech
            // helper, which returns null for foreign requests.
            onFiltersChanged(data.getParcelableArrayListExtra("de.calrorix.meinbudni.EXTRA_RESULT_FILTERS"));
        } else if (voiceDelegate != null) {
            String voiceSearch = voiceDelegate.getSpeechResult(requestCode, resultCode, data);
            if (voiceSearch != null) {
                searchView.setSearch(voiceSearch);
                presenter.searchShops(voiceSearch);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shopFinderBottomContainerLocalisationIv) {
            // A tap on the localisation button drops the searched place so the child centres on
            // the device location instead.
            searchView.resetText();
            selectedLocation = null;

            // click on the localisation button
            if (mapSwitchView.isSelected())
                ((BelreniaMapFragment) getChildFragmentManager().findFragmentByTag(BelreniaMapFragment.class.getName()))
                        .requestLocation();
            else
                ((ShopListFragment) getChildFragmentManager().findFragmentByTag(ShopListFragment.class.getName()))
                        .checkLocationPermission();

            analytics.trackMetaData(FilialTracking.setLocationEvent(mapMode));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BelreniaApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_finder, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Filters and the chosen location do not outlive the view, so a recreated view starts
        // without them.
        filters = null;

        searchView.clearText();
        selectedLocation = null;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String search = searchView.getText();
            if (!TextFormats.isNullOrEmpty(search))
                presenter.searchShops(search);
        }

        // Returning false leaves the default IME handling in place after a search is started.
        return false;
    }

    @Override
    public void onLocationResolved(Location location) {

    }

    @Override
    public void displayPlace(Place place, boolean prediction) {
        // An empty place is silent for predictions; only a submitted search shows the search
        // error.
        if (place == null || TextFormats.isNullOrEmpty(place.getName())) {
            if (!prediction)
                showSearchError();
            return;
        }

        if (prediction)
            searchView.setPrediction(place.getName());
        else
            searchView.setSearch(place.getName());

        if (mapSwitchView.isSelected())
            ((BelreniaMapFragment) getChildFragmentManager().findFragmentByTag(BelreniaMapFragment.class.getName()))
                    .zoomToNearestShop(place.getLatLng());
        else
            ((ShopListFragment) getChildFragmentManager().findFragmentByTag(ShopListFragment.class.getName()))
                    .loadShopsNear(place.getLatLng());

        // Stored after the child call so later switches and refreshes reuse this location.
        selectedLocation = place.getLatLng();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.bindSearch(searchView.getTextObservable());

        rootLayoutHelper.register();

        /*
         * Switch to the fragment matching the current mode if it isn't displayed yet
         */
        Fragment f = getChildFragmentManager().findFragmentById(R.id.shopFinderMapContainerFl);
        // Children are attached here instead of in onViewCreated; the container content is
        // compared with mapMode so a restored child is reused unless it is the wrong kind.
        if (!mapMode && (f == null || f instanceof BelreniaMapFragment))
            switchMapOrList(false);
        else if (mapMode && (f == null || f instanceof ShopListFragment))
            switchMapOrList(true);
    }

    @Override
    public void onStop() {
        rootLayoutHelper.unregister();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_SHOW_LIST)) {
            // The argument is read once and removed, so a recreated view keeps the mode chosen by
            // the user instead of the initial one.
            mapMode = !args.getBoolean(ARG_SHOW_LIST, false);
            args.remove(ARG_SHOW_LIST);
        }

        rootLayoutHelper = new ShoppingListSnackbar(requireContext(), view.findViewById(R.id.shopFinderRootCl));
        blockingView = view.findViewById(R.id.shopFinderBlockingView);

        localisationButton = view.findViewById(R.id.shopFinderBottomContainerLocalisationIv);
        localisationButton.setOnClickListener(this);

        searchView = view.findViewById(R.id.shopFinderSearchScv);
        searchView.setOnSearchActionButtonClickListener(this);
        searchView.setOnEditorActionListener(this);
        searchView.setAdditionalOnFocusChangeListener(this::onSearchFocusChanged);

        filterButton = view.findViewById(R.id.shopFinderFilterSfb);
        filterButton.setOnClickListener(this::onFilterClicked);

        ViewUtils.applyTransparentStatusBar(requireActivity());

        /*
         * Once laid out, the bottom margin of the map container is set to the height of the
         * bottom container minus the overlap offset.
         */
        FrameLayout mapContainer = view.findViewById(R.id.shopFinderMapContainerFl);
        View bottomContainer = view.findViewById(R.id.shopFinderBottomContainerCl);
        bottomContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mapContainer.getLayoutParams();
                // Example: a 300 px bottom container with a 40 px overlap offset gives the map a
                // 260 px bottom margin, letting it reach beneath the container.
                layoutParams.setMargins(0, 0, 0,
                        bottomContainer.getHeight() - getResources()
                                .getDimensionPixelOffset(R.dimen.shop_finder_map_overlap_offset));

                mapContainer.setLayoutParams(layoutParams);

                // The listener removes itself after the first layout, so later height changes of
                // the bottom container do not update the margin.
                bottomContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        loadingIndicator = view.findViewById(R.id.shopFinderLoadingIndicatorPb);

        errorBox = view.findViewById(R.id.errorBoxRootFl);
        errorMessageView = view.findViewById(R.id.errorBoxMessageTv);
        errorButton = view.findViewById(R.id.errorBoxBtn);

        mapSwitchView = view.findViewById(R.id.shopFinderBottomContainerSwitchMapTv);
        listSwitchView = view.findViewById(R.id.shopFinderBottomContainerSwitchListTv);
        mapSwitchView.setSelected(mapMode);
        listSwitchView.setSelected(!mapMode);

        mapSwitchView.setOnClickListener(this::onMapSwitchClicked);
        listSwitchView.setOnClickListener(this::onListSwitchClicked);

        // Fragments for showing shops are added in onStart
    }

    @Override
    public void onEmptyState() {
        // With active filters an empty result means the filters exclude everything; without them
        // it is treated as a loading error.
        if (hasShops())
            showNoResultsError();
        else
            showLoadError();
    }

    @Override
    public void onMarkerClicked(BelreniaShop shop) {
        Intent detailIntent = new Intent(getContext(), ShopDetailActivity.class);
        // The detail activity may answer with a different shop id, handled in onActivityResult
        // under REQ_SHOP_DETAIL.
        detailIntent.putExtra("de.calrorix.meinbudni.EXTRA_BELRENIA_SHOP_ID", shop.getId());

        startActivityForResult(detailIntent, REQ_SHOP_DETAIL);

        analytics.trackMetaData(FilialTracking.filialDetailEvent(mapMode, shop.getDisplayName()));
    }

    //endregion

    //region constants
    /**
     * Defines which fragment is shown on {@link #onViewCreated(View, Bundle)}
     */
    public static final String ARG_SHOW_LIST = "de.calrorix.meinbudni.ARG_SHOW_LIST";

    /**
     * Request code for {@link ShopDetailActivity}
     */
    private static final int REQ_SHOP_DETAIL = 0;

    /**
     * Request code for {@link FilterActivity}
     */
    private static final int REQ_SHOP_FILTER = 1;
    //endregion
}
