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
    private static String laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30_000);
        return screen();
    }

    @Test
    public void listsBalanceAndHistory() {
        logIn("max@example.org", "Geheim987!");
        BonusPointsAccountActivity activity = Robolectric.buildActivity(BonusPointsAccountActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.bonusPointsAccountRv);
        assertTrue(laidOut(list), waitFor(() -> laidOut(list).contains("28.10.2024"), 10_000));
        assertTrue(laidOut(list), laidOut(list).contains("8.000") && laidOut(list).contains("235"));
        assertFalse(laidOut(list), laidOut(list).contains("Hamburg Eppendorf") || laidOut(list).contains("265"));

        activity.findViewById(R.id.itemBonusPointsAccountRecordArrowIv).performClick();
        assertTrue(laidOut(list), waitFor(() -> laidOut(list).contains("Hamburg Eppendorf"), 5_000));
        laidOut(list);
        click("Weitere Einträge anzeigen");
        assertTrue(laidOut(list), waitFor(() -> laidOut(list).contains("265"), 5_000));
    }
}
