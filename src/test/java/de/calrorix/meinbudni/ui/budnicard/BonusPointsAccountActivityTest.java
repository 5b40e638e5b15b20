/*
 * Opens the bonus points account after login and checks its RecyclerView by its texts. The helper
 * lays the list out 30000 pixels tall, so all rows are bound and screen() sees them. The test then
 * expands a row with its arrow and reveals older rows with the "show more" entry, waiting after
 * each tap for the new text.
 */
package de.calrorix.meinbudni.ui.budnicard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.meinbudni.R;
import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The bonus points account: balance, the history's first ten rows, a row expanded, the older rows revealed. */
public class BonusPointsAccountActivityTest extends AppTest {

    /** Lays the whole list out at once, so every row's texts are on screen. */
    private static String tallRows(RecyclerView list) {
        // A RecyclerView binds only the rows that fit its height, so an exact 1080 by 30000
        // measure brings every row into the text dump.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30_000);
        return screen();
    }

    @Test
    public void listsBalanceAndHistory() {
        logIn("max@example.org", "Geheim987!");
        BonusPointsAccountActivity activity = Robolectric.buildActivity(BonusPointsAccountActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.bonusPointsAccountRv);
        assertTrue(tallRows(list), waitFor(() -> tallRows(list).contains("28.10.2024"), 10_000));
        assertTrue(tallRows(list), tallRows(list).contains("8.000") && tallRows(list).contains("235"));
        // Before expanding, neither the row's detail nor the older entries are shown.
        assertFalse(tallRows(list), tallRows(list).contains("Hamburg Eppendorf") || tallRows(list).contains("265"));

        // findViewById returns the first matching arrow, so the first row is the one that expands.
        tap(activity.findViewById(R.id.itemBonusPointsAccountRecordArrowIv));
        assertTrue(tallRows(list), waitFor(() -> tallRows(list).contains("Hamburg Eppendorf"), 5_000));
        // Laying the list out again puts the "show more" row on screen before it is clicked by its
        // text.
        tallRows(list);
        click("Weitere Einträge anzeigen");
        assertTrue(tallRows(list), waitFor(() -> tallRows(list).contains("265"), 5_000));
    }
}
