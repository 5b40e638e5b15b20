package de.calrorix.meinbudni.model.onboarding;

/**
 * Flags for the used 'flow' of login steps.
 */
public enum LoginMode {
    /**
     * RE_LOGIN variants and LOGIN variants each pair password with birth date and zip code.
     */
    RE_LOGIN_PASSWORD,
    RE_LOGIN_BIRTH_ZIP,
    LOGIN_PASSWORD,
    LOGIN_BIRTH_ZIP
}
