/*
 * Logs in as the demo user, opens the reservation screen with two article ids mapped to their
 * amounts, and checks that the shop line and both product names appear. It then taps the reserve
 * button and waits for the sent confirmation.
 */
package de.calrorix.meinbudni.ui.peldarel;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The reservation lists its products with the shop's name and sends the order. */
@Config(qualifiers = "h2000dp")
public class PeldaRelActivityTest extends AppTest {

    @Test
    public void listsProductsWithTheShopAndSendsTheOrder() {
        logIn("demo@example.org", "Demo1234!");
        HashMap<Long, Integer> articles = new HashMap<>();
        articles.put(1001L, 2);
        articles.put(4001L, 1);
        // The map travels only inside the intent that newIntent builds, and setup() takes the
        // activity through its start so its views exist before the screen is read.
        PeldaRelActivity activity = Robolectric.buildActivity(PeldaRelActivity.class,
                PeldaRelActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), articles)).setup().get();
        assertTrue(screen(), shows("Markt: Filiale im Altonaer Zentrum", 10_000));
        assertTrue(screen(), screen().contains("Duschgel Meeresfrische") && screen().contains("Bio Kräutertee"));

        click("Reservieren");
        assertTrue(screen(), shows("Reservierung gesendet", 10_000));
    }
}
