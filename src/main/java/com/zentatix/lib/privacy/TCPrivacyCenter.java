/*
 * Hosts the privacy center screens and swaps fragments into fragment_container. onCreate creates a
 * ConsentManager as this activity's state. In multi-screen mode it shows the home fragment or the
 * start screen named by the kTCPC_START_SCREEN extra; otherwise it loads the config and opens the
 * category or vendor screen directly. The category and vendor fragments are created on first use
 * and cached on the state as listener and uiHandler. state.consentStore holds the home fragment,
 * and whether it is visible decides between animated and plain transitions. Back does nothing
 * while ConsentCore is locked, and in multi-screen mode it returns from the category or vendor
 * screen to home.
 */
package com.zentatix.lib.privacy;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentatix.lib.core.ConsentEntry;

import configuration.PrivacyConfig;
import consent.ConsentCore;
import categories.ConsentItem;
import nodes.ConsentNode;

public class TCPrivacyCenter extends AppCompatActivity {
    /**
     * Set only in initScreen, so it stays null in multi-screen mode.
     */
    Context appContext;
    private ConsentCore consentManager;
    PrivacyConfig config;
    private ConsentManager state;

    private PurposeDetailsFragment createPurposeFragment(ConsentNode consentNode) {
        PurposeDetailsFragment purposeDetailsFragment = new PurposeDetailsFragment();
        purposeDetailsFragment.setConsentNode(consentNode);
        return purposeDetailsFragment;
    }

    /**
     * The same cached instance is reused, so isAdded in showCategoryScreen can tell whether it is
     * already shown.
     */
    private ManagePurposesFragment getCategoryFragment() {
        if (this.state.listener == null) {
            this.state.listener = new ManagePurposesFragment();
        }
        return this.state.listener;
    }

    ManageVendorsFragment getVendorFragment() {
        if (this.state.uiHandler == null) {
            this.state.uiHandler = new ManageVendorsFragment();
        }
        return this.state.uiHandler;
    }

    private void initScreen() {
        this.appContext = this.getApplicationContext();
        this.loadConfig();
        // With no config, an error is logged and the method returns, so no fragment is shown and
        // the container stays empty.
        if (this.config == null) {
            ConsentEntry.getInstance().log("Error loading PCM configuration", 6);
            return;
        } else {
            Bundle bundle = this.getIntent().getExtras();
            this.consentManager.trackStartScreen();
            // The vendor screen opens only when the extra equals "startWithVendorScreen" and the
            // config has vendors. Any other case, including no extras, shows the category screen.
            if (bundle != null && bundle.getString("kTCPC_START_SCREEN") != null && bundle.getString("kTCPC_START_SCREEN").equals("startWithVendorScreen") && this.config.getVendors() != null) {
                this.showVendorScreen();
                return;
            } else {
                this.showCategoryScreen();
                return;
            }
        }
    }

    private void handleBack() {
        // Default back handling is used when neither the category nor the vendor fragment is
        // visible, or when there is no home fragment. Otherwise home replaces the current screen
        // with the backward slide. Both getters create their fragment if it is missing.
        if (!this.getCategoryFragment().isVisible() && !this.getVendorFragment().isVisible() || this.state.consentStore == null) {
            super.onBackPressed();
            return;
        }
        this.showHomeFragment(true);
    }

    /**
     * With a start-screen extra, only "startWithPurposeScreen" and "startWithVendorScreen"
     * navigate; any other value shows nothing and creates no home fragment. Without the extra, a
     * new home fragment is stored in the state and shown without animation.
     */
    private void showStartScreen() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.getString("kTCPC_START_SCREEN") != null) {
            String string = bundle.getString("kTCPC_START_SCREEN");
            this.consentManager.trackStartScreen();
            if (string.equals("startWithPurposeScreen")) {
                this.showCategoryScreen();
            } else if (string.equals("startWithVendorScreen")) {
                this.showVendorScreen();
            }
            return;
        }
        this.state.consentStore = new PrivacyHomeFragment();
        this.showHomeFragment(false);
    }

    /**
     * true means navigating back, which uses the left-entering slide. Neither branch adds the
     * transaction to the back stack.
     */
    private void showHomeFragment(boolean bl) {
        if (bl) {
            this.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_container, this.state.consentStore).commit();
            return;
        }
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.state.consentStore).commit();
    }

    void loadConfig() {
        this.config = this.state.getConfig();
    }

    public ConsentManager getState() {
        return this.state;
    }

    public void createPurposeFragmentScreen(ConsentNode consentNode) {
        Fragment fragment = this.createPurposeFragment(consentNode);
        if (fragment.isAdded()) {
            return;
        }
        // Unlike the other screens, this one is added to the back stack. Because handleBack hands
        // off to default back handling when neither cached screen is visible, back pops it and
        // restores the screen underneath.
        this.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    public void showCategoryScreen() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Fragment fragment = this.getCategoryFragment();
        if (fragment.isAdded()) {
            return;
        }
        // The slide animation is used only when moving forward from a visible home fragment.
        // Otherwise a plain replace is done, as on the first screen.
        if (this.state.consentStore != null && this.state.consentStore.isVisible()) {
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.fragment_container, fragment).commit();
            return;
        }
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    public void showVendorDetail(ConsentItem consentItem) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        ManageVendorsFragment manageVendorsFragment = this.getVendorFragment();
        // The selection is set before the isAdded check, so a vendor fragment that is already
        // shown still receives the new item.
        manageVendorsFragment.setVendorSelection(consentItem);
        if (manageVendorsFragment.isAdded()) {
            return;
        }
        // Navigation is tracked only when a transaction will actually run.
        this.consentManager.trackNavigation();
        if (this.state.consentStore != null && this.state.consentStore.isVisible()) {
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.fragment_container, manageVendorsFragment).commit();
            return;
        }
        fragmentManager.beginTransaction().replace(R.id.fragment_container, manageVendorsFragment).commit();
    }

    public void showVendorScreen() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        ManageVendorsFragment manageVendorsFragment = this.getVendorFragment();
        // A null selection asks the vendor fragment for its full list instead of one item.
        manageVendorsFragment.setVendorSelection(null);
        if (manageVendorsFragment.isAdded()) {
            return;
        }
        this.consentManager.trackNavigation();
        if (this.state.consentStore != null && this.state.consentStore.isVisible()) {
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.fragment_container, manageVendorsFragment).commit();
            return;
        }
        fragmentManager.beginTransaction().replace(R.id.fragment_container, manageVendorsFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // While ConsentCore is locked, back presses are swallowed.
        if (ConsentCore.getInstance().locked) {
            return;
        }
        if (this.consentManager.multiScreen) {
            this.handleBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.consentManager = ConsentCore.getInstance();
        // The state is new for each activity instance, so the cached fragments and consentStore
        // are rebuilt after recreation.
        this.state = new ConsentManager(this.getApplicationContext());
        String title = this.getIntent().getStringExtra("TC_Custom_Title");
        if (title != null) {
            this.getSupportActionBar().setTitle(title);
        }
        // The content view must be set before any fragment transaction so that fragment_container
        // exists.
        this.setContentView(R.layout.tc_pc_privacy_center_layout);
        this.consentManager.trackCreate();
        if (this.consentManager.multiScreen) {
            this.showStartScreen();
            return;
        }
        this.initScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
