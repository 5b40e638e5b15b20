package app.di;

import analytics.AnalyticsTracker;

import android.content.res.Resources;

import androidx.work.C_2;

import billing.BillingManager;

import bitmaps.BitmapLoader;

import config.FeatureFlags;
import config.RemoteConfig;

import connection.NetworkComponent;

import connectivity.ConnectivityMonitor;

import listdao.ShoppingListDao;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListStore;
import de.calrorix.meinbudni.data.push.BelreniaFirebaseMessagingService;
import de.calrorix.meinbudni.data.push.PushManager;
import de.calrorix.meinbudni.data.push.PushMessageReceiver;
import de.calrorix.meinbudni.data.remote.ApiService;
import de.calrorix.meinbudni.data.remote.RemoteDataSource;
import de.calrorix.meinbudni.data.remote.SessionApi;
import de.calrorix.meinbudni.ui.account.AccountComponent;
import de.calrorix.meinbudni.ui.tortenia.TorteNiaActivity;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegistrationFlowFragment;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegistrationFragment;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegistrationSuccessActivity;
import de.calrorix.meinbudni.ui.tortenia.registration.date.TorteNiaDateFragment;
import de.calrorix.meinbudni.ui.barcode.BarcodeFragment;
import de.calrorix.meinbudni.ui.rennoro.detail.BranchOfferDetailActivity;
import de.calrorix.meinbudni.ui.budnicard.BonusPointsAccountActivity;
import de.calrorix.meinbudni.ui.budnicard.CardComponent;
import de.calrorix.meinbudni.ui.budnicard.CardDetailFragment;
import de.calrorix.meinbudni.ui.budnicard.CardDialogFragment;
import de.calrorix.meinbudni.ui.budnicard.CardFragment;
import de.calrorix.meinbudni.ui.budnicard.CardOverviewFragment;
import de.calrorix.meinbudni.ui.budnicard.CardRepository;
import de.calrorix.meinbudni.ui.budnicard.CardStore;
import de.calrorix.meinbudni.ui.budnicard.CardViewModel;
import de.calrorix.meinbudni.ui.campaign.CampaignDetailActivity;
import de.calrorix.meinbudni.ui.cartstage.CartStageActivity;
import de.calrorix.meinbudni.ui.categories.CategoriesComponent;
import de.calrorix.meinbudni.ui.categories.CategoriesFragment;
import de.calrorix.meinbudni.ui.common.CommonComponent;
import de.calrorix.meinbudni.ui.common.CommonRepository;
import de.calrorix.meinbudni.ui.common.FilterActivity;
import de.calrorix.meinbudni.ui.coupon.CouponComponent;
import de.calrorix.meinbudni.ui.coupon.CouponDetailFragment;
import de.calrorix.meinbudni.ui.coupon.CouponFragment;
import de.calrorix.meinbudni.ui.coupon.CouponListFragment;
import de.calrorix.meinbudni.data.remote.AcardoStoreDataSource;
import de.calrorix.meinbudni.ui.coupon.CouponViewModel;
import de.calrorix.meinbudni.ui.donate.DonateActivity;
import de.calrorix.meinbudni.ui.syvolia.SyvoLiaFragment;
import de.calrorix.meinbudni.ui.syvolia.filter.SyvoLiaFilterFragment;
import de.calrorix.meinbudni.ui.syvolia.filter.FilterOptionsFragment;
import de.calrorix.meinbudni.ui.brivavo.BrivaVoComponent;
import de.calrorix.meinbudni.ui.home.HomeComponent;
import de.calrorix.meinbudni.ui.home.HomeContentFragment;
import de.calrorix.meinbudni.ui.home.HomeFragment;
import de.calrorix.meinbudni.ui.home.HomeRepository;
import de.calrorix.meinbudni.ui.intro.IntroActivity;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.main.MainComponent;
import de.calrorix.meinbudni.ui.main.MainViewModel;
import de.calrorix.meinbudni.ui.map.BelreniaMapFragment;
import de.calrorix.meinbudni.ui.map.MapComponent;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity;
import de.calrorix.meinbudni.ui.onboarding.OnboardingComponent;
import de.calrorix.meinbudni.ui.onboarding.OnboardingFlow;
import de.calrorix.meinbudni.ui.onboarding.OnboardingFragment;
import de.calrorix.meinbudni.ui.onboarding.OnboardingRepository;
import de.calrorix.meinbudni.ui.onboarding.OnboardingStepFragment;
import de.calrorix.meinbudni.ui.onboarding.OnboardingViewModel;
import de.calrorix.meinbudni.ui.partner.PartnerComponent;
import de.calrorix.meinbudni.ui.partner.PartnerFragment;
import de.calrorix.meinbudni.ui.partner.PartnerOverviewActivity;
import de.calrorix.meinbudni.ui.partner.PartnerRepository;
import de.calrorix.meinbudni.ui.productdetail.ProductDetailActivity;
import de.calrorix.meinbudni.ui.productdetail.ProductDetailComponent;
import de.calrorix.meinbudni.ui.productdetail.ProductOverviewActivity;
import de.calrorix.meinbudni.ui.productdetail.ProductRepository;
import de.calrorix.meinbudni.ui.productdetail.ProductStockActivity;
import de.calrorix.meinbudni.ui.productdetail.gallery.ProductImageGalleryActivity;
import de.calrorix.meinbudni.ui.productdetail.sealgroup.SealGroupFragment;
import de.calrorix.meinbudni.ui.rating.RatingComponent;
import de.calrorix.meinbudni.ui.rating.RatingDialogFragment;
import de.calrorix.meinbudni.ui.rating.RatingFragment;
import de.calrorix.meinbudni.ui.scanner.CardInputActivity;
import de.calrorix.meinbudni.ui.scanner.ScannerComponent;
import de.calrorix.meinbudni.ui.scanner.ScannerDialogFragment;
import de.calrorix.meinbudni.ui.search.SearchActivity;
import de.calrorix.meinbudni.ui.search.SearchComponent;
import de.calrorix.meinbudni.ui.search.SearchFragment;
import de.calrorix.meinbudni.ui.selfcheckout.ScoActivity;
import de.calrorix.meinbudni.ui.selfcheckout.ScoComponent;
import de.calrorix.meinbudni.ui.selfcheckout.branchscan.BranchScanComponent;
import de.calrorix.meinbudni.ui.selfcheckout.branchscan.ScoBranchScanActivity;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.ScoCheckoutActivity;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon.CheckoutCouponComponent;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon.CheckoutCouponFragment;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode.QrCodeComponent;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode.QrCodeFragment;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.success.ScoCheckoutSuccessActivity;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.surveydialog.SurveyDialogFragment;
import de.calrorix.meinbudni.ui.selfcheckout.onboarding.ScoOnboardingActivity;
import de.calrorix.meinbudni.ui.selfcheckout.scanner.ScoScannerFragment;
import de.calrorix.meinbudni.ui.selfcheckout.scanner.ScoScannerResultFragment;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ShoppingCartComponent;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ShoppingCartFragment;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ShoppingCartView;
import de.calrorix.meinbudni.ui.service.ServiceComponent;
import de.calrorix.meinbudni.ui.service.ServiceDetailFragment;
import de.calrorix.meinbudni.ui.service.ServiceDialogFragment;
import de.calrorix.meinbudni.ui.service.ServiceFragment;
import de.calrorix.meinbudni.ui.service.ServiceHelper;
import de.calrorix.meinbudni.ui.service.ServiceNavigator;
import de.calrorix.meinbudni.ui.service.ServiceStore;
import de.calrorix.meinbudni.ui.service.terms.TermsActivity;
import de.calrorix.meinbudni.ui.shop.ShopComponent;
import de.calrorix.meinbudni.ui.shop.ShopDetailActivity;
import de.calrorix.meinbudni.ui.shop.ShopFragment;
import de.calrorix.meinbudni.ui.shop.ShopRepository;
import de.calrorix.meinbudni.ui.shop.ShopViewModel;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListFragment;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListItemView;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListRepository;
import de.calrorix.meinbudni.ui.shoppinglist.adapter.ShoppingListAdapter;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.ShoppingListShareActivity;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.invite.InviteFragment;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.invite.ShoppingListInviteViewModel;
import de.calrorix.meinbudni.ui.shopselection.ShopSelectionComponent;
import de.calrorix.meinbudni.ui.start.LoginActivity;
import de.calrorix.meinbudni.ui.start.StartActivity;
import de.calrorix.meinbudni.util.tutorial.strategies.TutorialStrategy;

import geo.GeoClient;

import imageloading.AppImageLoader;

import navigation.AppNavigator;

import network.NetworkModule;

import preferences.PreferencesStore;

import services.CartApi;
import services.ImageCache;

import session.AppSettings;
import session.SessionStore;

import storage.LocalStorage;

import subscription.Subscriber;

// Application-wide dependency graph: exposes shared objects and injects screens.
public interface AppComponent {
    /**
     * Accessors that return a Component type hand out sub-graphs for feature areas. Each shares
     * the objects this graph provides.
     */
    ScoComponent getScoComponent();

    ServiceComponent getServiceComponent();

    /**
     * Each inject method fills the injectable fields of an object the framework creates itself,
     * such as an activity, fragment, view, adapter or service. It must be called before those
     * fields are read, typically early in that object's lifecycle.
     */
    void injectSubscriber(Subscriber subscriber);

    void injectCategories(CategoriesFragment categoriesFragment);

    void injectCampaignDetail(CampaignDetailActivity campaignDetailActivity);

    void injectShoppingList(ShoppingListFragment shoppingListFragment);

    void injectTorteNiaDate(TorteNiaDateFragment torteNiaDateFragment);

    void injectProductDetail(ProductDetailActivity productDetailActivity);

    /**
     * Plain get methods expose shared objects to code that cannot take part in field injection.
     */
    ShoppingListStore getShoppingListLocalSource();

    void injectScoBranchScan(ScoBranchScanActivity scoBranchScanActivity);

    ProductRepository getProductRepository();

    void injectShoppingCart(ShoppingCartFragment shoppingCartFragment);

    PartnerComponent getPartnerComponent();

    void injectProductStock(ProductStockActivity productStockActivity);

    void injectOnboardingStep(OnboardingStepFragment onboardingStepFragment);

    void injectOnboardingFragment(OnboardingFragment onboardingFragment);

    /**
     * Getters like this let code outside the graph reach the same instance that injected screens
     * receive.
     */
    AnalyticsTracker getAnalyticsTracker();

    AppImageLoader getImageLoader();

    void injectIntro(IntroActivity introActivity);

    RemoteConfig getRemoteConfig();

    ServiceHelper getServiceHelper();

    MapComponent getMapComponent();

    void injectService(ServiceFragment serviceFragment);

    NetworkModule getNetworkModule();

    void injectTutorialStrategy(TutorialStrategy tutorialStrategy);

    void injectSurveyDialog(SurveyDialogFragment surveyDialogFragment);

    SessionStore getSessionStore();

    void injectRating(RatingFragment ratingFragment);

    C_2 getWorkManager();

    ApiService getApiService();

    void injectTerms(TermsActivity termsActivity);

    OnboardingFlow getOnboardingFlow();

    OnboardingRepository getOnboardingRepository();

    CouponComponent getCouponComponent();

    void injectSealGroup(SealGroupFragment sealGroupFragment);

    /**
     * The method name says client, but the return type is BillingManager.
     */
    BillingManager getBillingClient();

    void injectCardInput(CardInputActivity cardInputActivity);

    /**
     * A messaging service is created by the platform rather than by this graph, so its fields are
     * filled through this call.
     */
    void injectMessagingService(BelreniaFirebaseMessagingService belreniaFirebaseMessagingService);

    ShoppingListRepository getShoppingListRepository();

    void injectCard(CardFragment cardFragment);

    void injectStart(StartActivity startActivity);

    HomeComponent getHomeComponent();

    void injectSyvoLia(SyvoLiaFragment syvoLiaFragment);

    void injectHomeFragment(HomeFragment homeFragment);

    void injectHome(HomeContentFragment homeContentFragment);

    /**
     * View models here are provided by the graph, not by injecting them into a screen.
     */
    ShoppingListInviteViewModel getShoppingListInviteViewModel();

    void injectShopDetail(ShopDetailActivity shopDetailActivity);

    void injectScoScanner(ScoScannerFragment scoScannerFragment);

    CardComponent getCardComponent();

    void injectDonate(DonateActivity donateActivity);

    void injectPartnerOverview(PartnerOverviewActivity partnerOverviewActivity);

    HomeRepository getHomeRepository();

    RatingComponent getRatingComponent();

    /**
     * Custom views are injected as well, so this must run once the view has a context that can
     * reach this component.
     */
    void injectShoppingCartView(ShoppingCartView shoppingCartView);

    SearchComponent getSearchComponent();

    void injectTorteNiaRegistration(TorteNiaRegistrationFragment torteNiaRegistrationFragment);

    void injectServiceDialog(ServiceDialogFragment serviceDialogFragment);

    BrivaVoComponent getBrivaVoComponent();

    void injectCardOverview(CardOverviewFragment cardOverviewFragment);

    void injectBarcode(BarcodeFragment barcodeFragment);

    CardRepository getCardRepository();

    void injectCoupon(CouponFragment couponFragment);

    MainComponent getMainComponent();

    RemoteDataSource getRemoteDataSource();

    LocalStorage getLocalStorage();

    CategoriesComponent getCategoriesComponent();

    ScannerComponent getScannerComponent();

    void injectServiceDetail(ServiceDetailFragment serviceDetailFragment);

    void injectTorteNia(TorteNiaActivity torteNiaActivity);

    void injectScoScannerResult(ScoScannerResultFragment scoScannerResultFragment);

    CardStore getCardStore();

    void injectCouponDetail(CouponDetailFragment couponDetailFragment);

    PartnerRepository getPartnerRepository();

    AppNavigator getNavigator();

    void injectScoCheckoutSuccess(ScoCheckoutSuccessActivity scoCheckoutSuccessActivity);

    AcardoStoreDataSource getCouponRepository();

    ConnectivityMonitor getConnectivityMonitor();

    /**
     * Each list item view is injected on its own, so this call runs once per created item view.
     */
    void injectShoppingListItem(ShoppingListItemView shoppingListItemView);

    void injectQrCode(QrCodeFragment qrCodeFragment);

    PushManager getPushManager();

    /**
     * Exposes the Resources object this graph was built with.
     */
    Resources getResources();

    void injectShop(ShopFragment shopFragment);

    ServiceStore getServiceStore();

    ShopRepository getShopRepository();

    void injectSearch(SearchFragment searchFragment);

    void injectMain(MainActivity mainActivity);

    void injectSco(ScoActivity scoActivity);

    ProductDetailComponent getProductDetailComponent();

    OnboardingComponent getOnboardingComponent();

    ImageCache getImageCache();

    CheckoutCouponComponent getCheckoutCouponComponent();

    void injectScoCheckout(ScoCheckoutActivity scoCheckoutActivity);

    SessionApi getSessionApi();

    void injectCouponList(CouponListFragment couponListFragment);

    CommonComponent getCommonComponent();

    OnboardingViewModel getOnboardingViewModel();

    CouponViewModel getCouponViewModel();

    void injectBranchOffer(BranchOfferDetailActivity branchOfferDetailActivity);

    void injectSyvoLiaFilter(SyvoLiaFilterFragment syvoLiaFilterFragment);

    void injectCardDialog(CardDialogFragment cardDialogFragment);

    CommonRepository getCommonRepository();

    void injectPartner(PartnerFragment partnerFragment);

    void injectFilterOptions(FilterOptionsFragment filterOptionsFragment);

    AccountComponent getAccountComponent();

    BranchScanComponent getBranchScanComponent();

    ShoppingListDao getShoppingListDao();

    ShopComponent getShopComponent();

    void injectCartStage(CartStageActivity cartStageActivity);

    void injectCheckoutCoupon(CheckoutCouponFragment checkoutCouponFragment);

    PreferencesStore getPreferencesStore();

    void injectTorteNiaRegistrationFlow(TorteNiaRegistrationFlowFragment torteNiaRegistrationFlowFragment);

    BitmapLoader getBitmapLoader();

    void injectShoppingListShare(ShoppingListShareActivity shoppingListShareActivity);

    CardViewModel getCardViewModel();

    void injectPush(PushMessageReceiver pushMessageReceiver);

    FeatureFlags getFeatureFlags();

    void injectFilter(FilterActivity filterActivity);

    void injectSearchScreen(SearchActivity searchActivity);

    void injectScoOnboarding(ScoOnboardingActivity scoOnboardingActivity);

    GeoClient getGeoClient();

    QrCodeComponent getQrCodeComponent();

    void injectProductOverview(ProductOverviewActivity productOverviewActivity);

    void injectScannerDialog(ScannerDialogFragment scannerDialogFragment);

    void injectInvite(InviteFragment inviteFragment);

    void injectTorteNiaSuccess(TorteNiaRegistrationSuccessActivity torteNiaRegistrationSuccessActivity);

    void injectOnBoarding(OnBoardingActivity onBoardingActivity);

    MainViewModel getMainViewModel();

    void injectLogin(LoginActivity loginActivity);

    ShopViewModel getShopViewModel();

    void injectMapFragment(BelreniaMapFragment belreniaMapFragment);

    void injectBonusPoints(BonusPointsAccountActivity bonusPointsAccountActivity);

    AppSettings getAppSettings();

    ShoppingCartComponent getShoppingCartComponent();

    void injectRatingDialog(RatingDialogFragment ratingDialogFragment);

    CartApi getCartApi();

    /**
     * The adapter is injected like a screen, so it needs this call before it uses its fields.
     */
    void injectShoppingListAdapter(ShoppingListAdapter shoppingListAdapter);

    void injectCardDetail(CardDetailFragment cardDetailFragment);

    void injectProductGallery(ProductImageGalleryActivity productImageGalleryActivity);

    NetworkComponent getNetworkComponent();

    ShopSelectionComponent getShopSelectionComponent();
}
