/*
 * Runs self-checkout end to end against the server whose base comes from the remote config URL
 * property. next moves from screen to screen: it waits on Robolectric's clock for the next started
 * activity and builds it. Besides the UI, the test talks to the server directly over java.net.http
 * with the logged-in user's token: it activates a coupon beforehand, reads the cart, plays the
 * till's checkout and credits the receipt. Server paths name session 10001, so the session is
 * expected to carry that ID. The second test covers the camera request on the branch scan screen.
 */
package de.calrorix.meinbudni.ui.selfcheckout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Collections;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.config.UserSettings;
import app.tracking.ScanGoStates;
import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.startpage.remote.Navigation;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.selfcheckout.branchscan.ScoBranchScanActivity;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.ScoCheckoutActivity;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.success.ScoCheckoutSuccessActivity;
import de.calrorix.meinbudni.ui.selfcheckout.onboarding.ScoOnboardingActivity;
import de.calrorix.meinbudni.ui.selfcheckout.scanner.ScoScannerFragment;
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ShoppingCartFragment;
import host.AppTest;

/**
 * Self-checkout from the main screen's entry: onboarding, branch code 101, two articles scanned,
 * one with a wrong check digit, one removed, a coupon, the QR code, the till's checkout, the
 * success screen and the receipt credited.
 */
public class ScoTest extends AppTest {

    /**
     * Two article EANs scanned in the main test.
     */
    private static final String CAP = "4005808123452", TOOTHPASTE = "4005808123469";

    @Test
    public void selfCheckoutFromEntryToCreditedReceipt() throws Exception {
        // Granted up front so no permission request interrupts the flow.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA);
        logIn("demo@example.org", "Demo1234!");
        UserSettings settings = BelreniaApplication.appComponent.getUserSettings();
        // the customer activated the coupon for these articles in the app before
        post("/acardo/coupons/2400000000017/activation?uid=" + settings.getBelreniaCardState().getCardNumber(), "");

        ScoOnboardingActivity onboarding = startFromTheMainScreen();

        ScoBranchScanActivity branchScan = next(onboarding, ScoBranchScanActivity.class);
        // Branch code 101 is fed in directly, as if the camera had detected it.
        branchScan.onCodeDetected("101");
        assertTrue(screen(), waitFor(() -> branchScan.getSupportFragmentManager().getFragments().size() > 0
                && branchScan.getSupportFragmentManager().getFragments().get(0).getView() != null, 10_000));
        tap(branchScan.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.scoBranchSelectedActionBtn));

        ScoActivity sco = next(branchScan, ScoActivity.class);
        // The fragments are found by their class names used as tags.
        ScoScannerFragment scanner = (ScoScannerFragment) sco.getSupportFragmentManager().findFragmentByTag(ScoScannerFragment.class.getName());
        for (String code : new String[]{CAP, TOOTHPASTE}) {
            scanner.onCodeDetected(code);
            // The condition is never true, so this only lets 1.5 s of the clock pass between the
            // two scans; its result is ignored.
            waitClock(() -> false, 1_500);
        }
        assertTrue(screen(sco), waitClock(() -> screen(sco).contains("Duschgel Sensitiv"), 10_000));
        // Differs from CAP only in its last digit, and the screen must report it as not found.
        scanner.onCodeDetected("4005808123453");
        assertTrue(screen(sco), shows("Artikel nicht gefunden", 5_000));

        ShoppingCartFragment cart = (ShoppingCartFragment) sco.getSupportFragmentManager().findFragmentByTag(ShoppingCartFragment.class.getName());
        // The removed ID is the EAN times 100: 4005808123469 × 100 = 400580812346900, passed with
        // an empty tracking map.
        cart.onRemoveScoProduct(Long.parseLong(TOOTHPASTE) * 100, ScanGoStates.INSTANCE.makeRemoveArticleState(Collections.emptyMap()));
        assertTrue(screen(sco), waitClock(() -> !screen(sco).contains("Duschgel Sensitiv"), 10_000));
        // The coupon activated at the start is scanned like an article.
        scanner.onCodeDetected("2400000000017");
        assertTrue(screen(sco), shows("Artikel hinzugefügt", 5_000));
        String cartJson = get("/sco/sessions/10001/cart");
        // The server-side cart must hold one unit, no toothpaste and a coupon that applies.
        assertTrue(cartJson, cartJson.contains("\"quantity\":1") && !cartJson.contains(TOOTHPASTE) && cartJson.contains("\"applies\":true"));

        tap(sco.findViewById(R.id.scoCheckoutBarBtn));
        ScoCheckoutActivity checkout = next(sco, ScoCheckoutActivity.class);
        ImageView qrCode = checkout.findViewById(R.id.checkoutQrCodeIv);
        String[] scanned = new String[1];
        // Polls until the QR image decodes; scanned[0] keeps the text for the comparison below.
        assertTrue(screen(checkout), waitFor(() -> (scanned[0] = scan(qrCode)) != null, 10_000));

        // the till scans the QR code and closes the session; the customer finishes the checkout
        String till = post("/sco/sessions/10001/checkout", "{}");
        // Strips the fixed prefix and the ten digits after it from the till's qrCode value and
        // keeps the rest.
        String codes = till.replaceAll(".*\"qrCode\":\"9998XE998\\d{10}([^\"]+)\".*", "$1");
        assertEquals("9998XE9980012345670" + codes, scanned[0]); // the card with its check digit, then the cart's codes
        // Takes the receipt barcode's digits from the till response.
        String receipt = till.replaceAll(".*\"receiptBarcode\":\"(\\d+)\".*", "$1");
        // Going back from checkout after the till closed the session must lead to the success
        // screen.
        checkout.onBackClicked();
        next(checkout, ScoCheckoutSuccessActivity.class);
        // Credits the receipt to the customer; return_code 0 marks success.
        String credited = post("/loyalty/customer/receipt/" + receipt, "{\"receiptId\":\"" + receipt + "\"}");
        assertTrue(credited, credited.contains("\"return_code\":0"));
    }

    @Test
    public void branchScanAsksForTheCameraAndStartsItOnceAllowed() {
        // Only notifications are granted, so the branch scan has to ask for the camera.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        logIn("demo@example.org", "Demo1234!");
        ScoOnboardingActivity onboarding = startFromTheMainScreen();
        assertTrue(waitClock(() -> Shadows.shadowOf(onboarding).peekNextStartedActivity() != null, 10_000));
        // The controller is kept so the test can pause and resume the screen.
        ActivityController<ScoBranchScanActivity> scan = Robolectric.buildActivity(ScoBranchScanActivity.class,
                Shadows.shadowOf(onboarding).getNextStartedActivity()).setup();
        ScoBranchScanActivity branchScan = scan.get();

        assertFalse(branchScan.isFinishing());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, Shadows.shadowOf(branchScan).getLastRequestedPermission().requestedPermissions);
        // the user allows the camera in the system's dialog, which pauses the screen while it shows
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan.pause();
        // The result arrives while the screen is paused, and the overlay is checked only after
        // resume.
        branchScan.onRequestPermissionsResult(250, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        scan.resume();
        assertEquals(View.GONE, branchScan.findViewById(R.id.scoBranchScanNoPermissionOverlayV).getVisibility());
    }

    /** Opens Scan & Go from the main screen and goes through its onboarding to the start button. */
    private static ScoOnboardingActivity startFromTheMainScreen() {
        // Opening the main screen on the self-checkout cart navigation type starts the onboarding.
        Intent entry = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_SELECTED_NAVIGATION_TYPE, Navigation.NavigationType.SCO_SHOPPING_CART);
        ScoOnboardingActivity onboarding = next(Robolectric.buildActivity(MainActivity.class, entry).setup().get(), ScoOnboardingActivity.class);
        click("Überspringen"); // the start button shows on the last page, where skipping leads
        tap(onboarding.findViewById(R.id.scoOnboardingBtn));
        return onboarding;
    }

    /** What a till's scanner reads from the QR code on screen; null while it reads none. */
    private static String scan(ImageView qrCode) {
        // Returns null until a bitmap is shown, so it can serve as a polling condition.
        if (!(qrCode.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap code = ((BitmapDrawable) qrCode.getDrawable()).getBitmap();
        int w = code.getWidth(), h = code.getHeight();
        int[] pixels = new int[w * h];
        // Copies the ARGB pixels row by row, the layout RGBLuminanceSource expects.
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (ReaderException e) {
            // An unreadable or partly drawn code gives null, so polling goes on.
            return null;
        }
    }

    /**
     * Same as following a started intent elsewhere, but waits on the clock and prints the screen
     * if nothing starts within 10 s.
     */
    private static <T extends Activity> T next(FragmentActivity from, Class<T> type) {
        assertTrue(screen(from), waitClock(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null, 10_000));
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String get(String path) throws Exception {
        return send(HttpRequest.newBuilder(uri(path)).GET());
    }

    private static String post(String path, String body) throws Exception {
        return send(HttpRequest.newBuilder(uri(path)).POST(HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/json"));
    }

    private static URI uri(String path) {
        // The property's URL has "/config.json" replaced by the path, e.g. a base ending in
        // /config.json becomes one ending in /sco/sessions/10001/cart.
        return URI.create(System.getProperty(app.config.RemoteConfigUrl.PROPERTY).replace("/config.json", path));
    }

    private static String send(HttpRequest.Builder request) throws Exception {
        // The token is read at send time, so requests made after logIn carry the logged-in user's
        // token.
        request.header("Authorization", "Bearer " + BelreniaApplication.appComponent.getUserSettings().getJwToken());
        // Returns the response body as a string whatever the status; callers check its contents.
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
    }
}
