package app.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.work.WorkerFactory;

import app.activitytracking.ActivityLifecycleTracker;
import app.activitytracking.ActivityLifecycleTrackerFactory;
import app.analytics.AnalyticsManager;
import app.analytics.AnalyticsManagerFactory;
import app.analytics.AppController;
import app.analytics.CleverPushAttributes;
import app.analytics.CleverPushAttributesFactory;
import app.analytics.FacebookAnalyticsTracker;
import app.deeplink.InAppReviewManager;
import app.deeplink.NotificationPermissionHelper;
import app.deeplink.ShopUrls;
import app.tutorial.TutorialManager;
import app.tutorial.TutorialSettings;
import app.ui.adapter.ShoppingListEntryHolder;
import app.ui.adapter.ShoppingListEntryInjector;

import tortenia.TorteNiaActivityMembersInjector;

import babyclubdata.TorteNiaPresenter;

import branches.BranchesPresenter;

import branchoffer.BranchOfferDetailActivityMembersInjector;
import branchoffer.BranchOfferPresenter;

import campaign.CampaignDetailActivityMembersInjector;
import app.campaigns.CampaignDetailPresenter;

import cartstage.CartStageActivityMembersInjector;
import cartstage.CartStagePresenter;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;

import config.RemoteConfig;

import core.ConfigService;
import core.OnBoardingStep;
import core.Tracker;
import app.config.UserSettings;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import de.calrorix.meinbudni.AppControllerFactory;
import de.calrorix.meinbudni.AppModule;
import de.calrorix.meinbudni.ApplicationFactory;
import de.calrorix.meinbudni.ClockFactory;
import de.calrorix.meinbudni.ContextFactory;
import de.calrorix.meinbudni.DefaultConfigFactory;
import de.calrorix.meinbudni.FacebookAnalyticsTrackerFactory;
import de.calrorix.meinbudni.PlacesClientFactory;
import de.calrorix.meinbudni.PushManagerFactory;
import de.calrorix.meinbudni.ResourceHelperFactory;
import de.calrorix.meinbudni.ResourcesFactory;
import de.calrorix.meinbudni.SettingsFactory;
import de.calrorix.meinbudni.ShopUrlsFactory;
import de.calrorix.meinbudni.TrackerFactory;
import de.calrorix.meinbudni.UserSettingsFactory;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListChangeWorker;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListChangeWorkerFactory;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListStore;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListSyncWorker;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListSyncWorkerFactory;
import de.calrorix.meinbudni.data.push.BelreniaFirebaseMessagingService;
import de.calrorix.meinbudni.data.push.BelreniaFirebaseMessagingServiceMembersInjector;
import de.calrorix.meinbudni.data.push.PushManager;
import de.calrorix.meinbudni.data.push.ShoppingListPushHandler;
import de.calrorix.meinbudni.data.push.ShoppingListPushHandlerMembersInjector;
import de.calrorix.meinbudni.data.remote.BelreniaRepository;
import de.calrorix.meinbudni.data.remote.AcardoStoreDataSource;
import de.calrorix.meinbudni.data.remote.CustomerRepository;
import de.calrorix.meinbudni.data.remote.CustomerRepositoryFactory;
import de.calrorix.meinbudni.data.remote.DeutschlandCardRepository;
import de.calrorix.meinbudni.data.remote.rest.AccountRepositoryFactory;
import de.calrorix.meinbudni.data.remote.rest.AccountServiceFactory;
import de.calrorix.meinbudni.data.remote.rest.ApiDataSourceFactory;
import de.calrorix.meinbudni.data.remote.rest.AuthOkHttpClientFactory;
import de.calrorix.meinbudni.data.remote.rest.AuthRetrofitFactory;
import de.calrorix.meinbudni.data.remote.rest.BasicAuthHeaderFactory;
import de.calrorix.meinbudni.data.remote.rest.CatalogServiceFactory;
import de.calrorix.meinbudni.data.remote.rest.ConfigServiceFactory;
import de.calrorix.meinbudni.data.remote.rest.ConfigSourceFactory;
import de.calrorix.meinbudni.data.remote.rest.CouponRepositoryFactory;
import de.calrorix.meinbudni.data.remote.rest.CouponServiceFactory;
import de.calrorix.meinbudni.data.remote.rest.CustomerServiceFactory;
import de.calrorix.meinbudni.data.remote.rest.GsonFactory;
import de.calrorix.meinbudni.data.remote.rest.HttpCacheFactory;
import de.calrorix.meinbudni.data.remote.rest.LibraryClientFactory;
import de.calrorix.meinbudni.data.remote.rest.LoyaltyRepositoryFactory;
import de.calrorix.meinbudni.data.remote.rest.NetworkModule;
import de.calrorix.meinbudni.data.remote.rest.OkHttpClientFactory;
import de.calrorix.meinbudni.data.remote.rest.RemoteConfigFactory;
import de.calrorix.meinbudni.data.remote.rest.RetrofitFactory;
import de.calrorix.meinbudni.data.remote.rest.ScoClientFactory;
import de.calrorix.meinbudni.data.remote.rest.StoreServiceFactory;
import de.calrorix.meinbudni.ui.account.AccountPresenter;
import de.calrorix.meinbudni.ui.tortenia.TorteNiaActivity;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegistrationDetailsFragment;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegistrationDetailsFragmentMembersInjector;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegistrationFragment;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegistrationFragmentMembersInjector;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegistrationSuccessActivity;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegistrationSuccessActivityMembersInjector;
import de.calrorix.meinbudni.ui.tortenia.registration.date.TorteNiaDateFragment;
import de.calrorix.meinbudni.ui.tortenia.registration.date.TorteNiaDateFragmentMembersInjector;
import de.calrorix.meinbudni.ui.tortenia.registration.date.TorteNiaDatePresenter;
import de.calrorix.meinbudni.ui.barcode.BarcodeFragment;
import de.calrorix.meinbudni.ui.barcode.BarcodeFragmentMembersInjector;
import de.calrorix.meinbudni.ui.rennoro.detail.BranchOfferDetailActivity;
import de.calrorix.meinbudni.ui.budnicard.BonusPointsAccountActivity;
import de.calrorix.meinbudni.ui.budnicard.BonusPointsAccountActivityMembersInjector;
import de.calrorix.meinbudni.ui.budnicard.BonusPointsAccountPresenter;
import de.calrorix.meinbudni.ui.budnicard.BonusPointsPresenter;
import de.calrorix.meinbudni.ui.budnicard.BelreniaCardFragment;
import de.calrorix.meinbudni.ui.budnicard.BelreniaCardFragmentMembersInjector;
import de.calrorix.meinbudni.ui.budnicard.BelreniaCardPresenter;
import de.calrorix.meinbudni.ui.budnicard.ChangePasswordPresenter;
import de.calrorix.meinbudni.ui.budnicard.CouponPresenter;
import de.calrorix.meinbudni.ui.budnicard.CouponPresenterInjector;
import de.calrorix.meinbudni.ui.budnicard.MyDataFragment;
import de.calrorix.meinbudni.ui.budnicard.MyDataFragmentMembersInjector;
import de.calrorix.meinbudni.ui.budnicard.SalesReceiptScannerFragment;
import de.calrorix.meinbudni.ui.budnicard.SalesReceiptScannerFragmentMembersInjector;
import de.calrorix.meinbudni.ui.campaign.CampaignDetailActivity;
import de.calrorix.meinbudni.ui.cartstage.CartStageActivity;
import de.calrorix.meinbudni.ui.categories.CategoriesFragment;
import de.calrorix.meinbudni.ui.categories.CategoriesFragmentMembersInjector;
import de.calrorix.meinbudni.ui.categories.CategoriesPresenter;
import de.calrorix.meinbudni.ui.common.FilterActivity;
import de.calrorix.meinbudni.ui.common.FilterActivityMembersInjector;
import de.calrorix.meinbudni.ui.common.FilterPresenter;
import de.calrorix.meinbudni.ui.common.RemoteConfigPresenter;
import de.calrorix.meinbudni.ui.coupon.CouponDetailFragment;
import de.calrorix.meinbudni.ui.coupon.CouponDetailFragmentMembersInjector;
import de.calrorix.meinbudni.ui.coupon.CouponListHelper;
import de.calrorix.meinbudni.ui.coupon.CouponListPresenter;
import de.calrorix.meinbudni.ui.coupon.CouponManager;
import de.calrorix.meinbudni.ui.coupon.CouponManagerFactory;
import de.calrorix.meinbudni.ui.coupon.CouponOverviewPresenter;
import de.calrorix.meinbudni.ui.coupon.CouponScannerFragment;
import de.calrorix.meinbudni.ui.coupon.CouponScannerFragmentMembersInjector;
import de.calrorix.meinbudni.ui.coupon.CouponsFragment;
import de.calrorix.meinbudni.ui.coupon.CouponsFragmentMembersInjector;
import de.calrorix.meinbudni.ui.coupon.CouponsPresenter;
import de.calrorix.meinbudni.ui.donate.DonateActivity;
import de.calrorix.meinbudni.ui.syvolia.SyvoLiaFragment;
import de.calrorix.meinbudni.ui.syvolia.filter.SyvoLiaFilterDetailFragment;
import de.calrorix.meinbudni.ui.syvolia.filter.SyvoLiaFilterFragment;
import de.calrorix.meinbudni.ui.brivavo.BrivaVoPresenter;
import de.calrorix.meinbudni.ui.home.ArticleBarcodeFragment;
import de.calrorix.meinbudni.ui.home.ArticleBarcodeFragmentMembersInjector;
import de.calrorix.meinbudni.ui.home.HomeFragment;
import de.calrorix.meinbudni.ui.home.HomeFragmentMembersInjector;
import de.calrorix.meinbudni.ui.home.HomePresenter;
import de.calrorix.meinbudni.ui.home.HomeTeaserPresenter;
import de.calrorix.meinbudni.ui.intro.IntroActivity;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.main.MainActivityMembersInjector;
import de.calrorix.meinbudni.ui.main.MainNavigationPresenter;
import de.calrorix.meinbudni.ui.main.MainPresenter;
import de.calrorix.meinbudni.ui.map.BelreniaMapFragment;
import de.calrorix.meinbudni.ui.map.BelreniaMapFragmentMembersInjector;
import de.calrorix.meinbudni.ui.map.MapPresenter;
import de.calrorix.meinbudni.ui.map.MapPresenterFactory;
import de.calrorix.meinbudni.ui.onboarding.CardLoginStepFactory;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivityMembersInjector;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingFlowPresenter;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingInteractor;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingInteractorFactory;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingPageFragment;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingPagePresenter;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingPresenter;
import de.calrorix.meinbudni.ui.onboarding.RegisterOnlinePresenter;
import de.calrorix.meinbudni.ui.onboarding.RegistrationStepFactory;
import de.calrorix.meinbudni.ui.onboarding.ShopCardLoginModule;
import de.calrorix.meinbudni.ui.onboarding.WelcomeFragment;
import de.calrorix.meinbudni.ui.onboarding.WelcomeFragmentMembersInjector;
import de.calrorix.meinbudni.ui.partner.PartnerDetailFragment;
import de.calrorix.meinbudni.ui.partner.PartnerDetailFragmentMembersInjector;
import de.calrorix.meinbudni.ui.partner.PartnerDetailPresenter;
import de.calrorix.meinbudni.ui.partner.PartnerOverviewActivity;
import de.calrorix.meinbudni.ui.partner.PartnerOverviewActivityMembersInjector;
import de.calrorix.meinbudni.ui.partner.PartnerOverviewPresenter;
import de.calrorix.meinbudni.ui.productdetail.ProductDetailActivity;
import de.calrorix.meinbudni.ui.productdetail.ProductDetailActivity_MembersInjector;
import de.calrorix.meinbudni.ui.productdetail.ProductDetailPresenter;
import de.calrorix.meinbudni.ui.productdetail.ProductOverviewActivity;
import de.calrorix.meinbudni.ui.productdetail.ProductOverviewActivityMembersInjector;
import de.calrorix.meinbudni.ui.productdetail.ProductOverviewPresenter;
import de.calrorix.meinbudni.ui.productdetail.ProductOverviewPresenterFactory;
import de.calrorix.meinbudni.ui.productdetail.ProductStockActivity;
import de.calrorix.meinbudni.ui.productdetail.ProductStockActivity_MembersInjector;
import de.calrorix.meinbudni.ui.productdetail.ProductStockPresenter;
import de.calrorix.meinbudni.ui.productdetail.gallery.ProductImageGalleryActivity;
import de.calrorix.meinbudni.ui.productdetail.sealgroup.SealGroupFragment;
import de.calrorix.meinbudni.ui.productdetail.sealgroup.SealGroupFragmentMembersInjector;
import de.calrorix.meinbudni.ui.rating.BranchFeedbackFragment;
import de.calrorix.meinbudni.ui.rating.BranchFeedbackFragmentMembersInjector;
import de.calrorix.meinbudni.ui.rating.RatingDialogFragment;
import de.calrorix.meinbudni.ui.rating.RatingDialogFragmentMembersInjector;
import de.calrorix.meinbudni.ui.rating.RatingPresenter;
import de.calrorix.meinbudni.ui.scanner.CardInputActivity;
import de.calrorix.meinbudni.ui.scanner.CardInputActivityMembersInjector;
import de.calrorix.meinbudni.ui.scanner.CardScannerPresenter;
import de.calrorix.meinbudni.ui.scanner.ManualCardInputFragment;
import de.calrorix.meinbudni.ui.scanner.ManualCardInputFragmentMembersInjector;
import de.calrorix.meinbudni.ui.search.SearchActivity;
import de.calrorix.meinbudni.ui.search.SearchActivityMembersInjector;
import de.calrorix.meinbudni.ui.search.SearchPresenter;
import de.calrorix.meinbudni.ui.search.SearchResultFragment;
import de.calrorix.meinbudni.ui.search.SearchResultFragmentMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.ScoActivity;
import de.calrorix.meinbudni.ui.selfcheckout.ScoPresenter;
import de.calrorix.meinbudni.ui.selfcheckout.branchscan.ScoBranchScanActivity;
import de.calrorix.meinbudni.ui.selfcheckout.branchscan.ScoBranchScanActivityMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.branchscan.ScoBranchScanPresenter;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.ScoCheckoutActivity;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon.ScoCouponFragment;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon.ScoCouponFragmentMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon.ScoCouponPresenter;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode.ScoQrCodeFragment;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode.ScoQrCodeFragmentMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode.ScoQrCodePresenter;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.success.ScoCheckoutSuccessActivity;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.surveydialog.SurveyDialogFragment;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.surveydialog.SurveyDialogFragmentMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.onboarding.ScoOnboardingActivity;
import de.calrorix.meinbudni.ui.selfcheckout.onboarding.ScoOnboardingActivityMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.scanner.ScoProductScanFragment;
import de.calrorix.meinbudni.ui.selfcheckout.scanner.ScoProductScanFragmentMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.scanner.ScoScannerFragment;
import de.calrorix.meinbudni.ui.selfcheckout.scanner.ScoScannerFragmentMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ScoCartSummaryFragment;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ScoShoppingCartFragment;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ScoShoppingCartFragmentMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ScoShoppingCartPresenter;
import de.calrorix.meinbudni.ui.service.ContactPresenter;
import de.calrorix.meinbudni.ui.service.ContactPresenterFactory;
import de.calrorix.meinbudni.ui.service.ServiceDetailPresenter;
import de.calrorix.meinbudni.ui.service.ServiceDetailPresenterFactory;
import de.calrorix.meinbudni.ui.service.ServiceFragment;
import de.calrorix.meinbudni.ui.service.ServiceFragmentMembersInjector;
import de.calrorix.meinbudni.ui.service.ServiceInfoFragment;
import de.calrorix.meinbudni.ui.service.ServiceInfoFragmentMembersInjector;
import de.calrorix.meinbudni.ui.service.ServiceListPresenter;
import de.calrorix.meinbudni.ui.service.ServiceOverviewFragment;
import de.calrorix.meinbudni.ui.service.ServiceOverviewFragmentMembersInjector;
import de.calrorix.meinbudni.ui.service.ServicePresenter;
import de.calrorix.meinbudni.ui.service.terms.TermsActivity;
import de.calrorix.meinbudni.ui.shop.ShopDetailActivity;
import de.calrorix.meinbudni.ui.shop.ShopDetailActivityMembersInjector;
import de.calrorix.meinbudni.ui.shop.ShopDetailPresenter;
import de.calrorix.meinbudni.ui.shop.ShopFinderFragment;
import de.calrorix.meinbudni.ui.shop.ShopFinderFragment_MembersInjector;
import de.calrorix.meinbudni.ui.shop.ShopListPresenter;
import de.calrorix.meinbudni.ui.shop.ShopSearchPresenter;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListChangeFragment;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListChangeFragmentMembersInjector;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListFragment;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListFragmentMembersInjector;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListPresenter;
import de.calrorix.meinbudni.ui.shoppinglist.adapter.ShoppingListAdapter;
import de.calrorix.meinbudni.ui.shoppinglist.adapter.ShoppingListAdapterMembersInjector;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.ShoppingListShareActivity;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.invite.ShoppingListInviteFragment;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.invite.ShoppingListInviteFragmentMembersInjector;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.invite.ShoppingListInvitePresenter;
import de.calrorix.meinbudni.ui.shopselection.ShopSelectionPresenter;
import de.calrorix.meinbudni.ui.start.LoginActivity;
import de.calrorix.meinbudni.ui.start.LoginActivityMembersInjector;
import de.calrorix.meinbudni.ui.start.StartActivity;
import de.calrorix.meinbudni.ui.start.StartActivityMembersInjector;
import de.calrorix.meinbudni.util.delegates.SessionDelegate;
import de.calrorix.meinbudni.util.tutorial.strategies.CustomerTutorialStrategy;
import de.calrorix.meinbudni.util.tutorial.strategies.CustomerTutorialStrategyMembersInjector;

import donate.DonateActivityMembersInjector;
import donate.DonatePresenter;

import gallery.ProductImageGalleryActivityMembersInjector;

import history.SearchHistoryRepository;

import http.HttpModule;

import info.InfoPresenter;

import intro.IntroActivityMembersInjector;
import intro.IntroPresenter;

import java.util.Map;

import javax.inject.Provider;

import location.LocationRepository;

import offers.OffersPresenter;

import okhttp3.OkHttpClient;

import resource.ResourceHelper;

import sco.ScoActivityMembersInjector;

import scocheckout.ScoCheckoutPresenter;

import scoinfo.ScoInfoPresenter;

import scosuccess.ScoCheckoutSuccessActivityMembersInjector;

import settings.Settings;

import sharing.ShoppingListShareActivityMembersInjector;
import sharing.ShoppingListSharePresenter;

import storage.DatabaseFactory;
import storage.LocationClientFactory;
import storage.LocationRepositoryFactory;
import storage.SearchHistoryDaoFactory;
import storage.SearchHistoryRepositoryFactory;
import storage.SessionDelegateFactory;
import storage.ShoppingListManagerFactory;
import storage.ShoppingListModule;
import storage.ShoppingListStoreFactory;
import storage.TutorialManagerFactory;
import storage.TutorialSettingsFactory;

import terms.TermsActivityMembersInjector;
import terms.TermsPresenter;

public final class DaggerAppComponent {

    /**
     * Only the nested Builder can create instances; callers go through builder().
     */
    private DaggerAppComponent() {
    }

    /**
     * Each call returns a fresh, empty Builder. Components built from different builders never
     * share scoped instances.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects module instances before build(). AppModule and HttpModule must be supplied.
     * NetworkModule, ShoppingListModule and ShopCardLoginModule fall back to their no-argument
     * constructors when left unset.
     */
    public static final class Builder {
        private AppModule appModule;

        private NetworkModule networkModule;

        private ShoppingListModule shoppingListModule;

        private ShopCardLoginModule shopCardLoginModule;

        private HttpModule httpModule;

        public Builder appModule(AppModule appModule) {
            // A null module is rejected at once by checkNotNull rather than surfacing later inside
            // build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        /**
         * Checks the required modules, fills in defaults for the optional ones and wires a new
         * component. If appModule or httpModule was never set, checkBuilderRequirement throws and
         * no component is created. Calling build() twice on one builder yields two independent
         * graphs, each with its own singletons, that share the same module objects.
         */
        public AppComponent build() {
            // Runs before any defaulting, so a missing AppModule fails before the other modules
            // are touched.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            // Defaults are created only when the setter was not called. A module passed in
            // explicitly is never replaced.
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.shoppingListModule == null) {
                this.shoppingListModule = new ShoppingListModule();
            }
            if (this.shopCardLoginModule == null) {
                this.shopCardLoginModule = new ShopCardLoginModule();
            }
            // HttpModule has no default. Like AppModule, it must be provided by the caller.
            Preconditions.checkBuilderRequirement(this.httpModule, HttpModule.class);
            // The constructor argument order must match the AppComponentImpl signature. All five
            // parameters have different types, so a swap would not compile.
            return new AppComponentImpl(appModule, networkModule, shoppingListModule, shopCardLoginModule, httpModule);
        }

        public Builder shoppingListModule(ShoppingListModule shoppingListModule) {
            // Overrides the default ShoppingListModule. This must happen before build(), since
            // build() only creates a default when this field is still null.
            this.shoppingListModule = Preconditions.checkNotNull(shoppingListModule);
            return this;
        }

        /**
         * Same rule as shoppingListModule: set it before build(), or the default NetworkModule is
         * used.
         */
        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        private Builder() {
        }
    }

    /**
     * The only implementation of AppComponent. It holds the provider graph built in initialize().
     * Scoped bindings give one instance per component. Every presenter getter and create* helper
     * builds a new object on each call.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Not read by any code in this class.
         */
        private final AppComponentImpl self = this;

        private final AppModule appModule;

        private final ShoppingListModule shoppingListModule;

        private final ShopCardLoginModule shopCardLoginModule;

        private final NetworkModule networkModule;

        /**
         * Every Provider field is raw and assigned once in initialize(). Consumers cast the result
         * of get() to the expected type, so a wrong factory assignment shows up as a
         * ClassCastException at the first get(), not at build().
         */
        private Provider applicationProvider;

        private Provider httpCacheProvider;

        private Provider okHttpClientProvider;

        private Provider gsonProvider;

        private Provider retrofitProvider;

        private Provider customerServiceProvider;

        private Provider configSourceProvider;

        private Provider configServiceProvider;

        private Provider userSettingsProvider;

        private Provider contextProvider;

        private Provider cleverPushAttributesProvider;

        private Provider apiDataSourceProvider;

        private Provider settingsProvider;

        private Provider databaseProvider;

        private Provider facebookTrackerProvider;

        private Provider basicAuthHeaderProvider;

        private Provider authOkHttpClientProvider;

        private Provider authRetrofitProvider;

        private Provider storeServiceProvider;

        private Provider clockProvider;

        private Provider customerRepositoryProvider;

        private Provider trackerProvider;

        private Provider analyticsManagerProvider;

        private Provider shoppingListStoreProvider;

        private Provider accountServiceProvider;

        private Provider accountRepositoryProvider;

        private Provider shoppingListManagerProvider;

        private Provider shoppingListSyncWorkerFactoryProvider;

        private Provider shoppingListChangeWorkerFactoryProvider;

        private Provider resourcesProvider;

        private Provider locationClientProvider;

        private Provider locationRepositoryProvider;

        private Provider tutorialSettingsProvider;

        private Provider tutorialManagerProvider;

        private Provider pushManagerProvider;

        private Provider couponManagerProvider;

        private Provider searchHistoryDaoProvider;

        private Provider searchHistoryRepositoryProvider;

        private Provider activityLifecycleTrackerProvider;

        private Provider catalogServiceProvider;

        private Provider loyaltyRepositoryProvider;

        private Provider couponServiceProvider;

        private Provider couponRepositoryProvider;

        private Provider defaultConfigProvider;

        private Provider appControllerProvider;

        private Provider shopUrlsProvider;

        private Provider remoteConfigProvider;

        private Provider sessionDelegateProvider;

        private Provider registrationStepProvider;

        private Provider cardLoginStepProvider;

        private Provider scoClientProvider;

        private Provider resourceHelperProvider;

        /**
         * Member-injection helpers like this one set fields on an object the platform already
         * constructed. Calling one again on the same instance overwrites the fields. Scoped values
         * stay the same objects, while create* values are rebuilt.
         */
        private ManualCardInputFragment injectManualCardInputFragment(ManualCardInputFragment instance) {
            ManualCardInputFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private ScoScannerFragment injectScoScannerFragment(ScoScannerFragment instance) {
            ScoScannerFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private MyDataFragment injectMyDataFragment(MyDataFragment instance) {
            MyDataFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Field injection happens in this order: user settings, config service, analytics. Each
         * value comes from a scoped provider, so the order does not change which instances are
         * injected.
         */
        private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
            OnBoardingActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            OnBoardingActivityMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            OnBoardingActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private PartnerDetailFragment injectPartnerDetailFragment(PartnerDetailFragment instance) {
            PartnerDetailFragmentMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            return instance;
        }

        private PartnerOverviewActivity injectPartnerOverviewActivity(PartnerOverviewActivity instance) {
            PartnerOverviewActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Injects six collaborators. All of them are scoped, so this activity shares them with
         * every other screen of the same component.
         */
        private ProductDetailActivity injectProductDetailActivity(ProductDetailActivity instance) {
            ProductDetailActivity_MembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            ProductDetailActivity_MembersInjector.injectFacebookAnalyticsTracker(instance, (FacebookAnalyticsTracker) facebookTrackerProvider.get());
            ProductDetailActivity_MembersInjector.injectTutorialManager(instance, (TutorialManager) tutorialManagerProvider.get());
            ProductDetailActivity_MembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            ProductDetailActivity_MembersInjector.injectShoppingListManager(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            ProductDetailActivity_MembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private ProductImageGalleryActivity injectProductImageGalleryActivity(ProductImageGalleryActivity instance) {
            ProductImageGalleryActivityMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            return instance;
        }

        private ProductOverviewActivity injectProductOverviewActivity(ProductOverviewActivity instance) {
            ProductOverviewActivityMembersInjector.injectShoppingListManager(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            ProductOverviewActivityMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            ProductOverviewActivityMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            return instance;
        }

        private ProductStockActivity injectProductStockActivity(ProductStockActivity instance) {
            // The presenter is created fresh by createProductStockPresenter(). Each injection
            // gives the activity its own presenter, while the BelreniaRepository inside it is shared.
            ProductStockActivity_MembersInjector.injectPresenter(instance, createProductStockPresenter());
            ProductStockActivity_MembersInjector.injectFacebookAnalyticsTracker(instance, (FacebookAnalyticsTracker) facebookTrackerProvider.get());
            ProductStockActivity_MembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private CouponPresenter injectCouponPresenter(CouponPresenter instance) {
            CouponPresenterInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Builds a new presenter on every call. Its clock comes straight from
         * ClockFactory.provideClock, not through clockProvider, so nothing here caches it.
         */
        private TorteNiaDatePresenter createTorteNiaDatePresenter() {
            return new TorteNiaDatePresenter((CustomerRepository) customerRepositoryProvider.get(), (UserSettings) userSettingsProvider.get(),
                    (CleverPushAttributes) cleverPushAttributesProvider.get(), ClockFactory.provideClock(appModule),
                    (Gson) gsonProvider.get());
        }

        private SalesReceiptScannerFragment injectSalesReceiptScannerFragment(SalesReceiptScannerFragment instance) {
            SalesReceiptScannerFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private TorteNiaPresenter createTorteNiaPresenter() {
            // Six arguments in constructor order. BelreniaRepository, CustomerRepository,
            // ConfigService, UserSettings, Resources and Gson are all scoped singletons.
            return new TorteNiaPresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (ConfigService) configServiceProvider.get(), (UserSettings) userSettingsProvider.get(), (Resources) resourcesProvider.get(),
                    (Gson) gsonProvider.get());
        }

        private ScoActivity injectScoActivity(ScoActivity instance) {
            ScoActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            ScoActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private BranchOfferPresenter createBranchOfferPresenter() {
            return new BranchOfferPresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (ShoppingListManager) shoppingListManagerProvider.get());
        }

        private ScoBranchScanActivity injectScoBranchScanActivity(ScoBranchScanActivity instance) {
            ScoBranchScanActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            ScoBranchScanActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private CartStagePresenter createCartStagePresenter() {
            return new CartStagePresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (ShoppingListManager) shoppingListManagerProvider.get(), (Resources) resourcesProvider.get());
        }

        private ScoCheckoutSuccessActivity injectScoCheckoutSuccessActivity(ScoCheckoutSuccessActivity instance) {
            ScoCheckoutSuccessActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            ScoCheckoutSuccessActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Not cached. couponListPresenter() gets a new helper each time it is called.
         */
        private CouponListHelper createCouponListHelper() {
            return new CouponListHelper((UserSettings) userSettingsProvider.get());
        }

        private ScoOnboardingActivity injectScoOnboardingActivity(ScoOnboardingActivity instance) {
            ScoOnboardingActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            ScoOnboardingActivityMembersInjector.injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
            ScoOnboardingActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * The map holds worker-factory providers, not workers. Workers are built only when
         * WorkManager asks for one through the returned factory.
         */
        private AppWorkerFactory createWorkerFactory() {
            return new AppWorkerFactory(workerFactoryProviders());
        }

        private ScoProductScanFragment injectScoProductScanFragment(ScoProductScanFragment instance) {
            ScoProductScanFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            ScoProductScanFragmentMembersInjector.injectShoppingListManager(instance,
                    (ShoppingListManager) shoppingListManagerProvider.get());
            ScoProductScanFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Built from the scoped Context. ServiceFragment and ShoppingListFragment each receive
         * their own instance.
         */
        private InAppReviewManager createInAppReviewManager() {
            return new InAppReviewManager((Context) contextProvider.get());
        }

        private SurveyDialogFragment injectSurveyDialogFragment(SurveyDialogFragment instance) {
            SurveyDialogFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            SurveyDialogFragmentMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            return instance;
        }

        // Builds the provider graph; scoped bindings are wrapped in DoubleCheck.
        private void initialize(AppModule appModuleParam, NetworkModule networkModuleParam,
                ShoppingListModule shoppingListModuleParam, ShopCardLoginModule shopCardLoginModuleParam,
                HttpModule httpModuleParam) {
            // Comes first because the cache, HTTP clients, settings, database and tracker
            // factories all depend on it.
            applicationProvider = DoubleCheck.provider(ApplicationFactory.create(appModuleParam));
            // The HTTP cache is shared by okHttpClientProvider and authOkHttpClientProvider, so
            // both clients get the same cache instance.
            httpCacheProvider = DoubleCheck.provider(HttpCacheFactory.create(networkModuleParam, applicationProvider));
            okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModuleParam, applicationProvider, httpCacheProvider));
            // One Gson instance is shared by both Retrofit builders, by the customer repository,
            // and by every presenter that takes Gson.
            gsonProvider = DoubleCheck.provider(GsonFactory.create());
            retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModuleParam, okHttpClientProvider, gsonProvider));
            customerServiceProvider = DoubleCheck.provider(CustomerServiceFactory.create(networkModuleParam, retrofitProvider));
            // Left unwrapped. Both configServiceProvider and remoteConfigProvider receive this
            // provider itself, so the component does not hold a config source of its own to share
            // between them.
            configSourceProvider = ConfigSourceFactory.create(networkModuleParam, applicationProvider);
            // Scoped, so all consumers see the same ConfigService even though configSource is not
            // scoped.
            configServiceProvider = DoubleCheck.provider(ConfigServiceFactory.create(networkModuleParam, configSourceProvider));
            userSettingsProvider = DoubleCheck.provider(UserSettingsFactory.create(appModuleParam, applicationProvider));
            contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleParam));
            // Requires contextProvider and userSettingsProvider, which are assigned on the two
            // lines above.
            cleverPushAttributesProvider = DoubleCheck.provider(CleverPushAttributesFactory.create(contextProvider, userSettingsProvider));
            // Pulls together the customer service, config, user settings and CleverPush
            // attributes. All four providers must already be assigned at this point.
            apiDataSourceProvider = DoubleCheck.provider(ApiDataSourceFactory.create(networkModuleParam, customerServiceProvider,
                    configServiceProvider, userSettingsProvider, cleverPushAttributesProvider));
            settingsProvider = DoubleCheck.provider(SettingsFactory.create(appModuleParam, applicationProvider));
            // The database depends on both the application and settings. searchHistoryDaoProvider
            // and shoppingListStoreProvider reach it later.
            databaseProvider = DoubleCheck.provider(DatabaseFactory.create(shoppingListModuleParam, applicationProvider, settingsProvider));
            facebookTrackerProvider = DoubleCheck.provider(FacebookAnalyticsTrackerFactory.create(appModuleParam, applicationProvider));
            basicAuthHeaderProvider = DoubleCheck.provider(BasicAuthHeaderFactory.create());
            // This second client adds the basic-auth header provider on top of the same cache.
            // Calls that go through authRetrofitProvider use this client. Calls through
            // retrofitProvider use the plain client.
            authOkHttpClientProvider = DoubleCheck.provider(AuthOkHttpClientFactory.create(networkModuleParam, applicationProvider,
                    httpCacheProvider, basicAuthHeaderProvider));
            authRetrofitProvider = DoubleCheck.provider(AuthRetrofitFactory.create(networkModuleParam, authOkHttpClientProvider, gsonProvider));
            storeServiceProvider = DoubleCheck.provider(StoreServiceFactory.create(networkModuleParam, authRetrofitProvider));
            // Not scoped. The CustomerRepository factory below casts this provider to
            // ClockFactory, so it must stay a ClockFactory instance and must not be wrapped in
            // DoubleCheck.
            clockProvider = ClockFactory.create(appModuleParam);
            // Built on the authenticated store service, not on the plain customer service used by
            // apiDataSourceProvider.
            customerRepositoryProvider = DoubleCheck.provider(CustomerRepositoryFactory.create(storeServiceProvider, configServiceProvider,
                    userSettingsProvider, gsonProvider, (ClockFactory) clockProvider));
            trackerProvider = DoubleCheck.provider(TrackerFactory.create(appModuleParam, applicationProvider, userSettingsProvider));
            // Analytics depends on the customer repository, so the whole auth client chain above
            // has to be in place before this line.
            analyticsManagerProvider = DoubleCheck.provider(AnalyticsManagerFactory.create(contextProvider, userSettingsProvider,
                    customerRepositoryProvider, trackerProvider));
            // The shopping list store needs the analytics manager. This is why it comes after
            // analyticsManagerProvider.
            shoppingListStoreProvider = DoubleCheck.provider(ShoppingListStoreFactory.create(shoppingListModuleParam, databaseProvider,
                    facebookTrackerProvider, analyticsManagerProvider));
            // Unscoped. accountRepositoryProvider is scoped and keeps the instance it first
            // receives.
            accountServiceProvider = AccountServiceFactory.create(networkModuleParam, authRetrofitProvider);
            accountRepositoryProvider = DoubleCheck.provider(AccountRepositoryFactory.create(networkModuleParam, accountServiceProvider,
                    configServiceProvider, userSettingsProvider));
            // Depends on the store, account repository and API data source. Both shopping-list
            // worker factories below capture this provider.
            shoppingListManagerProvider = DoubleCheck.provider(ShoppingListManagerFactory.create(shoppingListModuleParam,
                    shoppingListStoreProvider, accountRepositoryProvider, apiDataSourceProvider, userSettingsProvider, contextProvider));
            // Worker factories stay unscoped. Each get() from this class's point of view is a
            // separate call into the factory.
            shoppingListSyncWorkerFactoryProvider = ShoppingListSyncWorkerFactory.create(shoppingListManagerProvider);
            shoppingListChangeWorkerFactoryProvider = ShoppingListChangeWorkerFactory.create(shoppingListManagerProvider,
                    accountRepositoryProvider);
            resourcesProvider = DoubleCheck.provider(ResourcesFactory.create(appModuleParam));
            locationClientProvider = DoubleCheck.provider(LocationClientFactory.create(shoppingListModuleParam, applicationProvider));
            locationRepositoryProvider = DoubleCheck.provider(LocationRepositoryFactory.create(shoppingListModuleParam, locationClientProvider));
            tutorialSettingsProvider = DoubleCheck.provider(TutorialSettingsFactory.create(shoppingListModuleParam, applicationProvider));
            tutorialManagerProvider = DoubleCheck.provider(TutorialManagerFactory.create(shoppingListModuleParam, tutorialSettingsProvider));
            pushManagerProvider = DoubleCheck.provider(PushManagerFactory.create(appModuleParam, apiDataSourceProvider, userSettingsProvider));
            couponManagerProvider = DoubleCheck.provider(CouponManagerFactory.create(locationRepositoryProvider));
            // The DAO provider is unscoped, while the repository wrapping it is scoped. In
            // practice only one get() of the DAO happens through the repository.
            searchHistoryDaoProvider = SearchHistoryDaoFactory.create(shoppingListModuleParam, databaseProvider);
            searchHistoryRepositoryProvider = DoubleCheck.provider(SearchHistoryRepositoryFactory.create(shoppingListModuleParam,
                    searchHistoryDaoProvider));
            activityLifecycleTrackerProvider = DoubleCheck.provider(ActivityLifecycleTrackerFactory.create());
            catalogServiceProvider = DoubleCheck.provider(CatalogServiceFactory.create(networkModuleParam, retrofitProvider));
            loyaltyRepositoryProvider = DoubleCheck.provider(LoyaltyRepositoryFactory.create(networkModuleParam, catalogServiceProvider,
                    customerServiceProvider, configServiceProvider, userSettingsProvider));
            couponServiceProvider = DoubleCheck.provider(CouponServiceFactory.create(networkModuleParam, retrofitProvider));
            couponRepositoryProvider = DoubleCheck.provider(CouponRepositoryFactory.create(networkModuleParam, couponServiceProvider,
                    configServiceProvider, userSettingsProvider));
            defaultConfigProvider = DoubleCheck.provider(DefaultConfigFactory.create(appModuleParam));
            // The app controller takes seven providers. All of them must be assigned above,
            // including defaultConfigProvider on the previous line.
            appControllerProvider = DoubleCheck.provider(AppControllerFactory.create(appModuleParam, applicationProvider,
                    facebookTrackerProvider, analyticsManagerProvider, defaultConfigProvider, cleverPushAttributesProvider,
                    userSettingsProvider));
            shopUrlsProvider = DoubleCheck.provider(ShopUrlsFactory.create(appModuleParam, configServiceProvider));
            // The remote config uses the plain OkHttp client, not the authenticated one.
            remoteConfigProvider = DoubleCheck.provider(RemoteConfigFactory.create(networkModuleParam, applicationProvider,
                    configSourceProvider, okHttpClientProvider));
            // Unscoped, so each get() produces a separate SessionDelegate. createSessionDelegate()
            // follows the same per-call pattern by calling provideSessionDelegate directly.
            sessionDelegateProvider = SessionDelegateFactory.create(shoppingListModuleParam, userSettingsProvider, pushManagerProvider,
                    cleverPushAttributesProvider, couponManagerProvider);
            // Casts sessionDelegateProvider to SessionDelegateFactory. Wrapping that provider in
            // DoubleCheck would make this cast throw.
            registrationStepProvider = RegistrationStepFactory.create(customerRepositoryProvider, userSettingsProvider,
                    configServiceProvider, apiDataSourceProvider, facebookTrackerProvider, pushManagerProvider,
                    (SessionDelegateFactory) sessionDelegateProvider);
            // Unlike the registration step, this factory takes sessionDelegateProvider without a
            // cast.
            cardLoginStepProvider = CardLoginStepFactory.create(loyaltyRepositoryProvider, userSettingsProvider, facebookTrackerProvider,
                    sessionDelegateProvider, configServiceProvider);
            // Only mainPresenter() consumes this provider. Other SCO presenters call
            // ScoClientFactory.provideScoClient(networkModule) directly.
            scoClientProvider = ScoClientFactory.create(networkModuleParam);
            resourceHelperProvider = DoubleCheck.provider(ResourceHelperFactory.create(appModuleParam, resourcesProvider));
        }

        private SealGroupFragment injectSealGroupFragment(SealGroupFragment instance) {
            SealGroupFragmentMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            SealGroupFragmentMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            SealGroupFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private ServiceOverviewFragment injectServiceOverviewFragment(ServiceOverviewFragment instance) {
            ServiceOverviewFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            ServiceOverviewFragmentMembersInjector.injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
            ServiceOverviewFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private SearchActivity injectSearchActivity(SearchActivity instance) {
            SearchActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            SearchActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private ArticleBarcodeFragment injectArticleBarcodeFragment(ArticleBarcodeFragment instance) {
            ArticleBarcodeFragmentMembersInjector.injectShoppingListManager(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            ArticleBarcodeFragmentMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            ArticleBarcodeFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            ArticleBarcodeFragmentMembersInjector.injectTutorialManager(instance, (TutorialManager) tutorialManagerProvider.get());
            return instance;
        }

        private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
            SearchResultFragmentMembersInjector.injectTutorialManager(instance, (TutorialManager) tutorialManagerProvider.get());
            SearchResultFragmentMembersInjector.injectShoppingListManager(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            SearchResultFragmentMembersInjector.injectTutorialSettings(instance, (TutorialSettings) tutorialSettingsProvider.get());
            SearchResultFragmentMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            SearchResultFragmentMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            SearchResultFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private TorteNiaActivity injectTorteNiaActivity(TorteNiaActivity instance) {
            TorteNiaActivityMembersInjector.injectPresenter(instance, createTorteNiaPresenter());
            TorteNiaActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            TorteNiaActivityMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            TorteNiaActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private ServiceFragment injectServiceFragment(ServiceFragment instance) {
            ServiceFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            ServiceFragmentMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            ServiceFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            ServiceFragmentMembersInjector.injectInAppReviewManager(instance, createInAppReviewManager());
            ServiceFragmentMembersInjector.injectNotificationPermissionHelper(instance, createNotificationPermissionHelper());
            return instance;
        }

        private TorteNiaRegistrationFragment injectTorteNiaRegistrationFragment(TorteNiaRegistrationFragment instance) {
            TorteNiaRegistrationFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            TorteNiaRegistrationFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private ShopDetailActivity injectShopDetailActivity(ShopDetailActivity instance) {
            ShopDetailActivityMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            ShopDetailActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private TorteNiaDateFragment injectTorteNiaDateFragment(TorteNiaDateFragment instance) {
            TorteNiaDateFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            TorteNiaDateFragmentMembersInjector.injectPresenter(instance, createTorteNiaDatePresenter());
            TorteNiaDateFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            // The fragment's clock and the one inside its presenter come from separate
            // provideClock calls, so they are not guaranteed to be the same object.
            TorteNiaDateFragmentMembersInjector.injectClock(instance, ClockFactory.provideClock(appModule));
            return instance;
        }

        private ShopFinderFragment injectShopFinderFragment(ShopFinderFragment instance) {
            ShopFinderFragment_MembersInjector.injectTutorialManager(instance, (TutorialManager) tutorialManagerProvider.get());
            ShopFinderFragment_MembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private TorteNiaRegistrationDetailsFragment injectTorteNiaRegistrationDetailsFragment(
                TorteNiaRegistrationDetailsFragment instance) {
            TorteNiaRegistrationDetailsFragmentMembersInjector.injectAnalyticsManager(instance,
                    (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private ScoShoppingCartFragment injectScoShoppingCartFragment(ScoShoppingCartFragment instance) {
            ScoShoppingCartFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            ScoShoppingCartFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private TorteNiaRegistrationSuccessActivity injectTorteNiaRegistrationSuccessActivity(
                TorteNiaRegistrationSuccessActivity instance) {
            TorteNiaRegistrationSuccessActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            return instance;
        }

        private ShoppingListFragment injectShoppingListFragment(ShoppingListFragment instance) {
            ShoppingListFragmentMembersInjector.injectTutorialManager(instance, (TutorialManager) tutorialManagerProvider.get());
            ShoppingListFragmentMembersInjector.injectTutorialSettings(instance, (TutorialSettings) tutorialSettingsProvider.get());
            ShoppingListFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            ShoppingListFragmentMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            ShoppingListFragmentMembersInjector.injectShoppingListManager(instance,
                    (ShoppingListManager) shoppingListManagerProvider.get());
            // A fresh InAppReviewManager is built for each injection. It is not shared with
            // ServiceFragment.
            ShoppingListFragmentMembersInjector.injectInAppReviewManager(instance, createInAppReviewManager());
            ShoppingListFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            ShoppingListFragmentMembersInjector.injectSettings(instance, (Settings) settingsProvider.get());
            return instance;
        }

        private BonusPointsAccountActivity injectBonusPointsAccountActivity(BonusPointsAccountActivity instance) {
            BonusPointsAccountActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private ShoppingListEntryHolder injectShoppingListEntryHolder(ShoppingListEntryHolder instance) {
            ShoppingListEntryInjector.injectShoppingListManager(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            return instance;
        }

        private RatingDialogFragment injectRatingDialogFragment(RatingDialogFragment instance) {
            RatingDialogFragmentMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            return instance;
        }

        private ShoppingListShareActivity injectShoppingListShareActivity(ShoppingListShareActivity instance) {
            ShoppingListShareActivityMembersInjector.injectPresenter(instance, createShoppingListSharePresenter());
            ShoppingListShareActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            ShoppingListShareActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private BranchFeedbackFragment injectBranchFeedbackFragment(BranchFeedbackFragment instance) {
            BranchFeedbackFragmentMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            BranchFeedbackFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            return instance;
        }

        private ShoppingListInviteFragment injectShoppingListInviteFragment(ShoppingListInviteFragment instance) {
            ShoppingListInviteFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private BranchOfferDetailActivity injectBranchOfferDetailActivity(BranchOfferDetailActivity instance) {
            BranchOfferDetailActivityMembersInjector.injectPresenter(instance, createBranchOfferPresenter());
            BranchOfferDetailActivityMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            return instance;
        }

        private ShoppingListPushHandler injectShoppingListPushHandler(ShoppingListPushHandler instance) {
            ShoppingListPushHandlerMembersInjector.injectShoppingListManager(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            return instance;
        }

        private CustomerTutorialStrategy injectCustomerTutorialStrategy(CustomerTutorialStrategy instance) {
            CustomerTutorialStrategyMembersInjector.injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
            return instance;
        }

        private ShoppingListChangeFragment injectShoppingListChangeFragment(ShoppingListChangeFragment instance) {
            ShoppingListChangeFragmentMembersInjector.injectShoppingListManager(instance,
                    (ShoppingListManager) shoppingListManagerProvider.get());
            ShoppingListChangeFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private BelreniaFirebaseMessagingService injectBelreniaFirebaseMessagingService(BelreniaFirebaseMessagingService instance) {
            BelreniaFirebaseMessagingServiceMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            BelreniaFirebaseMessagingServiceMembersInjector.injectApiDataSource(instance, (BelreniaRepository) apiDataSourceProvider.get());
            BelreniaFirebaseMessagingServiceMembersInjector.injectPushManager(instance, (PushManager) pushManagerProvider.get());
            BelreniaFirebaseMessagingServiceMembersInjector.injectCleverPushAttributes(instance,
                    (CleverPushAttributes) cleverPushAttributesProvider.get());
            return instance;
        }

        private StartActivity injectStartActivity(StartActivity instance) {
            StartActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            StartActivityMembersInjector.injectNotificationPermissionHelper(instance, createNotificationPermissionHelper());
            return instance;
        }

        private BelreniaMapFragment injectBelreniaMapFragment(BelreniaMapFragment instance) {
            BelreniaMapFragmentMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            return instance;
        }

        private TermsActivity injectTermsActivity(TermsActivity instance) {
            TermsActivityMembersInjector.injectPresenter(instance, createTermsPresenter());
            TermsActivityMembersInjector.injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
            TermsActivityMembersInjector.injectTracker(instance, (Tracker) trackerProvider.get());
            TermsActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private CampaignDetailActivity injectCampaignDetailActivity(CampaignDetailActivity instance) {
            CampaignDetailActivityMembersInjector.injectShoppingListManager(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            CampaignDetailActivityMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            CampaignDetailActivityMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            CampaignDetailActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
            WelcomeFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            WelcomeFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private CardInputActivity injectCardInputActivity(CardInputActivity instance) {
            CardInputActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Builds a new delegate on every call from four scoped dependencies. Each presenter that
         * asks for one gets its own delegate.
         */
        private SessionDelegate createSessionDelegate() {
            return SessionDelegateFactory.provideSessionDelegate(shoppingListModule, (UserSettings) userSettingsProvider.get(),
                    (PushManager) pushManagerProvider.get(), (CleverPushAttributes) cleverPushAttributesProvider.get(),
                    (CouponManager) couponManagerProvider.get());
        }

        private CartStageActivity injectCartStageActivity(CartStageActivity instance) {
            CartStageActivityMembersInjector.injectPresenter(instance, createCartStagePresenter());
            CartStageActivityMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            CartStageActivityMembersInjector.injectShoppingListManager(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            return instance;
        }

        // Worker classes mapped to the providers of their worker factories.
        private Map workerFactoryProviders() {
            return MapBuilder.newMapBuilder(2).put(ShoppingListSyncWorker.class, shoppingListSyncWorkerFactoryProvider)
                    .put(ShoppingListChangeWorker.class, shoppingListChangeWorkerFactoryProvider).build();
        }

        private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
            CategoriesFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Maps each OnBoardingStep subtype to an unscoped provider, so every get() by the
         * interactor asks its factory again. Add new step types here with a matching capacity.
         */
        private Map onBoardingStepProviders() {
            return MapBuilder.newMapBuilder(2).put(OnBoardingStep.Registration.class, registrationStepProvider)
                    .put(OnBoardingStep.CardLogin.class, cardLoginStepProvider).build();
        }

        private ScoCouponFragment injectScoCouponFragment(ScoCouponFragment instance) {
            ScoCouponFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Not cached. ServiceFragment, StartActivity and servicePresenter() each receive a
         * separate helper.
         */
        private NotificationPermissionHelper createNotificationPermissionHelper() {
            return new NotificationPermissionHelper((Context) contextProvider.get(), (UserSettings) userSettingsProvider.get(),
                    (PushManager) pushManagerProvider.get());
        }

        private ScoQrCodeFragment injectScoQrCodeFragment(ScoQrCodeFragment instance) {
            ScoQrCodeFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Calls the factory method directly on every call. Each shopSearchPresenter() call
         * receives its own PlacesClient from it.
         */
        private PlacesClient createPlacesClient() {
            return PlacesClientFactory.providePlacesClient(appModule, (Application) applicationProvider.get());
        }

        private BelreniaCardFragment injectBelreniaCardFragment(BelreniaCardFragment instance) {
            BelreniaCardFragmentMembersInjector.injectFacebookAnalyticsTracker(instance,
                    (FacebookAnalyticsTracker) facebookTrackerProvider.get());
            return instance;
        }

        private ProductStockPresenter createProductStockPresenter() {
            return new ProductStockPresenter((BelreniaRepository) apiDataSourceProvider.get());
        }

        private CouponDetailFragment injectCouponDetailFragment(CouponDetailFragment instance) {
            CouponDetailFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            CouponDetailFragmentMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            CouponDetailFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * The interactor gets the step providers, not step instances, so steps are built only when
         * the interactor requests them.
         */
        private OnBoardingInteractor createOnBoardingInteractor() {
            return OnBoardingInteractorFactory.provideOnBoardingInteractor(shopCardLoginModule, (UserSettings) userSettingsProvider.get(),
                    onBoardingStepProviders());
        }

        private CouponScannerFragment injectCouponScannerFragment(CouponScannerFragment instance) {
            CouponScannerFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            CouponScannerFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            return instance;
        }

        private ShoppingListSharePresenter createShoppingListSharePresenter() {
            return new ShoppingListSharePresenter((ShoppingListManager) shoppingListManagerProvider.get(),
                    (UserSettings) userSettingsProvider.get());
        }

        private CouponsFragment injectCouponsFragment(CouponsFragment instance) {
            CouponsFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            CouponsFragmentMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            CouponsFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private TermsPresenter createTermsPresenter() {
            // The presenter gets its own SessionDelegate from createSessionDelegate().
            return new TermsPresenter((CustomerRepository) customerRepositoryProvider.get(), createSessionDelegate());
        }

        private DonateActivity injectDonateActivity(DonateActivity instance) {
            DonateActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private ShoppingListAdapter injectShoppingListAdapter(ShoppingListAdapter instance) {
            ShoppingListAdapterMembersInjector.injectShoppingListManager(instance,
                    (ShoppingListManager) shoppingListManagerProvider.get());
            ShoppingListAdapterMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private FilterActivity injectFilterActivity(FilterActivity instance) {
            FilterActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private BarcodeFragment injectBarcodeFragment(BarcodeFragment instance) {
            BarcodeFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            BarcodeFragmentMembersInjector.injectFacebookAnalyticsTracker(instance, (FacebookAnalyticsTracker) facebookTrackerProvider.get());
            return instance;
        }

        private HomeFragment injectHomeFragment(HomeFragment instance) {
            HomeFragmentMembersInjector.injectTutorialManager(instance, (TutorialManager) tutorialManagerProvider.get());
            HomeFragmentMembersInjector.injectShoppingListManager(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            HomeFragmentMembersInjector.injectFacebookAnalyticsTracker(instance, (FacebookAnalyticsTracker) facebookTrackerProvider.get());
            HomeFragmentMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            HomeFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            HomeFragmentMembersInjector.injectTracker(instance, (Tracker) trackerProvider.get());
            HomeFragmentMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            HomeFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private ServiceInfoFragment injectServiceInfoFragment(ServiceInfoFragment instance) {
            ServiceInfoFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private IntroActivity injectIntroActivity(IntroActivity instance) {
            IntroActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private LoginActivity injectLoginActivity(LoginActivity instance) {
            LoginActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            LoginActivityMembersInjector.injectPushManager(instance, (PushManager) pushManagerProvider.get());
            // The session delegate is created at injection time. Re-injecting the activity
            // replaces it with a new one.
            LoginActivityMembersInjector.injectSessionDelegate(instance, createSessionDelegate());
            return instance;
        }

        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            MainActivityMembersInjector.injectConfigService(instance, (ConfigService) configServiceProvider.get());
            MainActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            MainActivityMembersInjector.injectTutorialSettings(instance, (TutorialSettings) tutorialSettingsProvider.get());
            return instance;
        }

        /**
         * Presenter getters like this build a new presenter on every call. Callers must keep the
         * returned reference, because a second call will not return the same object.
         */
        @Override
        public ScoPresenter scoPresenter() {
            // The SCO client is obtained by a direct factory call, so it is not cached through
            // scoClientProvider in this component.
            return new ScoPresenter(ScoClientFactory.provideScoClient(networkModule),
                    (UserSettings) userSettingsProvider.get(), (AnalyticsManager) analyticsManagerProvider.get());
        }

        @Override
        public ContactPresenter contactPresenter() {
            return ContactPresenterFactory.newInstance((BelreniaRepository) apiDataSourceProvider.get());
        }

        @Override
        public void inject(ShoppingListEntryHolder holder) {
            injectShoppingListEntryHolder(holder);
        }

        @Override
        public void inject(CategoriesFragment fragment) {
            injectCategoriesFragment(fragment);
        }

        @Override
        public void inject(CampaignDetailActivity activity) {
            injectCampaignDetailActivity(activity);
        }

        @Override
        public void inject(ShoppingListChangeFragment fragment) {
            injectShoppingListChangeFragment(fragment);
        }

        @Override
        public void inject(TorteNiaDateFragment fragment) {
            injectTorteNiaDateFragment(fragment);
        }

        @Override
        public void inject(ProductDetailActivity activity) {
            injectProductDetailActivity(activity);
        }

        @Override
        public ShoppingListStore shoppingListStore() {
            return (ShoppingListStore) shoppingListStoreProvider.get();
        }

        @Override
        public void inject(ScoBranchScanActivity activity) {
            injectScoBranchScanActivity(activity);
        }

        @Override
        public ProductDetailPresenter productDetailPresenter() {
            return new ProductDetailPresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (ShoppingListManager) shoppingListManagerProvider.get(), (UserSettings) userSettingsProvider.get());
        }

        @Override
        public void inject(ScoShoppingCartFragment fragment) {
            injectScoShoppingCartFragment(fragment);
        }

        @Override
        public PartnerOverviewPresenter partnerOverviewPresenter() {
            return new PartnerOverviewPresenter((BelreniaRepository) apiDataSourceProvider.get(), (Resources) resourcesProvider.get());
        }

        @Override
        public void inject(ProductStockActivity activity) {
            injectProductStockActivity(activity);
        }

        @Override
        public void inject(WelcomeFragment fragment) {
            injectWelcomeFragment(fragment);
        }

        /**
         * OnBoardingPageFragment has no members to inject here, so this call does nothing. The
         * same holds for the other empty inject overrides.
         */
        @Override
        public void inject(OnBoardingPageFragment fragment) {
        }

        @Override
        public IntroPresenter introPresenter() {
            return new IntroPresenter((UserSettings) userSettingsProvider.get());
        }

        @Override
        public ScoCheckoutPresenter scoCheckoutPresenter() {
            return new ScoCheckoutPresenter(ScoClientFactory.provideScoClient(networkModule),
                    (CustomerRepository) customerRepositoryProvider.get(), (AnalyticsManager) analyticsManagerProvider.get(),
                    (UserSettings) userSettingsProvider.get());
        }

        @Override
        public void inject(IntroActivity activity) {
            injectIntroActivity(activity);
        }

        @Override
        public AppController appController() {
            return (AppController) appControllerProvider.get();
        }

        @Override
        public ServiceListPresenter serviceListPresenter() {
            return new ServiceListPresenter((BelreniaRepository) apiDataSourceProvider.get(), (Resources) resourcesProvider.get());
        }

        @Override
        public MapPresenter mapPresenter() {
            return MapPresenterFactory.newInstance((BelreniaRepository) apiDataSourceProvider.get());
        }

        @Override
        public void inject(ServiceOverviewFragment fragment) {
            injectServiceOverviewFragment(fragment);
        }

        @Override
        public CampaignDetailPresenter campaignDetailPresenter() {
            return new CampaignDetailPresenter((BelreniaRepository) apiDataSourceProvider.get(),
                    (CustomerRepository) customerRepositoryProvider.get(), (ShoppingListManager) shoppingListManagerProvider.get());
        }

        @Override
        public void inject(CustomerTutorialStrategy strategy) {
            injectCustomerTutorialStrategy(strategy);
        }

        @Override
        public void inject(SurveyDialogFragment fragment) {
            injectSurveyDialogFragment(fragment);
        }

        @Override
        public UserSettings userSettings() {
            return (UserSettings) userSettingsProvider.get();
        }

        @Override
        public void inject(RatingDialogFragment fragment) {
            injectRatingDialogFragment(fragment);
        }

        /**
         * Returns a new AppWorkerFactory on every call, but the providers in its map are the same
         * component-wide objects.
         */
        @Override
        public WorkerFactory workerFactory() {
            return createWorkerFactory();
        }

        @Override
        public CustomerRepository customerRepository() {
            return (CustomerRepository) customerRepositoryProvider.get();
        }

        @Override
        public void inject(TermsActivity activity) {
            injectTermsActivity(activity);
        }

        @Override
        public OnBoardingFlowPresenter onBoardingFlowPresenter() {
            return new OnBoardingFlowPresenter((CustomerRepository) customerRepositoryProvider.get(),
                    (BelreniaRepository) apiDataSourceProvider.get(), (UserSettings) userSettingsProvider.get(),
                    (FacebookAnalyticsTracker) facebookTrackerProvider.get(), (PushManager) pushManagerProvider.get(),
                    createSessionDelegate(), (AnalyticsManager) analyticsManagerProvider.get());
        }

        @Override
        public RegisterOnlinePresenter registerOnlinePresenter() {
            return new RegisterOnlinePresenter((CustomerRepository) customerRepositoryProvider.get(),
                    (UserSettings) userSettingsProvider.get());
        }

        @Override
        public CouponOverviewPresenter couponOverviewPresenter() {
            return new CouponOverviewPresenter((CouponManager) couponManagerProvider.get());
        }

        @Override
        public void inject(SealGroupFragment fragment) {
            injectSealGroupFragment(fragment);
        }

        @Override
        public ActivityLifecycleTracker activityLifecycleTracker() {
            return (ActivityLifecycleTracker) activityLifecycleTrackerProvider.get();
        }

        @Override
        public void inject(CardInputActivity activity) {
            injectCardInputActivity(activity);
        }

        @Override
        public void inject(BelreniaFirebaseMessagingService service) {
            injectBelreniaFirebaseMessagingService(service);
        }

        @Override
        public ShoppingListPresenter shoppingListPresenter() {
            return new ShoppingListPresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (Resources) resourcesProvider.get(), (ConfigService) configServiceProvider.get(),
                    (UserSettings) userSettingsProvider.get(), (ShoppingListManager) shoppingListManagerProvider.get());
        }

        @Override
        public void inject(SalesReceiptScannerFragment fragment) {
            injectSalesReceiptScannerFragment(fragment);
        }

        @Override
        public void inject(StartActivity activity) {
            injectStartActivity(activity);
        }

        @Override
        public HomeTeaserPresenter homeTeaserPresenter() {
            return new HomeTeaserPresenter((CustomerRepository) customerRepositoryProvider.get(),
                    (BelreniaRepository) apiDataSourceProvider.get(), (ShoppingListManager) shoppingListManagerProvider.get(),
                    (UserSettings) userSettingsProvider.get());
        }

        @Override
        public void inject(SyvoLiaFragment fragment) {
        }

        @Override
        public void inject(ArticleBarcodeFragment fragment) {
            injectArticleBarcodeFragment(fragment);
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }

        @Override
        public ShoppingListInvitePresenter shoppingListInvitePresenter() {
            return new ShoppingListInvitePresenter((ShoppingListManager) shoppingListManagerProvider.get());
        }

        @Override
        public void inject(ShopDetailActivity activity) {
            injectShopDetailActivity(activity);
        }

        @Override
        public void inject(ScoScannerFragment fragment) {
            injectScoScannerFragment(fragment);
        }

        @Override
        public ChangePasswordPresenter changePasswordPresenter() {
            return new ChangePasswordPresenter((CustomerRepository) customerRepositoryProvider.get(),
                    (ConfigService) configServiceProvider.get());
        }

        @Override
        public void inject(DonateActivity activity) {
            injectDonateActivity(activity);
        }

        @Override
        public void inject(PartnerOverviewActivity activity) {
            injectPartnerOverviewActivity(activity);
        }

        @Override
        public HomePresenter homePresenter() {
            return new HomePresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (UserSettings) userSettingsProvider.get(), (PushManager) pushManagerProvider.get(),
                    (ShoppingListManager) shoppingListManagerProvider.get(), (CleverPushAttributes) cleverPushAttributesProvider.get(),
                    (Gson) gsonProvider.get());
        }

        @Override
        public RatingPresenter ratingPresenter() {
            return new RatingPresenter((BelreniaRepository) apiDataSourceProvider.get(),
                    (FacebookAnalyticsTracker) facebookTrackerProvider.get());
        }

        @Override
        public void inject(ScoCartSummaryFragment fragment) {
        }

        @Override
        public SearchPresenter searchPresenter() {
            return new SearchPresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (SearchHistoryRepository) searchHistoryRepositoryProvider.get(),
                    (ShoppingListManager) shoppingListManagerProvider.get(), (Resources) resourcesProvider.get(),
                    (FacebookAnalyticsTracker) facebookTrackerProvider.get(), (AnalyticsManager) analyticsManagerProvider.get());
        }

        @Override
        public void inject(TorteNiaRegistrationDetailsFragment fragment) {
            injectTorteNiaRegistrationDetailsFragment(fragment);
        }

        @Override
        public void inject(ServiceFragment fragment) {
            injectServiceFragment(fragment);
        }

        @Override
        public BrivaVoPresenter brivaVoPresenter() {
            return new BrivaVoPresenter((BelreniaRepository) apiDataSourceProvider.get(),
                    (ShoppingListStore) shoppingListStoreProvider.get());
        }

        @Override
        public void inject(MyDataFragment fragment) {
            injectMyDataFragment(fragment);
        }

        @Override
        public void inject(BarcodeFragment fragment) {
            injectBarcodeFragment(fragment);
        }

        @Override
        public BelreniaCardPresenter belreniaCardPresenter() {
            return new BelreniaCardPresenter((UserSettings) userSettingsProvider.get(), (BelreniaRepository) apiDataSourceProvider.get(),
                    (CustomerRepository) customerRepositoryProvider.get(), (AnalyticsManager) analyticsManagerProvider.get(),
                    (Gson) gsonProvider.get());
        }

        @Override
        public void inject(CouponsFragment fragment) {
            injectCouponsFragment(fragment);
        }

        @Override
        public MainPresenter mainPresenter() {
            // This presenter receives scoClientProvider itself rather than a client, so it can
            // call get() later and receive a new client from that unscoped provider each time.
            return new MainPresenter((UserSettings) userSettingsProvider.get(), (RemoteConfig) remoteConfigProvider.get(), scoClientProvider,
                    (ShoppingListManager) shoppingListManagerProvider.get(), (BelreniaRepository) apiDataSourceProvider.get(),
                    (CustomerRepository) customerRepositoryProvider.get(), createSessionDelegate(),
                    LibraryClientFactory.provideLibraryClient(networkModule));
        }

        @Override
        public AcardoStoreDataSource couponRepository() {
            return (AcardoStoreDataSource) couponRepositoryProvider.get();
        }

        @Override
        public ShopUrls shopUrls() {
            return (ShopUrls) shopUrlsProvider.get();
        }

        @Override
        public CategoriesPresenter categoriesPresenter() {
            return new CategoriesPresenter((BelreniaRepository) apiDataSourceProvider.get(),
                    (ShoppingListStore) shoppingListStoreProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (ConfigService) configServiceProvider.get(), (UserSettings) userSettingsProvider.get());
        }

        @Override
        public CardScannerPresenter cardScannerPresenter() {
            return new CardScannerPresenter((CustomerRepository) customerRepositoryProvider.get(),
                    (ConfigService) configServiceProvider.get());
        }

        @Override
        public void inject(ServiceInfoFragment fragment) {
            injectServiceInfoFragment(fragment);
        }

        @Override
        public void inject(TorteNiaActivity activity) {
            injectTorteNiaActivity(activity);
        }

        @Override
        public void inject(ScoProductScanFragment fragment) {
            injectScoProductScanFragment(fragment);
        }

        @Override
        public BonusPointsPresenter bonusPointsPresenter() {
            return new BonusPointsPresenter((UserSettings) userSettingsProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (CleverPushAttributes) cleverPushAttributesProvider.get());
        }

        @Override
        public void inject(CouponDetailFragment fragment) {
            injectCouponDetailFragment(fragment);
        }

        @Override
        public PartnerDetailPresenter partnerDetailPresenter() {
            return new PartnerDetailPresenter((BelreniaRepository) apiDataSourceProvider.get(),
                    (ConfigService) configServiceProvider.get(), (Resources) resourcesProvider.get());
        }

        @Override
        public InfoPresenter infoPresenter() {
            return new InfoPresenter((BelreniaRepository) apiDataSourceProvider.get());
        }

        @Override
        public void inject(ScoCheckoutSuccessActivity activity) {
            injectScoCheckoutSuccessActivity(activity);
        }

        @Override
        public CouponsPresenter couponsPresenter() {
            return new CouponsPresenter((AcardoStoreDataSource) couponRepositoryProvider.get(),
                    (BelreniaRepository) apiDataSourceProvider.get(),
                    (CouponManager) couponManagerProvider.get(), (UserSettings) userSettingsProvider.get());
        }

        @Override
        public SearchHistoryRepository searchHistoryRepository() {
            return (SearchHistoryRepository) searchHistoryRepositoryProvider.get();
        }

        @Override
        public void inject(ShoppingListFragment fragment) {
            injectShoppingListFragment(fragment);
        }

        @Override
        public void inject(ScoQrCodeFragment fragment) {
            injectScoQrCodeFragment(fragment);
        }

        @Override
        public PushManager pushManager() {
            return (PushManager) pushManagerProvider.get();
        }

        @Override
        public Resources resources() {
            return (Resources) resourcesProvider.get();
        }

        @Override
        public void inject(ShopFinderFragment fragment) {
            injectShopFinderFragment(fragment);
        }

        @Override
        public ServiceDetailPresenter serviceDetailPresenter() {
            return ServiceDetailPresenterFactory.newInstance((BelreniaRepository) apiDataSourceProvider.get(),
                    (UserSettings) userSettingsProvider.get(), (Resources) resourcesProvider.get());
        }

        @Override
        public ShopDetailPresenter shopDetailPresenter() {
            return new ShopDetailPresenter((ConfigService) configServiceProvider.get(), (UserSettings) userSettingsProvider.get(),
                    (BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (LocationRepository) locationRepositoryProvider.get(), (TutorialManager) tutorialManagerProvider.get(),
                    createSessionDelegate(), (Resources) resourcesProvider.get(), (OkHttpClient) okHttpClientProvider.get(),
                    (AnalyticsManager) analyticsManagerProvider.get());
        }

        @Override
        public void inject(SearchResultFragment fragment) {
            injectSearchResultFragment(fragment);
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        @Override
        public void inject(ScoActivity activity) {
            injectScoActivity(activity);
        }

        @Override
        public ProductOverviewPresenter productOverviewPresenter() {
            return ProductOverviewPresenterFactory.newInstance((BelreniaRepository) apiDataSourceProvider.get(),
                    (CustomerRepository) customerRepositoryProvider.get(), (ShoppingListManager) shoppingListManagerProvider.get(),
                    (Resources) resourcesProvider.get());
        }

        @Override
        public OnBoardingPagePresenter onBoardingPagePresenter() {
            return new OnBoardingPagePresenter((UserSettings) userSettingsProvider.get(), createOnBoardingInteractor());
        }

        @Override
        public TutorialSettings tutorialSettings() {
            return (TutorialSettings) tutorialSettingsProvider.get();
        }

        @Override
        public ScoCouponPresenter scoCouponPresenter() {
            // The constructor takes no arguments, so the component supplies nothing to this
            // presenter.
            return new ScoCouponPresenter();
        }

        @Override
        public void inject(ScoCheckoutActivity activity) {
        }

        @Override
        public BelreniaRepository apiDataSource() {
            return (BelreniaRepository) apiDataSourceProvider.get();
        }

        @Override
        public void inject(CouponScannerFragment fragment) {
            injectCouponScannerFragment(fragment);
        }

        @Override
        public FilterPresenter filterPresenter() {
            return new FilterPresenter((BelreniaRepository) apiDataSourceProvider.get());
        }

        @Override
        public OnBoardingPresenter onBoardingPresenter() {
            return new OnBoardingPresenter((UserSettings) userSettingsProvider.get(), createOnBoardingInteractor(),
                    (AnalyticsManager) analyticsManagerProvider.get());
        }

        @Override
        public CouponListPresenter couponListPresenter() {
            return new CouponListPresenter((LocationRepository) locationRepositoryProvider.get(),
                    (CouponManager) couponManagerProvider.get(), createCouponListHelper(), (UserSettings) userSettingsProvider.get(),
                    (BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get());
        }

        @Override
        public void inject(BranchOfferDetailActivity activity) {
            injectBranchOfferDetailActivity(activity);
        }

        @Override
        public void inject(SyvoLiaFilterFragment fragment) {
        }

        @Override
        public void inject(BelreniaCardFragment fragment) {
            injectBelreniaCardFragment(fragment);
        }

        @Override
        public RemoteConfigPresenter remoteConfigPresenter() {
            // Uses a diamond for the generic presenter type; the type argument is inferred from
            // the declared return type.
            return new RemoteConfigPresenter<>((UserSettings) userSettingsProvider.get(), (RemoteConfig) remoteConfigProvider.get());
        }

        @Override
        public void inject(PartnerDetailFragment fragment) {
            injectPartnerDetailFragment(fragment);
        }

        @Override
        public void inject(SyvoLiaFilterDetailFragment fragment) {
        }

        @Override
        public AccountPresenter accountPresenter() {
            return new AccountPresenter((CustomerRepository) customerRepositoryProvider.get(), createSessionDelegate(),
                    (UserSettings) userSettingsProvider.get(), (ConfigService) configServiceProvider.get(),
                    (AnalyticsManager) analyticsManagerProvider.get());
        }

        @Override
        public ScoBranchScanPresenter scoBranchScanPresenter() {
            return new ScoBranchScanPresenter((BelreniaRepository) apiDataSourceProvider.get());
        }

        @Override
        public ShoppingListManager shoppingListManager() {
            return (ShoppingListManager) shoppingListManagerProvider.get();
        }

        @Override
        public ShopListPresenter shopListPresenter() {
            return new ShopListPresenter((BelreniaRepository) apiDataSourceProvider.get(), (UserSettings) userSettingsProvider.get(),
                    (Resources) resourcesProvider.get());
        }

        @Override
        public void inject(CartStageActivity activity) {
            injectCartStageActivity(activity);
        }

        @Override
        public void inject(ScoCouponFragment fragment) {
            injectScoCouponFragment(fragment);
        }

        @Override
        public DonatePresenter donatePresenter() {
            return new DonatePresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (ConfigService) configServiceProvider.get());
        }

        @Override
        public void inject(TorteNiaRegistrationFragment fragment) {
            injectTorteNiaRegistrationFragment(fragment);
        }

        @Override
        public ScoInfoPresenter scoInfoPresenter() {
            return new ScoInfoPresenter((ResourceHelper) resourceHelperProvider.get(), (AnalyticsManager) analyticsManagerProvider.get());
        }

        @Override
        public void inject(ShoppingListShareActivity activity) {
            injectShoppingListShareActivity(activity);
        }

        @Override
        public BonusPointsAccountPresenter bonusPointsAccountPresenter() {
            return new BonusPointsAccountPresenter((BelreniaRepository) apiDataSourceProvider.get(),
                    (CustomerRepository) customerRepositoryProvider.get(), (ConfigService) configServiceProvider.get(),
                    (CleverPushAttributes) cleverPushAttributesProvider.get(), (UserSettings) userSettingsProvider.get());
        }

        @Override
        public void inject(ShoppingListPushHandler handler) {
            injectShoppingListPushHandler(handler);
        }

        @Override
        public AnalyticsManager analyticsManager() {
            return (AnalyticsManager) analyticsManagerProvider.get();
        }

        @Override
        public void inject(FilterActivity activity) {
            injectFilterActivity(activity);
        }

        @Override
        public void inject(SearchActivity activity) {
            injectSearchActivity(activity);
        }

        @Override
        public void inject(ScoOnboardingActivity activity) {
            injectScoOnboardingActivity(activity);
        }

        @Override
        public OffersPresenter offersPresenter() {
            return new OffersPresenter((BelreniaRepository) apiDataSourceProvider.get(),
                    (ShoppingListManager) shoppingListManagerProvider.get(), (UserSettings) userSettingsProvider.get());
        }

        @Override
        public ScoQrCodePresenter scoQrCodePresenter() {
            return new ScoQrCodePresenter(ScoClientFactory.provideScoClient(networkModule),
                    (UserSettings) userSettingsProvider.get());
        }

        @Override
        public void inject(ProductOverviewActivity activity) {
            injectProductOverviewActivity(activity);
        }

        @Override
        public void inject(ManualCardInputFragment fragment) {
            injectManualCardInputFragment(fragment);
        }

        @Override
        public void inject(ShoppingListInviteFragment fragment) {
            injectShoppingListInviteFragment(fragment);
        }

        @Override
        public void inject(TorteNiaRegistrationSuccessActivity activity) {
            injectTorteNiaRegistrationSuccessActivity(activity);
        }

        @Override
        public void inject(OnBoardingActivity activity) {
            injectOnBoardingActivity(activity);
        }

        @Override
        public MainNavigationPresenter mainNavigationPresenter() {
            return new MainNavigationPresenter((UserSettings) userSettingsProvider.get(), (AppController) appControllerProvider.get());
        }

        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        @Override
        public ShopSearchPresenter shopSearchPresenter() {
            return new ShopSearchPresenter(createPlacesClient(), (BelreniaRepository) apiDataSourceProvider.get(),
                    (UserSettings) userSettingsProvider.get());
        }

        @Override
        public void inject(BelreniaMapFragment fragment) {
            injectBelreniaMapFragment(fragment);
        }

        @Override
        public void inject(BonusPointsAccountActivity activity) {
            injectBonusPointsAccountActivity(activity);
        }

        @Override
        public ConfigService configService() {
            return (ConfigService) configServiceProvider.get();
        }

        @Override
        public ScoShoppingCartPresenter scoShoppingCartPresenter() {
            return new ScoShoppingCartPresenter(ScoClientFactory.provideScoClient(networkModule),
                    (AnalyticsManager) analyticsManagerProvider.get());
        }

        @Override
        public void inject(BranchFeedbackFragment fragment) {
            injectBranchFeedbackFragment(fragment);
        }

        @Override
        public TutorialManager tutorialManager() {
            return (TutorialManager) tutorialManagerProvider.get();
        }

        @Override
        public void inject(ShoppingListAdapter adapter) {
            injectShoppingListAdapter(adapter);
        }

        @Override
        public void inject(CouponPresenter presenter) {
            injectCouponPresenter(presenter);
        }

        @Override
        public void inject(ProductImageGalleryActivity activity) {
            injectProductImageGalleryActivity(activity);
        }

        @Override
        public BranchesPresenter branchesPresenter() {
            return new BranchesPresenter((BelreniaRepository) apiDataSourceProvider.get());
        }

        @Override
        public ServicePresenter servicePresenter() {
            return new ServicePresenter((ConfigService) configServiceProvider.get(), (UserSettings) userSettingsProvider.get(),
                    (BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (ShoppingListStore) shoppingListStoreProvider.get(), (PushManager) pushManagerProvider.get(),
                    (AnalyticsManager) analyticsManagerProvider.get(), (CleverPushAttributes) cleverPushAttributesProvider.get(),
                    (Gson) gsonProvider.get(), (DeutschlandCardRepository) loyaltyRepositoryProvider.get(),
                    createNotificationPermissionHelper());
        }

        @Override
        public ShopSelectionPresenter shopSelectionPresenter() {
            return new ShopSelectionPresenter((BelreniaRepository) apiDataSourceProvider.get(), (UserSettings) userSettingsProvider.get(),
                    (CustomerRepository) customerRepositoryProvider.get(), (LocationRepository) locationRepositoryProvider.get(),
                    (TutorialManager) tutorialManagerProvider.get(), createSessionDelegate(),
                    (OkHttpClient) okHttpClientProvider.get(), (AnalyticsManager) analyticsManagerProvider.get());
        }

        /**
         * Stores the modules before initialize() runs, because the helpers that call factory
         * methods directly read these fields. httpModuleParam is passed to initialize() but is not
         * stored in a field.
         */
        private AppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam,
                ShoppingListModule shoppingListModuleParam, ShopCardLoginModule shopCardLoginModuleParam,
                HttpModule httpModuleParam) {
            this.appModule = appModuleParam;
            this.shoppingListModule = shoppingListModuleParam;
            this.shopCardLoginModule = shopCardLoginModuleParam;
            this.networkModule = networkModuleParam;
            // Must be the last step in the constructor. No getter or inject method works until
            // every provider field has been assigned.
            initialize(appModuleParam, networkModuleParam, shoppingListModuleParam, shopCardLoginModuleParam, httpModuleParam);
        }
    }
}
