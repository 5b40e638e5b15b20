/*
 * Re-login screen. On first creation it hosts a LoginFragment in saved-identifier mode or in
 * birthday/zip mode, depending on whether UserSettings holds a saved identifier. The success,
 * cancel and error callbacks all restart the app through NavigationHelper without clearing user
 * data, then finish this activity. Back and any options item instead lead to a logout warning
 * dialog. Its positive button removes dynamic shortcuts and resets settings before the same
 * restart.
 */
package de.calrorix.meinbudni.ui.start;

import de.calrorix.meinbudni.R;
import app.config.UserSettings;
import app.deeplink.AppShortcuts;
import app.ui.widgets.DialogUtilsKt;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.data.push.PushManager;
import de.calrorix.meinbudni.model.onboarding.LoginMode;
import de.calrorix.meinbudni.model.startpage.remote.Navigation;
import de.calrorix.meinbudni.ui.common.BaseNavigationView;
import de.calrorix.meinbudni.ui.onboarding.LoginFragment;
import de.calrorix.meinbudni.util.delegates.NavigationHelper;
import de.calrorix.meinbudni.util.delegates.SettingsResetter;

import javax.inject.Inject;

public class LoginActivity extends AppCompatActivity implements BaseNavigationView {

    @Inject
    UserSettings session;
    @Inject
    PushManager pushManager;
    @Inject
    SettingsResetter logoutDelegate;

  /**
   * If there is a saved password, logs in again with it,<br/> otherwise with the birthday and zip
   * code.
   *
   * @param savedInstanceState the saved instance state, if any
   */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before session is read two lines below; otherwise session is
        // still null.
        BelreniaApplication.appComponent.inject(this);
        setContentView(R.layout.activity_common);
        String savedPassword = session.getSavedIdentifier();
        // Only on a fresh start, because after recreation the FragmentManager restores the
        // existing LoginFragment and replacing it again would discard that restored instance.
        if (savedInstanceState == null) {
            LoginFragment loginFragment;
            // A non-null saved identifier selects RE_LOGIN_PASSWORD with that identifier;
            // otherwise the card's padded number is passed with RE_LOGIN_BIRTH_ZIP.
            if (savedPassword != null) {
                // Login with known password
                loginFragment = LoginFragment.newInstance(LoginMode.RE_LOGIN_PASSWORD, savedPassword);
            } else {
                // Login by birthday and zip code
                loginFragment =
                        LoginFragment.newInstance(LoginMode.RE_LOGIN_BIRTH_ZIP, session.getCardNumber().getPaddedNumber());

          }
          getSupportFragmentManager().beginTransaction().replace(R.id.content, loginFragment).commit();
      }
    }

    private void showLogoutWarning() {
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(this).setPositiveButton(R.string.logout_warning_action,
                        (dialogInterface, i) -> confirmLogout(dialogInterface, i)
                ).setNegativeButton(R.string.action_close, (dialogInterface, i) -> dismissDialog(dialogInterface, i)
                ).setTitle(R.string.logout_warning_action)
                .setMessage(R.string.logout_warning);
        DialogUtilsKt.applyDialogFonts(dialogBuilder);
    }

    private void confirmLogout(DialogInterface dialogInterface, int i) {
        logout(true);
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * With true, shortcuts and settings are cleared first; with false, only the restart happens.
     * In both cases finish() closes this activity after the restart navigation has been issued.
     */
    private void logout(boolean clearUserData) {
        if (clearUserData) {
            AppShortcuts.removeDynamicShortcuts(this);
            logoutDelegate.reset();
        }
        NavigationHelper.navigateTo(this,
                new Navigation(Navigation.NavigationType.APP_RESTART));
        finish();
    }

    /**
     * Success, cancel and error end identically: restart while keeping user data.
     */
    @Override public void finishWithSuccess() {
      logout(false);
    }

    @Override
    public void cancelOnboarding() {
        logout(false);
    }

    @Override
    public void onLoginError() {
        logout(false);
    }

    /**
     * super is not called, so back never leaves the screen directly; it only goes through the
     * warning.
     */
    @Override
    public void onBackPressed() {
        showLogoutWarning();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showLogoutWarning();
        // Returning true consumes every menu item, including the up button.
        return true;
    }
}
