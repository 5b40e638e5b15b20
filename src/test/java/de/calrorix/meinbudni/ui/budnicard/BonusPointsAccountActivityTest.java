package de.calrorix.meinbudni.ui.budnicard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.calrorix.meinbudni.R;
import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The bonus points account: balance, the history's first ten rows, a row expanded, the older rows revealed. */
@Config(qualifiers = "h4000dp")
public class BonusPointsAccountActivityTest extends AppTest {

    @Test
    public void listsBalanceAndHistory() {
        logIn("max@example.org", "Geheim987!");
        BonusPointsAccountActivity activity = Robolectric.buildActivity(BonusPointsAccountActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.bonusPointsAccountRv);
        assertTrue(screen() + list.getAdapter().getItemCount() + " " + list.getChildCount() + " " + list.getHeight(), shows("28.10.2024", 10_000));
        assertTrue(screen(), screen().contains("8.000") && screen().contains("235"));
        assertFalse(screen(), screen().contains("Hamburg Eppendorf") || screen().contains("265"));

        activity.findViewById(R.id.itemBonusPointsAccountRecordArrowIv).performClick();
        assertTrue(screen(), shows("Hamburg Eppendorf", 5_000));
        click("Weitere Einträge anzeigen");
        assertTrue(screen(), shows("265", 5_000));
    }
}
