/*
 * Wraps the UserSettings it is given and answers each question by reading them at call time, so a
 * change of shop shows on the next call without building a new instance.
 */
package session;

import app.config.UserSettings;

/**
 * App-wide switches read where no screen injection reaches (brand colours and texts), taken from
 * the user's settings.
 */
public class AppSettings {

    private final UserSettings userSettings;

    public AppSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    /**
     * The Smaragd look is on when the user's shop carries the Smaragd corporate identity.
     */
    public boolean isSmaragdEnabled() {
        return UserSettings.CustomerProfileHelpers.hasSmaragdCi(userSettings);
    }
}
