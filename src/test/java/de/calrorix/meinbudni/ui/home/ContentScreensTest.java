/*
 * Opens each detail screen that the start page leads to straight from an intent carrying the
 * extras it reads, then waits for the loaded data to appear in the rendered text. Every test
 * starts with open, which gives a created, resumed activity. The IDs (11, 21, 31, 1) and names
 * checked must match the data the app receives in this test run. Taps that leave a screen are
 * checked through the intent Robolectric records, not by launching the target.
 */
package de.calrorix.meinbudni.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;

import de.calrorix.meinbudni.ui.campaign.CampaignDetailActivity;
import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.service.remote.Event;
import de.calrorix.meinbudni.ui.cartstage.CartStageActivity;
import de.calrorix.meinbudni.ui.content.ContentDetailActivity;
import de.calrorix.meinbudni.ui.partner.PartnerOverviewActivity;
import de.calrorix.meinbudni.ui.rennoro.detail.BranchOfferDetailActivity;
import de.calrorix.meinbudni.ui.service.EventDetailActivity;
import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The screens the start page leads to show the stand-in's data. */
public class ContentScreensTest extends AppTest {

    /**
     * setClass points the intent at the given screen whatever component it had, and setup() runs
     * the activity through creation to a resumed, visible state.
     */
    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void campaignShowsItsProducts() {
        open(CampaignDetailActivity.class, new Intent().putExtra(CampaignDetailActivity.EXTRA_CAMPAIGN_ID, 11L));
        assertTrue(screen(), shows("Windeln Gr. 4 Maxi", 10_000));
        assertTrue(screen(), screen().contains("baby-wochen"));
    }

    @Test
    public void contentPageShowsItsTextAndItsButtonOpensItsLink() {
        // The content ID is passed under its raw extra key string.
        Activity page = open(ContentDetailActivity.class, new Intent().putExtra("de.calrorix.meinbudni.CONTENT_ID", 21L));
        assertTrue(screen(), shows("So sammeln Sie Grüne Punkte.", 10_000));
        click("Mehr erfahren");
        // The link is not followed: Robolectric records the started intent, and the check reads
        // its data URI.
        Intent link = Shadows.shadowOf(page).getNextStartedActivity();
        // The null check comes first, so a missing intent fails the assertion with the message
        // "null" instead of throwing.
        assertTrue(String.valueOf(link), link != null && link.getDataString().contains("/web/nachhaltigkeit"));
    }

    @Test
    public void cartStageShowsItsBarcodeAndProducts() {
        // The stage is opened through its own intent factory, here with null and 1.
        Activity stage = open(CartStageActivity.class, CartStageActivity.createIntent(RuntimeEnvironment.getApplication(), null, 1));
        assertTrue(screen(), shows("2500000000010", 10_000));
        // the stage's headline beside its products, whichever answer came first
        String[] page = {""};
        // The rows are read again on every poll until the headline and both products appear
        // together.
        boolean shown = waitFor(() -> (page[0] = rows(stage.findViewById(de.calrorix.meinbudni.R.id.cartstageDetailRv))).contains("jetzt sparen")
                && page[0].contains("Zahncreme Kräuter 75 ml") && page[0].contains("Colorwaschmittel flüssig 1,1 l"), 10_000);
        assertTrue(page[0], shown); // the rows last seen
    }

    @Test
    public void cartStageAddsAllItsProductsToTheShoppingList() {
        open(CartStageActivity.class, CartStageActivity.createIntent(RuntimeEnvironment.getApplication(), null, 1));
        assertTrue(screen(), shows("Alle hinzufügen", 10_000));
        click("Alle hinzufügen");
        // a snackbar that slides in: the clock runs along
        assertTrue(screen(), waitClock(() -> screen().contains("Produkte wurden auf deine Einkaufsliste gesetzt."), 10_000));
        // The shopping list's local items are read blocking on each poll until one with colId 1003
        // shows up.
        assertTrue(waitFor(() -> BelreniaApplication.appComponent.getShoppingListManager().observeLocalItems().toBlocking().first()
                .stream().anyMatch(p -> p.getColId() == 1003L), 5_000));
        // The button label switching to remove shows the screen picked up the list change.
        assertTrue(screen(), shows("Alle entfernen", 5_000));
    }

    @Test
    public void branchOfferShowsItsProducts() {
        // The Kotlin companion factory is reached from Java through Companion.
        Activity offer = open(BranchOfferDetailActivity.class, BranchOfferDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), null, 31));
        assertTrue(screen(), shows("Berliner Angebote", 10_000));
        // Rows are read once, right after the headline appears, without polling.
        String page = rows(offer.findViewById(de.calrorix.meinbudni.R.id.branch_offer_detail_recycler_view));
        assertTrue(page, page.contains("Bio Kräutertee 20 Beutel") && page.contains("Kaffee gemahlen 500 g"));
    }

    @Test
    public void partnerOverviewFiltersAndOpensTheDetail() {
        // An ArrayList is built because putIntegerArrayListExtra takes one, and List.of gives an
        // immutable list.
        ArrayList<Integer> family = new ArrayList<>(List.of(2));
        Activity overview = open(PartnerOverviewActivity.class, new Intent().putIntegerArrayListExtra("de.calrorix.meinbudni.EXTRA_FILTER_IDS", family));
        assertTrue(screen(), shows("Babyschwimmen Elbe", 10_000));
        // With filter 2 the other partner must be left out.
        assertTrue(screen(), !screen().contains("Kletterhalle Nord"));
        click("Babyschwimmen Elbe");
        opened(overview, 10_000);
        assertTrue(screen(), shows("22767 Hamburg", 10_000));
    }

    @Test
    public void eventShowsItsDataAndShops() {
        open(EventDetailActivity.class, new Intent().putExtra("de.calrorix.meinbudni.EXTRA_EVENT_NAME", "kosmetik-beratung"));
        assertTrue(screen(), shows("Hamburg Altona", 10_000));
        assertTrue(screen(), screen().contains("Kostenlose Hautanalyse"));
    }

    @Test
    public void eventForAllShopsShowsItselfOnce() {
        Activity event = open(EventDetailActivity.class, new Intent().putExtra("de.calrorix.meinbudni.EXTRA_EVENT_NAME", "duft-tag"));
        assertTrue(screen(), shows("Alle Filialen", 10_000));
        int shown = 0;
        // Event items are counted in the adapter's list rather than in visible rows, so shop rows
        // and other item types don't count.
        for (Object item : ((AsyncListDifferDelegationAdapter<?>) ((RecyclerView) event.findViewById(R.id.eventDetailRv)).getAdapter()).getItems()) {
            if (item instanceof Event) shown++;
        }
        // An event for all shops must appear exactly once.
        assertEquals(1, shown);
    }
}
