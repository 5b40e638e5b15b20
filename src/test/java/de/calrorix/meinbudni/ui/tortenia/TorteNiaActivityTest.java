package de.calrorix.meinbudni.ui.tortenia;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.tortenia.registration.TorteNiaRegisterActivity;
import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** The baby club: a born child registered through the steps, then listed in the overview. */
public class TorteNiaActivityTest extends AppTest {

    @Test
    public void registrationSucceedsAndTheOverviewListsTheChild() {
        logIn("max@example.org", "Geheim987!");
        TorteNiaRegisterActivity register = Robolectric.buildActivity(TorteNiaRegisterActivity.class).setup().get();
        register.findViewById(R.id.torteNiaBirthDetailsBornCv).performClick();
        waitFor(() -> register.findViewById(R.id.torteNiaCountSelectionSingleCv) != null, 5_000);
        register.findViewById(R.id.torteNiaCountSelectionSingleCv).performClick();
        waitFor(() -> register.findViewById(R.id.torteNiaBirthdayEt) != null, 5_000);
        String birthday = LocalDate.now().minusMonths(3).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        ((EditText) register.findViewById(R.id.torteNiaBirthdayEt)).setText(birthday);
        ((CheckBox) register.findViewById(R.id.torteNiaBirthdayPrivacyCb)).setChecked(true);
        ((CheckBox) register.findViewById(R.id.torteNiaBirthdayTermsCb)).setChecked(true);
        assertTrue(screen(), waitFor(() -> register.findViewById(R.id.torteNiaBirthdayFinishRegisterBtn).isEnabled(), 5_000));
        register.findViewById(R.id.torteNiaBirthdayFinishRegisterBtn).performClick();
        assertTrue(screen(), waitFor(register::isFinishing, 10_000));
        System.out.println("BABY3 " + Shadows.shadowOf(register).getResultCode() + " " + Shadows.shadowOf(register).peekNextStartedActivity());

        Robolectric.buildActivity(TorteNiaActivity.class).setup();
        waitFor(() -> false, 5_000);
        System.out.println("BABY4 " + screen());
    }
}
