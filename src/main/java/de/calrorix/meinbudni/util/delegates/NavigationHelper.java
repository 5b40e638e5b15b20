/*
 * Turns a Navigation destination (type, bundle, url, deeplink) into a screen change. createIntent
 * maps each handled NavigationType to an Intent for an app activity or a system action, and for
 * most types copies the Navigation's bundle into the extras. navigateTo handles the web, browser,
 * license, social-media, onboarding and shared-transition cases itself and hands every other type
 * to createIntent before starting the activity. navigateToOnBoardingAction and
 * createBonusPointsNavigation build Navigations and feed them into navigateTo, while canNavigateUp
 * and navigateUp choose between rebuilding the back stack and returning to the parent activity.
 * The class keeps no state and every method is static.
 */
package de.calrorix.meinbudni.util.delegates;

import ui.extensions.UrlFormatter;
import logging.Logger;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.mikepenz.aboutlibraries.LibsBuilder;

import java.util.regex.Matcher;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.startpage.remote.Navigation;
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType;
import de.calrorix.meinbudni.ui.account.AccountActivity;
import de.calrorix.meinbudni.ui.tortenia.TorteNiaActivity;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegisterActivity;
import de.calrorix.meinbudni.ui.barcode.FullscreenBarcodeActivity;
import de.calrorix.meinbudni.ui.barcode.DefaultBarcodeInfo;
import de.calrorix.meinbudni.ui.barcode.BarcodeInfo;
import de.calrorix.meinbudni.ui.rennoro.detail.BranchOfferDetailActivity;
import de.calrorix.meinbudni.ui.rennoro.overview.RennoRoActivity;
import de.calrorix.meinbudni.ui.budnicard.BonusPointsAccountActivity;
import de.calrorix.meinbudni.ui.budnicard.MyDataActivity;
import de.calrorix.meinbudni.ui.budnicard.SalesReceiptActivity;
import de.calrorix.meinbudni.ui.campaign.CampaignDetailActivity;
import de.calrorix.meinbudni.ui.cartstage.CartStageActivity;
import de.calrorix.meinbudni.ui.content.ContentDetailActivity;
import de.calrorix.meinbudni.ui.brivavo.BrivaVoActivity;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity;
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep;
import de.calrorix.meinbudni.ui.partner.PartnerDetailActivity;
import de.calrorix.meinbudni.ui.partner.PartnerOverviewActivity;
import de.calrorix.meinbudni.ui.productdetail.ProductDetailActivity;
import de.calrorix.meinbudni.ui.productdetail.ProductOverviewActivity;
import de.calrorix.meinbudni.ui.search.SearchActivity;
import de.calrorix.meinbudni.ui.selfcheckout.ScoActivity;
import de.calrorix.meinbudni.ui.selfcheckout.branchscan.ScoBranchScanActivity;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.success.ScoCheckoutSuccessActivity;
import de.calrorix.meinbudni.ui.selfcheckout.faq.ScoFaqActivity;
import de.calrorix.meinbudni.ui.selfcheckout.onboarding.ScoOnboardingActivity;
import de.calrorix.meinbudni.ui.service.EventDetailActivity;
import de.calrorix.meinbudni.ui.service.ServiceActivity;
import de.calrorix.meinbudni.ui.service.ServiceWhiteActivity;
import de.calrorix.meinbudni.ui.service.terms.TermsActivity;
import agreement.TermsType;
import de.calrorix.meinbudni.ui.shop.ShopDetailActivity;
import de.calrorix.meinbudni.ui.shopselection.ShopSelectionActivity;
import de.calrorix.meinbudni.ui.start.LoginActivity;

/**
 * to create Navigation between Activities, Fragments
 */
public final class NavigationHelper {

    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * methods.
     */
    private NavigationHelper() { }

    /**
     * Returns null when the type is null, for INTERNAL_WEB_LINK (which opens a custom tab as a
     * side effect), and for any type without a case here, such as FORGOTTEN_PASSWORD or FACEBOOK,
     * which only navigateTo handles.
     */
    public static Intent createIntent(Activity from, Navigation dest) {
        if (dest.getType() == null) {
            return null;
        }

        // Stays null unless a case below assigns it.
        Intent intent = null;

        switch (dest.getType()) {
            case INTERNAL_WEB_LINK:
                // The tab opens at once with the web view parameters appended, and no Intent is
                // built, so this case returns null.
                openCustomTab(from, dest.getUrl(), true);
                break;
            case HOME:
                intent = new Intent(from, MainActivity.class);
                intent.putExtras(dest.getBundle());
                break;
            case SHOPPING_LIST:
            case CARD:
            case COUPONS:
            case COUPON_DETAIL:
            case CATEGORIES_OVERVIEW:
            case SHOP_FINDER:
            case SERVICE:
                // All of these open MainActivity like HOME does, but the NavigationType itself is
                // also added as an extra next to the bundle contents.
                intent = new Intent(from, MainActivity.class);
                intent.putExtras(dest.getBundle());
                intent.putExtra("de.calrorix.meinbudni.EXTRA_SELECTED_NAVIGATION_TYPE", dest.getType());
                break;

            case ADVANTAGES_PAGE:
            case IMPRINT_PAGE:
            case CONTACT_PAGE:
            case CHANGE_PASSWORD:
            case CHANGE_PASSWORD_CONFIRMATION:
                // ServiceActivity gets only the type here, and the Navigation's bundle is not
                // passed on.
                intent = ServiceActivity.newIntent(from, dest.getType());
                break;
            case PRIVACY_PAGE:
                // The bottom-sheet flag defaults to true when the bundle has no value for the key.
                boolean withBottomSheet =
                        dest.getBundle().getBoolean("de.calrorix.meinbudni.EXTRA_WITH_BOTTOM_SHEET",
                                true);
                intent = TermsActivity.createIntent(from, TermsType.PRIVACY, withBottomSheet);
                break;
            case TERMS_OF_USAGE:
                // withBottomSheet was declared in the PRIVACY_PAGE case, and all cases of a switch
                // share one scope, so this case only assigns it again.
                withBottomSheet = dest.getBundle()
                        .getBoolean("de.calrorix.meinbudni.EXTRA_WITH_BOTTOM_SHEET", true);
                intent = TermsActivity.createIntent(from, TermsType.USAGE, withBottomSheet);
                break;
            case TERMS_ADVERTISEMENT:
                withBottomSheet = dest.getBundle()
                        .getBoolean("de.calrorix.meinbudni.EXTRA_WITH_BOTTOM_SHEET", true);
                intent = TermsActivity.createIntent(from, TermsType.ADVERTISEMENT, withBottomSheet);
                break;
            case EVENTS_PAGE:
                intent = ServiceWhiteActivity.createIntent(from, dest);
                break;
            case MAIL:
                // The Navigation's url is used as the single recipient address, and the subject
                // comes from a string resource.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, from.getResources().getString(R.string
                        .mail_subject_generic));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{dest.getUrl()});
                intent = emailIntent;
                break;
            case PHONE:
                intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; a url of "040123" becomes "tel:040123".
                intent.setData(Uri.parse("tel:" + dest.getUrl()));
                break;
            case ONBOARDING:
                intent = new Intent(from, OnBoardingActivity.class);
                intent.putExtras(dest.getBundle());
                break;
            case PARTNER_DETAIL_PAGE:
                intent = new Intent(from, PartnerDetailActivity.class);
                intent.putExtras(dest.getBundle());
                break;
            case PRODUCT_OVERVIEW_PAGE:
                intent = new Intent(from, ProductOverviewActivity.class);
                // PRICEGROUP is set only when the bundle has no overview type, so a type supplied
                // by the sender is kept and the default never overrides it.
                if (!dest.getBundle()
                        .containsKey("de.calrorix.meinbudni.OVERVIEW_TYPE")) {
                    intent.putExtra("de.calrorix.meinbudni.OVERVIEW_TYPE",
                            ProductOverviewActivity.OverviewType.PRICEGROUP);
                }
                intent.putExtras(dest.getBundle());
                break;
            case PRODUCT_DETAIL_PAGE:
                intent = new Intent(from, ProductDetailActivity.class);
                intent.putExtras(dest.getBundle());
                break;
            case PRODUCT_LIST_PAGE:
                intent = new Intent(from, ProductOverviewActivity.class);
                // This type ignores the Navigation's bundle and always opens the overview as a
                // products list.
                intent.putExtra("de.calrorix.meinbudni.OVERVIEW_TYPE",
                        ProductOverviewActivity.OverviewType.PRODUCTS_LIST);
                break;
            case PARTNER_LIST_PAGE:
                intent = new Intent(from, PartnerOverviewActivity.class);
                // replaceExtras sets the extras to the bundle's contents; this intent is new and
                // has no extras yet, so the result matches putExtras.
                intent.replaceExtras(dest.getBundle());
                break;
            case BONUS_POINTS_PAGE:
                intent = new Intent(from, SalesReceiptActivity.class);
                intent.putExtras(dest.getBundle());
                break;
            case BONUS_POINTS_ACCOUNT:
                intent = new Intent(from, BonusPointsAccountActivity.class);
                break;
            case BELRENIA_CARD_FULLSCREEN:
                // When the bundle carries no barcode info, DefaultBarcodeInfo.INSTANCE is shown
                // instead.
                BarcodeInfo barcodeInfo =
                        dest.getBundle().getParcelable("de.calrorix.meinbudni.EXTRA_BARCODE_INFO");
                intent = FullscreenBarcodeActivity.createIntent(from,
                        barcodeInfo == null ? DefaultBarcodeInfo.INSTANCE : barcodeInfo);
                break;
            case LOGIN_PAGE:
                intent = new Intent(from, LoginActivity.class);
                break;
            case APP_RESTART:
                intent = new Intent(from, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task, so MainActivity
                // starts as the root of a fresh task; no bundle extras are copied for this type.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
            case EVENT_DETAIL_PAGE:
                intent = new Intent(from, EventDetailActivity.class);
                intent.putExtras(dest.getBundle());
                break;
            case MY_DATA:
                intent = new Intent(from, MyDataActivity.class);
                break;
            case ACCOUNT:
                intent = new Intent(from, AccountActivity.class);
                break;
            case GREEN_SCORE:
                intent = new Intent(from, BrivaVoActivity.class);
                break;
            case CAMPAIGN_DETAIL:
                intent = new Intent(from, CampaignDetailActivity.class);
                intent.putExtras(dest.getBundle());
                break;
            case SHOP_DETAIL_PAGE:
                intent = new Intent(from, ShopDetailActivity.class);
                intent.putExtras(dest.getBundle());
                break;
            case SEARCH:
                intent = new Intent(from, SearchActivity.class);
                intent.putExtras(dest.getBundle());
                break;
            case CART_STAGE:
                intent = new Intent(from, CartStageActivity.class);
                intent.putExtras(dest.getBundle());
                break;
            case BABY_CLUB_DETAIL_PAGE:
                intent = new Intent(from, TorteNiaActivity.class);
                intent.putExtras(dest.getBundle());
                break;
            case BABY_CLUB_REGISTRATION:
                intent = new Intent(from, TorteNiaRegisterActivity.class);
                intent.putExtras(dest.getBundle());
                break;
            case BRANCH_OFFERS_OVERVIEW:
                intent = new Intent(from, RennoRoActivity.class);
                break;
            case BRANCH_OFFER:
                intent = new Intent(from, BranchOfferDetailActivity.class);
                intent.putExtras(dest.getBundle());
                break;
            case CONTENT_DETAIL:
                intent = new Intent(from, ContentDetailActivity.class);
                intent.putExtras(dest.getBundle());
                break;

            // The self-checkout screens start without extras, except SCO_FAQ, which receives the
            // bundle.
            case SCO_SHOPPING_CART:
                intent = new Intent(from, ScoActivity.class);
                break;

            case SHOP_SELECTION:
                intent = new Intent(from, ShopSelectionActivity.class);
                break;

            case SCO_CHECKOUT_SUCCESS:
                intent = new Intent(from, ScoCheckoutSuccessActivity.class);
                break;
            case SCO_ONBOARDING:
                intent = new Intent(from, ScoOnboardingActivity.class);
                break;
            case SCO_BRANCH_SCAN:
                intent = new Intent(from, ScoBranchScanActivity.class);
                break;
            case SCO_FAQ:
                intent = new Intent(from, ScoFaqActivity.class);
                intent.putExtras(dest.getBundle());
                break;
        }

        return intent;
    }


    /**
     * navigate to given Destination of a {@link Navigation}
     *
     * @param from the calling Activity
     * @param to   the Destination
     */
    public static void navigateTo(Activity from, Navigation to) {

        // A Navigation without a type does nothing, and nothing is logged.
        if (to.getType() == null) {
            return;
        }

        Logger.log(" navigateTo( " + to.getType().name() + ")");

        switch (to.getType()) {
            // The three types open in a custom tab with the web view parameters appended; the
            // other two types have no case in createIntent, so they work only through this method.
            case INTERNAL_WEB_LINK:
            case FORGOTTEN_PASSWORD:
            case ADVANTAGES_PAGE_DEUTSCHLAND_CARD:
                openCustomTab(from, to.getUrl(), true);
                break;
            case EXTERNAL_WEB_LINK:
            case EXTERNAL_LINK:
                // The url goes to the system with ACTION_VIEW; openUrlInBrowser catches nothing,
                // so an ActivityNotFoundException from a url that no app can handle reaches the
                // caller.
                openUrlInBrowser(from, to.getUrl());
                break;
            // AboutLibraries shows its license screen, and with auto-detection turned off it lists
            // only the libraries named in the call.
            case LICENSES_PAGE:
                // The listed library names are passed together in one call.
                new LibsBuilder()
                        .withActivityTitle(from.getString(R.string.title_opensource_licenses))
                        .withLicenseShown(true)
                        .withAutoDetect(false)
                        .withLibraries("Retrofit", "OkHttp", "glide", "rxjava", "rxandroid", "Dagger2",
                                "gson", "support_v4", "appcompat_v7",
                                "recyclerview_v7", "design", "googleplayservices",
                                "recyclerviewanimators",  "Timber", "awesomeqrcode").start(from);

                break;
            case FACEBOOK:
                // Facebook gets the whole Navigation because it needs both the deeplink and the
                // fallback url.
                openFacebook(from, to);
                break;
            case INSTAGRAM:
                openInstagram(from, to.getUrl());
                break;
            case ONBOARDING:
                // The onboarding screen is started for a result with request code 1, so its result
                // arrives in the calling activity's onActivityResult.
                from.startActivityForResult(createIntent(from, to), 1);
                break;
            case PARTNER_DETAIL_PAGE:
                // When the bundle holds a nested options bundle under the transition key, it is
                // passed to startActivity as activity options; createIntent has already copied the
                // whole bundle, nested options included, into the extras as well.
                Intent intent = createIntent(from, to);
                if (to.getBundle()
                        .containsKey("de.calrorix.meinbudni.EXTRA_TRANSITION_BUNDLE")) {
                    from.startActivity(intent,
                            to.getBundle().getBundle(
                                    "de.calrorix.meinbudni.EXTRA_TRANSITION_BUNDLE"));
                } else {
                    from.startActivity(intent);
                }
                break;
            case EVENT_DETAIL_PAGE:
                // Event and content details read the key "TRANSITION_BUNDLE", while partner and
                // campaign details read "EXTRA_TRANSITION_BUNDLE", so a sender must use the key
                // that matches the type or the transition is skipped.
                intent = createIntent(from, to);
                if (to.getBundle()
                        .containsKey("de.calrorix.meinbudni.TRANSITION_BUNDLE")) {
                    from.startActivity(intent,
                            to.getBundle().getBundle(
                                    "de.calrorix.meinbudni.TRANSITION_BUNDLE"));
                } else {
                    from.startActivity(intent);
                }
                break;
            case CAMPAIGN_DETAIL:
                intent = createIntent(from, to);
                if (to.getBundle()
                        .containsKey("de.calrorix.meinbudni.EXTRA_TRANSITION_BUNDLE")) {
                    from.startActivity(intent,
                            to.getBundle().getBundle(
                                    "de.calrorix.meinbudni.EXTRA_TRANSITION_BUNDLE"));
                } else {
                    from.startActivity(intent);
                }
                break;
            case CONTENT_DETAIL:
                intent = createIntent(from, to);
                if (to.getBundle()
                        .containsKey("de.calrorix.meinbudni.TRANSITION_BUNDLE")) {
                    from.startActivity(intent,
                            to.getBundle().getBundle(
                                    "de.calrorix.meinbudni.TRANSITION_BUNDLE"));
                } else {
                    from.startActivity(intent);
                }
                break;
            default:
                // Every other type starts the intent from createIntent as it is, with no activity
                // options.
                from.startActivity(createIntent(from, to));
        }

    }

    /**
     * The scanner step opens the bonus points page with enterManually false, the manual step with
     * true, and the card step opens MainActivity on the SERVICE type; any other step does nothing.
     */
    public static void navigateToOnBoardingAction(Activity from, OnBoardingStep onBoardingStep) {
        switch (onBoardingStep) {
            case ADD_BONUS_POINTS_SCANNER:
                navigateTo(from, createBonusPointsNavigation(false));
                break;
            case ADD_BONUS_POINTS_MANUALLY:
                navigateTo(from, createBonusPointsNavigation(true));
                break;
            case BELRENIA_CARD:
                navigateTo(from, new Navigation(NavigationType.SERVICE));
                break;
        }
    }

    /**
     * && binds tighter than ||, so this returns true when a parent exists and going up would
     * recreate the task, or whenever the activity is the task root, even if no parent is declared.
     * A task-root activity without a parent therefore gets true here but false from navigateUp.
     */
    public static boolean canNavigateUp(Activity activity) {
        final Intent upIntent = NavUtils.getParentActivityIntent(activity);
        return upIntent != null && NavUtils.shouldUpRecreateTask(activity, upIntent)
                || activity.isTaskRoot();
    }

    /**
     * Returns false only when the activity declares no parent; otherwise it navigates and returns
     * true.
     */
    public static boolean navigateUp(Activity activity) {
        final Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (upIntent == null) {
            return false;
        }
        // When going up would leave this task, or nothing lies beneath this activity, a synthetic
        // back stack is built from the parent chain and started. Otherwise navigateUpTo goes back
        // to the existing parent instance in this task.
        if (NavUtils.shouldUpRecreateTask(activity, upIntent)
                || activity.isTaskRoot()) {
            TaskStackBuilder.create(activity)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        } else {
            NavUtils.navigateUpTo(activity, upIntent);
        }
        return true;
    }

    /**
     * The result uses the BONUS_POINTS_PAGE type. createIntent for that type copies the bundle,
     * so EXTRA_ENTER_MANUALLY reaches the sales receipt screen.
     */
    public static Navigation createBonusPointsNavigation(boolean enterManually) {
        Navigation nav = new Navigation(NavigationType.BONUS_POINTS_PAGE);
        // The flag is added to the Navigation's bundle, and the bundle is then set back, so the
        // change is stored even if getBundle handed out a separate copy.
        Bundle bundle = nav.getBundle();
        bundle.putBoolean("de.calrorix.meinbudni.EXTRA_ENTER_MANUALLY", enterManually);
        nav.setBundle(bundle);
        return nav;
    }


    /**
     * open a Custom tab to show a web page from given Url
     *
     * @param context    context of caller
     * @param formatUrl  if the Url should be formatted before using it
     * @param url        the page to show; it is only opened if it is a valid web url
     */
    private static void openCustomTab(Context context, String url, Boolean formatUrl) {
        // navigateTo passes true here; the Facebook and Instagram fallbacks pass false and open
        // their url unchanged.
        if (formatUrl) {
            url = UrlFormatter.appendWebViewParams(url);
        }
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The toolbar of the tab is tinted with the app's cobalt color.
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.cobalt));
        CustomTabsIntent customTabsIntent = builder.build();

        // The url is checked only after formatting; if it does not match Patterns.WEB_URL, nothing
        // opens and no error is reported.
        Matcher matcher = Patterns.WEB_URL.matcher(url);
        if (matcher.matches()) {
            customTabsIntent.launchUrl(context, Uri.parse(url));
        }
    }

    /**
     * open given Url in a browser or installed App that can open the given url
     *
     * @param context context of caller
     * @param url     the url to open
     */
    private static void openUrlInBrowser(Context context, String url) {
        // ACTION_VIEW lets the system choose a browser or any app registered for this url; no
        // handler is checked for beforehand.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * open the deeplink of a {@link Navigation} if Facebook is installed, as a fallback open its url
     * in a custom tab
     *
     * @param context    context of caller
     * @param destination the {@link Navigation} whose deeplink or url will be opened
     */
    private static void openFacebook(Context context, Navigation destination) {

        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the Facebook app is not installed,
            // which skips the deeplink.
            pm.getPackageInfo("com.facebook.katana", 0);
            openUrlInBrowser(context, destination.getDeeplink());
        } catch (PackageManager.NameNotFoundException | NullPointerException |
                ActivityNotFoundException e) {
            // The fallback covers a missing app, a null deeplink that Uri.parse cannot take, and a
            // deeplink that no app can handle; in each case the plain url opens in a custom tab
            // without formatting.
            openCustomTab(context, destination.getUrl(), false);
        }
    }

    /**
     * Instagram with a profile. Fall back to a link if instagram app doesn't exist
     *
     * @param context  context of calling activity
     * @param instaUri uri of url to be shown in Instagram
     */
    private static void openInstagram(Context context, String instaUri) {
        try {
            Intent instagram =
                    new Intent(Intent.ACTION_VIEW, Uri.parse(instaUri));
            // setPackage limits the intent to the Instagram app, so if the app is missing,
            // startActivity throws ActivityNotFoundException and the url opens in a custom tab
            // instead.
            instagram.setPackage("com.instagram.android");
            context.startActivity(instagram);
        } catch (ActivityNotFoundException e) {
            openCustomTab(context, instaUri, false);
        }
    }
}
