/*
 * Drives the product screens the way a user reaches them: searching, tapping a result, and
 * following each started intent into the next activity with follow. Each step builds on the screen
 * the previous tap opened. laidOut and drawn force measuring, layout and drawing at 1080×1920 on
 * the main looper's clock, so list rows and MotionLayout transitions can progress without a real
 * frame loop. The scanner test reaches the fragment's camera delegate by reflection and feeds it
 * codes from its own thread.
 */
package de.calrorix.meinbudni.ui.productdetail;

import static de.calrorix.meinbudni.ui.search.SearchScreenTest.open;
import static de.calrorix.meinbudni.ui.search.SearchScreenTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.common.remote.Product;
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;
import de.calrorix.meinbudni.ui.home.ArticleBarcodeActivity;
import de.calrorix.meinbudni.ui.home.ArticleBarcodeFragment;
import de.calrorix.meinbudni.ui.productdetail.gallery.ProductImageGalleryActivity;
import de.calrorix.meinbudni.ui.search.SearchActivity;
import de.calrorix.meinbudni.ui.search.SearchMode;
import de.calrorix.meinbudni.util.delegates.CameraPreview;
import host.AppTest;
import kotlin.Lazy;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Product detail, article scan and price group overview, each from the screen that leads there. */
public class ProductScreensTest extends AppTest {

    /**
     * The start may follow asynchronous work, so it is polled for up to 10 s;
     * getNextStartedActivity consumes the intent, so a later follow from the same screen sees the
     * next one.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        assertTrue(waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null, 10_000));
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // A wrong target screen fails here by class name before anything is built.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void detailShowsTheProductInTheShopAndKeepsTheShoppingListGalleryAndStock() {
        logIn("demo@example.org", "Demo1234!");
        SearchActivity search = open(SearchMode.DEFAULT, null);
        type(search, "spülung glanz");
        assertTrue(screen(search), shows("Spülung Glanz 200 ml", 10_000));
        assertFalse(screen(search), screen(search).contains("\n0\n")); // no amount on a search row
        // findViewById returns the first matching card, i.e. the first result.
        tap(search.findViewById(R.id.teaserProductItemCv));

        ProductDetailActivity detail = follow(search, ProductDetailActivity.class);
        assertTrue(screen(detail), waitFor(() -> screen(detail).contains("In deiner Filiale verfügbar"), 10_000));
        String shown = screen(detail);
        // The unit price follows from the pack: 2,95 € for 200 ml is 14,75 € for 1.000 ml (×5).
        for (String s : new String[]{"Spülung Glanz 200 ml", "Capilla", "2,95 €", "Vegan", "(1.000 ml = 14,75 €)"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        assertFalse(shown, shown.contains("Pfand") || shown.contains("\n0\n")); // neither deposit nor bonus points
        RecyclerView recommended = detail.findViewById(R.id.productDetailRv);
        // Waits until recommendation rows exist and the list is taller than its bottom padding.
        assertTrue(waitFor(() -> recommended.getChildCount() > 0 && recommended.getHeight() > recommended.getPaddingBottom(), 10_000));

        // the guide tab opens on its goal and shows the goal's link
        RecyclerView goals = detail.findViewById(R.id.productDetailStageGuideContentRv);
        // laidOut always returns true; it sits in the condition so every poll lays the screen out
        // before the children are counted.
        assertTrue(waitFor(() -> laidOut(detail) && goals.getChildCount() > 0, 10_000));
        tap(goals.getChildAt(0));
        View link = detail.findViewById(R.id.productDetailStageGuideContentDetailLinkTv);
        // drawn is in the condition so each poll draws a frame and moves the MotionLayout
        // transition on.
        assertTrue(waitFor(() -> drawn(detail) && link.isShown() && link.getHeight() > 0, 5_000));
        assertTrue(screen(detail), screen(detail).contains("Mehr zum Klimaschutz"));
        tap(link);
        // The link isn't opened; the URL is read from the started intent's extra.
        assertTrue(Shadows.shadowOf(detail).getNextStartedActivity().getStringExtra("de.calrorix.meinbudni.EXTRA_URL").endsWith("/web/wegweiser/klimaschutz"));

        // The button toggles: the first tap puts product 1006 on the list unchecked, the second
        // takes it off, and each change is polled for.
        tap(detail.findViewById(R.id.productDetailStockInfoAddToListIv));
        assertTrue(waitFor(() -> BelreniaApplication.appComponent.getShoppingListManager().isUncheckedProduct(1006), 10_000));
        tap(detail.findViewById(R.id.productDetailStockInfoAddToListIv));
        assertTrue(waitFor(() -> !BelreniaApplication.appComponent.getShoppingListManager().isUncheckedProduct(1006), 10_000));

        RecyclerView images = detail.findViewById(R.id.productDetailStageImageRv);
        assertTrue(waitFor(() -> laidOut(detail) && images.getChildCount() > 0, 10_000));
        // Fullscreen is opened through the toolbar menu item via Robolectric's shadow.
        Shadows.shadowOf(detail).clickMenuItem(R.id.product_detail_menu_fullscreen);
        ProductImageGalleryActivity gallery = follow(detail, ProductImageGalleryActivity.class);
        RecyclerView photos = gallery.findViewById(R.id.productImageGalleryRv);
        // Waits until the first photo holds a BitmapDrawable.
        assertTrue(waitFor(() -> laidOut(gallery) && photos.getChildCount() > 0
                && ((ImageView) photos.getChildAt(0)).getDrawable() instanceof BitmapDrawable, 10_000));
        // The tap goes to the detail screen, not the gallery, so follow reads the detail's next
        // started intent.
        tap(detail.findViewById(R.id.productDetailStockInfoOtherShopsLinkTv));
        ProductStockActivity stock = follow(detail, ProductStockActivity.class);
        // The location request is answered directly with a denial, as the system dialog would.
        stock.onRequestPermissionsResult(54312, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        RecyclerView shops = stock.findViewById(R.id.productStockShopsRv);
        assertTrue(waitFor(() -> shops.getAdapter().getItemCount() > 0, 10_000));
        List<Integer> stocked = new ArrayList<>();
        // Shop IDs are collected in adapter order, skipping other row types, so the order of the
        // list is checked too.
        for (Object o : ((AsyncListDifferDelegationAdapter<?>) shops.getAdapter()).getItems()) {
            if (o instanceof BelreniaShop) stocked.add(((BelreniaShop) o).getId());
        }
        assertEquals(List.of(101, 103, 201), stocked); // 102 has none
    }

    @Test
    public void biocideProductsDetailShowsItWithTheBiocideNotice() {
        SearchActivity search = open(SearchMode.DEFAULT, null);
        type(search, "allzweckreiniger");
        // Waits for the result card itself instead of a text.
        assertTrue(screen(search), waitFor(() -> search.findViewById(R.id.teaserProductItemCv) != null, 10_000));
        tap(search.findViewById(R.id.teaserProductItemCv));

        ProductDetailActivity detail = follow(search, ProductDetailActivity.class);
        assertTrue(screen(), shows("Biozidprodukte vorsichtig verwenden", 10_000)); // the notice, not the stage's label
        // The content scroll view must be visible alongside the notice.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.productDetailContentSv).getVisibility());
    }

    @Test
    public void detailsBackArrowClosesTheScreen() {
        SearchActivity search = open(SearchMode.DEFAULT, null);
        type(search, "spülung glanz");
        assertTrue(screen(search), shows("Spülung Glanz 200 ml", 10_000));
        tap(search.findViewById(R.id.teaserProductItemCv));

        ProductDetailActivity detail = follow(search, ProductDetailActivity.class);
        Toolbar toolbar = detail.findViewById(R.id.productDetailToolbar);
        assertNotNull("no back arrow in the toolbar", toolbar.getNavigationIcon());
        View arrow = null;
        // Toolbar has no public getter for its navigation button, so the button is found as the
        // ImageButton child whose drawable is the navigation icon itself.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) arrow = child;
        }
        tap(arrow);
        // Tapping the arrow must finish the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void scannedBarcodeShowsTheFoundProductWithRecommendationsAndAnUnknownOneSaysSo() throws Exception {
        logIn("demo@example.org", "Demo1234!");
        SearchActivity search = open(SearchMode.DEFAULT, null);
        tap(search.findViewById(R.id.toolbarSearchScannerIb));
        ArticleBarcodeActivity scanner = follow(search, ArticleBarcodeActivity.class);
        // The scanner fragment is taken as the activity's first fragment.
        ArticleBarcodeFragment fragment = (ArticleBarcodeFragment) scanner.getSupportFragmentManager().getFragments().get(0);
        // The camera delegate sits in a private Lazy field; getValue creates it if it doesn't
        // exist yet.
        Field lazy = ArticleBarcodeFragment.class.getDeclaredField("cameraDelegateLazy");
        lazy.setAccessible(true);
        CameraPreview camera = (CameraPreview) ((Lazy<?>) lazy.get(fragment)).getValue();
        // handleResult is private and is called by reflection as detection would call it.
        Method handleResult = CameraPreview.class.getDeclaredMethod("handleResult", Context.class, String.class);
        handleResult.setAccessible(true);

        detect(handleResult, camera, "4031441123467");
        // A found product is returned as RESULT_OK with the product in the result intent, while
        // the scanner stays open.
        assertTrue(waitFor(() -> Shadows.shadowOf(scanner).getResultCode() == Activity.RESULT_OK, 10_000));
        Product found = Shadows.shadowOf(scanner).getResultIntent().getParcelableExtra("de.calrorix.meinbudni.EXTRA_SCANNED_PRODUCT");
        assertEquals("Spülung Glanz 200 ml", found.getName());
        RecyclerView sheet = scanner.findViewById(R.id.scannerBottomSheetRv);
        assertTrue(screen(scanner), waitFor(() -> laidOut(scanner) && rows(sheet).contains("Shampoo Repair 300 ml"), 10_000));
        // A second, unknown code must produce the not-found text on the same screen.
        detect(handleResult, camera, "4000000000006");
        assertTrue(screen(scanner), waitFor(() -> screen(scanner).contains("produkt nicht gefunden"), 10_000));
    }

    /** Lays the screen out (as a frame would) after letting the main looper's clock run on. */
    private static boolean laidOut(Activity a) {
        // Runs the main looper's clock 50 ms forward, executing the tasks due in that time.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        View root = a.getWindow().getDecorView();
        // EXACTLY specs fix the size at 1080×1920 whatever the views request; the true result lets
        // it sit inside waitFor conditions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return true;
    }

    /** Draws the screen after a frame's time on the main looper's clock: MotionLayout moves on only when drawn. */
    private static boolean drawn(Activity a) {
        laidOut(a);
        View root = a.getWindow().getDecorView();
        // Draws into a throwaway bitmap of the decor view's size; only the draw pass matters.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** The detector hands its codes over on its own thread. */
    private static void detect(Method handleResult, CameraPreview camera, String code) throws Exception {
        // join makes the test wait until handleResult returns; work it hands to the main thread
        // runs later while the test polls.
        Thread detector = new Thread(() -> {
            try {
                handleResult.invoke(camera, RuntimeEnvironment.getApplication(), code);
            } catch (ReflectiveOperationException e) {
                // Reflective failures are rethrown unchecked because a Runnable cannot throw
                // checked exceptions.
                throw new IllegalStateException(e);
            }
        });
        detector.start();
        detector.join();
    }

    @Test
    public void overviewListsAPriceGroupsProducts() {
        // A price-group overview for PG1, with a title, opened directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductOverviewActivity.class)
                .putExtra(ProductOverviewActivity.EXTRA_OVERVIEW_TYPE, ProductOverviewActivity.OverviewType.PRICEGROUP)
                .putExtra(ProductOverviewActivity.EXTRA_TITLE, "Preisgruppe")
                .putExtra(ProductOverviewActivity.EXTRA_PRICE_GROUP, "PG1");
        ProductOverviewActivity overview = Robolectric.buildActivity(ProductOverviewActivity.class, intent).setup().get();
        assertTrue(screen(overview), waitFor(() -> screen(overview).contains("Zahncreme Kräuter 75 ml") && screen(overview).contains("Shampoo Repair 300 ml"), 10_000));
        // Checked once, after both PG1 products have appeared.
        assertFalse(screen(overview).contains("Duschgel"));
    }
}
