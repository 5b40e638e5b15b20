/*
 * Assembles the application's object graph. The Builder gathers module instances, and build()
 * passes them to AppComponentImpl. Its constructor keeps four of the modules and calls
 * initialize(), which wires a chain of providers; each binding receives the providers of what it
 * depends on. Wiring creates no objects: each object is built on its first get(). Bindings wrapped
 * in DoubleCheck are then cached for the life of the component, while unwrapped providers and the
 * create… helpers build a new object on each use. Public methods hand out a provider's object,
 * return a newly built presenter or view model, or fill an instance's fields through the inject…
 * helpers.
 */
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
import app.ui.adapter.ShoppingListToggleAdapterDelegate;
import app.ui.adapter.ShoppingListEntryInjector;

import tortenia.TorteNiaActivityMembersInjector;

import app.norteria.TorteNiaPresenter;

import rennoro.RennoRoPresenterImpl;


import app.campaigns.CampaignDetailPresenter;

import cartstage.CartStageActivityMembersInjector;
import cartstage.CartStagePresenter;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;

import config.RemoteConfig;

import app.config.ServiceUrls;
import core.OnBoardingStep;
import app.config.TrackingPrefs;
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
import de.calrorix.meinbudni.ConfigStoreFactory;
import de.calrorix.meinbudni.PlacesClientFactory;
import de.calrorix.meinbudni.PushServiceFactory;
import de.calrorix.meinbudni.ResourceHelperFactory;
import de.calrorix.meinbudni.ResourcesFactory;
import de.calrorix.meinbudni.SettingsFactory;
import de.calrorix.meinbudni.ApiClientFactory;
import de.calrorix.meinbudni.TrackerFactory;
import de.calrorix.meinbudni.UserSettingsFactory;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListChangeWorker;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListChangeWorkerFactory;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListStore;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListSyncWorker;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListSyncWorkerFactory;
import de.calrorix.meinbudni.data.push.BelreniaFirebaseMessagingService;
import de.calrorix.meinbudni.data.push.PushInitializer;
import de.calrorix.meinbudni.data.push.PushManager;
import de.calrorix.meinbudni.data.push.ShoppingListSnackbar;
import de.calrorix.meinbudni.data.remote.BelreniaRepository;
import de.calrorix.meinbudni.data.remote.AcardoStoreDataSource;
import de.calrorix.meinbudni.data.remote.CustomerRepository;
import de.calrorix.meinbudni.data.remote.CustomerRepositoryFactory;
import de.calrorix.meinbudni.data.remote.DeutschlandCardRepository;
import de.calrorix.meinbudni.data.remote.rest.RepositoryFactory;
import de.calrorix.meinbudni.data.remote.rest.AccountServiceFactory;
import de.calrorix.meinbudni.data.remote.rest.DataSourceFactory;
import de.calrorix.meinbudni.data.remote.rest.AuthOkHttpClientFactory;
import de.calrorix.meinbudni.data.remote.rest.AuthRetrofitFactory;
import de.calrorix.meinbudni.data.remote.rest.BasicAuthHeaderFactory;
import de.calrorix.meinbudni.data.remote.rest.CatalogServiceFactory;
import de.calrorix.meinbudni.data.remote.rest.ConfigServiceFactory;
import de.calrorix.meinbudni.data.remote.rest.ConfigSourceFactory;
import de.calrorix.meinbudni.data.remote.rest.ApiManagerFactory;
import de.calrorix.meinbudni.data.remote.rest.ApiServiceFactory;
import de.calrorix.meinbudni.data.remote.rest.CustomerServiceFactory;
import de.calrorix.meinbudni.data.remote.rest.GsonFactory;
import de.calrorix.meinbudni.data.remote.rest.HttpCacheFactory;
import de.calrorix.meinbudni.data.remote.rest.LibraryClientFactory;
import de.calrorix.meinbudni.data.remote.rest.BooleanFactory;
import de.calrorix.meinbudni.ui.shopselection.ShopSelectionPresenter2;
import de.calrorix.meinbudni.data.remote.rest.RepositoryImplFactory;
import de.calrorix.meinbudni.data.remote.rest.NetworkModule;
import de.calrorix.meinbudni.data.remote.rest.OkHttpClientFactory;
import de.calrorix.meinbudni.data.remote.rest.RemoteConfigFactory;
import de.calrorix.meinbudni.data.remote.rest.RetrofitFactory;
import de.calrorix.meinbudni.data.remote.rest.StoreServiceFactory;
import de.calrorix.meinbudni.ui.account.AccountViewModel;
import de.calrorix.meinbudni.ui.tortenia.TorteNiaActivity;
import de.calrorix.meinbudni.ui.tortenia.registration.CountSelectionFragment;
import de.calrorix.meinbudni.ui.tortenia.registration.ChildRegistrationPresenterInjector;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaBirthDetailsFragment;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegistrationSuccessActivity;
import de.calrorix.meinbudni.ui.tortenia.registration.RegistrationSuccessActivityInjector;
import de.calrorix.meinbudni.ui.tortenia.registration.date.TorteNiaBirthdayFragment;
import de.calrorix.meinbudni.ui.tortenia.registration.date.TorteNiaDatePresenter;
import de.calrorix.meinbudni.ui.barcode.FullscreenBarcodeFragment;
import de.calrorix.meinbudni.ui.rennoro.detail.BranchOfferDetailActivity;
import de.calrorix.meinbudni.ui.budnicard.BonusPointsAccountActivity;
import de.calrorix.meinbudni.ui.budnicard.BonusPointsPresenter;
import de.calrorix.meinbudni.ui.budnicard.PersonalDataPresenter;
import de.calrorix.meinbudni.ui.budnicard.ConfirmationFragment;
import de.calrorix.meinbudni.ui.budnicard.SalesReceiptScannerPresenter;
import de.calrorix.meinbudni.ui.budnicard.ChangePasswordPresenter;
import de.calrorix.meinbudni.ui.budnicard.CouponPresenter;
import de.calrorix.meinbudni.ui.budnicard.CouponPresenterInjector;
import de.calrorix.meinbudni.ui.budnicard.MyDataFragment;
import de.calrorix.meinbudni.ui.budnicard.SalesReceiptScannerFragment;
import de.calrorix.meinbudni.ui.campaign.CampaignDetailActivity;
import de.calrorix.meinbudni.ui.cartstage.CartStageActivity;
import de.calrorix.meinbudni.ui.categories.CategoriesFragment;
import de.calrorix.meinbudni.ui.categories.CategoriesPresenter;
import de.calrorix.meinbudni.ui.common.FilterActivity;
import de.calrorix.meinbudni.ui.common.FilterActivityMembersInjector;
import de.calrorix.meinbudni.ui.common.FilterPresenter;
import de.calrorix.meinbudni.ui.common.RemoteConfigPresenter;
import de.calrorix.meinbudni.ui.coupon.CouponDetailFragment;
import de.calrorix.meinbudni.ui.coupon.CouponDetailFragmentMembersInjector;
import de.calrorix.meinbudni.ui.coupon.CouponCodeGenerator;
import de.calrorix.meinbudni.ui.coupon.CouponViewModel3;
import de.calrorix.meinbudni.ui.coupon.CouponManager;
import de.calrorix.meinbudni.ui.coupon.CouponManagerFactory;
import de.calrorix.meinbudni.ui.coupon.CouponViewModel;
import de.calrorix.meinbudni.ui.coupon.CouponCardFragment;
import de.calrorix.meinbudni.ui.coupon.CouponScannerFragmentMembersInjector;
import de.calrorix.meinbudni.ui.coupon.CouponsFragment;
import de.calrorix.meinbudni.ui.coupon.CouponsFragmentMembersInjector;
import de.calrorix.meinbudni.ui.coupon.CouponViewModel2;
import de.calrorix.meinbudni.ui.donate.DonateActivity;
import de.calrorix.meinbudni.ui.syvolia.SyvoLiaFilterSheet;
import de.calrorix.meinbudni.ui.syvolia.filter.SyvoLiaFilterFragment2;
import de.calrorix.meinbudni.ui.syvolia.filter.SyvoLiaFilterFragment;
import de.calrorix.meinbudni.ui.brivavo.BrivaVoViewModel;
import de.calrorix.meinbudni.ui.home.ArticleBarcodeFragment;
import de.calrorix.meinbudni.ui.home.HomeFragment;
import de.calrorix.meinbudni.ui.home.HomeFragmentMembersInjector;
import de.calrorix.meinbudni.ui.home.HomePresenter;
import de.calrorix.meinbudni.ui.home.ArticleBarcodePresenter;
import de.calrorix.meinbudni.ui.intro.IntroActivity;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.main.MainActivityMembersInjector;
import de.calrorix.meinbudni.ui.main.PrivacyDialogViewModel;
import de.calrorix.meinbudni.ui.main.MainPresenter;
import de.calrorix.meinbudni.ui.map.BelreniaMapFragment;
import de.calrorix.meinbudni.ui.map.BelreniaMapFragmentMembersInjector;
import de.calrorix.meinbudni.ui.map.BelreniaMapPresenter;
import de.calrorix.meinbudni.ui.map.BelreniaMapPresenterFactory;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingViewModelFactory;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivityMembersInjector;
import de.calrorix.meinbudni.ui.onboarding.RegistrationPresenter;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingInteractor;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingInteractorProvider;
import de.calrorix.meinbudni.ui.onboarding.CardNumberInputFragment;
import de.calrorix.meinbudni.ui.onboarding.CardNumberInputPresenter;
import de.calrorix.meinbudni.ui.onboarding.LoginPresenter;
import de.calrorix.meinbudni.ui.onboarding.RegisterOnlinePresenter;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingPresenterFactory;
import de.calrorix.meinbudni.ui.onboarding.ShopCardLoginModule;
import de.calrorix.meinbudni.ui.onboarding.WelcomeFragment;
import de.calrorix.meinbudni.ui.partner.PartnerDetailFragment;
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
import de.calrorix.meinbudni.ui.productdetail.ProductStockPresenterImpl;
import de.calrorix.meinbudni.ui.productdetail.gallery.ProductImageGalleryActivity;
import de.calrorix.meinbudni.ui.productdetail.sealgroup.SealGroupInfoDialogFragment;
import de.calrorix.meinbudni.ui.rating.BranchFeedbackFragment;
import de.calrorix.meinbudni.ui.rating.BranchFeedbackConfirmationFragment;
import de.calrorix.meinbudni.ui.rating.BranchRatingPresenter;
import de.calrorix.meinbudni.ui.scanner.CardInputActivity;
import de.calrorix.meinbudni.ui.scanner.CardInputActivityMembersInjector;
import de.calrorix.meinbudni.ui.scanner.CardValidationPresenter;
import de.calrorix.meinbudni.ui.scanner.ManualCardInputFragment;
import de.calrorix.meinbudni.ui.search.SearchActivity;
import de.calrorix.meinbudni.ui.search.SearchActivityMembersInjector;
import de.calrorix.meinbudni.ui.search.SearchViewModel;
import de.calrorix.meinbudni.ui.search.SearchFragment;
import de.calrorix.meinbudni.ui.selfcheckout.ScoActivity;
import de.calrorix.meinbudni.ui.selfcheckout.SelfCheckoutViewModel;
import de.calrorix.meinbudni.ui.selfcheckout.branchscan.ScoBranchScanActivity;
import de.calrorix.meinbudni.ui.selfcheckout.branchscan.ScoBranchScanActivityMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.branchscan.BranchScanViewModel;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.ScoCheckoutActivity;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon.CheckoutCouponFragment;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon.CouponBarcodeViewModel;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode.CheckoutQrCodeFragment;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode.QrCodeViewModel;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.success.ScoCheckoutSuccessActivity;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.surveydialog.ScoSurveyDialogFragment;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.surveydialog.SurveyDialogFragmentMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.onboarding.ScoOnboardingActivity;
import de.calrorix.meinbudni.ui.selfcheckout.onboarding.ScoOnboardingActivityMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.scanner.ManualCodeEntryFragment;
import de.calrorix.meinbudni.ui.selfcheckout.scanner.ScoScannerFragment;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ShoppingCartRemoveProductBottomSheetDialogFragment;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ShoppingCartFragment;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ShoppingCartViewModel;
import de.calrorix.meinbudni.ui.service.ServiceContentPresenter;
import de.calrorix.meinbudni.ui.service.ServiceContentPresenterFactory;
import de.calrorix.meinbudni.ui.service.EventDetailPresenter;
import de.calrorix.meinbudni.ui.service.EventDetailPresenterFactory;
import de.calrorix.meinbudni.ui.service.ServiceFragment;
import de.calrorix.meinbudni.ui.service.ImprintContactFragment;
import de.calrorix.meinbudni.ui.service.EventsLoader;
import de.calrorix.meinbudni.ui.service.ServiceDetailFragment;
import de.calrorix.meinbudni.ui.service.ServicePresenter;
import de.calrorix.meinbudni.ui.service.terms.TermsActivity;
import de.calrorix.meinbudni.ui.shop.ShopDetailActivity;
import de.calrorix.meinbudni.ui.shop.ShopDetailPresenter;
import de.calrorix.meinbudni.ui.shop.ShopFinderFragment;
import de.calrorix.meinbudni.ui.shop.ShopFinderFragment_MembersInjector;
import de.calrorix.meinbudni.ui.shop.ShopListPresenter;
import de.calrorix.meinbudni.ui.shop.ShopSearchPresenter;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListChangeFragment;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListFragment;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListPresenter;
import de.calrorix.meinbudni.ui.shoppinglist.adapter.ShoppingListAdapter;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.ShoppingListShareActivity;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.invite.ShoppingListInviteReceiveFragment;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.invite.ShoppingListInviteViewModel;
import de.calrorix.meinbudni.ui.shopselection.ShopSelectionPresenter;
import de.calrorix.meinbudni.ui.start.LoginActivity;
import de.calrorix.meinbudni.ui.start.StartActivity;
import de.calrorix.meinbudni.util.delegates.SettingsResetter;

import donate.DonateActivityMembersInjector;
import app.bonuspoints.DonatePresenter;

import gallery.ProductImageGalleryActivityMembersInjector;

import app.searchhistory.SearchHistoryRepository;

import app.network.ClientModule;

import intro.IntroActivityMembersInjector;
import viewmodel.IntroViewModel;

import java.util.Map;

import javax.inject.Provider;

import coupon.store.AcardoLocalRepository;

import okhttp3.OkHttpClient;

import resources.ResourceHelper;

import sco.ScoActivityMembersInjector;

import checkout.state.CheckoutViewModel;

import faq.viewmodel.FaqViewModel;

import scosuccess.ScoCheckoutSuccessActivityMembersInjector;

import app.store.DbMigrationSettings;

import sharing.ShoppingListShareActivityMembersInjector;
import shoppinglist.decoration.ShoppingListSharePresenter;

import app.di3.DaoSessionFactory;
import app.di3.ServiceFactory;
import app.di3.DelegateFactory;
import app.di3.ShoppingListManagerFactory;
import app.di3.ShoppingListRepositoryFactory;
import app.di3.PreferenceStoreFactory;

import agreement.TermsActivityMembersInjector;
import agreement.AgreementPresenter;
import app.campaigns.CampaignDetailInjector;
import de.calrorix.meinbudni.data.push.BelreniaFirebaseMessagingService_MembersInjector;
import de.calrorix.meinbudni.ui.budnicard.BelreniaCardSummaryPresenterInjector;
import de.calrorix.meinbudni.ui.budnicard.BonusPointsAccountActivityInjector;
import de.calrorix.meinbudni.ui.budnicard.SalesReceiptPresenterInjector;
import de.calrorix.meinbudni.ui.categories.CategoriesPresenterInjector;
import de.calrorix.meinbudni.ui.home.HomeViewMembersInjector;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingFragmentMembersInjector;
import de.calrorix.meinbudni.ui.partner.PartnerFragmentMembersInjector;
import de.calrorix.meinbudni.ui.rating.RatingFragment_MembersInjector;
import de.calrorix.meinbudni.ui.scanner.ScanActivityMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.scanner.ScoScannerActivityMembersInjector;
import de.calrorix.meinbudni.ui.service.ServiceActivityMembersInjector;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListFragmentInjector;
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListPresenterInjector;
import de.calrorix.meinbudni.ui.shoppinglist.adapter.ShoppingListAdapterInjector;
import de.calrorix.meinbudni.ui.start.LoginActivityInjector;
import de.calrorix.meinbudni.ui.start.StartActivityInjector;
import ui.offers.BranchOfferDetailActivityInjector;
import de.calrorix.meinbudni.ui.shop.ShopDetailActivity_MembersInjector;
import de.calrorix.meinbudni.data.push.ShoppingListMembersInjector;
import de.calrorix.meinbudni.ui.barcode.BarcodeActivityInjector;
import de.calrorix.meinbudni.ui.budnicard.BelreniaCardPresenterInjector;
import de.calrorix.meinbudni.ui.productdetail.sealgroup.SealGroupActivity_MembersInjector;
import de.calrorix.meinbudni.ui.rating.RatingActivity_MembersInjector;
import de.calrorix.meinbudni.ui.search.SearchPresenterMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon.CouponFragmentMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode.QrCodeFragmentMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.scanner.ScoScannerFragmentMembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ShoppingCartFragmentMembersInjector;
import de.calrorix.meinbudni.ui.service.ServiceDetailFragmentMembersInjector;
import de.calrorix.meinbudni.ui.service.ServiceFragmentMembersInjector;
import de.calrorix.meinbudni.ui.shoppinglist.sharing.invite.ShoppingListShareInviteReceiveInjector;
import de.calrorix.meinbudni.ui.tortenia.registration.RegistrationPresenterInjector;
import de.calrorix.meinbudni.ui.tortenia.registration.date.DateFragmentInjector;

import de.calrorix.meinbudni.ui.selfcheckout.ScoComponent;
import de.calrorix.meinbudni.ui.service.ServiceComponent;
import de.calrorix.meinbudni.ui.partner.PartnerComponent;
import de.calrorix.meinbudni.ui.map.MapComponent;
import de.calrorix.meinbudni.ui.coupon.CouponComponent;
import de.calrorix.meinbudni.ui.home.HomeComponent;
import de.calrorix.meinbudni.ui.budnicard.CardComponent;
import de.calrorix.meinbudni.ui.rating.RatingComponent;
import de.calrorix.meinbudni.ui.search.SearchComponent;
import de.calrorix.meinbudni.ui.brivavo.BrivaVoComponent;
import de.calrorix.meinbudni.ui.main.MainComponent;
import de.calrorix.meinbudni.ui.categories.CategoriesComponent;
import de.calrorix.meinbudni.ui.scanner.ScannerComponent;
import de.calrorix.meinbudni.ui.productdetail.ProductDetailComponent;
import de.calrorix.meinbudni.ui.onboarding.OnboardingComponent;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon.CheckoutCouponComponent;
import de.calrorix.meinbudni.ui.common.CommonComponent;
import de.calrorix.meinbudni.ui.account.AccountComponent;
import de.calrorix.meinbudni.ui.selfcheckout.branchscan.BranchScanComponent;
import de.calrorix.meinbudni.ui.shop.ShopComponent;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode.QrCodeComponent;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ShoppingCartComponent;
import connection.NetworkComponent;
import de.calrorix.meinbudni.ui.shopselection.ShopSelectionComponent;
import androidx.work.WorkManager;
import de.calrorix.meinbudni.data.remote.SessionApi;
import de.calrorix.meinbudni.data.remote.ShoppingListRepository;
import de.calrorix.meinbudni.data.remote.rest.AcardoCouponApi;
import de.calrorix.meinbudni.model.common.local.DaoSession;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingViewModel;
import session.AppSettings;
import services.CartApi;
import app.contentdetail.ContentDetailPresenter;
import reserve.ClickAndReservePresenter;

public final class DaggerAppComponent {

    /**
     * Private, so nothing outside can create an instance; builder() is the entry point.
     */
    private DaggerAppComponent() {
    }

    /**
     * Returns a fresh Builder on each call, so module settings made on one builder do not carry
     * over to another.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects module instances before build(). AppModule and ClientModule must be supplied.
     * NetworkModule, app.di3.AppModule and ShopCardLoginModule fall back to their no-argument
     * constructors when left unset.
     */
    public static final class Builder {
        /**
         * Required. build() throws IllegalStateException naming AppModule while this is still
         * null.
         */
        private AppModule appModule;

        /**
         * Optional. build() replaces a null value with new NetworkModule(), and the component
         * keeps that module for the calls that use it directly, such as
         * LibraryClientFactory.provideLibraryClient and BooleanFactory.provideFlag.
         */
        private NetworkModule networkModule;

        /**
         * Optional and defaulted in build(). This module feeds the database, shopping list,
         * location, tutorial, search history and session delegate bindings in initialize().
         */
        private app.di3.AppModule shoppingListModule;

        /**
         * This Builder has no setter for this field, so build() always fills it with a new
         * ShopCardLoginModule.
         */
        private ShopCardLoginModule shopCardLoginModule;

        /**
         * Required, but build() checks it only after the three defaults are filled. A missing
         * AppModule is therefore reported before a missing ClientModule.
         */
        private ClientModule httpModule;

        /**
         * checkNotNull throws NullPointerException right away on a null argument, so a bad call
         * fails here rather than later in build(). Calling this twice keeps the second module.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Rejects null immediately, like appModule(). This setter is the only way to satisfy the
         * ClientModule requirement that build() checks.
         */
        public Builder httpModule(ClientModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        /**
         * The checks run in this order: AppModule, then the three defaults, then ClientModule.
         * Example: with neither required module set, the exception names AppModule. With only
         * AppModule set, the three defaults are created and stored, and then the ClientModule
         * check throws.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            // Defaults are written back into the builder's own fields. A second build() on the
            // same builder therefore reuses these module objects, but it still yields a separate
            // component with its own DoubleCheck caches.
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.shoppingListModule == null) {
                this.shoppingListModule = new app.di3.AppModule();
            }
            if (this.shopCardLoginModule == null) {
                this.shopCardLoginModule = new ShopCardLoginModule();
            }
            // ClientModule has no default. Like AppModule, it must be provided by the caller.
            Preconditions.checkBuilderRequirement(this.httpModule, ClientModule.class);
            // Each call creates a new AppComponentImpl. Two components built from one builder
            // share module objects but no cached singletons, so a ShoppingListManager from one is
            // not the one from the other.
            return new AppComponentImpl(appModule, networkModule, shoppingListModule, shopCardLoginModule, httpModule);
        }

        public Builder shoppingListModule(app.di3.AppModule shoppingListModule) {
            // Overrides the default app.di3.AppModule. This must happen before build(), since
            // build() only creates a default when this field is still null.
            this.shoppingListModule = Preconditions.checkNotNull(shoppingListModule);
            return this;
        }

        /**
         * Replaces the default NetworkModule and rejects null immediately. Like
         * shoppingListModule(), it only takes effect if called before build(), since build() fills
         * the default only when the field is null.
         */
        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Private, so a Builder can only be obtained through DaggerAppComponent.builder().
         */
        private Builder() {
        }
    }

    /**
     * Private to DaggerAppComponent. Callers reach it only through the AppComponent returned by
     * build() and the feature interfaces returned by the get…Component() methods, which all point
     * at this one object.
     */
    private static final class AppComponentImpl implements AppComponent, ScoComponent, ServiceComponent, PartnerComponent, MapComponent, CouponComponent, HomeComponent, CardComponent, RatingComponent, SearchComponent, BrivaVoComponent, MainComponent, CategoriesComponent, ScannerComponent, ProductDetailComponent, OnboardingComponent, CheckoutCouponComponent, CommonComponent, AccountComponent, BranchScanComponent, ShopComponent, QrCodeComponent, ShoppingCartComponent, NetworkComponent, ShopSelectionComponent {
        private final AppComponentImpl self = this;

        /**
         * Kept because some code outside initialize() calls module methods directly:
         * ClockFactory.proxyProvideClock and PlacesClientFactory.proxyProvidePlacesClient both
         * take this module on every use.
         */
        private final AppModule appModule;

        /**
         * Kept for createSessionDelegate(), which passes it to DelegateFactory.provideDelegate
         * each time a SettingsResetter is needed.
         */
        private final app.di3.AppModule shoppingListModule;

        /**
         * Kept for createOnBoardingInteractor(), which reads it each time an interactor is built.
         */
        private final ShopCardLoginModule shopCardLoginModule;

        /**
         * Kept for direct module calls made after wiring: provideLibraryClient and provideFlag.
         * getNetworkModule() also returns it as is, so a default module created by build() is what
         * callers see.
         */
        private final NetworkModule networkModule;

        /**
         * The provider fields are raw javax.inject.Provider, so get() returns Object and every use
         * casts to the expected type. A binding of the wrong type therefore shows up as a
         * ClassCastException where it is read, not at compile time. initialize() assigns each of
         * these fields once; the rest of the class only reads them.
         */
        private Provider applicationProvider;

        /**
         * Scoped. The one HTTP cache handed to both okHttpClientProvider and
         * authOkHttpClientProvider.
         */
        private Provider httpCacheProvider;

        /**
         * Scoped client without the basic auth header. It backs retrofitProvider and
         * remoteConfigProvider, and it is also passed as a raw OkHttpClient to ShopDetailPresenter
         * and ShopSelectionPresenter2.
         */
        private Provider okHttpClientProvider;

        /**
         * Scoped Gson, shared by both Retrofit instances, the customer repository and several
         * presenters, so one configured Gson handles all JSON in this graph.
         */
        private Provider gsonProvider;

        /**
         * Scoped Retrofit on the plain client. The customer, catalog and coupon services are built
         * from it.
         */
        private Provider retrofitProvider;

        /**
         * Scoped. Consumed by the BelreniaRepository binding and by the loyalty repository.
         */
        private Provider customerServiceProvider;

        /**
         * Unscoped: each get() runs the factory again. Its consumers are configServiceProvider and
         * remoteConfigProvider.
         */
        private Provider configSourceProvider;

        /**
         * Every cast to ServiceUrls in this class reads from this provider, so all injected
         * ServiceUrls fields and presenter arguments refer to one object.
         */
        private Provider configServiceProvider;

        /**
         * Scoped UserSettings, read by many injectors, presenters and view models.
         * getUserSettings() and getSessionStore() return this same object.
         */
        private Provider userSettingsProvider;

        /**
         * Scoped Context from AppModule. Used by CleverPushAttributes, AnalyticsManager, the
         * shopping list manager and the helpers built per call, and passed to
         * WorkManager.getInstance.
         */
        private Provider contextProvider;

        /**
         * Scoped CleverPushAttributes, built from the context and user settings.
         */
        private Provider cleverPushAttributesProvider;

        /**
         * Scoped. Every BelreniaRepository cast in this class reads from this provider, so
         * getBelreniaRepository(), getProductRepository(), getHomeRepository(),
         * getPartnerRepository() and getRemoteDataSource() all return one object.
         */
        private Provider apiDataSourceProvider;

        /**
         * Scoped. The database factory consumes it, and injectShoppingListFragment hands it out
         * cast to DbMigrationSettings.
         */
        private Provider settingsProvider;

        /**
         * Scoped DaoSession. getLocalStorage() returns it, and the shopping list store and search
         * history DAO are built from it.
         */
        private Provider databaseProvider;

        /**
         * Built by ConfigStoreFactory and cast to FacebookAnalyticsTracker at each use;
         * getAnalyticsTracker() returns the same object.
         */
        private Provider facebookTrackerProvider;

        /**
         * Scoped basic auth header with no inputs; only the auth client consumes it here.
         */
        private Provider basicAuthHeaderProvider;

        /**
         * Scoped second client. It shares the HTTP cache with the plain client and adds the basic
         * auth header.
         */
        private Provider authOkHttpClientProvider;

        /**
         * Scoped Retrofit on the auth client. The store and account services are built from it.
         */
        private Provider authRetrofitProvider;

        /**
         * Scoped store service. Its only consumer is the customer repository.
         */
        private Provider storeServiceProvider;

        /**
         * Unscoped and kept as the raw factory, because initialize() casts it to ClockFactory.
         */
        private Provider clockProvider;

        /**
         * Scoped CustomerRepository. getNexloyRepository() and getOnboardingRepository() both
         * return this same object.
         */
        private Provider customerRepositoryProvider;

        /**
         * Scoped. Built by TrackerFactory and cast to TrackingPrefs in injectTermsActivity and
         * injectHomeFragment.
         */
        private Provider trackerProvider;

        /**
         * Scoped AnalyticsManager. The injector that appears most often in this class sets it on
         * activities and fragments.
         */
        private Provider analyticsManagerProvider;

        /**
         * Scoped ShoppingListStore, returned directly by getShoppingListLocalSource() and passed
         * to several presenters.
         */
        private Provider shoppingListStoreProvider;

        /**
         * Unscoped account service; the only place it is read is the scoped repository wired after
         * it.
         */
        private Provider accountServiceProvider;

        /**
         * Scoped. getShoppingListRepository() returns it cast to ShoppingListRepository, and the
         * shopping list manager and change worker factory both take it.
         */
        private Provider accountRepositoryProvider;

        /**
         * Scoped ShoppingListManager. getShoppingListManager() and getShoppingListDao() return the
         * same object, and most shopping list consumers here read it.
         */
        private Provider shoppingListManagerProvider;

        /**
         * Unscoped. It reaches WorkManager only as a value in workerFactoryProviders().
         */
        private Provider shoppingListSyncWorkerFactoryProvider;

        /**
         * Unscoped, like the sync worker factory, and exposed only through
         * workerFactoryProviders().
         */
        private Provider shoppingListChangeWorkerFactoryProvider;

        /**
         * Scoped Resources from AppModule. getResources() returns it, and ResourceHelper is built
         * from it.
         */
        private Provider resourcesProvider;

        /**
         * Scoped. Built by app.di3.SettingsFactory; its only consumer is
         * locationRepositoryProvider.
         */
        private Provider locationClientProvider;

        /**
         * Scoped. Cast to AcardoLocalRepository at each use, and couponManagerProvider is built
         * from it.
         */
        private Provider locationRepositoryProvider;

        /**
         * Scoped TutorialSettings. getTutorialSettings() and getPreferencesStore() both return it,
         * and tutorialManagerProvider is built from it.
         */
        private Provider tutorialSettingsProvider;

        /**
         * Scoped TutorialManager, shared by all screens that show tutorials.
         */
        private Provider tutorialManagerProvider;

        /**
         * Scoped PushManager. getPushManager() returns it, and the session delegate and
         * NotificationPermissionHelper take it.
         */
        private Provider pushManagerProvider;

        /**
         * Scoped CouponManager built from the location repository; coupon view models and the
         * session delegate share it.
         */
        private Provider couponManagerProvider;

        /**
         * Unscoped DAO provider; its only consumer is the scoped search history repository.
         */
        private Provider searchHistoryDaoProvider;

        /**
         * Scoped SearchHistoryRepository, shared by getSearchHistoryRepository() and
         * searchViewModel().
         */
        private Provider searchHistoryRepositoryProvider;

        /**
         * Scoped ActivityLifecycleTracker with no inputs.
         */
        private Provider activityLifecycleTrackerProvider;

        /**
         * Scoped catalog service on the plain Retrofit; only the loyalty repository consumes it.
         */
        private Provider catalogServiceProvider;

        /**
         * Scoped. Cast to DeutschlandCardRepository in getCardRepository() and
         * getServicePresenter(); cardLoginStepProvider also takes it.
         */
        private Provider loyaltyRepositoryProvider;

        /**
         * Scoped. getApiService() returns it cast to AcardoCouponApi.
         */
        private Provider couponServiceProvider;

        /**
         * Scoped. Cast to AcardoStoreDataSource in getCouponRepository() and couponsPresenter().
         */
        private Provider couponRepositoryProvider;

        /**
         * Scoped. Its only consumer is appControllerProvider.
         */
        private Provider defaultConfigProvider;

        /**
         * Scoped AppController, returned by appController() and passed to PrivacyDialogViewModel.
         */
        private Provider appControllerProvider;

        /**
         * Scoped ShopUrls built from ServiceUrls. getImageLoader(), imageUrls() and
         * getITSImageResizer() all return this one object.
         */
        private Provider shopUrlsProvider;

        /**
         * Scoped RemoteConfig, shared by mainPresenter(), remoteConfigPresenter() and
         * getRemoteConfig().
         */
        private Provider remoteConfigProvider;

        /**
         * Unscoped. Declared as a plain Provider but holds the raw DelegateFactory, which the
         * registration step binding depends on.
         */
        private Provider sessionDelegateProvider;

        /**
         * Unscoped. It is the value under OnBoardingStep.Registration in
         * onBoardingStepProviders().
         */
        private Provider registrationStepProvider;

        /**
         * Unscoped. It is the value under OnBoardingStep.CardLogin, and getOnboardingViewModel()
         * reads it directly.
         */
        private Provider cardLoginStepProvider;

        /**
         * Unscoped. MainPresenter receives this provider itself rather than a client.
         */
        private Provider scoClientProvider;

        /**
         * Scoped ResourceHelper; faqViewModel() is the only reader in this class.
         */
        private Provider resourceHelperProvider;

        /**
         * Sets one field to the shared AnalyticsManager. Like every inject… helper, it returns the
         * instance it was given; the public inject overloads ignore that return value.
         */
        private ManualCardInputFragment injectManualCardInputFragment(ManualCardInputFragment instance) {
            ScanActivityMembersInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets three scoped objects, so every scanner fragment shares the same AnalyticsManager,
         * ShoppingListManager and UserSettings.
         */
        private ScoScannerFragment injectScoScannerFragment(ScoScannerFragment instance) {
            ScoScannerActivityMembersInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            ScoScannerActivityMembersInjector.injectShoppingList(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            ScoScannerActivityMembersInjector.injectShopPreferences(instance, (UserSettings) userSettingsProvider.get());
            return instance;
        }

        /**
         * Sets only the shared AnalyticsManager, through SalesReceiptPresenterInjector.
         */
        private MyDataFragment injectMyDataFragment(MyDataFragment instance) {
            SalesReceiptPresenterInjector.injectNavigator(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets UserSettings, ServiceUrls and AnalyticsManager in that order. Because of
         * DoubleCheck, the first injection in a process may be the call that actually builds the
         * AnalyticsManager and the repositories behind it.
         */
        private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
            OnBoardingActivityMembersInjector.injectUserSession(instance, (UserSettings) userSettingsProvider.get());
            OnBoardingActivityMembersInjector.injectUserPreferences(instance, (ServiceUrls) configServiceProvider.get());
            OnBoardingActivityMembersInjector.injectSettings(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets only the shared ShopUrls.
         */
        private PartnerDetailFragment injectPartnerDetailFragment(PartnerDetailFragment instance) {
            PartnerFragmentMembersInjector.injectImageLoader(instance, (ShopUrls) shopUrlsProvider.get());
            return instance;
        }

        /**
         * Sets only the shared AnalyticsManager.
         */
        private PartnerOverviewActivity injectPartnerOverviewActivity(PartnerOverviewActivity instance) {
            PartnerOverviewActivityMembersInjector.injectSettings(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets six fields. By argument type they are UserSettings, FacebookAnalyticsTracker,
         * TutorialManager, ShopUrls, ShoppingListManager and AnalyticsManager, all scoped, so no
         * new objects are made for the activity.
         */
        private ProductDetailActivity injectProductDetailActivity(ProductDetailActivity instance) {
            ProductDetailActivity_MembersInjector.injectRemoteApi(instance, (UserSettings) userSettingsProvider.get());
            ProductDetailActivity_MembersInjector.injectProductService(instance, (FacebookAnalyticsTracker) facebookTrackerProvider.get());
            ProductDetailActivity_MembersInjector.injectTracker(instance, (TutorialManager) tutorialManagerProvider.get());
            ProductDetailActivity_MembersInjector.injectImageLoader(instance, (ShopUrls) shopUrlsProvider.get());
            ProductDetailActivity_MembersInjector.injectShoppingListStore(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            ProductDetailActivity_MembersInjector.injectFormatter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets only the shared ShopUrls.
         */
        private ProductImageGalleryActivity injectProductImageGalleryActivity(ProductImageGalleryActivity instance) {
            ProductImageGalleryActivityMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            return instance;
        }

        /**
         * Sets three scoped objects: ShoppingListManager, ServiceUrls and ShopUrls.
         */
        private ProductOverviewActivity injectProductOverviewActivity(ProductOverviewActivity instance) {
            ProductOverviewActivityMembersInjector.injectShoppingList(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            ProductOverviewActivityMembersInjector.injectUserPreferences(instance, (ServiceUrls) configServiceProvider.get());
            ProductOverviewActivityMembersInjector.injectImageLoader(instance, (ShopUrls) shopUrlsProvider.get());
            return instance;
        }

        private ProductStockActivity injectProductStockActivity(ProductStockActivity instance) {
            // The presenter is created fresh by createProductStockPresenter(). Each injection
            // gives the activity its own presenter, while the BelreniaRepository inside it is shared.
            ProductStockActivity_MembersInjector.injectPresenter(instance, createProductStockPresenter());
            ProductStockActivity_MembersInjector.injectProductService(instance, (FacebookAnalyticsTracker) facebookTrackerProvider.get());
            ProductStockActivity_MembersInjector.injectStockRepository(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Injects members into a presenter rather than a screen, setting its shared
         * AnalyticsManager.
         */
        private CouponPresenter injectCouponPresenter(CouponPresenter instance) {
            CouponPresenterInjector.injectNavigator(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Builds a new presenter on each call. The clock comes from
         * ClockFactory.proxyProvideClock(appModule), a direct module call that bypasses
         * clockProvider. The other four arguments are scoped.
         */
        private TorteNiaDatePresenter createTorteNiaDatePresenter() {
            return new TorteNiaDatePresenter((CustomerRepository) customerRepositoryProvider.get(), (UserSettings) userSettingsProvider.get(),
                    (CleverPushAttributes) cleverPushAttributesProvider.get(), ClockFactory.proxyProvideClock(appModule),
                    (Gson) gsonProvider.get());
        }

        /**
         * Sets only the shared AnalyticsManager, through BelreniaCardSummaryPresenterInjector.
         */
        private SalesReceiptScannerFragment injectSalesReceiptScannerFragment(SalesReceiptScannerFragment instance) {
            BelreniaCardSummaryPresenterInjector.injectNavigator(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        private TorteNiaPresenter createTorteNiaPresenter() {
            // Six arguments in constructor order. BelreniaRepository, CustomerRepository,
            // ServiceUrls, UserSettings, Resources and Gson are all scoped singletons.
            return new TorteNiaPresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (ServiceUrls) configServiceProvider.get(), (UserSettings) userSettingsProvider.get(), (Resources) resourcesProvider.get(),
                    (Gson) gsonProvider.get());
        }

        /**
         * Sets the shared UserSettings and AnalyticsManager.
         */
        private ScoActivity injectScoActivity(ScoActivity instance) {
            ScoActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            ScoActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Returns ui.offers.ShoppingListPresenter, a different class from the
         * ShoppingListPresenter imported at the top. The full name keeps the two apart. A new
         * presenter is built on each call from three scoped objects.
         */
        private ui.offers.ShoppingListPresenter createBranchOfferPresenter() {
            return new ui.offers.ShoppingListPresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (ShoppingListManager) shoppingListManagerProvider.get());
        }

        /**
         * Sets UserSettings and AnalyticsManager, both scoped.
         */
        private ScoBranchScanActivity injectScoBranchScanActivity(ScoBranchScanActivity instance) {
            ScoBranchScanActivityMembersInjector.injectShopPreferences(instance, (UserSettings) userSettingsProvider.get());
            ScoBranchScanActivityMembersInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Builds a new presenter on each call from four scoped objects; each CartStageActivity
         * injection gets its own presenter.
         */
        private CartStagePresenter createCartStagePresenter() {
            return new CartStagePresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (ShoppingListManager) shoppingListManagerProvider.get(), (Resources) resourcesProvider.get());
        }

        /**
         * Sets the shared UserSettings and AnalyticsManager.
         */
        private ScoCheckoutSuccessActivity injectScoCheckoutSuccessActivity(ScoCheckoutSuccessActivity instance) {
            ScoCheckoutSuccessActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            ScoCheckoutSuccessActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Builds a new CouponCodeGenerator on each call; couponListPresenter() calls it once per
         * view model.
         */
        private CouponCodeGenerator createCouponListHelper() {
            return new CouponCodeGenerator((UserSettings) userSettingsProvider.get());
        }

        /**
         * Sets three scoped objects; the CustomerRepository may be built here if nothing has asked
         * for it yet.
         */
        private ScoOnboardingActivity injectScoOnboardingActivity(ScoOnboardingActivity instance) {
            ScoOnboardingActivityMembersInjector.injectShopPreferences(instance, (UserSettings) userSettingsProvider.get());
            ScoOnboardingActivityMembersInjector.injectRemoteData(instance, (CustomerRepository) customerRepositoryProvider.get());
            ScoOnboardingActivityMembersInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Builds a new delegating factory on each call. It wraps the two-entry map from
         * workerFactoryProviders(), whose values are the component's provider fields.
         */
        private DelegatingWorkerFactory createWorkerFactory() {
            return new DelegatingWorkerFactory(workerFactoryProviders());
        }

        /**
         * Takes a ManualCodeEntryFragment despite its name and sets the shared AnalyticsManager.
         */
        private ManualCodeEntryFragment injectScoProductScanFragment(ManualCodeEntryFragment instance) {
            ScoScannerFragmentMembersInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Builds a new InAppReviewManager on each call around the scoped Context, so
         * ServiceFragment and ShoppingListFragment each get their own.
         */
        private InAppReviewManager createInAppReviewManager() {
            return new InAppReviewManager((Context) contextProvider.get());
        }

        /**
         * Sets UserSettings and ServiceUrls, both scoped.
         */
        private ScoSurveyDialogFragment injectSurveyDialogFragment(ScoSurveyDialogFragment instance) {
            SurveyDialogFragmentMembersInjector.injectShopPreferences(instance, (UserSettings) userSettingsProvider.get());
            SurveyDialogFragmentMembersInjector.injectAnalytics(instance, (ServiceUrls) configServiceProvider.get());
            return instance;
        }

        // Builds the provider graph; scoped bindings are wrapped in DoubleCheck.
        private void initialize(AppModule appModuleParam, NetworkModule networkModuleParam,
                app.di3.AppModule shoppingListModuleParam, ShopCardLoginModule shopCardLoginModuleParam,
                ClientModule httpModuleParam) {
            // First in the chain because many bindings below take applicationProvider. Each
            // factory keeps the provider it is given, so a field must be assigned before any line
            // that passes it on. Passing a field that is still null would store null and fail on
            // the first get().
            applicationProvider = DoubleCheck.provider(ApplicationFactory.create(appModuleParam));
            // The DoubleCheck on the cache means the plain and auth clients below receive one
            // cache object, not two.
            httpCacheProvider = DoubleCheck.provider(HttpCacheFactory.create(networkModuleParam, applicationProvider));
            okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModuleParam, applicationProvider, httpCacheProvider));
            // GsonFactory takes no module, so Gson does not depend on the network module's
            // settings.
            gsonProvider = DoubleCheck.provider(GsonFactory.create());
            // Must follow the client and Gson lines, because it takes both providers.
            retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModuleParam, okHttpClientProvider, gsonProvider));
            // Depends on retrofitProvider, so it is wired after it; BelreniaRepository and the
            // loyalty repository consume it later.
            customerServiceProvider = DoubleCheck.provider(CustomerServiceFactory.create(networkModuleParam, retrofitProvider));
            configSourceProvider = ConfigSourceFactory.create(networkModuleParam, applicationProvider);
            // Scoped, so all consumers see the same ServiceUrls even though configSource is not
            // scoped.
            configServiceProvider = DoubleCheck.provider(ConfigServiceFactory.create(networkModuleParam, configSourceProvider));
            // UserSettings from AppModule and the Application; it must be assigned before the
            // CleverPush, data source and repository lines that take it.
            userSettingsProvider = DoubleCheck.provider(UserSettingsFactory.create(appModuleParam, applicationProvider));
            // Context comes straight from AppModule, independent of applicationProvider.
            contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleParam));
            // Needs context and user settings, both assigned just above.
            cleverPushAttributesProvider = DoubleCheck.provider(CleverPushAttributesFactory.create(contextProvider, userSettingsProvider));
            // The BelreniaRepository binding combines the customer service, ServiceUrls, user
            // settings and CleverPush attributes. It is wired here because the shopping list
            // manager and push manager below take it.
            apiDataSourceProvider = DoubleCheck.provider(DataSourceFactory.create(networkModuleParam, customerServiceProvider,
                    configServiceProvider, userSettingsProvider, cleverPushAttributesProvider));
            // Settings first, because the database factory on the next line takes it.
            settingsProvider = DoubleCheck.provider(SettingsFactory.create(appModuleParam, applicationProvider));
            // DaoSession from the app.di3 module. Both the shopping list store and the search
            // history DAO are built from this provider, so they share one session.
            databaseProvider = DoubleCheck.provider(DaoSessionFactory.create(shoppingListModuleParam, applicationProvider, settingsProvider));
            // ConfigStoreFactory produces the object cast to FacebookAnalyticsTracker elsewhere;
            // the shopping list store and AppController take it.
            facebookTrackerProvider = DoubleCheck.provider(ConfigStoreFactory.create(appModuleParam, applicationProvider));
            // No inputs; wired before the auth client, its only consumer.
            basicAuthHeaderProvider = DoubleCheck.provider(BasicAuthHeaderFactory.create());
            // Takes the same cache as the plain client plus the auth header, so both clients share
            // cached responses on disk.
            authOkHttpClientProvider = DoubleCheck.provider(AuthOkHttpClientFactory.create(networkModuleParam, applicationProvider,
                    httpCacheProvider, basicAuthHeaderProvider));
            // The auth Retrofit shares gsonProvider with the plain one, so both parse with the
            // same Gson.
            authRetrofitProvider = DoubleCheck.provider(AuthRetrofitFactory.create(networkModuleParam, authOkHttpClientProvider, gsonProvider));
            // Store service on the auth Retrofit; consumed only by CustomerRepository below.
            storeServiceProvider = DoubleCheck.provider(StoreServiceFactory.create(networkModuleParam, authRetrofitProvider));
            // Left unwrapped because the next binding casts it to ClockFactory; wrapping it in
            // DoubleCheck would make that cast throw ClassCastException.
            clockProvider = ClockFactory.create(appModuleParam);
            // The CustomerRepository uses the auth store service, ServiceUrls, user settings, Gson
            // and the clock. AnalyticsManager depends on it, so it is wired first.
            customerRepositoryProvider = DoubleCheck.provider(CustomerRepositoryFactory.create(storeServiceProvider, configServiceProvider,
                    userSettingsProvider, gsonProvider, (ClockFactory) clockProvider));
            // Built from the Application and user settings; AnalyticsManager takes it next.
            trackerProvider = DoubleCheck.provider(TrackerFactory.create(appModuleParam, applicationProvider, userSettingsProvider));
            // Needs the customer repository and the tracker, so it must come after both.
            analyticsManagerProvider = DoubleCheck.provider(AnalyticsManagerFactory.create(contextProvider, userSettingsProvider,
                    customerRepositoryProvider, trackerProvider));
            // The shopping list store takes analyticsManagerProvider, which is why it follows the
            // analytics line.
            shoppingListStoreProvider = DoubleCheck.provider(ShoppingListRepositoryFactory.create(shoppingListModuleParam, databaseProvider,
                    facebookTrackerProvider, analyticsManagerProvider));
            // Unscoped, and its only reader is the scoped repository on the next line.
            accountServiceProvider = AccountServiceFactory.create(networkModuleParam, authRetrofitProvider);
            // Account repository from the account service, ServiceUrls and user settings; it is
            // later read as ShoppingListRepository.
            accountRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create(networkModuleParam, accountServiceProvider,
                    configServiceProvider, userSettingsProvider));
            // The manager joins the local store, the account repository, the BelreniaRepository,
            // user settings and context. All six must already be assigned above.
            shoppingListManagerProvider = DoubleCheck.provider(ShoppingListManagerFactory.create(shoppingListModuleParam,
                    shoppingListStoreProvider, accountRepositoryProvider, apiDataSourceProvider, userSettingsProvider, contextProvider));
            // Unscoped, and takes the scoped manager provider, so whatever it produces reaches the
            // shared ShoppingListManager.
            shoppingListSyncWorkerFactoryProvider = ShoppingListSyncWorkerFactory.create(shoppingListManagerProvider);
            // Unscoped, like the sync worker factory, and takes both the manager and the account
            // repository.
            shoppingListChangeWorkerFactoryProvider = ShoppingListChangeWorkerFactory.create(shoppingListManagerProvider,
                    accountRepositoryProvider);
            // Resources come straight from AppModule; ResourceHelper below is built from them.
            resourcesProvider = DoubleCheck.provider(ResourcesFactory.create(appModuleParam));
            // Fully qualified to tell app.di3.SettingsFactory apart from the imported
            // SettingsFactory used for settingsProvider.
            locationClientProvider = DoubleCheck.provider(app.di3.SettingsFactory.create(shoppingListModuleParam, applicationProvider));
            // Location repository from the app.di3 ServiceFactory; couponManagerProvider, assigned
            // four lines later, needs it.
            locationRepositoryProvider = DoubleCheck.provider(ServiceFactory.create(shoppingListModuleParam, locationClientProvider));
            // Tutorial settings from the Application via the app.di3 module; the manager on the
            // next line depends on it.
            tutorialSettingsProvider = DoubleCheck.provider(PreferenceStoreFactory.create(shoppingListModuleParam, applicationProvider));
            // Fully qualified for the same reason as the settings factory: TrackerFactory is also
            // imported from another package and used for trackerProvider.
            tutorialManagerProvider = DoubleCheck.provider(app.di3.TrackerFactory.create(shoppingListModuleParam, tutorialSettingsProvider));
            // PushManager needs the data source and user settings, both wired earlier.
            pushManagerProvider = DoubleCheck.provider(PushServiceFactory.create(appModuleParam, apiDataSourceProvider, userSettingsProvider));
            // CouponManager depends only on the location repository.
            couponManagerProvider = DoubleCheck.provider(CouponManagerFactory.create(locationRepositoryProvider));
            // Unscoped DAO on the shared DaoSession, qualified to avoid the imported
            // DataSourceFactory.
            searchHistoryDaoProvider = app.di3.DataSourceFactory.create(shoppingListModuleParam, databaseProvider);
            // Scoped search history repository, qualified to avoid the imported RepositoryFactory
            // used for the account repository.
            searchHistoryRepositoryProvider = DoubleCheck.provider(app.di3.RepositoryFactory.create(shoppingListModuleParam,
                    searchHistoryDaoProvider));
            // No inputs, so its place in the order does not matter.
            activityLifecycleTrackerProvider = DoubleCheck.provider(ActivityLifecycleTrackerFactory.create());
            // Catalog service on the plain Retrofit.
            catalogServiceProvider = DoubleCheck.provider(CatalogServiceFactory.create(networkModuleParam, retrofitProvider));
            // Loyalty repository from the catalog and customer services, ServiceUrls and user
            // settings; cardLoginStepProvider needs it later.
            loyaltyRepositoryProvider = DoubleCheck.provider(RepositoryImplFactory.create(networkModuleParam, catalogServiceProvider,
                    customerServiceProvider, configServiceProvider, userSettingsProvider));
            // Coupon service on the plain Retrofit.
            couponServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(networkModuleParam, retrofitProvider));
            // Coupon repository from the coupon service, ServiceUrls and user settings.
            couponRepositoryProvider = DoubleCheck.provider(ApiManagerFactory.create(networkModuleParam, couponServiceProvider,
                    configServiceProvider, userSettingsProvider));
            // Built from AppModule alone; only AppController consumes it.
            defaultConfigProvider = DoubleCheck.provider(DefaultConfigFactory.create(appModuleParam));
            // AppController joins seven bindings, all assigned above, so this line has to stay
            // after the analytics, CleverPush and default config lines.
            appControllerProvider = DoubleCheck.provider(AppControllerFactory.create(appModuleParam, applicationProvider,
                    facebookTrackerProvider, analyticsManagerProvider, defaultConfigProvider, cleverPushAttributesProvider,
                    userSettingsProvider));
            // ShopUrls is built from AppModule and ServiceUrls, so every image URL source follows
            // the same ServiceUrls.
            shopUrlsProvider = DoubleCheck.provider(ApiClientFactory.create(appModuleParam, configServiceProvider));
            // RemoteConfig takes the unscoped config source and the plain client; being scoped, it
            // is built once per component.
            remoteConfigProvider = DoubleCheck.provider(RemoteConfigFactory.create(networkModuleParam, applicationProvider,
                    configSourceProvider, okHttpClientProvider));
            // Unscoped, so each get() produces a separate SettingsResetter. createSessionDelegate()
            // follows the same per-call pattern by calling provideDelegate directly.
            sessionDelegateProvider = DelegateFactory.create(shoppingListModuleParam, userSettingsProvider, pushManagerProvider,
                    cleverPushAttributesProvider, couponManagerProvider);
            // Casts sessionDelegateProvider to DelegateFactory. Wrapping that provider in
            // DoubleCheck would make this cast throw.
            registrationStepProvider = OnBoardingPresenterFactory.create(customerRepositoryProvider, userSettingsProvider,
                    configServiceProvider, apiDataSourceProvider, facebookTrackerProvider, pushManagerProvider,
                    (DelegateFactory) sessionDelegateProvider);
            // Takes sessionDelegateProvider without the DelegateFactory cast, so this binding
            // would accept a wrapped provider.
            cardLoginStepProvider = OnBoardingViewModelFactory.create(loyaltyRepositoryProvider, userSettingsProvider, facebookTrackerProvider,
                    sessionDelegateProvider, configServiceProvider);
            // Only mainPresenter() consumes this provider. Other SCO presenters call
            // LibraryClientFactory.provideLibraryClient(networkModule) directly.
            scoClientProvider = LibraryClientFactory.create(networkModuleParam);
            // Last line: ResourceHelper needs resourcesProvider, which was assigned earlier.
            resourceHelperProvider = DoubleCheck.provider(ResourceHelperFactory.create(appModuleParam, resourcesProvider));
        }

        /**
         * Sets ShopUrls, ServiceUrls and AnalyticsManager on the dialog fragment, all scoped.
         */
        private SealGroupInfoDialogFragment injectSealGroupFragment(SealGroupInfoDialogFragment instance) {
            SealGroupActivity_MembersInjector.injectImageLoader(instance, (ShopUrls) shopUrlsProvider.get());
            SealGroupActivity_MembersInjector.injectSettings(instance, (ServiceUrls) configServiceProvider.get());
            SealGroupActivity_MembersInjector.injectFormatter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets UserSettings, CustomerRepository and AnalyticsManager, all scoped.
         */
        private ServiceDetailFragment injectServiceOverviewFragment(ServiceDetailFragment instance) {
            ServiceDetailFragmentMembersInjector.injectShopPreferences(instance, (UserSettings) userSettingsProvider.get());
            ServiceDetailFragmentMembersInjector.injectRemoteData(instance, (CustomerRepository) customerRepositoryProvider.get());
            ServiceDetailFragmentMembersInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets UserSettings and AnalyticsManager, both scoped.
         */
        private SearchActivity injectSearchActivity(SearchActivity instance) {
            SearchActivityMembersInjector.injectShopPreferences(instance, (UserSettings) userSettingsProvider.get());
            SearchActivityMembersInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets four scoped objects through HomeFragmentMembersInjector: ShoppingListManager,
         * ShopUrls, AnalyticsManager and TutorialManager.
         */
        private ArticleBarcodeFragment injectArticleBarcodeFragment(ArticleBarcodeFragment instance) {
            HomeFragmentMembersInjector.injectShoppingListDao(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            HomeFragmentMembersInjector.injectShopRepository(instance, (ShopUrls) shopUrlsProvider.get());
            HomeFragmentMembersInjector.injectPreferences(instance, (AnalyticsManager) analyticsManagerProvider.get());
            HomeFragmentMembersInjector.injectAnalyticsTracker(instance, (TutorialManager) tutorialManagerProvider.get());
            return instance;
        }

        /**
         * Sets six fields. By argument type they are TutorialManager, ShoppingListManager,
         * TutorialSettings, ServiceUrls, ShopUrls and AnalyticsManager; all are scoped, so
         * repeated injections share them.
         */
        private SearchFragment injectSearchResultFragment(SearchFragment instance) {
            SearchPresenterMembersInjector.injectBranchSelector(instance, (TutorialManager) tutorialManagerProvider.get());
            SearchPresenterMembersInjector.injectShoppingList(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            SearchPresenterMembersInjector.injectScanHelper(instance, (TutorialSettings) tutorialSettingsProvider.get());
            SearchPresenterMembersInjector.injectAnalytics(instance, (ServiceUrls) configServiceProvider.get());
            SearchPresenterMembersInjector.injectShopRepository(instance, (ShopUrls) shopUrlsProvider.get());
            SearchPresenterMembersInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets a newly built TorteNiaPresenter first, then three scoped objects; each activity
         * instance gets its own presenter.
         */
        private TorteNiaActivity injectTorteNiaActivity(TorteNiaActivity instance) {
            TorteNiaActivityMembersInjector.injectPresenter(instance, createTorteNiaPresenter());
            TorteNiaActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            TorteNiaActivityMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            TorteNiaActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Besides three scoped objects, it sets two helpers built on this call, an
         * InAppReviewManager and a NotificationPermissionHelper, so each fragment owns its pair.
         */
        private ServiceFragment injectServiceFragment(ServiceFragment instance) {
            ServiceActivityMembersInjector.injectShopPreferences(instance, (UserSettings) userSettingsProvider.get());
            ServiceActivityMembersInjector.injectAnalytics(instance, (ServiceUrls) configServiceProvider.get());
            ServiceActivityMembersInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            ServiceActivityMembersInjector.injectServiceRepository(instance, createInAppReviewManager());
            ServiceActivityMembersInjector.injectBasketRepository(instance, createNotificationPermissionHelper());
            return instance;
        }

        /**
         * Sets the shared UserSettings and AnalyticsManager.
         */
        private TorteNiaBirthDetailsFragment injectTorteNiaRegistrationFragment(TorteNiaBirthDetailsFragment instance) {
            RegistrationPresenterInjector.injectPreferences(instance, (UserSettings) userSettingsProvider.get());
            RegistrationPresenterInjector.injectNavigator(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets ShopUrls and AnalyticsManager, both scoped.
         */
        private ShopDetailActivity injectShopDetailActivity(ShopDetailActivity instance) {
            ShopDetailActivity_MembersInjector.injectDetailTracker(instance, (ShopUrls) shopUrlsProvider.get());
            ShopDetailActivity_MembersInjector.injectDetailAnalytics(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Gets a new date presenter and its own clock from two direct
         * ClockFactory.proxyProvideClock calls, one inside createTorteNiaDatePresenter() and one
         * here. Whether they are the same clock depends on the module.
         */
        private TorteNiaBirthdayFragment injectTorteNiaDateFragment(TorteNiaBirthdayFragment instance) {
            DateFragmentInjector.injectPreferences(instance, (UserSettings) userSettingsProvider.get());
            DateFragmentInjector.injectDatePresenter(instance, createTorteNiaDatePresenter());
            DateFragmentInjector.injectNavigator(instance, (AnalyticsManager) analyticsManagerProvider.get());
            DateFragmentInjector.injectClock(instance, ClockFactory.proxyProvideClock(appModule));
            return instance;
        }

        /**
         * Sets the shared TutorialManager and AnalyticsManager.
         */
        private ShopFinderFragment injectShopFinderFragment(ShopFinderFragment instance) {
            ShopFinderFragment_MembersInjector.injectTutorialTracker(instance, (TutorialManager) tutorialManagerProvider.get());
            ShopFinderFragment_MembersInjector.injectAnalytics(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Takes a CountSelectionFragment and sets only the shared AnalyticsManager.
         */
        private CountSelectionFragment injectTorteNiaRegistrationDetailsFragment(
                CountSelectionFragment instance) {
            ChildRegistrationPresenterInjector.injectNavigator(instance,
                    (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets UserSettings and AnalyticsManager, both scoped.
         */
        private ShoppingCartFragment injectScoShoppingCartFragment(ShoppingCartFragment instance) {
            ShoppingCartFragmentMembersInjector.injectShopPreferences(instance, (UserSettings) userSettingsProvider.get());
            ShoppingCartFragmentMembersInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets only the shared UserSettings.
         */
        private TorteNiaRegistrationSuccessActivity injectTorteNiaRegistrationSuccessActivity(
                TorteNiaRegistrationSuccessActivity instance) {
            RegistrationSuccessActivityInjector.injectPreferences(instance, (UserSettings) userSettingsProvider.get());
            return instance;
        }

        /**
         * Sets eight fields. Six are scoped, including settingsProvider cast to
         * DbMigrationSettings, and one is an InAppReviewManager built on this call.
         */
        private ShoppingListFragment injectShoppingListFragment(ShoppingListFragment instance) {
            ShoppingListFragmentInjector.injectTracker(instance, (TutorialManager) tutorialManagerProvider.get());
            ShoppingListFragmentInjector.injectLogger(instance, (TutorialSettings) tutorialSettingsProvider.get());
            ShoppingListFragmentInjector.injectSession(instance, (UserSettings) userSettingsProvider.get());
            ShoppingListFragmentInjector.injectPreferences(instance, (ServiceUrls) configServiceProvider.get());
            ShoppingListFragmentInjector.injectDatabase(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            ShoppingListFragmentInjector.injectSettings(instance, createInAppReviewManager());
            ShoppingListFragmentInjector.injectRepository(instance, (AnalyticsManager) analyticsManagerProvider.get());
            ShoppingListFragmentInjector.injectCache(instance, (DbMigrationSettings) settingsProvider.get());
            return instance;
        }

        /**
         * Sets only the shared AnalyticsManager.
         */
        private BonusPointsAccountActivity injectBonusPointsAccountActivity(BonusPointsAccountActivity instance) {
            BonusPointsAccountActivityInjector.injectNavigator(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Called for an adapter delegate rather than a screen; it sets the shared
         * ShoppingListManager.
         */
        private ShoppingListToggleAdapterDelegate injectShoppingListEntryHolder(ShoppingListToggleAdapterDelegate instance) {
            ShoppingListEntryInjector.injectEntry(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            return instance;
        }

        /**
         * Sets only the shared ServiceUrls.
         */
        private BranchFeedbackConfirmationFragment injectRatingDialogFragment(BranchFeedbackConfirmationFragment instance) {
            RatingActivity_MembersInjector.injectService(instance, (ServiceUrls) configServiceProvider.get());
            return instance;
        }

        /**
         * Sets a newly built share presenter plus the shared UserSettings and AnalyticsManager.
         */
        private ShoppingListShareActivity injectShoppingListShareActivity(ShoppingListShareActivity instance) {
            ShoppingListShareActivityMembersInjector.injectPresenter(instance, createShoppingListSharePresenter());
            ShoppingListShareActivityMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            ShoppingListShareActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets ServiceUrls and UserSettings, both scoped.
         */
        private BranchFeedbackFragment injectBranchFeedbackFragment(BranchFeedbackFragment instance) {
            RatingFragment_MembersInjector.injectUserService(instance, (ServiceUrls) configServiceProvider.get());
            RatingFragment_MembersInjector.injectPreferences(instance, (UserSettings) userSettingsProvider.get());
            return instance;
        }

        /**
         * Sets only the shared AnalyticsManager.
         */
        private ShoppingListInviteReceiveFragment injectShoppingListInviteFragment(ShoppingListInviteReceiveFragment instance) {
            ShoppingListShareInviteReceiveInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets a newly built ui.offers.ShoppingListPresenter and the shared ShopUrls.
         */
        private BranchOfferDetailActivity injectBranchOfferDetailActivity(BranchOfferDetailActivity instance) {
            BranchOfferDetailActivityInjector.injectNavigator(instance, createBranchOfferPresenter());
            BranchOfferDetailActivityInjector.injectPresenter(instance, (ShopUrls) shopUrlsProvider.get());
            return instance;
        }

        /**
         * Sets the shared ShoppingListManager on the snackbar handler.
         */
        private ShoppingListSnackbar injectShoppingListPushHandler(ShoppingListSnackbar instance) {
            ShoppingListMembersInjector.injectShoppingList(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            return instance;
        }

        /**
         * Sets ShoppingListManager and AnalyticsManager, both scoped.
         */
        private ShoppingListChangeFragment injectShoppingListChangeFragment(ShoppingListChangeFragment instance) {
            ShoppingListPresenterInjector.injectLocalStore(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            ShoppingListPresenterInjector.injectRepository(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets four scoped objects on the messaging service. These are the same objects the
         * screens use, so push handling and UI share user settings and the PushManager.
         */
        private BelreniaFirebaseMessagingService injectBelreniaFirebaseMessagingService(BelreniaFirebaseMessagingService instance) {
            BelreniaFirebaseMessagingService_MembersInjector.injectSettings(instance, (UserSettings) userSettingsProvider.get());
            BelreniaFirebaseMessagingService_MembersInjector.injectRemoteRepository(instance, (BelreniaRepository) apiDataSourceProvider.get());
            BelreniaFirebaseMessagingService_MembersInjector.injectPushHandler(instance, (PushManager) pushManagerProvider.get());
            BelreniaFirebaseMessagingService_MembersInjector.injectAppState(instance, (CleverPushAttributes) cleverPushAttributesProvider.get());
            return instance;
        }

        /**
         * Sets the shared UserSettings and a NotificationPermissionHelper built for this activity.
         */
        private StartActivity injectStartActivity(StartActivity instance) {
            StartActivityInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            StartActivityInjector.injectNavigator(instance, createNotificationPermissionHelper());
            return instance;
        }

        /**
         * Sets only the shared ServiceUrls.
         */
        private BelreniaMapFragment injectBelreniaMapFragment(BelreniaMapFragment instance) {
            BelreniaMapFragmentMembersInjector.injectPreferences(instance, (ServiceUrls) configServiceProvider.get());
            return instance;
        }

        /**
         * Sets a new AgreementPresenter, which carries its own SettingsResetter, plus the scoped
         * CustomerRepository, TrackingPrefs and AnalyticsManager.
         */
        private TermsActivity injectTermsActivity(TermsActivity instance) {
            TermsActivityMembersInjector.injectPreferences(instance, createTermsPresenter());
            TermsActivityMembersInjector.injectTermsApi(instance, (CustomerRepository) customerRepositoryProvider.get());
            TermsActivityMembersInjector.injectAccountSettings(instance, (TrackingPrefs) trackerProvider.get());
            TermsActivityMembersInjector.injectTermsRepository(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets four scoped objects: ShoppingListManager, ServiceUrls, ShopUrls and
         * AnalyticsManager.
         */
        private CampaignDetailActivity injectCampaignDetailActivity(CampaignDetailActivity instance) {
            CampaignDetailInjector.injectShoppingList(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            CampaignDetailInjector.injectAnalytics(instance, (ServiceUrls) configServiceProvider.get());
            CampaignDetailInjector.injectSettings(instance, (ShopUrls) shopUrlsProvider.get());
            CampaignDetailInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets UserSettings and AnalyticsManager, both scoped.
         */
        private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
            OnBoardingFragmentMembersInjector.injectUserSession(instance, (UserSettings) userSettingsProvider.get());
            OnBoardingFragmentMembersInjector.injectSettings(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets only the shared AnalyticsManager.
         */
        private CardInputActivity injectCardInputActivity(CardInputActivity instance) {
            CardInputActivityMembersInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Callers are createTermsPresenter, injectLoginActivity, getRegisterPresenter,
         * mainPresenter, getShopDetailPresenter, getShopSelectionPresenter and accountViewModel;
         * each gets its own SettingsResetter over the same four scoped objects.
         */
        private SettingsResetter createSessionDelegate() {
            return DelegateFactory.provideDelegate(shoppingListModule, (UserSettings) userSettingsProvider.get(),
                    (PushManager) pushManagerProvider.get(), (CleverPushAttributes) cleverPushAttributesProvider.get(),
                    (CouponManager) couponManagerProvider.get());
        }

        /**
         * Sets a new CartStagePresenter, the shared ShopUrls and the shared ShoppingListManager.
         */
        private CartStageActivity injectCartStageActivity(CartStageActivity instance) {
            CartStageActivityMembersInjector.injectPresenter(instance, createCartStagePresenter());
            CartStageActivityMembersInjector.injectShopUrls(instance, (ShopUrls) shopUrlsProvider.get());
            CartStageActivityMembersInjector.injectShoppingListManager(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            return instance;
        }

        // Worker classes mapped to the providers of their worker factories.
        private Map workerFactoryProviders() {
            // The values are providers rather than factories, so a factory object is created only
            // when its worker type is asked for. The 2 is the expected entry count, so adding a
            // worker means another put() here.
            return MapBuilder.newMapBuilder(2).put(ShoppingListSyncWorker.class, shoppingListSyncWorkerFactoryProvider)
                    .put(ShoppingListChangeWorker.class, shoppingListChangeWorkerFactoryProvider).build();
        }

        /**
         * Sets only the shared AnalyticsManager.
         */
        private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
            CategoriesPresenterInjector.injectNavigator(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Maps each onboarding step class to an unscoped provider, so every get() on an entry
         * creates a new step object. The map itself is rebuilt on each call.
         */
        private Map onBoardingStepProviders() {
            return MapBuilder.newMapBuilder(2).put(OnBoardingStep.Registration.class, registrationStepProvider)
                    .put(OnBoardingStep.CardLogin.class, cardLoginStepProvider).build();
        }

        /**
         * Sets only the shared AnalyticsManager.
         */
        private CheckoutCouponFragment injectScoCouponFragment(CheckoutCouponFragment instance) {
            CouponFragmentMembersInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Builds a new helper on each call from the scoped Context, UserSettings and PushManager.
         * ServiceFragment, StartActivity and ServicePresenter each receive a separate one.
         */
        private NotificationPermissionHelper createNotificationPermissionHelper() {
            return new NotificationPermissionHelper((Context) contextProvider.get(), (UserSettings) userSettingsProvider.get(),
                    (PushManager) pushManagerProvider.get());
        }

        /**
         * Sets only the shared AnalyticsManager.
         */
        private CheckoutQrCodeFragment injectScoQrCodeFragment(CheckoutQrCodeFragment instance) {
            QrCodeFragmentMembersInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Calls the module directly on each use with the scoped Application. Nothing caches the
         * result, so each shopSearchPresenter() receives the client the module returns at that
         * moment.
         */
        private PlacesClient createPlacesClient() {
            return PlacesClientFactory.proxyProvidePlacesClient(appModule, (Application) applicationProvider.get());
        }

        /**
         * Takes a ConfirmationFragment and sets only the shared FacebookAnalyticsTracker.
         */
        private ConfirmationFragment injectBelreniaCardFragment(ConfirmationFragment instance) {
            BelreniaCardPresenterInjector.injectTracker(instance, (FacebookAnalyticsTracker) facebookTrackerProvider.get());
            return instance;
        }

        /**
         * Builds a new presenter on each call around the shared BelreniaRepository.
         */
        private ProductStockPresenterImpl createProductStockPresenter() {
            return new ProductStockPresenterImpl((BelreniaRepository) apiDataSourceProvider.get());
        }

        /**
         * Sets UserSettings and AnalyticsManager, both scoped.
         */
        private CouponDetailFragment injectCouponDetailFragment(CouponDetailFragment instance) {
            CouponDetailFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            CouponDetailFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Builds a new interactor on each call from the stored ShopCardLoginModule, the shared
         * UserSettings and a freshly built step map. getCardInputPresenter() and
         * getLoginPresenter() therefore never share one.
         */
        private OnBoardingInteractor createOnBoardingInteractor() {
            return OnBoardingInteractorProvider.provideInteractor(shopCardLoginModule, (UserSettings) userSettingsProvider.get(),
                    onBoardingStepProviders());
        }

        /**
         * Takes a CouponCardFragment and sets the shared AnalyticsManager and UserSettings.
         */
        private CouponCardFragment injectCouponScannerFragment(CouponCardFragment instance) {
            CouponScannerFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            CouponScannerFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            return instance;
        }

        /**
         * Builds a new presenter on each call over the shared ShoppingListManager and
         * UserSettings.
         */
        private ShoppingListSharePresenter createShoppingListSharePresenter() {
            return new ShoppingListSharePresenter((ShoppingListManager) shoppingListManagerProvider.get(),
                    (UserSettings) userSettingsProvider.get());
        }

        /**
         * Sets UserSettings, ServiceUrls and AnalyticsManager, all scoped.
         */
        private CouponsFragment injectCouponsFragment(CouponsFragment instance) {
            CouponsFragmentMembersInjector.injectUserSettings(instance, (UserSettings) userSettingsProvider.get());
            CouponsFragmentMembersInjector.injectConfigService(instance, (ServiceUrls) configServiceProvider.get());
            CouponsFragmentMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * injectTermsActivity is the only caller; it passes the presenter to
         * TermsActivityMembersInjector.injectPreferences.
         */
        private AgreementPresenter createTermsPresenter() {
            // The presenter gets its own SettingsResetter from createSessionDelegate().
            return new AgreementPresenter((CustomerRepository) customerRepositoryProvider.get(), createSessionDelegate());
        }

        /**
         * Sets only the shared AnalyticsManager.
         */
        private DonateActivity injectDonateActivity(DonateActivity instance) {
            DonateActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets ShoppingListManager and AnalyticsManager on the adapter, both scoped.
         */
        private ShoppingListAdapter injectShoppingListAdapter(ShoppingListAdapter instance) {
            ShoppingListAdapterInjector.injectLocalStore(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            ShoppingListAdapterInjector.injectRepository(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets only the shared AnalyticsManager.
         */
        private FilterActivity injectFilterActivity(FilterActivity instance) {
            FilterActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets the shared UserSettings and FacebookAnalyticsTracker.
         */
        private FullscreenBarcodeFragment injectBarcodeFragment(FullscreenBarcodeFragment instance) {
            BarcodeActivityInjector.injectPreferences(instance, (UserSettings) userSettingsProvider.get());
            BarcodeActivityInjector.injectTracker(instance, (FacebookAnalyticsTracker) facebookTrackerProvider.get());
            return instance;
        }

        /**
         * Sets eight scoped objects, including trackerProvider cast to TrackingPrefs; no per-call
         * objects are built for HomeFragment.
         */
        private HomeFragment injectHomeFragment(HomeFragment instance) {
            HomeViewMembersInjector.injectAnalyticsTracker(instance, (TutorialManager) tutorialManagerProvider.get());
            HomeViewMembersInjector.injectShoppingListDao(instance, (ShoppingListManager) shoppingListManagerProvider.get());
            HomeViewMembersInjector.injectProductRepository(instance, (FacebookAnalyticsTracker) facebookTrackerProvider.get());
            HomeViewMembersInjector.injectApiClient(instance, (ServiceUrls) configServiceProvider.get());
            HomeViewMembersInjector.injectErrorReporter(instance, (UserSettings) userSettingsProvider.get());
            HomeViewMembersInjector.injectSessionManager(instance, (TrackingPrefs) trackerProvider.get());
            HomeViewMembersInjector.injectShopRepository(instance, (ShopUrls) shopUrlsProvider.get());
            HomeViewMembersInjector.injectPreferences(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Takes an ImprintContactFragment and sets only the shared AnalyticsManager.
         */
        private ImprintContactFragment injectServiceInfoFragment(ImprintContactFragment instance) {
            ServiceFragmentMembersInjector.injectPresenter(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets only the shared AnalyticsManager.
         */
        private IntroActivity injectIntroActivity(IntroActivity instance) {
            IntroActivityMembersInjector.injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
            return instance;
        }

        /**
         * Sets the shared UserSettings and PushManager, and a SettingsResetter created for this
         * activity by createSessionDelegate().
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            LoginActivityInjector.injectSession(instance, (UserSettings) userSettingsProvider.get());
            LoginActivityInjector.injectPushManager(instance, (PushManager) pushManagerProvider.get());
            LoginActivityInjector.injectLogoutDelegate(instance, createSessionDelegate());
            return instance;
        }

        /**
         * Sets four scoped objects, including TutorialSettings, so MainActivity and the tutorial
         * screens read the same settings store.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivityMembersInjector.injectPreferences(instance, (AnalyticsManager) analyticsManagerProvider.get());
            MainActivityMembersInjector.injectApiClient(instance, (ServiceUrls) configServiceProvider.get());
            MainActivityMembersInjector.injectErrorReporter(instance, (UserSettings) userSettingsProvider.get());
            MainActivityMembersInjector.injectConfigProvider(instance, (TutorialSettings) tutorialSettingsProvider.get());
            return instance;
        }

        /**
         * New view model per call. The library client comes from the stored NetworkModule and is
         * not cached here; the other two arguments are scoped.
         */
        @Override
        public SelfCheckoutViewModel selfCheckoutViewModel() {
            return new SelfCheckoutViewModel(LibraryClientFactory.provideLibraryClient(networkModule),
                    (UserSettings) userSettingsProvider.get(), (AnalyticsManager) analyticsManagerProvider.get());
        }

        /**
         * Uses the static newInstance factory method, passing the shared BelreniaRepository; each
         * call returns a new presenter.
         */
        @Override
        public ServiceContentPresenter getImprintContactPresenter() {
            return ServiceContentPresenterFactory.newInstance((BelreniaRepository) apiDataSourceProvider.get());
        }

        /**
         * The public inject overloads are picked by the argument's declared type at compile time,
         * and each forwards to the matching private helper.
         */
        @Override
        public void inject(ShoppingListToggleAdapterDelegate holder) {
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
        public void inject(TorteNiaBirthdayFragment fragment) {
            injectTorteNiaDateFragment(fragment);
        }

        @Override
        public void inject(ProductDetailActivity activity) {
            injectProductDetailActivity(activity);
        }

        /**
         * Returns the scoped store; the same object is passed to CategoriesPresenter,
         * BrivaVoViewModel and ServicePresenter.
         */
        @Override
        public ShoppingListStore getShoppingListLocalSource() {
            return (ShoppingListStore) shoppingListStoreProvider.get();
        }

        @Override
        public void inject(ScoBranchScanActivity activity) {
            injectScoBranchScanActivity(activity);
        }

        /**
         * New presenter per call over four scoped objects.
         */
        @Override
        public ProductDetailPresenter getProductDetailPresenter() {
            return new ProductDetailPresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (ShoppingListManager) shoppingListManagerProvider.get(), (UserSettings) userSettingsProvider.get());
        }

        @Override
        public void inject(ShoppingCartFragment fragment) {
            injectScoShoppingCartFragment(fragment);
        }

        /**
         * New presenter per call with the shared BelreniaRepository and Resources.
         */
        @Override
        public PartnerOverviewPresenter getPartnerOverviewPresenter() {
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
         * CardNumberInputFragment has no members to inject here, so this call does nothing. The
         * same holds for the other empty inject overrides.
         */
        @Override
        public void inject(CardNumberInputFragment fragment) {
        }

        /**
         * New view model per call, holding only the shared UserSettings.
         */
        @Override
        public IntroViewModel introViewModel() {
            return new IntroViewModel((UserSettings) userSettingsProvider.get());
        }

        /**
         * New view model per call. The library client comes straight from the stored
         * NetworkModule; the repository, analytics and settings are scoped.
         */
        @Override
        public CheckoutViewModel checkoutViewModel() {
            return new CheckoutViewModel(LibraryClientFactory.provideLibraryClient(networkModule),
                    (CustomerRepository) customerRepositoryProvider.get(), (AnalyticsManager) analyticsManagerProvider.get(),
                    (UserSettings) userSettingsProvider.get());
        }

        @Override
        public void inject(IntroActivity activity) {
            injectIntroActivity(activity);
        }

        /**
         * Scoped: repeated calls return the same AppController.
         */
        @Override
        public AppController appController() {
            return (AppController) appControllerProvider.get();
        }

        /**
         * New EventsLoader per call with the shared BelreniaRepository and Resources.
         */
        @Override
        public EventsLoader getEventsPresenter() {
            return new EventsLoader((BelreniaRepository) apiDataSourceProvider.get(), (Resources) resourcesProvider.get());
        }

        /**
         * Here BelreniaMapPresenterFactory.create returns a presenter, unlike the create calls in
         * initialize() that return providers; each call builds a new one.
         */
        @Override
        public BelreniaMapPresenter belreniaMapPresenter() {
            return BelreniaMapPresenterFactory.create((BelreniaRepository) apiDataSourceProvider.get());
        }

        @Override
        public void inject(ServiceDetailFragment fragment) {
            injectServiceOverviewFragment(fragment);
        }

        /**
         * New presenter per call over three scoped objects.
         */
        @Override
        public CampaignDetailPresenter getCampaignDetailPresenter() {
            return new CampaignDetailPresenter((BelreniaRepository) apiDataSourceProvider.get(),
                    (CustomerRepository) customerRepositoryProvider.get(), (ShoppingListManager) shoppingListManagerProvider.get());
        }

        @Override
        public void inject(ScoSurveyDialogFragment fragment) {
            injectSurveyDialogFragment(fragment);
        }

        /**
         * Scoped; getSessionStore() returns the same object.
         */
        @Override
        public UserSettings getUserSettings() {
            return (UserSettings) userSettingsProvider.get();
        }

        @Override
        public void inject(BranchFeedbackConfirmationFragment fragment) {
            injectRatingDialogFragment(fragment);
        }

        /**
         * Returns a new DelegatingWorkerFactory on every call, but the providers in its map are the same
         * component-wide objects.
         */
        @Override
        public WorkerFactory workerFactory() {
            return createWorkerFactory();
        }

        /**
         * Scoped; getOnboardingRepository() returns the same CustomerRepository.
         */
        @Override
        public CustomerRepository getNexloyRepository() {
            return (CustomerRepository) customerRepositoryProvider.get();
        }

        @Override
        public void inject(TermsActivity activity) {
            injectTermsActivity(activity);
        }

        /**
         * Built here with a direct constructor rather than through registrationStepProvider. It
         * gets its own SettingsResetter next to six scoped objects.
         */
        @Override
        public RegistrationPresenter getRegisterPresenter() {
            return new RegistrationPresenter((CustomerRepository) customerRepositoryProvider.get(),
                    (BelreniaRepository) apiDataSourceProvider.get(), (UserSettings) userSettingsProvider.get(),
                    (FacebookAnalyticsTracker) facebookTrackerProvider.get(), (PushManager) pushManagerProvider.get(),
                    createSessionDelegate(), (AnalyticsManager) analyticsManagerProvider.get());
        }

        /**
         * New presenter per call with the shared CustomerRepository and UserSettings.
         */
        @Override
        public RegisterOnlinePresenter getRegisterOnlinePresenter() {
            return new RegisterOnlinePresenter((CustomerRepository) customerRepositoryProvider.get(),
                    (UserSettings) userSettingsProvider.get());
        }

        /**
         * New view model per call over the shared CouponManager.
         */
        @Override
        public CouponViewModel couponViewModel() {
            return new CouponViewModel((CouponManager) couponManagerProvider.get());
        }

        @Override
        public void inject(SealGroupInfoDialogFragment fragment) {
            injectSealGroupFragment(fragment);
        }

        /**
         * Scoped: the same tracker object on every call.
         */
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

        /**
         * This is the imported ShoppingListPresenter, not ui.offers.ShoppingListPresenter. A new
         * one is built on each call from six scoped objects.
         */
        @Override
        public ShoppingListPresenter getShoppingListPresenter() {
            return new ShoppingListPresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (Resources) resourcesProvider.get(), (ServiceUrls) configServiceProvider.get(),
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

        /**
         * Returns an ArticleBarcodePresenter, built new on each call from four scoped objects.
         */
        @Override
        public ArticleBarcodePresenter homeTeaserPresenter() {
            return new ArticleBarcodePresenter((CustomerRepository) customerRepositoryProvider.get(),
                    (BelreniaRepository) apiDataSourceProvider.get(), (ShoppingListManager) shoppingListManagerProvider.get(),
                    (UserSettings) userSettingsProvider.get());
        }

        @Override
        public void inject(SyvoLiaFilterSheet fragment) {
        }

        @Override
        public void inject(ArticleBarcodeFragment fragment) {
            injectArticleBarcodeFragment(fragment);
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }

        /**
         * New view model per call over the shared ShoppingListManager.
         */
        @Override
        public ShoppingListInviteViewModel shoppingListInviteViewModel() {
            return new ShoppingListInviteViewModel((ShoppingListManager) shoppingListManagerProvider.get());
        }

        @Override
        public void inject(ShopDetailActivity activity) {
            injectShopDetailActivity(activity);
        }

        @Override
        public void inject(ScoScannerFragment fragment) {
            injectScoScannerFragment(fragment);
        }

        /**
         * New presenter per call with the shared CustomerRepository and ServiceUrls.
         */
        @Override
        public ChangePasswordPresenter getResetPasswordPresenter() {
            return new ChangePasswordPresenter((CustomerRepository) customerRepositoryProvider.get(),
                    (ServiceUrls) configServiceProvider.get());
        }

        @Override
        public void inject(DonateActivity activity) {
            injectDonateActivity(activity);
        }

        @Override
        public void inject(PartnerOverviewActivity activity) {
            injectPartnerOverviewActivity(activity);
        }

        /**
         * New presenter per call with seven scoped arguments, including Gson and
         * CleverPushAttributes.
         */
        @Override
        public HomePresenter homePresenter() {
            return new HomePresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (UserSettings) userSettingsProvider.get(), (PushManager) pushManagerProvider.get(),
                    (ShoppingListManager) shoppingListManagerProvider.get(), (CleverPushAttributes) cleverPushAttributesProvider.get(),
                    (Gson) gsonProvider.get());
        }

        /**
         * New presenter per call with the shared BelreniaRepository and FacebookAnalyticsTracker.
         */
        @Override
        public BranchRatingPresenter getBranchFeedbackPresenter() {
            return new BranchRatingPresenter((BelreniaRepository) apiDataSourceProvider.get(),
                    (FacebookAnalyticsTracker) facebookTrackerProvider.get());
        }

        @Override
        public void inject(ShoppingCartRemoveProductBottomSheetDialogFragment fragment) {
        }

        /**
         * New view model per call with seven scoped arguments; the search history repository is
         * shared with getSearchHistoryRepository().
         */
        @Override
        public SearchViewModel searchViewModel() {
            return new SearchViewModel((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (SearchHistoryRepository) searchHistoryRepositoryProvider.get(),
                    (ShoppingListManager) shoppingListManagerProvider.get(), (Resources) resourcesProvider.get(),
                    (FacebookAnalyticsTracker) facebookTrackerProvider.get(), (AnalyticsManager) analyticsManagerProvider.get());
        }

        @Override
        public void inject(CountSelectionFragment fragment) {
            injectTorteNiaRegistrationDetailsFragment(fragment);
        }

        @Override
        public void inject(ServiceFragment fragment) {
            injectServiceFragment(fragment);
        }

        /**
         * New view model per call over the shared BelreniaRepository and ShoppingListStore.
         */
        @Override
        public BrivaVoViewModel brivaVoViewModel() {
            return new BrivaVoViewModel((BelreniaRepository) apiDataSourceProvider.get(),
                    (ShoppingListStore) shoppingListStoreProvider.get());
        }

        @Override
        public void inject(MyDataFragment fragment) {
            injectMyDataFragment(fragment);
        }

        @Override
        public void inject(FullscreenBarcodeFragment fragment) {
            injectBarcodeFragment(fragment);
        }

        /**
         * New presenter per call; its Gson and repositories are the shared ones.
         */
        @Override
        public SalesReceiptScannerPresenter getSalesReceiptPresenter() {
            return new SalesReceiptScannerPresenter((UserSettings) userSettingsProvider.get(), (BelreniaRepository) apiDataSourceProvider.get(),
                    (CustomerRepository) customerRepositoryProvider.get(), (AnalyticsManager) analyticsManagerProvider.get(),
                    (Gson) gsonProvider.get());
        }

        @Override
        public void inject(CouponsFragment fragment) {
            injectCouponsFragment(fragment);
        }

        /**
         * Besides the per-call SettingsResetter, BooleanFactory.provideFlag is read from the
         * stored NetworkModule on each call, so each presenter gets the flag value the module
         * returns at that time.
         */
        @Override
        public MainPresenter mainPresenter() {
            return new MainPresenter((UserSettings) userSettingsProvider.get(), (RemoteConfig) remoteConfigProvider.get(), scoClientProvider,
                    (ShoppingListManager) shoppingListManagerProvider.get(), (BelreniaRepository) apiDataSourceProvider.get(),
                    (CustomerRepository) customerRepositoryProvider.get(), createSessionDelegate(),
                    BooleanFactory.provideFlag(networkModule));
        }

        /**
         * Scoped coupon repository; couponsPresenter() passes the same object.
         */
        @Override
        public AcardoStoreDataSource getCouponRepository() {
            return (AcardoStoreDataSource) couponRepositoryProvider.get();
        }

        /**
         * Scoped; imageUrls() and getITSImageResizer() delegate here.
         */
        @Override
        public ShopUrls getImageLoader() {
            return (ShopUrls) shopUrlsProvider.get();
        }

        /**
         * New presenter per call with five scoped arguments.
         */
        @Override
        public CategoriesPresenter categoriesPresenter() {
            return new CategoriesPresenter((BelreniaRepository) apiDataSourceProvider.get(),
                    (ShoppingListStore) shoppingListStoreProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (ServiceUrls) configServiceProvider.get(), (UserSettings) userSettingsProvider.get());
        }

        /**
         * New presenter per call with the shared CustomerRepository and ServiceUrls.
         */
        @Override
        public CardValidationPresenter getCardValidationPresenter() {
            return new CardValidationPresenter((CustomerRepository) customerRepositoryProvider.get(),
                    (ServiceUrls) configServiceProvider.get());
        }

        @Override
        public void inject(ImprintContactFragment fragment) {
            injectServiceInfoFragment(fragment);
        }

        @Override
        public void inject(TorteNiaActivity activity) {
            injectTorteNiaActivity(activity);
        }

        @Override
        public void inject(ManualCodeEntryFragment fragment) {
            injectScoProductScanFragment(fragment);
        }

        /**
         * New presenter per call with UserSettings, CustomerRepository and CleverPushAttributes,
         * all scoped.
         */
        @Override
        public PersonalDataPresenter getMyDataPresenter() {
            return new PersonalDataPresenter((UserSettings) userSettingsProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (CleverPushAttributes) cleverPushAttributesProvider.get());
        }

        @Override
        public void inject(CouponDetailFragment fragment) {
            injectCouponDetailFragment(fragment);
        }

        /**
         * New presenter per call with the shared BelreniaRepository, ServiceUrls and Resources.
         */
        @Override
        public PartnerDetailPresenter getPartnerDetailPresenter() {
            return new PartnerDetailPresenter((BelreniaRepository) apiDataSourceProvider.get(),
                    (ServiceUrls) configServiceProvider.get(), (Resources) resourcesProvider.get());
        }

        @Override
        public void inject(ScoCheckoutSuccessActivity activity) {
            injectScoCheckoutSuccessActivity(activity);
        }

        /**
         * Returns CouponViewModel2, built new on each call from four scoped objects.
         */
        @Override
        public CouponViewModel2 couponsPresenter() {
            return new CouponViewModel2((AcardoStoreDataSource) couponRepositoryProvider.get(),
                    (BelreniaRepository) apiDataSourceProvider.get(),
                    (CouponManager) couponManagerProvider.get(), (UserSettings) userSettingsProvider.get());
        }

        /**
         * Scoped; searchViewModel() uses the same repository.
         */
        @Override
        public SearchHistoryRepository getSearchHistoryRepository() {
            return (SearchHistoryRepository) searchHistoryRepositoryProvider.get();
        }

        @Override
        public void inject(ShoppingListFragment fragment) {
            injectShoppingListFragment(fragment);
        }

        @Override
        public void inject(CheckoutQrCodeFragment fragment) {
            injectScoQrCodeFragment(fragment);
        }

        /**
         * Scoped; LoginActivity, the messaging service and several presenters share this
         * PushManager.
         */
        @Override
        public PushManager getPushManager() {
            return (PushManager) pushManagerProvider.get();
        }

        /**
         * Scoped Resources from AppModule.
         */
        @Override
        public Resources getResources() {
            return (Resources) resourcesProvider.get();
        }

        @Override
        public void inject(ShopFinderFragment fragment) {
            injectShopFinderFragment(fragment);
        }

        /**
         * Uses the static newInstance factory method with three scoped arguments; each call
         * returns a new presenter.
         */
        @Override
        public EventDetailPresenter getEventDetailPresenter() {
            return EventDetailPresenterFactory.newInstance((BelreniaRepository) apiDataSourceProvider.get(),
                    (UserSettings) userSettingsProvider.get(), (Resources) resourcesProvider.get());
        }

        /**
         * New presenter per call with ten arguments. The SettingsResetter is built for it; the raw
         * OkHttpClient, location repository and the others are scoped.
         */
        @Override
        public ShopDetailPresenter getShopDetailPresenter() {
            return new ShopDetailPresenter((ServiceUrls) configServiceProvider.get(), (UserSettings) userSettingsProvider.get(),
                    (BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (AcardoLocalRepository) locationRepositoryProvider.get(), (TutorialManager) tutorialManagerProvider.get(),
                    createSessionDelegate(), (Resources) resourcesProvider.get(), (OkHttpClient) okHttpClientProvider.get(),
                    (AnalyticsManager) analyticsManagerProvider.get());
        }

        @Override
        public void inject(SearchFragment fragment) {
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

        /**
         * ProductOverviewPresenterFactory.create returns a new presenter here, not a provider.
         */
        @Override
        public ProductOverviewPresenter productOverviewPresenter() {
            return ProductOverviewPresenterFactory.create((BelreniaRepository) apiDataSourceProvider.get(),
                    (CustomerRepository) customerRepositoryProvider.get(), (ShoppingListManager) shoppingListManagerProvider.get(),
                    (Resources) resourcesProvider.get());
        }

        /**
         * The presenter receives a new OnBoardingInteractor, so its step objects are not shared
         * with LoginPresenter.
         */
        @Override
        public CardNumberInputPresenter getCardInputPresenter() {
            return new CardNumberInputPresenter((UserSettings) userSettingsProvider.get(), createOnBoardingInteractor());
        }

        /**
         * Scoped; getPreferencesStore() returns the same TutorialSettings.
         */
        @Override
        public TutorialSettings getTutorialSettings() {
            return (TutorialSettings) tutorialSettingsProvider.get();
        }

        /**
         * New view model per call with no dependencies from this graph.
         */
        @Override
        public CouponBarcodeViewModel couponBarcodeViewModel() {
            return new CouponBarcodeViewModel();
        }

        @Override
        public void inject(ScoCheckoutActivity activity) {
        }

        /**
         * Scoped; the other BelreniaRepository getters return this same object.
         */
        @Override
        public BelreniaRepository getBelreniaRepository() {
            return (BelreniaRepository) apiDataSourceProvider.get();
        }

        @Override
        public void inject(CouponCardFragment fragment) {
            injectCouponScannerFragment(fragment);
        }

        /**
         * New presenter per call over the shared BelreniaRepository.
         */
        @Override
        public FilterPresenter getFilterPresenter() {
            return new FilterPresenter((BelreniaRepository) apiDataSourceProvider.get());
        }

        /**
         * New presenter per call with its own OnBoardingInteractor and the shared UserSettings and
         * AnalyticsManager.
         */
        @Override
        public LoginPresenter getLoginPresenter() {
            return new LoginPresenter((UserSettings) userSettingsProvider.get(), createOnBoardingInteractor(),
                    (AnalyticsManager) analyticsManagerProvider.get());
        }

        /**
         * Returns CouponViewModel3, with a CouponCodeGenerator built for it and five scoped
         * objects.
         */
        @Override
        public CouponViewModel3 couponListPresenter() {
            return new CouponViewModel3((AcardoLocalRepository) locationRepositoryProvider.get(),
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
        public void inject(ConfirmationFragment fragment) {
            injectBelreniaCardFragment(fragment);
        }

        /**
         * The diamond lets the compiler infer RemoteConfigPresenter's type argument; both
         * arguments are scoped.
         */
        @Override
        public RemoteConfigPresenter remoteConfigPresenter() {
            return new RemoteConfigPresenter<>((UserSettings) userSettingsProvider.get(), (RemoteConfig) remoteConfigProvider.get());
        }

        @Override
        public void inject(PartnerDetailFragment fragment) {
            injectPartnerDetailFragment(fragment);
        }

        @Override
        public void inject(SyvoLiaFilterFragment2 fragment) {
        }

        /**
         * New view model per call with its own SettingsResetter and four scoped objects.
         */
        @Override
        public AccountViewModel accountViewModel() {
            return new AccountViewModel((CustomerRepository) customerRepositoryProvider.get(), createSessionDelegate(),
                    (UserSettings) userSettingsProvider.get(), (ServiceUrls) configServiceProvider.get(),
                    (AnalyticsManager) analyticsManagerProvider.get());
        }

        /**
         * New view model per call over the shared BelreniaRepository.
         */
        @Override
        public BranchScanViewModel branchScanViewModel() {
            return new BranchScanViewModel((BelreniaRepository) apiDataSourceProvider.get());
        }

        /**
         * Scoped; getShoppingListDao() returns the same manager.
         */
        @Override
        public ShoppingListManager getShoppingListManager() {
            return (ShoppingListManager) shoppingListManagerProvider.get();
        }

        /**
         * New presenter per call with the shared BelreniaRepository, UserSettings and Resources.
         */
        @Override
        public ShopListPresenter getShopListPresenter() {
            return new ShopListPresenter((BelreniaRepository) apiDataSourceProvider.get(), (UserSettings) userSettingsProvider.get(),
                    (Resources) resourcesProvider.get());
        }

        @Override
        public void inject(CartStageActivity activity) {
            injectCartStageActivity(activity);
        }

        @Override
        public void inject(CheckoutCouponFragment fragment) {
            injectScoCouponFragment(fragment);
        }

        /**
         * New presenter per call with three scoped arguments.
         */
        @Override
        public DonatePresenter donatePresenter() {
            return new DonatePresenter((BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (ServiceUrls) configServiceProvider.get());
        }

        @Override
        public void inject(TorteNiaBirthDetailsFragment fragment) {
            injectTorteNiaRegistrationFragment(fragment);
        }

        /**
         * New view model per call; ResourceHelper is the only use of resourceHelperProvider in
         * this class.
         */
        @Override
        public FaqViewModel faqViewModel() {
            return new FaqViewModel((ResourceHelper) resourceHelperProvider.get(), (AnalyticsManager) analyticsManagerProvider.get());
        }

        @Override
        public void inject(ShoppingListShareActivity activity) {
            injectShoppingListShareActivity(activity);
        }

        /**
         * New presenter per call with five scoped arguments.
         */
        @Override
        public BonusPointsPresenter getBonusPointsAccountPresenter() {
            return new BonusPointsPresenter((BelreniaRepository) apiDataSourceProvider.get(),
                    (CustomerRepository) customerRepositoryProvider.get(), (ServiceUrls) configServiceProvider.get(),
                    (CleverPushAttributes) cleverPushAttributesProvider.get(), (UserSettings) userSettingsProvider.get());
        }

        @Override
        public void inject(ShoppingListSnackbar handler) {
            injectShoppingListPushHandler(handler);
        }

        /**
         * Scoped; the same AnalyticsManager set by the inject helpers.
         */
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

        /**
         * New view model per call with a library client from the stored NetworkModule and the
         * shared UserSettings.
         */
        @Override
        public QrCodeViewModel qrCodeViewModel() {
            return new QrCodeViewModel(LibraryClientFactory.provideLibraryClient(networkModule),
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
        public void inject(ShoppingListInviteReceiveFragment fragment) {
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

        /**
         * New view model per call. privacyDialogViewModel() delegates here, so both methods build
         * a fresh one.
         */
        @Override
        public PrivacyDialogViewModel getMainViewModel() {
            return new PrivacyDialogViewModel((UserSettings) userSettingsProvider.get(), (AppController) appControllerProvider.get());
        }

        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        /**
         * Each presenter gets a PlacesClient from createPlacesClient() plus the shared
         * BelreniaRepository and UserSettings.
         */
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

        /**
         * Scoped; mainPresenter() and remoteConfigPresenter() use this same RemoteConfig.
         */
        @Override
        public RemoteConfig getRemoteConfig() {
            return (RemoteConfig) remoteConfigProvider.get();
        }

        /**
         * Scoped; every ServiceUrls handed out by this class is this object.
         */
        @Override
        public ServiceUrls getConfigSettings() {
            return (ServiceUrls) configServiceProvider.get();
        }

        /**
         * New view model per call with a library client from the stored NetworkModule and the
         * shared AnalyticsManager.
         */
        @Override
        public ShoppingCartViewModel shoppingCartViewModel() {
            return new ShoppingCartViewModel(LibraryClientFactory.provideLibraryClient(networkModule),
                    (AnalyticsManager) analyticsManagerProvider.get());
        }

        @Override
        public void inject(BranchFeedbackFragment fragment) {
            injectBranchFeedbackFragment(fragment);
        }

        /**
         * Scoped; the same TutorialManager set by the inject helpers.
         */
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

        /**
         * New presenter per call over the shared BelreniaRepository.
         */
        @Override
        public RennoRoPresenterImpl rennoRoPresenter() {
            return new RennoRoPresenterImpl((BelreniaRepository) apiDataSourceProvider.get());
        }

        /**
         * New presenter per call with eleven arguments. The NotificationPermissionHelper is built
         * for it; the loyalty repository is cast to DeutschlandCardRepository.
         */
        @Override
        public ServicePresenter getServicePresenter() {
            return new ServicePresenter((ServiceUrls) configServiceProvider.get(), (UserSettings) userSettingsProvider.get(),
                    (BelreniaRepository) apiDataSourceProvider.get(), (CustomerRepository) customerRepositoryProvider.get(),
                    (ShoppingListStore) shoppingListStoreProvider.get(), (PushManager) pushManagerProvider.get(),
                    (AnalyticsManager) analyticsManagerProvider.get(), (CleverPushAttributes) cleverPushAttributesProvider.get(),
                    (Gson) gsonProvider.get(), (DeutschlandCardRepository) loyaltyRepositoryProvider.get(),
                    createNotificationPermissionHelper());
        }

        /**
         * New presenter per call. Like getShopDetailPresenter(), it takes its own SettingsResetter
         * and the shared OkHttpClient.
         */
        @Override
        public ShopSelectionPresenter2 getShopSelectionPresenter() {
            return new ShopSelectionPresenter2((BelreniaRepository) apiDataSourceProvider.get(), (UserSettings) userSettingsProvider.get(),
                    (CustomerRepository) customerRepositoryProvider.get(), (AcardoLocalRepository) locationRepositoryProvider.get(),
                    (TutorialManager) tutorialManagerProvider.get(), createSessionDelegate(),
                    (OkHttpClient) okHttpClientProvider.get(), (AnalyticsManager) analyticsManagerProvider.get());
        }

        /**
         * The feature sub-graphs share every object of this graph and add none, so this graph is
         * each of them.
         */
        @Override
        public ScoComponent getScoComponent() {
            // Repeated calls return the identical object, so a feature component obtained twice,
            // or obtained from two feature getters, shares every cached instance.
            return this;
        }

        @Override
        public ServiceComponent getServiceComponent() {
            return this;
        }

        @Override
        public PartnerComponent getPartnerComponent() {
            return this;
        }

        @Override
        public MapComponent getMapComponent() {
            return this;
        }

        @Override
        public CouponComponent getCouponComponent() {
            return this;
        }

        @Override
        public HomeComponent getHomeComponent() {
            return this;
        }

        @Override
        public CardComponent getCardComponent() {
            return this;
        }

        @Override
        public RatingComponent getRatingComponent() {
            return this;
        }

        @Override
        public SearchComponent getSearchComponent() {
            return this;
        }

        @Override
        public BrivaVoComponent getBrivaVoComponent() {
            return this;
        }

        @Override
        public MainComponent getMainComponent() {
            return this;
        }

        @Override
        public CategoriesComponent getCategoriesComponent() {
            return this;
        }

        @Override
        public ScannerComponent getScannerComponent() {
            return this;
        }

        @Override
        public ProductDetailComponent getProductDetailComponent() {
            return this;
        }

        @Override
        public OnboardingComponent getOnboardingComponent() {
            return this;
        }

        @Override
        public CheckoutCouponComponent getCheckoutCouponComponent() {
            return this;
        }

        @Override
        public CommonComponent getCommonComponent() {
            return this;
        }

        @Override
        public AccountComponent getAccountComponent() {
            return this;
        }

        @Override
        public BranchScanComponent getBranchScanComponent() {
            return this;
        }

        @Override
        public ShopComponent getShopComponent() {
            return this;
        }

        @Override
        public QrCodeComponent getQrCodeComponent() {
            return this;
        }

        @Override
        public ShoppingCartComponent getShoppingCartComponent() {
            return this;
        }

        @Override
        public NetworkComponent getNetworkComponent() {
            return this;
        }

        @Override
        public ShopSelectionComponent getShopSelectionComponent() {
            return this;
        }

        // One each per graph, created on first use.
        private final Provider sessionApiProvider = DoubleCheck.provider(
                () -> new SessionApi((BelreniaRepository) apiDataSourceProvider.get()));

        /**
         * CartApi has a no-argument constructor, so it needs nothing else from this graph;
         * DoubleCheck keeps one per component.
         */
        private final Provider cartApiProvider = DoubleCheck.provider(CartApi::new);

        /**
         * The lambda reads userSettingsProvider when get() runs. Field initializers run before the
         * constructor body calls initialize(), so reading the field any earlier would see null.
         */
        private final Provider appSettingsProvider = DoubleCheck.provider(
                () -> new AppSettings((UserSettings) userSettingsProvider.get()));

        @Override
        public SessionApi getSessionApi() {
            // Scoped through its DoubleCheck field. The SessionApi is built on the first call and
            // wraps the shared BelreniaRepository.
            return (SessionApi) sessionApiProvider.get();
        }

        @Override
        public CartApi getCartApi() {
            // Scoped: the same CartApi on every call.
            return (CartApi) cartApiProvider.get();
        }

        @Override
        public AppSettings getAppSettings() {
            // Scoped: one AppSettings over the shared UserSettings.
            return (AppSettings) appSettingsProvider.get();
        }

        /**
         * Same provider as getShoppingListManager(), so both return one object.
         */
        @Override
        public ShoppingListManager getShoppingListDao() {
            return (ShoppingListManager) shoppingListManagerProvider.get();
        }

        @Override
        public ShoppingListRepository getShoppingListRepository() {
            // Returns the account repository from accountServiceProvider's chain, cast to
            // ShoppingListRepository.
            return (ShoppingListRepository) accountRepositoryProvider.get();
        }

        /**
         * Four getters, one object: this one, getHomeRepository(), getPartnerRepository() and
         * getRemoteDataSource() all read apiDataSourceProvider.
         */
        @Override
        public BelreniaRepository getProductRepository() {
            return (BelreniaRepository) apiDataSourceProvider.get();
        }

        @Override
        public BelreniaRepository getHomeRepository() {
            return (BelreniaRepository) apiDataSourceProvider.get();
        }

        @Override
        public BelreniaRepository getPartnerRepository() {
            return (BelreniaRepository) apiDataSourceProvider.get();
        }

        @Override
        public BelreniaRepository getRemoteDataSource() {
            return (BelreniaRepository) apiDataSourceProvider.get();
        }

        /**
         * Same scoped CustomerRepository as getNexloyRepository().
         */
        @Override
        public CustomerRepository getOnboardingRepository() {
            return (CustomerRepository) customerRepositoryProvider.get();
        }

        /**
         * Scoped loyalty repository, cast to DeutschlandCardRepository.
         */
        @Override
        public DeutschlandCardRepository getCardRepository() {
            return (DeutschlandCardRepository) loyaltyRepositoryProvider.get();
        }

        /**
         * Scoped object from ConfigStoreFactory, cast to FacebookAnalyticsTracker.
         */
        @Override
        public FacebookAnalyticsTracker getAnalyticsTracker() {
            return (FacebookAnalyticsTracker) facebookTrackerProvider.get();
        }

        @Override
        public UserSettings getSessionStore() {
            return (UserSettings) userSettingsProvider.get();
        }

        @Override
        public TutorialSettings getPreferencesStore() {
            return (TutorialSettings) tutorialSettingsProvider.get();
        }

        /**
         * Scoped coupon service, cast to AcardoCouponApi.
         */
        @Override
        public AcardoCouponApi getApiService() {
            return (AcardoCouponApi) couponServiceProvider.get();
        }

        /**
         * Scoped DaoSession shared with the shopping list store and the search history DAO.
         */
        @Override
        public DaoSession getLocalStorage() {
            return (DaoSession) databaseProvider.get();
        }

        /**
         * Returns the module stored at construction, which is the default created by build() if
         * none was set.
         */
        @Override
        public NetworkModule getNetworkModule() {
            return networkModule;
        }

        /**
         * Calls WorkManager.getInstance with the scoped Context on each call; this component does
         * not keep the result.
         */
        @Override
        public WorkManager getWorkManager() {
            return WorkManager.getInstance((Context) contextProvider.get());
        }

        /**
         * cardLoginStepProvider is unscoped, so each call returns a new OnBoardingViewModel,
         * separate from the ones the onboarding step map creates.
         */
        @Override
        public OnBoardingViewModel getOnboardingViewModel() {
            return (OnBoardingViewModel) cardLoginStepProvider.get();
        }

        /**
         * Forwards to the overloaded inject(WelcomeFragment); the other inject… aliases below do
         * the same for their types.
         */
        @Override
        public void injectOnboardingFragment(WelcomeFragment fragment) {
            inject(fragment);
        }

        @Override
        public void injectRating(BranchFeedbackFragment fragment) {
            inject(fragment);
        }

        @Override
        public void injectHome(HomeFragment fragment) {
            inject(fragment);
        }

        @Override
        public void injectCoupon(CouponCardFragment fragment) {
            inject(fragment);
        }

        @Override
        public void injectCouponList(CouponsFragment fragment) {
            inject(fragment);
        }

        @Override
        public void injectQrCode(CheckoutQrCodeFragment fragment) {
            inject(fragment);
        }

        @Override
        public void injectShop(ShopFinderFragment fragment) {
            inject(fragment);
        }

        @Override
        public void injectPartner(PartnerDetailFragment fragment) {
            inject(fragment);
        }

        @Override
        public void injectInvite(ShoppingListInviteReceiveFragment fragment) {
            inject(fragment);
        }

        @Override
        public void injectStart(StartActivity startActivity) {
            inject(startActivity);
        }

        /**
         * Delegates to getMainViewModel(), so this is a fresh PrivacyDialogViewModel on each call.
         */
        @Override
        public PrivacyDialogViewModel privacyDialogViewModel() {
            return getMainViewModel();
        }

        /**
         * Same ShopUrls as getImageLoader().
         */
        @Override
        public ShopUrls imageUrls() {
            return getImageLoader();
        }

        /**
         * Same ShopUrls as getImageLoader() and imageUrls().
         */
        @Override
        public ShopUrls getITSImageResizer() {
            return getImageLoader();
        }

        /**
         * New presenter per call over the shared BelreniaRepository.
         */
        @Override
        public ContentDetailPresenter getContentDetailPresenter() {
            return new ContentDetailPresenter((BelreniaRepository) apiDataSourceProvider.get());
        }

        /**
         * New presenter per call with the shared BelreniaRepository and UserSettings.
         */
        @Override
        public ClickAndReservePresenter getClickAndReservePresenter() {
            return new ClickAndReservePresenter((BelreniaRepository) apiDataSourceProvider.get(), (UserSettings) userSettingsProvider.get());
        }

        /**
         * Stores the four modules that code outside initialize() calls directly. initialize()
         * reads its parameters, not these fields, so its wiring does not depend on these
         * assignments. The three DoubleCheck field initializers near the end of the class have
         * already run before this body starts.
         */
        private AppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam,
                app.di3.AppModule shoppingListModuleParam, ShopCardLoginModule shopCardLoginModuleParam,
                ClientModule httpModuleParam) {
            this.appModule = appModuleParam;
            this.shoppingListModule = shoppingListModuleParam;
            this.shopCardLoginModule = shopCardLoginModuleParam;
            this.networkModule = networkModuleParam;
            initialize(appModuleParam, networkModuleParam, shoppingListModuleParam, shopCardLoginModuleParam, httpModuleParam);
        }

        /**
         * New PushInitializer per call around the scoped Context.
         */
        @Override
        public PushInitializer pushInitializer() {
            return new PushInitializer((Context) contextProvider.get());
        }
    }
}
