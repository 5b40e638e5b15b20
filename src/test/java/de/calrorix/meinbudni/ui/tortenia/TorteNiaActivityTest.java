/*
 * Walks a logged-in customer through the baby club registration on real activities against the
 * backend. The overview's Anmelden button starts the register activity, which is built from the
 * started intent. There, the born and single-child choices lead to the birthday step. A birthday
 * three months back plus both consent boxes enable the finish button, and finishing returns
 * RESULT_OK and starts the success screen. A freshly built overview must then list the child by
 * that birthday.
 */
package de.calrorix.meinbudni.ui.tortenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegisterActivity;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegistrationSuccessActivity;
import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** The baby club registration from the overview's button: a born child entered through its steps is registered, and the overview lists it. */
public class TorteNiaActivityTest extends AppTest {

    @Test
    public void registrationOfABornChildSucceedsAndTheOverviewListsIt() {
        logIn("max@example.org", "Geheim987!");
        TorteNiaActivity club = Robolectric.buildActivity(TorteNiaActivity.class).setup().get();
        assertTrue(screen(club), shows("Anmelden", 10_000));
        click("Anmelden");
        TorteNiaRegisterActivity register = Robolectric.buildActivity(TorteNiaRegisterActivity.class,
                Shadows.shadowOf(club).getNextStartedActivity()).setup().get();
        tap(register.findViewById(R.id.torteNiaBirthDetailsBornCv));
        // Each choice brings in the next step's views, so the test waits up to 5 s until the next
        // view to tap exists.
        waitFor(() -> register.findViewById(R.id.torteNiaCountSelectionSingleCv) != null, 5_000);
        tap(register.findViewById(R.id.torteNiaCountSelectionSingleCv));
        waitFor(() -> register.findViewById(R.id.torteNiaBirthdayEt) != null, 5_000);
        assertTrue(screen(register), screen(register).contains("höchstens 18 Monate alt")); // as the birth date is checked
        // Three months back stays inside the 18-month limit the screen states, and the
        // day.month.year pattern makes the same string that the overview is searched for at the
        // end.
        String birthday = LocalDate.now().minusMonths(3).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        ((EditText) register.findViewById(R.id.torteNiaBirthdayEt)).setText(birthday);
        ((CheckBox) register.findViewById(R.id.torteNiaBirthdayPrivacyCb)).setChecked(true);
        ((CheckBox) register.findViewById(R.id.torteNiaBirthdayTermsCb)).setChecked(true);
        // After the date and both boxes are set, the finish button is polled for up to 5 s until
        // it turns enabled.
        assertTrue(screen(), waitFor(() -> register.findViewById(R.id.torteNiaBirthdayFinishRegisterBtn).isEnabled(), 5_000));
        tap(register.findViewById(R.id.torteNiaBirthdayFinishRegisterBtn));
        assertTrue(screen(), waitFor(register::isFinishing, 10_000));
        // The result code and the next started activity are both read from the register activity's
        // shadow, since the success screen itself is never built.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(register).getResultCode());
        assertEquals(TorteNiaRegistrationSuccessActivity.class.getName(),
                Shadows.shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        // A new overview loads its list afresh from the backend; the child's row reads the
        // birthday, then the greeting, then the add-child entry, each on its own line.
        TorteNiaActivity overview = Robolectric.buildActivity(TorteNiaActivity.class).setup().get();
        assertTrue(screen(overview), waitFor(() -> screen(overview).contains(birthday + "\nAlles Gute zum Geburtstag\nKind hinzufügen"), 10_000));
    }
}
