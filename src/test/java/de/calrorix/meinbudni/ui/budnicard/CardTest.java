/*
 * Checks the card screens in Robolectric by decoding what they draw with ZXing rather than reading
 * view text. decode reads an ImageView's bitmap back into a string, so both the QR code of the
 * card section and the fullscreen barcode can be compared with fixed payloads. Each test calls
 * logIn before building its activity. The first test saves an activated coupon through the app
 * component's CouponViewModel before MainActivity is built, so the card section can count it.
 */
package de.calrorix.meinbudni.ui.budnicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.coupon.AcardoCoupon;
import de.calrorix.meinbudni.model.startpage.remote.Navigation;
import de.calrorix.meinbudni.ui.barcode.DefaultBarcodeInfo;
import de.calrorix.meinbudni.ui.barcode.FullscreenBarcodeActivity;
import de.calrorix.meinbudni.ui.coupon.CouponViewModel;
import de.calrorix.meinbudni.ui.main.MainActivity;
import de.calrorix.meinbudni.ui.scanner.CardInputActivity;
import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The customer card: its section on the main screen, the fullscreen barcode and adding a card by number. */
public class CardTest extends AppTest {

    /** What the barcode or QR code shown in the image view encodes, or null. */
    private static String decode(Activity activity, int id) {
        // Returns null instead of throwing when there is nothing to read yet, so callers can poll
        // it inside waitFor until the code has been drawn.
        ImageView view = activity.findViewById(id);
        // Any drawable that is not a BitmapDrawable, including a null drawable (instanceof is
        // false for null), counts as no code yet.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Copies the ARGB pixels with a stride equal to the width, the row layout
        // RGBLuminanceSource expects. A 300×300 bitmap gives 90 000 ints.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // MultiFormatReader tries every format it supports, so one helper reads both the QR
            // code and the linear barcode. HybridBinarizer thresholds each region locally. Any
            // failure, such as nothing being readable yet, ends in the null below, so a polling
            // caller simply tries again.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void cardSectionShowsNumberQrCodeAndCouponsAndItsInfo() {
        logIn("demo@example.org", "Demo1234!");
        // a coupon of the stand-in activated on this device, as its detail's switch does
        CouponViewModel coupons = BelreniaApplication.appComponent.couponViewModel();
        // Saved before MainActivity exists, so the card section finds the coupon on its first
        // display.
        coupons.saveCoupon(new Gson().fromJson("{uuid: '6f1c2a3e-0001-4a6b-9c1d-000000000001', couponCode: '2400000000017',"
                + " startDate: '2024-01-01', endDate: '2030-12-31'}", AcardoCoupon.class), true);
        // Waits until the view model reports its coupon state, so the main screen is not built
        // before the save has landed.
        assertTrue(waitFor(() -> coupons.getCouponState().getValue(), 5_000));
        // The navigation extra opens MainActivity directly on the card section instead of the
        // start page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_SELECTED_NAVIGATION_TYPE, Navigation.NavigationType.CARD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(screen(), shows("Kartennummer 1234567", 10_000));
        assertTrue(screen(), shows("1 aktive Coupons", 10_000));
        // Polled because the QR bitmap is drawn after the section appears. The expected payload
        // contains 12345670, the EAN the fullscreen test reads, and ends with the couponCode saved
        // above.
        assertTrue(waitFor(() -> "9998XE9980012345670XE2400000000017".equals(decode(main, R.id.qr_code)), 10_000));
        tap(main.findViewById(R.id.info_iv));
        assertTrue(screen(), shows("Zeige diesen Code an der Kasse", 5_000));
    }

    @Test
    public void fullscreenBarcodeShowsTheCardsEan() {
        logIn("demo@example.org", "Demo1234!");
        // DefaultBarcodeInfo.INSTANCE asks for the logged-in card's own barcode. The expected
        // 12345670 is the card number 1234567 with the EAN-8 check digit appended:
        // 3×(1+3+5+7)+(2+4+6)=60, so the check digit is 0.
        Activity activity = Robolectric.buildActivity(FullscreenBarcodeActivity.class,
                FullscreenBarcodeActivity.createIntent(RuntimeEnvironment.getApplication(), DefaultBarcodeInfo.INSTANCE)).setup().get();
        assertTrue(screen(), waitFor(() -> "12345670".equals(decode(activity, R.id.fullscreenBarcodeIv)), 10_000));
    }

    @Test
    public void cardInputTakesAValidNumberAndRefusesAShortOne() {
        logIn("demo@example.org", "Demo1234!");
        CardInputActivity activity = Robolectric.buildActivity(CardInputActivity.class,
                CardInputActivity.IntentLauncher.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        EditText number = activity.findViewById(R.id.manualCardInputTextInputEditText);
        // Six digits leave the action button disabled, while seven, the length of the card number
        // above, are accepted.
        number.setText("123456");
        assertFalse(activity.findViewById(R.id.manualCardInputActionBtn).isEnabled());
        number.setText("2345678");
        tap(activity.findViewById(R.id.manualCardInputActionBtn));
        assertTrue(screen(), waitFor(activity::isFinishing, 10_000));
        // The number comes back as a long extra. The default of 0 makes a missing extra fail the
        // comparison rather than pass it.
        assertEquals(2345678L, Shadows.shadowOf(activity).getResultIntent().getLongExtra(CardInputActivity.EXTRA_RESULT_BARCODE, 0));
    }
}
