/*
 * Declares the application's object graph as one interface. It has getters that hand out shared
 * services, stores, repositories, presenters and view models, and getters for narrower per-feature
 * components. It also has void inject methods that fill in an existing activity, fragment,
 * adapter, service or presenter passed to them. Only the two default methods at the end have
 * bodies, and each one just forwards to another getter. Several types can be reached under more
 * than one name, and several screens have both an inject overload and a separately named inject
 * method, so callers choose by method name and not by type alone.
 */
package app.di;

import app.analytics.FacebookAnalyticsTracker;

import android.content.res.Resources;

import androidx.work.WorkManager;

import config.RemoteConfig;

import connection.NetworkComponent;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListStore;
import de.calrorix.meinbudni.data.push.BelreniaFirebaseMessagingService;
import de.calrorix.meinbudni.data.push.PushInitializer;
import de.calrorix.meinbudni.data.push.PushManager;
import de.calrorix.meinbudni.data.remote.rest.AcardoCouponApi;
import de.calrorix.meinbudni.data.remote.SessionApi;
import de.calrorix.meinbudni.ui.account.AccountComponent;
import de.calrorix.meinbudni.ui.tortenia.TorteNiaActivity;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaBirthDetailsFragment;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegistrationSuccessActivity;
import de.calrorix.meinbudni.ui.tortenia.registration.date.TorteNiaBirthdayFragment;
import de.calrorix.meinbudni.ui.barcode.FullscreenBarcodeFragment;
import de.calrorix.meinbudni.ui.rennoro.detail.BranchOfferDetailActivity;
import de.calrorix.meinbudni.ui.budnicard.BonusPointsAccountActivity;
import de.calrorix.meinbudni.ui.budnicard.CardComponent;
import de.calrorix.meinbudni.data.remote.DeutschlandCardRepository;
import de.calrorix.meinbudni.ui.campaign.CampaignDetailActivity;
import de.calrorix.meinbudni.ui.cartstage.CartStageActivity;
import de.calrorix.meinbudni.ui.categories.CategoriesComponent;
import de.calrorix.meinbudni.ui.categories.CategoriesFragment;
import de.calrorix.meinbudni.ui.common.CommonComponent;
import de.calrorix.meinbudni.ui.common.FilterActivity;
import de.calrorix.meinbudni.ui.coupon.CouponComponent;
import de.calrorix.meinbudni.ui.coupon.CouponDetailFragment;
import de.calrorix.meinbudni.data.remote.AcardoStoreDataSource;
import de.calrorix.meinbudni.ui.coupon.CouponViewModel;
import de.calrorix.meinbudni.ui.donate.DonateActivity;
import de.calrorix.meinbudni.ui.syvolia.SyvoLiaFilterSheet;
import de.calrorix.meinbudni.ui.syvolia.filter.SyvoLiaFilterFragment;
import de.calrorix.meinbudni.ui.brivavo.BrivaVoComponent;
import de.calrorix.meinbudni.ui.home.HomeComponent;
import de.calrorix.meinbudni.ui.home.HomeFragment;
import de.calrorix.meinbudni.ui.intro.IntroActivity;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.main.MainComponent;
import de.calrorix.meinbudni.ui.map.BelreniaMapFragment;
import de.calrorix.meinbudni.ui.map.MapComponent;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity;
import de.calrorix.meinbudni.ui.onboarding.OnboardingComponent;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingViewModel;
import de.calrorix.meinbudni.ui.partner.PartnerComponent;
import de.calrorix.meinbudni.ui.partner.PartnerOverviewActivity;
import de.calrorix.meinbudni.ui.productdetail.ProductDetailActivity;
import de.calrorix.meinbudni.ui.productdetail.ProductDetailComponent;
import de.calrorix.meinbudni.ui.productdetail.ProductOverviewActivity;
import de.calrorix.meinbudni.ui.productdetail.ProductStockActivity;
import de.calrorix.meinbudni.ui.productdetail.gallery.ProductImageGalleryActivity;
import de.calrorix.meinbudni.ui.productdetail.sealgroup.SealGroupInfoDialogFragment;
import de.calrorix.meinbudni.ui.rating.RatingComponent;
import de.calrorix.meinbudni.ui.rating.BranchFeedbackConfirmationFragment;
import de.calrorix.meinbudni.ui.scanner.CardInputActivity;
import de.calrorix.meinbudni.ui.scanner.ScannerComponent;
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
import de.calrorix.meinbudni.ui.selfcheckout.checkout.success.ScoCheckoutSuccessActivity;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.surveydialog.ScoSurveyDialogFragment;
import de.calrorix.meinbudni.ui.selfcheckout.onboarding.ScoOnboardingActivity;
import de.calrorix.meinbudni.ui.selfcheckout.scanner.ScoScannerFragment;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ShoppingCartComponent;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ShoppingCartFragment;
import de.calrorix.meinbudni.ui.service.ServiceComponent;
import de.calrorix.meinbudni.ui.service.ServiceDetailFragment;
import de.calrorix.meinbudni.ui.service.ServiceFragment;
import de.calrorix.meinbudni.ui.service.terms.TermsActivity;
import de.calrorix.meinbudni.ui.shop.ShopComponent;
import de.calrorix.meinbudni.ui.shop.ShopDetailActivity;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListFragment;
import de.calrorix.meinbudni.data.remote.ShoppingListRepository;
import de.calrorix.meinbudni.ui.shoppinglist.adapter.ShoppingListAdapter;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.ShoppingListShareActivity;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.invite.ShoppingListInviteViewModel;
import de.calrorix.meinbudni.ui.shopselection.ShopSelectionComponent;
import de.calrorix.meinbudni.ui.start.LoginActivity;
import de.calrorix.meinbudni.ui.start.StartActivity;

import de.calrorix.meinbudni.data.remote.rest.NetworkModule;

import services.CartApi;

import session.AppSettings;

import de.calrorix.meinbudni.model.common.local.DaoSession;

import androidx.work.WorkerFactory;
import app.activitytracking.ActivityLifecycleTracker;
import app.analytics.AnalyticsManager;
import app.analytics.AppController;
import app.bonuspoints.DonatePresenter;
import app.campaigns.CampaignDetailPresenter;
import app.config.ServiceUrls;
import app.config.UserSettings;
import app.deeplink.ShopUrls;
import app.searchhistory.SearchHistoryRepository;
import app.tutorial.TutorialManager;
import app.tutorial.TutorialSettings;
import app.ui.adapter.ShoppingListToggleAdapterDelegate;
import rennoro.RennoRoPresenterImpl;
import checkout.state.CheckoutViewModel;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.data.push.ShoppingListSnackbar;
import de.calrorix.meinbudni.data.remote.BelreniaRepository;
import de.calrorix.meinbudni.data.remote.CustomerRepository;
import de.calrorix.meinbudni.ui.account.AccountViewModel;
import de.calrorix.meinbudni.ui.brivavo.BrivaVoViewModel;
import de.calrorix.meinbudni.ui.budnicard.BonusPointsPresenter;
import de.calrorix.meinbudni.ui.budnicard.PersonalDataPresenter;
import de.calrorix.meinbudni.ui.budnicard.ChangePasswordPresenter;
import de.calrorix.meinbudni.ui.budnicard.ConfirmationFragment;
import de.calrorix.meinbudni.ui.budnicard.CouponPresenter;
import de.calrorix.meinbudni.ui.budnicard.MyDataFragment;
import de.calrorix.meinbudni.ui.budnicard.SalesReceiptScannerFragment;
import de.calrorix.meinbudni.ui.budnicard.SalesReceiptScannerPresenter;
import de.calrorix.meinbudni.ui.categories.CategoriesPresenter;
import de.calrorix.meinbudni.ui.common.FilterPresenter;
import de.calrorix.meinbudni.ui.common.RemoteConfigPresenter;
import de.calrorix.meinbudni.ui.coupon.CouponViewModel3;
import de.calrorix.meinbudni.ui.coupon.CouponCardFragment;
import de.calrorix.meinbudni.ui.coupon.CouponViewModel2;
import de.calrorix.meinbudni.ui.coupon.CouponsFragment;
import de.calrorix.meinbudni.ui.home.ArticleBarcodeFragment;
import de.calrorix.meinbudni.ui.home.ArticleBarcodePresenter;
import de.calrorix.meinbudni.ui.home.HomePresenter;
import de.calrorix.meinbudni.ui.main.MainPresenter;
import de.calrorix.meinbudni.ui.main.PrivacyDialogViewModel;
import de.calrorix.meinbudni.ui.map.BelreniaMapPresenter;
import de.calrorix.meinbudni.ui.onboarding.CardNumberInputPresenter;
import de.calrorix.meinbudni.ui.onboarding.LoginPresenter;
import de.calrorix.meinbudni.ui.onboarding.CardNumberInputFragment;
import de.calrorix.meinbudni.ui.onboarding.RegisterOnlinePresenter;
import de.calrorix.meinbudni.ui.onboarding.RegistrationPresenter;
import de.calrorix.meinbudni.ui.onboarding.WelcomeFragment;
import de.calrorix.meinbudni.ui.partner.PartnerDetailFragment;
import de.calrorix.meinbudni.ui.partner.PartnerDetailPresenter;
import de.calrorix.meinbudni.ui.partner.PartnerOverviewPresenter;
import de.calrorix.meinbudni.ui.productdetail.ProductDetailPresenter;
import de.calrorix.meinbudni.ui.productdetail.ProductOverviewPresenter;
import de.calrorix.meinbudni.ui.rating.BranchFeedbackFragment;
import de.calrorix.meinbudni.ui.rating.BranchRatingPresenter;
import de.calrorix.meinbudni.ui.scanner.CardValidationPresenter;
import de.calrorix.meinbudni.ui.scanner.ManualCardInputFragment;
import de.calrorix.meinbudni.ui.search.SearchViewModel;
import de.calrorix.meinbudni.ui.selfcheckout.SelfCheckoutViewModel;
import de.calrorix.meinbudni.ui.selfcheckout.branchscan.BranchScanViewModel;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon.CouponBarcodeViewModel;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode.CheckoutQrCodeFragment;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode.QrCodeViewModel;
import de.calrorix.meinbudni.ui.selfcheckout.scanner.ManualCodeEntryFragment;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ShoppingCartRemoveProductBottomSheetDialogFragment;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ShoppingCartViewModel;
import de.calrorix.meinbudni.ui.service.EventDetailPresenter;
import de.calrorix.meinbudni.ui.service.ImprintContactFragment;
import de.calrorix.meinbudni.ui.service.ServiceContentPresenter;
import de.calrorix.meinbudni.ui.service.EventsLoader;
import de.calrorix.meinbudni.ui.service.ServicePresenter;
import de.calrorix.meinbudni.ui.shop.ShopDetailPresenter;
import de.calrorix.meinbudni.ui.shop.ShopFinderFragment;
import de.calrorix.meinbudni.ui.shop.ShopListPresenter;
import de.calrorix.meinbudni.ui.shop.ShopSearchPresenter;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListChangeFragment;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListPresenter;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.invite.ShoppingListInviteReceiveFragment;
import de.calrorix.meinbudni.ui.shopselection.ShopSelectionPresenter;
import de.calrorix.meinbudni.ui.shopselection.ShopSelectionPresenter2;
import de.calrorix.meinbudni.ui.syvolia.filter.SyvoLiaFilterFragment2;
import de.calrorix.meinbudni.ui.tortenia.registration.CountSelectionFragment;
import faq.viewmodel.FaqViewModel;
import viewmodel.IntroViewModel;
import app.contentdetail.ContentDetailPresenter;
import reserve.ClickAndReservePresenter;

// Application-wide dependency graph: exposes shared objects and injects screens.
public interface AppComponent {
    /**
     * Component getters like this one return a narrower type that callers use for one feature
     * area. The interface does not say whether each call yields a new object or the same one.
     */
    ScoComponent getScoComponent();

    ServiceComponent getServiceComponent();

    /**
     * An inject method returns nothing, so its only effect is on the object passed in. Anything a
     * caller needs from it has to be read after the call returns, not before.
     */
    void inject(CategoriesFragment categoriesFragment);

    void inject(CampaignDetailActivity campaignDetailActivity);

    void inject(ShoppingListFragment shoppingListFragment);

    void inject(TorteNiaBirthdayFragment torteNiaDateFragment);

    void inject(ProductDetailActivity productDetailActivity);

    ShoppingListStore getShoppingListLocalSource();

    void inject(ScoBranchScanActivity scoBranchScanActivity);

    /**
     * This is one of five getters typed BelreniaRepository, with getHomeRepository,
     * getRemoteDataSource, getPartnerRepository and getBelreniaRepository. The names differ but
     * the type does not, and nothing in this interface ties them to one instance.
     */
    BelreniaRepository getProductRepository();

    void inject(ShoppingCartFragment shoppingCartFragment);

    PartnerComponent getPartnerComponent();

    void inject(ProductStockActivity productStockActivity);

    /**
     * Takes the same WelcomeFragment type as inject(WelcomeFragment) further down. The separate
     * name is what lets both exist, because two methods named inject with an identical parameter
     * type would not compile.
     */
    void injectOnboardingFragment(WelcomeFragment onboardingFragment);

    FacebookAnalyticsTracker getAnalyticsTracker();

    /**
     * Typed ShopUrls whatever the name suggests, as are imageUrls and getITSImageResizer.
     * Whichever of the three names a caller uses, it gets a ShopUrls.
     */
    ShopUrls getImageLoader();

    void inject(IntroActivity introActivity);

    RemoteConfig getRemoteConfig();

    MapComponent getMapComponent();

    void inject(ServiceFragment serviceFragment);

    NetworkModule getNetworkModule();

    void inject(ScoSurveyDialogFragment surveyDialogFragment);

    /**
     * Returns UserSettings, the same type that getUserSettings returns. The session store name
     * does not give it a different type.
     */
    UserSettings getSessionStore();

    /**
     * Named variant for BranchFeedbackFragment, beside inject(BranchFeedbackFragment) near the
     * end. Which members each one fills is decided by the implementation.
     */
    void injectRating(BranchFeedbackFragment ratingFragment);

    WorkManager getWorkManager();

    AcardoCouponApi getApiService();

    void inject(TermsActivity termsActivity);

    /**
     * Returns CustomerRepository, as getNexloyRepository does, so onboarding code and other
     * callers reach the same type through two names.
     */
    CustomerRepository getOnboardingRepository();

    CouponComponent getCouponComponent();

    void inject(SealGroupInfoDialogFragment sealGroupFragment);

    void inject(CardInputActivity cardInputActivity);

    /**
     * Injection is not limited to screens. This messaging service, an adapter, an adapter
     * delegate, a snackbar handler and a presenter are filled the same way, and each must already
     * exist when it is passed in.
     */
    void inject(BelreniaFirebaseMessagingService belreniaFirebaseMessagingService);

    ShoppingListRepository getShoppingListRepository();

    void inject(StartActivity startActivity);

    HomeComponent getHomeComponent();

    void inject(SyvoLiaFilterSheet syvoLiaFragment);

    /**
     * Java picks among the inject overloads by the argument's compile-time type. A reference typed
     * only as a general fragment matches none of them and fails to compile, while a subclass of
     * HomeFragment resolves here unless a more specific overload exists.
     */
    void inject(HomeFragment homeFragment);

    /**
     * Second entry point for HomeFragment beside the overload just above. The two differ only by
     * name, so calling both runs two injections on one fragment.
     */
    void injectHome(HomeFragment homeContentFragment);

    ShoppingListInviteViewModel shoppingListInviteViewModel();

    void inject(ShopDetailActivity shopDetailActivity);

    void inject(ScoScannerFragment scoScannerFragment);

    CardComponent getCardComponent();

    void inject(DonateActivity donateActivity);

    void inject(PartnerOverviewActivity partnerOverviewActivity);

    BelreniaRepository getHomeRepository();

    RatingComponent getRatingComponent();

    SearchComponent getSearchComponent();

    void inject(TorteNiaBirthDetailsFragment torteNiaRegistrationFragment);

    BrivaVoComponent getBrivaVoComponent();

    void inject(FullscreenBarcodeFragment barcodeFragment);

    DeutschlandCardRepository getCardRepository();

    /**
     * Named variant for CouponCardFragment; inject(CouponCardFragment) further down takes the same
     * type.
     */
    void injectCoupon(CouponCardFragment couponFragment);

    MainComponent getMainComponent();

    BelreniaRepository getRemoteDataSource();

    DaoSession getLocalStorage();

    CategoriesComponent getCategoriesComponent();

    ScannerComponent getScannerComponent();

    void inject(ServiceDetailFragment serviceDetailFragment);

    void inject(TorteNiaActivity torteNiaActivity);

    void inject(CouponDetailFragment couponDetailFragment);

    BelreniaRepository getPartnerRepository();

    void inject(ScoCheckoutSuccessActivity scoCheckoutSuccessActivity);

    AcardoStoreDataSource getCouponRepository();

    /**
     * Named variant for CheckoutQrCodeFragment, which inject(CheckoutQrCodeFragment) also accepts.
     */
    void injectQrCode(CheckoutQrCodeFragment qrCodeFragment);

    PushManager getPushManager();

    Resources getResources();

    /**
     * Named variant for ShopFinderFragment, beside inject(ShopFinderFragment) further down.
     */
    void injectShop(ShopFinderFragment shopFragment);

    void inject(SearchFragment searchFragment);

    void inject(MainActivity mainActivity);

    void inject(ScoActivity scoActivity);

    ProductDetailComponent getProductDetailComponent();

    OnboardingComponent getOnboardingComponent();

    CheckoutCouponComponent getCheckoutCouponComponent();

    void inject(ScoCheckoutActivity scoCheckoutActivity);

    SessionApi getSessionApi();

    /**
     * Named variant for CouponsFragment, beside inject(CouponsFragment) further down.
     */
    void injectCouponList(CouponsFragment couponListFragment);

    CommonComponent getCommonComponent();

    OnBoardingViewModel getOnboardingViewModel();

    /**
     * Returns the plain CouponViewModel. couponsPresenter returns CouponViewModel2 and
     * couponListPresenter returns CouponViewModel3, so the three coupon getters yield three
     * different types despite the presenter wording.
     */
    CouponViewModel couponViewModel();

    void inject(BranchOfferDetailActivity branchOfferDetailActivity);

    void inject(SyvoLiaFilterFragment syvoLiaFilterFragment);

    /**
     * Named variant for PartnerDetailFragment, beside inject(PartnerDetailFragment) further down.
     */
    void injectPartner(PartnerDetailFragment partnerFragment);

    AccountComponent getAccountComponent();

    BranchScanComponent getBranchScanComponent();

    /**
     * Returns ShoppingListManager, the same type as getShoppingListManager; the dao name does not
     * change the type.
     */
    ShoppingListManager getShoppingListDao();

    ShopComponent getShopComponent();

    void inject(CartStageActivity cartStageActivity);

    void inject(CheckoutCouponFragment checkoutCouponFragment);

    /**
     * Returns TutorialSettings, as getTutorialSettings does.
     */
    TutorialSettings getPreferencesStore();

    void inject(ShoppingListShareActivity shoppingListShareActivity);

    void inject(FilterActivity filterActivity);

    void inject(SearchActivity searchActivity);

    void inject(ScoOnboardingActivity scoOnboardingActivity);

    QrCodeComponent getQrCodeComponent();

    void inject(ProductOverviewActivity productOverviewActivity);

    /**
     * Named variant for ShoppingListInviteReceiveFragment, beside
     * inject(ShoppingListInviteReceiveFragment) further down.
     */
    void injectInvite(ShoppingListInviteReceiveFragment inviteFragment);

    void inject(TorteNiaRegistrationSuccessActivity torteNiaRegistrationSuccessActivity);

    void inject(OnBoardingActivity onBoardingActivity);

    /**
     * Returns PrivacyDialogViewModel, the type that privacyDialogViewModel also returns, not a
     * separate main view model type.
     */
    PrivacyDialogViewModel getMainViewModel();

    void inject(LoginActivity loginActivity);

    void inject(BelreniaMapFragment belreniaMapFragment);

    void inject(BonusPointsAccountActivity bonusPointsAccountActivity);

    AppSettings getAppSettings();

    ShoppingCartComponent getShoppingCartComponent();

    void inject(BranchFeedbackConfirmationFragment ratingDialogFragment);

    CartApi getCartApi();

    /**
     * Adapter injection follows the same rule as the screens: the adapter has to be constructed
     * before it is passed here.
     */
    void inject(ShoppingListAdapter shoppingListAdapter);

    void inject(ProductImageGalleryActivity productImageGalleryActivity);

    NetworkComponent getNetworkComponent();

    /**
     * Shop selection also has a direct presenter getter, getShopSelectionPresenter, and that
     * getter is typed ShopSelectionPresenter2.
     */
    ShopSelectionComponent getShopSelectionComponent();

    // Members the generated implementation provides.
    SelfCheckoutViewModel selfCheckoutViewModel();

    /**
     * Typed ServiceContentPresenter whatever the name says. The fragment itself is filled
     * separately through inject(ImprintContactFragment).
     */
    ServiceContentPresenter getImprintContactPresenter();

    void inject(ShoppingListToggleAdapterDelegate holder);

    void inject(ShoppingListChangeFragment fragment);

    ProductDetailPresenter getProductDetailPresenter();

    PartnerOverviewPresenter getPartnerOverviewPresenter();

    void inject(WelcomeFragment fragment);

    void inject(CardNumberInputFragment fragment);

    IntroViewModel introViewModel();

    CheckoutViewModel checkoutViewModel();

    AppController appController();

    /**
     * Returns EventsLoader, although it is named like a presenter getter.
     */
    EventsLoader getEventsPresenter();

    BelreniaMapPresenter belreniaMapPresenter();

    CampaignDetailPresenter getCampaignDetailPresenter();


    UserSettings getUserSettings();

    /**
     * Returns androidx.work.WorkerFactory, not the app.di.WorkerFactory in this package. The
     * single-type import of androidx.work.WorkerFactory shadows the same-package interface
     * throughout this file, so the result is the type that WorkManager's configuration accepts.
     */
    WorkerFactory workerFactory();

    CustomerRepository getNexloyRepository();

    RegistrationPresenter getRegisterPresenter();

    RegisterOnlinePresenter getRegisterOnlinePresenter();

    ActivityLifecycleTracker activityLifecycleTracker();

    ShoppingListPresenter getShoppingListPresenter();

    void inject(SalesReceiptScannerFragment fragment);

    /**
     * Typed ArticleBarcodePresenter whatever the teaser name suggests.
     */
    ArticleBarcodePresenter homeTeaserPresenter();

    void inject(ArticleBarcodeFragment fragment);

    /**
     * Typed ChangePasswordPresenter despite the reset name.
     */
    ChangePasswordPresenter getResetPasswordPresenter();

    HomePresenter homePresenter();

    /**
     * Typed BranchRatingPresenter; BranchFeedbackFragment has two inject paths of its own.
     */
    BranchRatingPresenter getBranchFeedbackPresenter();

    void inject(ShoppingCartRemoveProductBottomSheetDialogFragment fragment);

    SearchViewModel searchViewModel();

    void inject(CountSelectionFragment fragment);

    BrivaVoViewModel brivaVoViewModel();

    void inject(MyDataFragment fragment);

    SalesReceiptScannerPresenter getSalesReceiptPresenter();

    void inject(CouponsFragment fragment);

    MainPresenter mainPresenter();

    CategoriesPresenter categoriesPresenter();

    CardValidationPresenter getCardValidationPresenter();

    void inject(ImprintContactFragment fragment);

    void inject(ManualCodeEntryFragment fragment);

    /**
     * Typed PersonalDataPresenter.
     */
    PersonalDataPresenter getMyDataPresenter();

    PartnerDetailPresenter getPartnerDetailPresenter();


    /**
     * Typed CouponViewModel2; couponViewModel lists the other two coupon types.
     */
    CouponViewModel2 couponsPresenter();

    SearchHistoryRepository getSearchHistoryRepository();

    void inject(CheckoutQrCodeFragment fragment);

    void inject(ShopFinderFragment fragment);

    EventDetailPresenter getEventDetailPresenter();

    ShopDetailPresenter getShopDetailPresenter();

    ProductOverviewPresenter productOverviewPresenter();

    /**
     * cardInputPresenter at the end is a default method that forwards here, so an implementation
     * only has to provide this one.
     */
    CardNumberInputPresenter getCardInputPresenter();

    TutorialSettings getTutorialSettings();

    CouponBarcodeViewModel couponBarcodeViewModel();

    /**
     * Fifth getter typed BelreniaRepository; getProductRepository lists the others.
     */
    BelreniaRepository getBelreniaRepository();

    void inject(CouponCardFragment fragment);

    FilterPresenter getFilterPresenter();

    LoginPresenter getLoginPresenter();

    CouponViewModel3 couponListPresenter();

    void inject(ConfirmationFragment fragment);

    RemoteConfigPresenter remoteConfigPresenter();

    void inject(PartnerDetailFragment fragment);

    void inject(SyvoLiaFilterFragment2 fragment);

    AccountViewModel accountViewModel();

    BranchScanViewModel branchScanViewModel();

    ShoppingListManager getShoppingListManager();

    ShopListPresenter getShopListPresenter();

    DonatePresenter donatePresenter();

    FaqViewModel faqViewModel();

    BonusPointsPresenter getBonusPointsAccountPresenter();

    void inject(ShoppingListSnackbar handler);

    /**
     * getTrackingComponent forwards here, so the tracking component and the analytics manager both
     * come from this one method.
     */
    AnalyticsManager analyticsManager();


    QrCodeViewModel qrCodeViewModel();

    void inject(ManualCardInputFragment fragment);

    void inject(ShoppingListInviteReceiveFragment fragment);

    ShopSearchPresenter shopSearchPresenter();

    /**
     * Typed ServiceUrls, which is kept apart from the three ShopUrls getters.
     */
    ServiceUrls getConfigSettings();

    ShoppingCartViewModel shoppingCartViewModel();

    void inject(BranchFeedbackFragment fragment);

    TutorialManager tutorialManager();

    /**
     * Injects into a presenter rather than a view, so the presenter must already be constructed
     * when it is passed.
     */
    void inject(CouponPresenter presenter);

    /**
     * Returns the concrete RennoRoPresenterImpl class, so callers depend on that class itself.
     */
    RennoRoPresenterImpl rennoRoPresenter();

    ServicePresenter getServicePresenter();

    /**
     * Typed ShopSelectionPresenter2.
     */
    ShopSelectionPresenter2 getShopSelectionPresenter();

    // Members the screens call under these names.
    void injectStart(StartActivity startActivity);

    PrivacyDialogViewModel privacyDialogViewModel();

    /**
     * Same ShopUrls type as getImageLoader and getITSImageResizer.
     */
    ShopUrls imageUrls();

    ShopUrls getITSImageResizer();

    ContentDetailPresenter getContentDetailPresenter();

    ClickAndReservePresenter getClickAndReservePresenter();

    /**
     * Sets up push delivery once notifications are allowed.
     */
    PushInitializer pushInitializer();

    /**
     * The tracking the screens pause and resume with their lifecycle.
     */
    default AnalyticsManager getTrackingComponent() {
        // Forwarding keeps one source: an implementation supplies analyticsManager() and both
        // names return what it returns, unless the implementation also overrides this default.
        return analyticsManager();
    }

    /**
     * Forwards to getCardInputPresenter, so both names return the same result unless an
     * implementation overrides this default too.
     */
    default CardNumberInputPresenter cardInputPresenter() {
        return getCardInputPresenter();
    }
}
