/*
 * Static checks for the registration form fields. Text fields are trimmed and matched whole
 * against a pattern, the email against the platform's address pattern, passwords by length and
 * character kinds, and the birthday by range. hasError maps one ErrorType to its check, and
 * isValid runs hasError for every type in REGISTRATION_CHECKS in order, stopping at the first
 * failure.
 */
package validation;

import android.util.Patterns;

import de.calrorix.meinbudni.model.common.ErrorType;
import de.calrorix.meinbudni.model.onboarding.remote.RegistrationData;

import org.threeten.bp.LocalDate;

import java.util.regex.Pattern;

/**
 * The input checks of the account forms (personal data, address, password). Each check answers
 * false for null.
 */
public final class FormValidation {

    /** The shortest password the account service takes, as on the login screens. */
    public static final int PASSWORD_MIN_LENGTH = 10;

    /** Letters (umlauts and accents too), inner spaces, hyphens, apostrophes and dots. */
    private static final Pattern NAME = Pattern.compile("\\p{L}[\\p{L} .'-]*");
    /** A city may also hold parentheses and slashes, e.g. "Frankfurt (Oder)". */
    private static final Pattern CITY = Pattern.compile("\\p{L}[\\p{L} .'()/-]*");
    /** A street may also hold digits, e.g. "Straße des 17. Juni". */
    private static final Pattern STREET = Pattern.compile("[\\p{L}\\d][\\p{L}\\d .'/-]*");
    /** "12", "12a", "12 b", "12-14", "12a/1". */
    private static final Pattern HOUSE_NUMBER = Pattern.compile("\\d+ ?\\p{L}?( ?[-/] ?\\d+ ?\\p{L}?)?");
    /** A German postcode: five digits. */
    private static final Pattern ZIP_CODE = Pattern.compile("\\d{5}");
    /** The earliest birthday taken. */
    private static final LocalDate EARLIEST_BIRTHDAY = LocalDate.of(1900, 1, 1);
    /**
     * The order isValid walks; a type handled in hasError but missing here does not count toward
     * isValid.
     */
    private static final ErrorType[] REGISTRATION_CHECKS = {
            ErrorType.VALIDATION_SALUTATION, ErrorType.VALIDATION_FIRST_NAME, ErrorType.VALIDATION_LAST_NAME,
            ErrorType.VALIDATION_STREET, ErrorType.VALIDATION_HOUSENUMBER, ErrorType.VALIDATION_ZIP_CODE,
            ErrorType.VALIDATION_CITY, ErrorType.VALIDATION_EMAIL, ErrorType.VALIDATION_PASSWORD_STRENGTH,
            ErrorType.VALIDATION_PASSWORD_MATCHING, ErrorType.VALIDATION_BIRTHDAY};

    /**
     * Only static members; no instances.
     */
    private FormValidation() {
    }

    public static boolean isFirstNameValid(String firstName) {
        // NAME needs a leading letter, so "Anne-Marie" passes and "3rd" fails.
        return matches(NAME, firstName);
    }

    public static boolean isLastNameValid(String lastName) {
        return matches(NAME, lastName);
    }

    public static boolean isStreetValid(String street) {
        return matches(STREET, street);
    }

    public static boolean isHouseNumberValid(String houseNumber) {
        // HOUSE_NUMBER reads "12a/1" as 12, a, then /1; "a12" fails because a digit must come
        // first.
        return matches(HOUSE_NUMBER, houseNumber);
    }

    public static boolean isZipCodeValid(String zipCode) {
        // "1234" and "123456" fail; only exactly five digits match.
        return matches(ZIP_CODE, zipCode);
    }

    public static boolean isCityValid(String city) {
        return matches(CITY, city);
    }

    public static boolean isEmailValid(String email) {
        // Surrounding spaces are trimmed away before matching, as in matches.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** At least PASSWORD_MIN_LENGTH characters with at least one letter and one digit. */
    public static boolean isPasswordStrong(String password) {
        // Length counts UTF-16 chars: "abcdefghi1" has 10 and can pass, while "abcdefghi" fails
        // here before the loop.
        if (password == null || password.length() < PASSWORD_MIN_LENGTH) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // Character.isLetter also takes umlauts and accents; "abcdefghij" has no digit and
            // "1234567890" no letter, so both fail.
            letter |= Character.isLetter(c);
            digit |= Character.isDigit(c);
        }
        return letter && digit;
    }

    /** Both given and equal; two missing passwords do not match. */
    public static boolean isPasswordMatching(String password, String repeated) {
        // equals compares case-sensitively and untrimmed, so "Secret1234" and "secret1234" differ.
        return password != null && password.equals(repeated);
    }

    /** A day neither in the future nor before 1900; the minimum age is checked apart. */
    public static boolean isBirthdayValid(LocalDate birthday) {
        // Both ends are inclusive: 1900-01-01 and today pass, while 1899-12-31 and tomorrow fail;
        // today comes from the system clock.
        return birthday != null && !birthday.isAfter(LocalDate.now()) && !birthday.isBefore(EARLIEST_BIRTHDAY);
    }

    /**
     * Whether the registration form fails the check of the given kind; a kind the form has no
     * check for never fails. The birthday only enters the form once it parses, so a missing one
     * is the error.
     */
    public static boolean hasError(RegistrationData data, ErrorType type) {
        // type and data must not be null: a switch on a null enum throws NullPointerException.
        switch (type) {
            case VALIDATION_SALUTATION:
                // isEmpty does not trim, so an id made of spaces passes.
                return data.getSalutationId() == null || data.getSalutationId().isEmpty();
            case VALIDATION_FIRST_NAME:
                return !isFirstNameValid(data.getFirstName());
            case VALIDATION_LAST_NAME:
                return !isLastNameValid(data.getLastName());
            case VALIDATION_STREET:
                return !isStreetValid(data.getStreet());
            case VALIDATION_HOUSENUMBER:
                return !isHouseNumberValid(data.getHouseNumber());
            case VALIDATION_ZIP_CODE:
                return !isZipCodeValid(data.getZipCode());
            case VALIDATION_CITY:
                return !isCityValid(data.getCity());
            case VALIDATION_EMAIL:
                return !isEmailValid(data.getEmail());
            case VALIDATION_PASSWORD_STRENGTH:
                return !isPasswordStrong(data.getPassword());
            case VALIDATION_PASSWORD_MATCHING:
                // Two nulls fail through isPasswordMatching; a strong password with a different
                // confirmation fails only this check.
                return !isPasswordMatching(data.getPassword(), data.getPasswordConfirmation());
            case VALIDATION_BIRTHDAY:
                // Only presence is checked here, not isBirthdayValid's range.
                return data.getBirthday() == null || data.getBirthday().isEmpty();
            default:
                return false;
        }
    }

    /**
     * Whether the registration form passes every one of its checks.
     */
    public static boolean isValid(RegistrationData data) {
        for (ErrorType type : REGISTRATION_CHECKS) {
            if (hasError(data, type)) {
                return false;
            }
        }
        return true;
    }

    private static boolean matches(Pattern pattern, String value) {
        // trim runs first, so " Anna " matches NAME, while "-Anna" breaks its leading-letter rule
        // and an all-space value fails every pattern.
        return value != null && pattern.matcher(value.trim()).matches();
    }
}
