/*
 * Runs the home screen. At the top is a vertical, snapping stage carousel that moves forward on
 * its own every two seconds; below it is a grid of teaser items. The presenter fills both through
 * the view callbacks. Each start clears the grid and asks the presenter to load the home data.
 * showStages and showTeasables then swap the adapters' data and hide the status overlay, and
 * showTeasables re-arms the scroll listeners for campaign seen-tracking, the cart watcher and the
 * new-offers tutorial. Clicks coming back from the adapters become navigation plus page tracking,
 * and product clicks go on to the host activity. onViewCreated must have run before any presenter
 * callback, because it creates the recyclers, the grid adapter and the status views those
 * callbacks touch.
 */
package de.calrorix.meinbudni.ui.home;

import adapters.ObnetiaAdapter;

import app.activitytracking.PageViewTrackerImpl;
import app.activitytracking.ScreenTracker;
import app.activitytracking.Tracking;
import app.activitytracking.TrackingMetaData;

import app.analytics.AnalyticsManager;
import app.analytics.CampaignSection;
import app.analytics.CampaignSeenTracker;
import app.analytics.FacebookAnalyticsTracker;
import app.analytics.TrackedObnetiaList;

import app.config.CardNumber;
import app.config.ServiceUrls;
import app.config.TrackingPrefs;
import app.config.UserSettings;

import app.deeplink.BrandText;
import app.deeplink.ProductUtils;
import app.deeplink.ShopUrls;
import app.deeplink.ToolbarExtensionsKt;
import app.deeplink.ViewUtils;

import app.search.SyvoLiaSearchConfiguration;
import app.search.ResetSearchConfiguration;

import app.tracking.AnalyticsSection;
import app.tracking.PageCatalog;
import app.tracking.TrackingPages;

import app.tutorial.TutorialManager;

import app.ui.widgets.DialogUtilsKt;
import app.ui.widgets.TeaserGridItemDecoration;

import ui.adapters.ContentView;
import ui.extensions.OfferMerger;
import com.bumptech.glide.signature.ObjectKey;

import diffutil.AdapterDiffKt;

import v4.DialogCallbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.mosby.mvp.MvpFragment;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.data.push.ShoppingListSnackbar;
import de.calrorix.meinbudni.model.tortenia.Child;
import de.calrorix.meinbudni.model.tortenia.ChildrenConfirmationObnetia;
import de.calrorix.meinbudni.model.common.InfoDialogData;
import de.calrorix.meinbudni.model.common.PricedProduct;
import de.calrorix.meinbudni.model.common.ShoppingListChange;
import de.calrorix.meinbudni.model.common.ShoppingListProduct;
import de.calrorix.meinbudni.model.common.Obnetia;
import de.calrorix.meinbudni.model.common.TrackedObnetia;
import de.calrorix.meinbudni.model.common.remote.Product;
import de.calrorix.meinbudni.model.productdetail.ProductDetail;
import de.calrorix.meinbudni.model.search.SyvoLiaResponse;
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;
import de.calrorix.meinbudni.model.startpage.remote.TorteNiaObnetia;
import de.calrorix.meinbudni.model.startpage.remote.Campaign;
import de.calrorix.meinbudni.model.startpage.remote.ContentObnetia;
import de.calrorix.meinbudni.model.startpage.remote.Navigation;
import de.calrorix.meinbudni.model.tutorial.Tutorial;
import de.calrorix.meinbudni.ui.tortenia.TorteNiaActivity;
import de.calrorix.meinbudni.ui.campaign.CampaignDetailActivity;
import de.calrorix.meinbudni.ui.cartstage.CartStageActivity;
import de.calrorix.meinbudni.ui.common.DotIndicatorDecoration;
import de.calrorix.meinbudni.ui.common.InfoDialogFragment;
import de.calrorix.meinbudni.ui.content.ContentDetailActivity;
import de.calrorix.meinbudni.ui.main.CampaignClickListener;
import de.calrorix.meinbudni.ui.main.ContentClickListener;
import de.calrorix.meinbudni.ui.main.LinkListener;
import de.calrorix.meinbudni.ui.main.PricedProductClickListener;
import de.calrorix.meinbudni.ui.main.ProductClickListener;
import de.calrorix.meinbudni.ui.main.TabListener;
import de.calrorix.meinbudni.ui.main.ToolbarListener;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep;
import de.calrorix.meinbudni.ui.productdetail.ProductOverviewActivity;
import de.calrorix.meinbudni.ui.search.SearchActivity;
import de.calrorix.meinbudni.ui.search.SearchMode;
import de.calrorix.meinbudni.ui.start.LoginActivity;
import de.calrorix.meinbudni.ui.web.WebActivity;
import de.calrorix.meinbudni.util.delegates.NavigationHelper;
import de.calrorix.meinbudni.util.delegates.ShoppingListChangeSnackbar;
import de.calrorix.meinbudni.view.SpannableGridLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Unit;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * Acts as the MVP view for HomePresenter and as the click, tab, filter and dialog listener handed
 * to its adapters, so most adapter events end up in methods of this one class.
 */
public class HomeFragment extends MvpFragment<HomeView, HomePresenter> implements HomeView,
        View.OnClickListener, DialogCallbacks, PricedProductClickListener,
        CampaignClickListener, ContentClickListener, NavigationView, TabListener,
        ProductFilterListener, ChildrenConfirmationView, ReloadListener, LinkListener, DismissListener,
        ContentView, ProductClickListener {

    /**
     * Taken from the host context in onAttach; showBranchIdError is its only user, where it
     * triggers the host's back action.
     */
    private ToolbarListener stageListener;
    /**
     * The host activity, also taken in onAttach; product clicks and shopping list toggles are
     * forwarded to it after tracking data is prepared here.
     */
    private ProductClickListener hostListener;
    /**
     * Holds the date picker built in showChildDetails; it is dismissed before a new one is shown
     * and again in onDestroy.
     */
    private Dialog loadingDialog;
    private RecyclerView homeRecycler;
    private RecyclerView stageRecycler;
    private Button errorButton;
    private ProgressBar loadingIndicator;
    private TextView errorText;
    private View statusContainer;
    private TextView categoriesLink;
    private TextView offersLink;
    /**
     * Backs the grid. showTeasables replaces it with a fresh copy, while showMyShop and
     * onCiStateChanged change single entries in place and notify only that row.
     */
    private List teasables = new ArrayList();
    private ObnetiaAdapter obnetiaAdapter;
    private StageAdapter stageAdapter;
    /**
     * Rebuilt on every showTeasables and attached to the grid as a scroll listener; showTeasables
     * removes the previous instance first.
     */
    private CampaignSection campaignSection;
    /**
     * Created in onViewCreated, registered in onStart and unregistered in onStop, so onStart
     * depends on the view having been created.
     */
    private ShoppingListSnackbar coordinatorHelper;
    @Inject
    TutorialManager tutorialManager;
    @Inject
    ShoppingListManager shoppingListStore;
    @Inject
    FacebookAnalyticsTracker productRepository;
    @Inject
    ShopUrls imageLoader;
    @Inject
    AnalyticsManager tracker;
    /**
     * Used only for stage auto-scroll. It is bound to the looper of the thread that constructs the
     * fragment, which is why clearing all of its callbacks is enough to stop the scrolling.
     */
    private final Handler handler = new Handler();

    /**
     * Records the home page view once per onCreate.
     */
    private final ScreenTracker dispatcher = new PageViewTrackerImpl(this);

    @Inject
    UserSettings userSession;
    @Inject
    ServiceUrls appConfig;
    @Inject
    TrackingPrefs settingsStore;

    /**
     * Shows the new-offers tutorial the first time the grid scroll fires a load-more while that
     * tutorial is eligible. It removes itself before showing, so the tutorial cannot be triggered
     * twice from the same list.
     */
    private final InfiniteScrollListener tutorialScrollListener =
            new InfiniteScrollListener(
                    new InfiniteScrollListener.LoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            if (tutorialManager.isEligible(Tutorial.Type.NEW_OFFERS)) {
                                homeRecycler.removeOnScrollListener(tutorialScrollListener);
                                tutorialManager.show(requireFragmentManager(), Tutorial.Type.NEW_OFFERS);
                            }
                        }
                    });

    /**
     * Removes itself the first time its item-reached callback fires. showTeasables attaches it
     * again only when updateItems reports that there is something to watch.
     */
    private final ItemReachedScrollListener cartWatcher =
            new ItemReachedScrollListener(
                    new ItemReachedScrollListener.OnItemReachedListener() {
                        @Override
                        public void onItemReached(List items) {
                            homeRecycler.removeOnScrollListener(cartWatcher);
                        }
                    });

    /**
     * Moves the stage one page forward and re-posts itself, wrapping back to the top with the
     * modulo. With 3 stages and position 2 visible, the next target is (2 + 1) % 3 = 0. With zero
     * or one stage it returns without re-posting, which ends the loop.
     */
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int stageCount = stageAdapter.getItemCount();
            if (stageCount > 1) {
                // The cast relies on the layout manager that onViewCreated sets on the stage being
                // a LinearLayoutManager.
                int currentPosition = ((LinearLayoutManager) stageRecycler.getLayoutManager()).findFirstVisibleItemPosition();
                int nextPosition = (currentPosition + 1) % stageCount;
                stageRecycler.smoothScrollToPosition(nextPosition);
                handler.postDelayed(this, 2000);
            }
        }
    };

    /**
     * Called from onStart just before the reload, so teasers from the previous visit are not shown
     * while new data loads.
     */
    private void clearItems() {
        teasables.clear();
        obnetiaAdapter.notifyDataSetChanged();
    }


    /**
     * Returns the stored home timestamp and replaces it with the current time when it is missing
     * or older than 12 hours. The value keys the stage images' Glide signature, so cached images
     * are reused inside that window and fetched again after it.
     */
    private String currentTimestamp() {
        boolean stale = isTimestampStale();
        long timestamp = userSession.getHomeTimestamp();
        // Example: a value stored at 08:00 is returned unchanged at 19:00, but at 20:01 it is
        // replaced by the current time and saved.
        if (stale || timestamp == 0) {
            timestamp = Instant.now().toEpochMilli();
            userSession.setHomeTimestamp(timestamp);
        }
        return String.valueOf(timestamp);
    }

    /**
     * Keeps only the items of the given class, each paired with its index in the full list. For
     * [shop, campaign, product, campaign] and Campaign.class, entries are added at 1 and 3. Each
     * match must also be a TrackedObnetia, or the cast fails.
     */
    private TrackedObnetiaList collectTrackedTeasables(Class c, List teasables){
        TrackedObnetiaList trackedList = new TrackedObnetiaList();
        for(int i =0; i < teasables.size(); i++){
            Object obnetia = teasables.get(i);
            if(c.isInstance(obnetia)){
                trackedList.addTeaser((TrackedObnetia) c.cast(obnetia), i);
            }
        }
        return trackedList;
    }

    /**
     * Returns Unit because it is passed to the Kotlin date picker as its confirm callback.
     */
    private Unit onChildrenDialogConfirmed(Child child, LocalDate date) {
        presenter.updateChildDate(child, date);
        return Unit.INSTANCE;
    }

    private void onDefaultSearchClicked(View view) {
        startSearch(SearchMode.DEFAULT);
    }

    private void onVoiceSearchClicked(View v) {
        startSearch(SearchMode.VOICE);
    }

    private void onScanSearchClicked(View v) {
        startSearch(SearchMode.SCAN);
    }

    private void onCategoriesLinkClicked(View v) {
        NavigationHelper.navigateTo(
                requireActivity(),
                new Navigation(Navigation.NavigationType.CATEGORIES_OVERVIEW)
        );
        tracker.trackMetaData(TrackingPages.getAssortment());
    }

    private void onOffersLinkClicked(View v) {
        SearchActivity.start(requireContext(), SearchMode.NO_FOCUS, new ResetSearchConfiguration());
        tracker.trackMetaData(TrackingPages.getAllFlyerOffers());
    }

    /**
     * Handed to CampaignSeenTracker as its callback; all it does is detach the current campaign
     * section from the grid's scroll events.
     */
    private Unit refreshCampaignSection() {
        homeRecycler.removeOnScrollListener(campaignSection);
        return Unit.INSTANCE;
    }

    /**
     * Serves as the identity check in the diff. Any two children-confirmation items count as the
     * same row even when their contents differ; every other pair needs equals, and a null old item
     * never matches.
     */
    private static Boolean areTeasablesSame(Obnetia oldItem, Obnetia newItem) {
        if (oldItem instanceof ChildrenConfirmationObnetia
                && newItem instanceof ChildrenConfirmationObnetia) {
            return true;
        } else {
            return oldItem != null && oldItem.equals(newItem);
        }
    }

    /**
     * Reloads all home data through the presenter, not only the stage.
     */
    private void requestStageRefresh() {
        getPresenter().loadHome();
    }

    /**
     * Fragment.instantiate builds the fragment through its no-argument constructor, with no
     * arguments bundle.
     */
    public static HomeFragment newInstance(Context context) {
        return (HomeFragment) Fragment.instantiate(context, HomeFragment.class.getName());
    }

    /**
     * Builds the campaign section from the Campaign items and their grid positions, plus the set
     * of campaigns already recorded as seen, then lets it observe grid scrolling.
     */
    private void updateCampaignSection(List items) {
        campaignSection = new CampaignSection(
                new CampaignSeenTracker(
                        productRepository,
                        settingsStore,
                        () -> refreshCampaignSection()
                ),
                collectTrackedTeasables(Campaign.class, items),
                settingsStore.getSeenCampaigns()
        );
        homeRecycler.addOnScrollListener(campaignSection);

    }

    /**
     * A stored value of zero means none has been saved, which counts as stale. Otherwise both
     * instants are turned into UTC date-times, and the value is stale once it plus 720 minutes (12
     * hours) lies before now; exactly 12 hours later is not yet stale.
     */
    private boolean isTimestampStale() {
        long lastSyncTimestamp = userSession.getHomeTimestamp();
        if (lastSyncTimestamp == 0) return true;

        Instant lastSyncZoned = Instant.now();
        LocalDateTime diff = LocalDateTime.ofInstant(lastSyncZoned, ZoneOffset.UTC);
        Instant updatedSyncZone = Instant.ofEpochMilli(lastSyncTimestamp);
        LocalDateTime timeUpdated = LocalDateTime.ofInstant(updatedSyncZone, ZoneOffset.UTC);
        return timeUpdated.plusMinutes(720L).isBefore(diff);
    }

    /**
     * Ignores clicks that arrive after the view is gone. Otherwise it opens search in the given
     * mode and tracks the search page for that mode.
     */
    private void startSearch(SearchMode mode) {
        if (getView() == null) return;
        SearchActivity.startWithTracking(requireContext(), mode, null, null, PageCatalog.searchStartPage(mode));
        tracker.trackMetaData(TrackingPages.searchPage(mode));
    }

    /**
     * Clearing first leaves at most one pending auto-scroll, so repeated calls from showStages and
     * scroll-idle events restart the two-second wait instead of stacking.
     */
    private void scheduleAutoScroll() {
        handler.removeCallbacksAndMessages(null); // Remove any existing callbacks
        handler.postDelayed(autoScrollRunnable, 2000); // Schedule the auto-scroll
    }

    /**
     * Called from onStop and whenever the user drags the stage or it is settling.
     */
    private void cancelAutoScroll() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Needs the view to exist because it looks up the stage icon with requireView; onViewCreated
     * calls it at its end.
     */
    @Override
    public void showCiState(boolean hasSmaragdCi, CardNumber cardNumber) {
        // set the link texts
        categoriesLink.setText(BrandText.toLowerGerman(getString(R.string.search_categories_link)));
        offersLink.setText(BrandText.toLowerGerman(getString(R.string.search_offers_link)));

        // set the stage icon
        ImageView iconImageView = requireView().findViewById(R.id.homeStageIconIv);
        int appLogo = BrandText.logoRes();
        iconImageView.setImageResource(appLogo);
    }


    /**
     * Request code 1 is the one onActivityResult checks to continue the onboarding flow.
     */
    @Override
    public void onLoginClicked() {
        Navigation navigation = OnBoardingActivity
                .createNavigation(OnBoardingStep.WELCOME);
        Intent intent = NavigationHelper
                .createIntent(getActivity(), navigation);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onProductFilterChanged(StageItem filter) {
        // Only a cart stage opens its page; the plain stage opens nothing and tracks nothing.
        if(filter.isCartStage()){
            startActivity(CartStageActivity.createIntent(requireActivity(), filter.getImageUrl(), filter.getId()));
            // Tracking is skipped when the cart stage has no title.
            if(filter.getTitle() != null){
                tracker.trackMetaData(TrackingPages.clickPage(filter.getTitle()));
            }
        }
    }

    /**
     * Opens the benefits screen and tracks the discover-benefits page.
     */
    @Override
    public void onTabReset() {
        startActivity(new Intent(requireContext(), TorteNiaActivity.class));
        tracker.trackMetaData(TrackingPages.getDiscoverBenefits());
    }

    @Override
    public void showBranchIdError() {
        stageListener.onBackClicked();
    }

    /**
     * Hands the item's children straight to the presenter to be committed.
     */
    @Override
    public void showConfirmation(ChildrenConfirmationObnetia obnetia) {
        presenter.commitChildren(obnetia.getChildren());
    }

    /**
     * Replaces the first shop item in the grid with the new shop and rebinds only that row. For
     * example, a shop at index 2 is swapped and notifyItemChanged(2) is sent. When the grid holds
     * no shop, nothing changes.
     */
    @Override
    public void showMyShop(BelreniaShop shop) {
        if (teasables == null) return;
        int index = -1;
        for (int i = 0; i < teasables.size(); i++) {
            if ((Obnetia) teasables.get(i) instanceof BelreniaShop) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            teasables.remove(index);
            teasables.add(index, shop);
            obnetiaAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Opens search with a reset configuration and no input focus, and tracks the
     * discover-more-offers page.
     */
    @Override
    public void onReload() {
        SearchActivity.start(requireContext(), SearchMode.NO_FOCUS, new ResetSearchConfiguration());
        tracker.trackMetaData(TrackingPages.getDiscoverMoreOffers());
    }

    /**
     * The presenter comes from the application's component, not from a constructor here.
     */
    @Override
    public HomePresenter createPresenter() {
        return BelreniaApplication.appComponent.homePresenter();
    }

    /**
     * Opens search filtered by the sustainable facet with the given value. The page is tracked
     * only when a name is given, but the guidepost event is always tracked.
     */
    @Override
    public void onLinkClicked(String name, String facetValue) {
        SearchActivity
                .start(
                        requireContext(),
                        SearchMode.NO_FOCUS,
                        new SyvoLiaSearchConfiguration(name, SyvoLiaResponse.Facet.FacetName.SUSTAINABLE, facetValue)
                );
        if(name != null){
            tracker.trackMetaData(TrackingPages.guidanceAssortmentPage(name));
        }
        tracker.trackEvent(AnalyticsSection.GUIDEPOST_CATEGORIES);
    }

    /**
     * Shows a transparent overlay with only the spinner. Error text and button are made INVISIBLE,
     * not GONE, so they keep their space in the layout.
     */
    @Override
    public void showLoading() {
        statusContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color
                .transparent));
        statusContainer.setVisibility(View.VISIBLE);
        errorButton.setVisibility(View.INVISIBLE);
        errorText.setVisibility(View.INVISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInfoDialog(InfoDialogData info, TrackingMetaData trackingData) {
        InfoDialogFragment.newInstance(info).show(requireFragmentManager(), null);

        //track view
        if(trackingData != null){
            tracker.trackMetaData(trackingData);
        }
    }

    /**
     * The stage always falls back to a single fallback image. If the grid already holds a product
     * that is not a shopping list product, only the spinner is hidden and that content stays
     * visible. Otherwise the coloured error overlay with its retry button is shown.
     */
    @Override
    public void showError() {
        stageAdapter.showSingleItem(new StageItem(R.drawable.bg_start_fallback));
        stageAdapter.notifyDataSetChanged();
        for (Object t : teasables) {
            if (t instanceof Product && !(t instanceof ShoppingListProduct)) {
                loadingIndicator.setVisibility(View.GONE);
                return;
            }
        }
        errorText.setVisibility(View.VISIBLE);
        statusContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color
                .cobalt_40));
        statusContainer.setVisibility(View.VISIBLE);
        errorButton.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * One card type opens the registration web page externally. Any other card type starts
     * onboarding with the register step, stored under the same extra key that onActivityResult
     * reads.
     */
    @Override
    public void onRegisterClicked() {
        if (userSession.getCardNumber() instanceof CardNumber.DeutschlandCard) {
            //open register url in web
            NavigationHelper
                    .navigateTo(
                            getActivity(),
                            new Navigation(
                                    0,
                                    appConfig.getRegisterUrl(),
                                    Navigation.NavigationType.EXTERNAL_WEB_LINK
                            )
                    );
        } else {
            //open onboarding
            Bundle data = new Bundle();
            data.putSerializable(
                    "de.calrorix.meinbudni.ONBOARDING_TYPE",
                    OnBoardingStep.REGISTER_NEW_USER
            );
            NavigationHelper
                    .navigateTo(
                            getActivity(),
                            new Navigation(
                                    data,
                                    Navigation.NavigationType.ONBOARDING
                            )
                    );
        }
    }

    /**
     * Returns early when the view is gone. Without a card number, the general greeting is shown in
     * brand colour and the user line is made INVISIBLE. With a number, the user line is shown: one
     * card type and partner cards get fixed texts, and every other card gets the name-based
     * greeting, with an empty string standing in for a null name.
     */
    @Override
    public void showGreeting(String name, CardNumber cardNumber) {
        if (getView() == null) {
            return;
        }
        TextView tvGeneral = getView().findViewById(R.id.homeStageGreetingGeneralTv);
        TextView tvGreeting = getView().findViewById(R.id.homeStageGreetingUserTv);
        TextView tvText = getView().findViewById(R.id.homeStageGreetingTextTv);

        /* display user information */
        int brandColor = getResources().getColor(BrandText.brandColorRes(), null);
        if (!cardNumber.hasNumber()) {
            //display general greeting
            tvGeneral.setText(BrandText.normalizeBrandName(getString(R.string.home_stage_greeting_general)));
            tvGeneral.setTextColor(brandColor);
            tvGeneral.setVisibility(View.VISIBLE);
            tvText.setText(
                    cardNumber instanceof CardNumber.DeutschlandCard
                            ? R.string.home_stage_greeting_text_dc
                            : R.string.home_stage_greeting_text
            );
            tvGreeting.setVisibility(View.INVISIBLE);
        } else {
            //display general personalized greeting
            tvGeneral.setVisibility(View.GONE);
            tvGreeting.setTextColor(brandColor);
            tvGreeting.setVisibility(View.VISIBLE);
            tvText.setText(R.string.home_stage_greeting_text_logged_in);

            if (cardNumber instanceof CardNumber.DeutschlandCard) {
                tvGreeting.setText(BrandText.normalizeBrandName(getString(R.string.home_stage_greeting_dc)));
            } else {
                tvGreeting.setText(
                        BrandText.normalizeBrandName(
                                (cardNumber instanceof CardNumber.BelreniaCard &&
                                        ((CardNumber.BelreniaCard) cardNumber).isPartnerCard())
                                        ? getString(R.string.home_stage_greeting_partner_card)
                                        : getString(R.string.home_stage_greeting_user,
                                        (name != null ? name : ""))
                        )
                );
            }
        }
    }

    @Override
    public void showTeasables(List items) {
        // All three scroll listeners are detached first, so none is attached twice and none keeps
        // acting on the old list.
        homeRecycler.removeOnScrollListener(cartWatcher);
        homeRecycler.removeOnScrollListener(tutorialScrollListener);
        homeRecycler.removeOnScrollListener(campaignSection);

        // The previous list is kept so the diff can compare it against the new copy.
        List oldItems = teasables;
        teasables = new ArrayList<>(items);
        // The cast holds because the list was created as an ArrayList on the line above.
        obnetiaAdapter.setItems((ArrayList) teasables);
        AdapterDiffKt.dispatchDiffUpdates(obnetiaAdapter, oldItems, teasables, (oldItem, newItem) -> {
            return areTeasablesSame((Obnetia) oldItem, (Obnetia) newItem);
        });
        statusContainer.setVisibility(View.INVISIBLE);
        errorText.setVisibility(View.INVISIBLE);
        errorButton.setVisibility(View.INVISIBLE);
        loadingIndicator.setVisibility(View.GONE);

        // The cart watcher gets the presenter's current personal products and is attached only
        // when updateItems returns true.
        boolean listener = cartWatcher.updateItems(
                presenter.getPersonalProductsSnapshot()
        );
        if (listener) {
            homeRecycler.addOnScrollListener(cartWatcher);
        }

        updateCampaignSection(teasables);

        // Stops at the first priced product that is not a product detail, so the tutorial listener
        // is added at most once, and only while the tutorial is eligible.
        for (int i = 0; i < teasables.size(); i++) {
            Object item = teasables.get(i);
            if (item instanceof PricedProduct && !(item instanceof ProductDetail)) {
                if(tutorialManager.isEligible(Tutorial.Type.NEW_OFFERS)){
                    homeRecycler.addOnScrollListener(tutorialScrollListener);
                }
                break;
            }
        }
    }

    /**
     * Opens the link in the web screen under the guide-goal page; the page is tracked only when a
     * title is given.
     */
    @Override
    public void onInfoLinkClicked(String url, String title) {
        startActivity(WebActivity.newIntent(requireContext(), url, PageCatalog.getGuideGoalPage()));
        if(title != null){
            tracker.trackMetaData(TrackingPages.guidanceInfoPage(title));
        }
    }

    /**
     * Does nothing while the grid is empty, so no snackbar appears before content has loaded.
     */
    @Override
    public void onShoppingListChanged(ShoppingListChange change) {
        if (teasables != null && !teasables.isEmpty()) {
            ProductUtils.refreshShoppingListState(obnetiaAdapter, change, shoppingListStore);
            ShoppingListChangeSnackbar.showChangeNotification(homeRecycler, change);
        }
    }

    /**
     * The item at the position must be a TorteNiaObnetia or the cast fails. A new item is built
     * with the updated flag so the row can rebind, and only that row is notified.
     */
    @Override
    public void onCiStateChanged(int position, boolean unseen) {
        TorteNiaObnetia current = (TorteNiaObnetia) teasables.get(position);
        teasables.remove(position);
        teasables.add(
                position,
                new TorteNiaObnetia(
                        current.getImagePath(),
                        current.getHeadline(),
                        current.getSubline(),
                        current.getText(),
                        unseen)
        );
        obnetiaAdapter.notifyItemChanged(position);
    }

    /**
     * Reports the tab at this position as seen (unseen = false); onTabUnselected reports it as
     * unseen.
     */
    @Override
    public void onTabSelected(int position) {
        presenter.updateCiState(position, false);
    }

    /**
     * Updates prices of the grid's products from the given shopping list map.
     */
    @Override
    public void showPromotionPrices(Map shoppingListMap) {
        ProductUtils.refreshPrices(obnetiaAdapter, teasables, shoppingListMap, shoppingListStore);
    }

    // Host listener implementations

    @Override
    public void onPricedProductClicked(PricedProduct pp) {
        NavigationHelper.navigateTo(getActivity(), ProductOverviewActivity
                .createNavigation(requireContext(), pp));
    }

    /**
     * Dismisses any open picker first. A null date starts the picker on today, and the chosen date
     * goes to the presenter through onChildrenDialogConfirmed.
     */
    @Override
    public void showChildDetails(Child child, LocalDate date) {
        if (loadingDialog != null) loadingDialog.dismiss();

        LocalDate currentDate = date == null ? LocalDate.now() : date;

        loadingDialog = DialogUtilsKt.createDatePickerDialog(
                requireContext(),
                currentDate,
                date12 -> onChildrenDialogConfirmed(child, date12)
        );
        loadingDialog.show();
    }

    /**
     * Adds the product's assortment page to the parent tracking when there is one. The result is
     * always passed on to the host listener, which handles the click itself.
     */
    @Override
    public void onProductClicked(Product product, TrackingMetaData trackingData) {
        Tracking productTracking = PageCatalog.INSTANCE.assortmentProductPage(product);
        if(trackingData != null){
            trackingData = OfferMerger.withPageTracking(trackingData, productTracking);
        }else{
            // Explicitly define tracking if no parent tracking defined
            trackingData = new TrackingMetaData("", productTracking);
        }
        hostListener.onProductClicked(product, trackingData);
    }

    /**
     * Opens the guidance system's more-info page and tracks it.
     */
    @Override
    public void onDismiss() {
        //open more product guide infos
        startActivity(WebActivity.newIntent(requireContext(), appConfig.getWebGuidanceSystemMoreInfoUrl(), PageCatalog.getGuidePage()));
        tracker.trackMetaData(TrackingPages.getGuidanceAllInfo());
    }

    /**
     * The adapter is reset only when the new list differs by equals, which avoids a needless full
     * redraw. Auto-scroll is rescheduled in either case, restarting its two-second delay.
     */
    @Override
    public void showStages(List items) {
        if (!items.equals(stageAdapter.getItems())) {
            stageAdapter.setItems(items);
            stageAdapter.notifyDataSetChanged();
        }
        scheduleAutoScroll();
    }

    /**
     * Forwarded unchanged to the host activity.
     */
    @Override
    public void onToggleShoppingListItemClicked(ShoppingListProduct item, TrackingMetaData parentTracking, TrackingMetaData tracking) {
        hostListener.onToggleShoppingListItemClicked(item, parentTracking, tracking);
    }

    /**
     * Acts only on a successful result for request code 1 from onLoginClicked. The onboarding step
     * is read from the extras and, if present, its follow-up action is opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null && data.getExtras() != null) {
                // this is the app onboarding result
                OnBoardingStep param = (OnBoardingStep) data
                        .getExtras()
                        .getSerializable("de.calrorix.meinbudni.ONBOARDING_TYPE");
                if (param != null) {
                    NavigationHelper
                            .navigateToOnBoardingAction(getActivity(), param);
                }
            }
        }
    }

    /**
     * The host context must implement both interfaces. A failing cast is rethrown with a message
     * naming the missing interface, so a wrong host fails right at attach time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            hostListener = (ProductClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + ProductClickListener.class.getSimpleName());
        }
        try {
            stageListener = (ToolbarListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + ToolbarListener.class.getSimpleName());
        }
    }

    /**
     * The retry button is the only view that registers this fragment as its click listener; a tap
     * reloads the home data.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.error_btn) {
                getPresenter().loadHome();
        }
    }

    // Fragment callbacks

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BelreniaApplication.appComponent.inject(this);
        stageAdapter = new StageAdapter(this, Glide.with(this), new ObjectKey(currentTimestamp()));
        stageAdapter.showSingleItem(new StageItem(BrandText.fallbackBackgroundRes()));

        dispatcher.track(PageCatalog.getHomePage(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Dismisses the date picker if one is still open.
     */
    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * Detaches the tutorial listener before the view and its recycler are torn down.
     */
    @Override
    public void onDestroyView() {
        homeRecycler.removeOnScrollListener(tutorialScrollListener);
        super.onDestroyView();
    }

    /**
     * Shows the first eligible of the four tutorials, checked in the listed order. It then clears
     * and reloads the grid on every start and registers the snackbar helper created in
     * onViewCreated.
     */
    @Override
    public void onStart() {
        super.onStart();
        Tutorial.Type eligible = tutorialManager.findFirstEligible(
                Tutorial.Type.BABY_CLUB,
                Tutorial.Type.BELRENIA_CARD,
                Tutorial.Type.SHOPPING_LIST,
                Tutorial.Type.YOUR_SHOP
        );
        if (eligible != null) {
            tutorialManager.show(requireFragmentManager(), eligible);
        }
        clearItems();
        requestStageRefresh();
        coordinatorHelper.register();
    }

    /**
     * Mirrors onStart and stops auto-scroll, so the handler posts no stage scrolls while the
     * fragment is stopped.
     */
    @Override
    public void onStop() {
        coordinatorHelper.unregister();
        cancelAutoScroll();
        super.onStop();
    }

    /**
     * Creates every view reference, adapter and listener that the presenter callbacks and onStart
     * rely on.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // set status color
        ViewUtils.applyStatusBarMode(requireActivity(), false);

        coordinatorHelper = new ShoppingListSnackbar(view.getContext(), view.findViewById(R.id.home_coordinator_layout));

        // set up the toolbar of the start stage
        AppBarLayout appBarLayout = view.findViewById(R.id.homeAppbar);
        // Expands the app bar, animated, each time the view is created.
        appBarLayout.setExpanded(
                true,
                true
        );
        Toolbar stageToolbar = view.findViewById(R.id.homeStageToolbar);
        ToolbarExtensionsKt.setupToolbar(
                stageToolbar,
                (AppCompatActivity) requireActivity()
        );
        // pad the content by the toolbar height
        ViewGroup content = view.findViewById(R.id.homeStageContentCl);
        // The toolbar height is known only after layout, so the padding is applied in the first
        // global layout pass. The listener then removes itself so the padding is set once.
        ViewTreeObserver vto = stageToolbar.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                content.setPadding(0, stageToolbar.getHeight(),0,0);
                ViewTreeObserver viewTreeObserver = stageToolbar.getViewTreeObserver();
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        });

        // set up the stage
        stageRecycler = view.findViewById(R.id.homeStageRv);
        // The stage scrolls vertically, and the PagerSnapHelper below makes it stop on whole
        // pages.
        stageRecycler.setLayoutManager(new SlowScrollLinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));

        // set scroll behavior for stage
        new PagerSnapHelper()
                .attachToRecyclerView(stageRecycler);

        // set Indicator to show the current position
        DotIndicatorDecoration indicator = new DotIndicatorDecoration.Builder()
                .setOrientation(RecyclerView.VERTICAL)
                .setDotSizeRes(R.dimen.stage_indicator_item_decoration_size_dot)
                .setSelectedDotSizeRes(R.dimen.stage_indicator_item_decoration_size_dot_selected)
                .setDotColorAttr(R.attr.themeColorIndicatorStageDot)
                .setHorizontalGravity(3)
                .setEndPaddingRes(R.dimen.stage_indicator_item_decoration_margin_right)
                .setVerticalGravity(4)
                .setBottomPaddingRes(R.dimen.stage_indicator_item_decoration_margin_bottom)
                .build(requireContext());
        stageRecycler.addItemDecoration(indicator);
        // disable the change animations
        ((SimpleItemAnimator) stageRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        stageRecycler.setAdapter(stageAdapter);
        // Pauses auto-scroll while the user drags or the stage is settling, and schedules it again
        // once the stage is idle.
        stageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Scroll has stopped
                    scheduleAutoScroll();
                } else {
                    // Scroll is in progress (dragging or settling)
                    cancelAutoScroll();
                }
            }
        });

        // set up the home recycler
        homeRecycler = view.findViewById(R.id.homeRv);
        homeRecycler.setHasFixedSize(true);

        Set<Integer> layouts = new HashSet<>();
        layouts.add(4);
        layouts.add(3);
        homeRecycler.setLayoutManager(
                new SpannableGridLayoutManager(
                        getContext(), homeRecycler, layouts));

        // Turning off change animations lets rows updated with notifyItemChanged, as in showMyShop
        // and onCiStateChanged, rebind without a cross-fade.
        SimpleItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        homeRecycler.setItemAnimator(animator);

        homeRecycler.addItemDecoration(
                new TeaserGridItemDecoration(
                        getResources(),
                        Integer.valueOf(R.dimen.home_rv_first_item_margin_top)));
        homeRecycler.addItemDecoration(new ItemSpacingDecoration(getResources()));

        // The adapter is built with this fragment as every callback source, so its item clicks
        // come back to the listener methods of this class.
        obnetiaAdapter = new ObnetiaAdapter.ObnetiaAdapterBuilder(
                getActivity(),
                Glide.with(this),
                imageLoader)
                .setInterceptors(teasables)
                .setSessionSource(this)
                .setBookingSource(this)
                .setContactSource(this)
                .setAccountSource(this)
                .setAppointmentSource(this)
                .setTokenStore(this)
                .setMessageSource(this)
                .setProfileSource(this)
                .setPaymentSource(this)
                .setLocationSource(this)
                .setCacheFactory(this)
                .setUserSource(this)
                .build();

        homeRecycler.setAdapter(obnetiaAdapter);

        // set up status views
        errorButton = view.findViewById(R.id.error_btn);
        errorButton.setOnClickListener(this);
        statusContainer = view.findViewById(R.id.homeStatusContainerFl);
        errorText = view.findViewById(R.id.error_tv);
        loadingIndicator = view.findViewById(R.id.loading_indicator_pb);

        // set up the search bar
        View searchBar = view.findViewById(R.id.toolbarSearchHintTv);
        searchBar.setOnClickListener(v -> onDefaultSearchClicked(v));
        View voiceSearch = view.findViewById(R.id.toolbarSearchVoiceIb);
        voiceSearch.setOnClickListener(v -> onVoiceSearchClicked(v));
        View scanSearch = view.findViewById(R.id.toolbarSearchScannerIb);
        scanSearch.setOnClickListener(v -> onScanSearchClicked(v));

        // set up category and offer links
        categoriesLink = view.findViewById(R.id.layoutSearchBarHomeCategoriesLinkTv);
        categoriesLink.setOnClickListener(v -> onCategoriesLinkClicked(v));
        offersLink = view.findViewById(R.id.layoutSearchBarHomeOffersLinkTv);
        offersLink.setOnClickListener(v -> onOffersLinkClicked(v));

        // fill the link text fields
        showCiState(userSession.hasSmaragdCi(), userSession.getCardNumber());
    }


    /**
     * Starts the login screen.
     */
    public void openLogin(Navigation navigation) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Ignores a null campaign. Otherwise it opens the campaign detail with the shared image
     * transition and tracks the page only when the campaign has a headline.
     */
    @Override
    public void onCampaignClicked(Campaign product, final View sharedImage, final String transitionName) {
        if (product == null) return;

        NavigationHelper.navigateTo(getActivity(), CampaignDetailActivity
                .createNavigation(getActivity(), product, sharedImage, transitionName));

        if(product.getHeadline() != null){
            tracker.trackMetaData(TrackingPages.campaignPage(product.getHeadline()));
        }
    }

    /**
     * Uses the generic updating-error text when no message is given, shown as a long error
     * snackbar on the grid.
     */
    @Override
    public void showChildUpdateError(String message) {
        CharSequence errorMessage = message == null
                ? getText(R.string.updating_error)
                : message;
        ViewUtils
                .showSnackbar(
                        homeRecycler,
                        errorMessage,
                        Snackbar.LENGTH_LONG,
                        ViewUtils.SnackbarType.ERROR
                )
                .show();
    }

    /**
     * Navigates in every case, and additionally tracks the change-store page for shop-finder
     * navigation.
     */
    @Override
    public void navigateTo(Navigation navigation) {
        NavigationHelper.navigateTo(getActivity(), navigation);

        //track change store event
        if (navigation.getType() == Navigation.NavigationType.SHOP_FINDER) {
            tracker.trackMetaData(TrackingPages.getChangeStore());
        }

    }

    /**
     * Does nothing for a null item or once the fragment has no activity; otherwise opens the
     * content detail and tracks the teaser page.
     */
    @Override
    public void onContentClicked(ContentObnetia product, View sharedImage,
                                 String transitionName) {
        if (product == null || getActivity() == null) return;

        NavigationHelper.navigateTo(getActivity(), ContentDetailActivity.navigationFor(
                getActivity(), product, sharedImage, transitionName));
        tracker.trackMetaData(TrackingPages.contentTeaserPage(product));
    }

    /**
     * Marks the tab's state as unseen again and tracks the removal page.
     */
    @Override
    public void onTabUnselected(int position) {
        presenter.updateCiState(position, true);

        tracker.trackMetaData(TrackingPages.getRemoveTorteNia());
    }
}
