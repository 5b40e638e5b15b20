/*
 * Checks FormValidation's single-field checks and its whole-form checks over RegistrationData.
 * Each field rule is pinned by inputs that pass and inputs that fail, null among them. The form
 * test starts with every field filled, then breaks one field at a time. Each time, it expects
 * hasError for that ErrorType to turn true and isValid to turn false.
 */
package validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.model.onboarding.remote.RegistrationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

/** The account forms' input checks. */
@RunWith(RobolectricTestRunner.class)
public class FormValidationTest {

    @Test
    public void addressFields() {
        // Exactly five digits are expected. Four digits fail, as does a letter among them, and the
        // leading zero shows why the zip code stays text.
        assertTrue(FormValidation.isZipCodeValid("01067"));
        assertFalse(FormValidation.isZipCodeValid("1234"));
        assertFalse(FormValidation.isZipCodeValid("12a45"));
        // A house number must begin with a digit; a letter suffix or a hyphenated range after it
        // is still accepted.
        assertTrue(FormValidation.isHouseNumberValid("12"));
        assertTrue(FormValidation.isHouseNumberValid("12a"));
        assertTrue(FormValidation.isHouseNumberValid("12-14"));
        assertFalse(FormValidation.isHouseNumberValid("a12"));
        // Digits and a dot in a street name, and parentheses in a city name, are accepted; a city
        // that is only blank is not.
        assertTrue(FormValidation.isStreetValid("Straße des 17. Juni"));
        assertTrue(FormValidation.isCityValid("Frankfurt (Oder)"));
        assertFalse(FormValidation.isCityValid(" "));
        assertTrue(FormValidation.isFirstNameValid("Anne-Marie"));
        assertFalse(FormValidation.isLastNameValid("R2D2"));
        assertFalse(FormValidation.isLastNameValid(null));
    }

    @Test
    public void email() {
        assertTrue(FormValidation.isEmailValid("kunde@example.de"));
        assertFalse(FormValidation.isEmailValid("kunde@"));
        assertFalse(FormValidation.isEmailValid(null));
    }

    @Test
    public void passwordNeedsTenCharactersWithLetterAndDigitAndMustBeRepeated() {
        assertTrue(FormValidation.isPasswordStrong("abcdefghi1"));
        assertFalse(FormValidation.isPasswordStrong("abcdefgh1"));
        assertFalse(FormValidation.isPasswordStrong("abcdefghij"));
        assertFalse(FormValidation.isPasswordStrong("1234567890"));
        assertTrue(FormValidation.isPasswordMatching("abcdefghi1", "abcdefghi1"));
        assertFalse(FormValidation.isPasswordMatching("abcdefghi1", "abcdefghi2"));
        // Two nulls do not count as a match.
        assertFalse(FormValidation.isPasswordMatching(null, null));
    }

    @Test
    public void birthdayIsNotInTheFutureNorBefore1900() {
        // Today passes and tomorrow fails, so the current date is the latest valid birthday; the
        // last day of 1899 is the first date refused.
        assertTrue(FormValidation.isBirthdayValid(LocalDate.now()));
        assertFalse(FormValidation.isBirthdayValid(LocalDate.now().plusDays(1)));
        assertFalse(FormValidation.isBirthdayValid(LocalDate.of(1899, 12, 31)));
        assertFalse(FormValidation.isBirthdayValid(null));
    }

    @Test
    public void registrationFormIsValidOnlyWithEveryFieldAndMatchingPasswords() {
        RegistrationData data = new RegistrationData();
        data.setSalutationId("2");
        data.setFirstName("Anne");
        data.setLastName("Kunde");
        data.setStreet("Hauptstraße");
        data.setHouseNumber("12a");
        data.setZipCode("01067");
        data.setCity("Dresden");
        data.setEmail("kunde@example.de");
        data.setPassword("abcdefghi1");
        data.setPasswordConfirmation("abcdefghi1");
        // The birthday goes into the form as day.month.year text, not as a LocalDate.
        data.setBirthday("01.02.1990");
        assertTrue(FormValidation.isValid(data));

        data.setPasswordConfirmation("abcdefghi2");
        assertTrue(FormValidation.hasError(data, ErrorType.VALIDATION_PASSWORD_MATCHING));
        assertFalse(FormValidation.isValid(data));

        data.setPasswordConfirmation("abcdefghi1");
        data.setBirthday(null);
        assertTrue(FormValidation.hasError(data, ErrorType.VALIDATION_BIRTHDAY));
        assertFalse(FormValidation.isValid(data));
        // hasError answers only for the ErrorType asked; form data never raises NETWORK here.
        assertFalse(FormValidation.hasError(data, ErrorType.NETWORK));
    }
}
