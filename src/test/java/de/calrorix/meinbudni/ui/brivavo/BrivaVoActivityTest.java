package de.calrorix.meinbudni.ui.brivavo;

import static org.junit.Assert.assertTrue;

import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The green score: its summary over the categories of the credited receipts. */
public class BrivaVoActivityTest extends AppTest {

    @Test
    public void showsSummaryAndCategories() {
        logIn("demo@example.org", "Demo1234!");
        Robolectric.buildActivity(BrivaVoActivity.class).setup();
        // the categories are list rows, laid out with a later frame than the summary
        assertTrue(screen(), waitFor(() -> screen().contains("3 Produkte") && screen().contains("Schönheit"), 10_000));
    }
}
