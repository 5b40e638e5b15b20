/*
 * Keeps one consent state for the whole app. initialize(siteId, version, context) stores the site
 * and version, reads privacy.json into a PrivacyConfig and copies its display flags. saveConsent
 * turns a privacy center choice into "1" or "0" per category and vendor. applyConsents writes
 * those values with the current version through TcPrefs and passes what is stored to the
 * registered listeners. The stored version is what marks consent as current; clearConsent removes
 * it with all values and sends onReset.
 */
package consent;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zentatix.lib.core.ConsentEntry;
import com.zentatix.lib.core.TcPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.privacy.ConsentListener;
import configuration.PrivacyConfig;
import entities.ConsentCategory;
import entities.VendorConsent;

/**
 * The consent library's core: the privacy center's configuration, the stored consent per category
 * ("PRIVACY_CAT_&lt;id&gt;") and vendor ("PRIVACY_VEN_&lt;id&gt;") with the privacy version it was given
 * for, and the listeners told of changes.
 */
public class ConsentCore {
    /**
     * Written by applyConsents next to the consents and removed by clearConsent; isSavedForVersion
     * reads it.
     */
    static final String KEY_VERSION = "PRIVACY_VERSION";
    private static final String CATEGORY_PREFIX = "PRIVACY_CAT_";
    private static final String VENDOR_PREFIX = "PRIVACY_VEN_";
    // the configuration: a downloaded copy in the files folder, else the one the app ships in assets
    private static final String CONFIG_FILE = "privacy.json";

    /**
     * Created lazily by getInstance and never replaced, so all callers share the listeners, the
     * configuration and the flags.
     */
    private static ConsentCore instance;

    // configurations with TCF purposes are not read, so this stays false
    public boolean tcfEnabled;
    /**
     * Copied from the configuration by initialize(); they keep their earlier values when reading
     * fails.
     */
    public boolean locked;
    public boolean multiScreen;
    public boolean showPurposesHeader;

    /**
     * Copy-on-write, so notifyChanged and clearConsent loop over a snapshot: a listener added
     * during a notification does not disturb the loop and does not get that call.
     */
    private final List<ConsentListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private int siteId;
    private int privacyVersion;
    private PrivacyConfig config;

    public static synchronized ConsentCore getInstance() {
        if (instance == null) {
            instance = new ConsentCore();
        }
        return instance;
    }

    public void addListener(ConsentListener listener) {
        listeners.add(listener);
    }

    /**
     * Reads the configuration again and hands the stored consent to the listeners when it was
     * given for this privacy version.
     */
    public void initialize(int siteId, int privacyVersion, Context context) {
        this.siteId = siteId;
        this.privacyVersion = privacyVersion;
        // The application context outlives any screen, so the singleton does not keep an activity
        // alive.
        this.context = context.getApplicationContext();
        // Dropping the held configuration makes the call below read the file again instead of
        // keeping the one read before.
        this.config = null;
        initialize();
        Map<String, String> saved = getSavedConsents();
        // Listeners get the stored values only when they belong to this version; values saved for
        // another version stay stored but are not announced.
        if (!saved.isEmpty() && isSavedForVersion(privacyVersion, this.context)) {
            notifyChanged(saved);
        }
    }

    /**
     * Reads the configuration once; does nothing before initialize(siteId, version, context).
     */
    public void initialize() {
        if (config != null || context == null) {
            return;
        }
        config = readConfig();
        // A failed read leaves config null, so the next initialize() tries again.
        if (config != null) {
            multiScreen = config.isMultiScreen();
            locked = config.isLocked();
            showPurposesHeader = config.isShowPurposesHeader();
        }
    }

    private PrivacyConfig readConfig() {
        File downloaded = new File(context.getFilesDir(), CONFIG_FILE);
        // The copy in the files folder wins whenever it exists; otherwise the asset of the same
        // name is opened. The try block closes both streams.
        try (InputStream in = downloaded.exists() ? new FileInputStream(downloaded) : context.getAssets().open(CONFIG_FILE);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, PrivacyConfig.class);
        } catch (IOException | JsonParseException e) {
            ConsentEntry.getInstance().log("No privacy configuration for site " + siteId + ": " + e.getMessage(), Log.WARN);
            return null;
        }
    }

    /** True when consent was saved for the given privacy version. */
    static boolean isSavedForVersion(int privacyVersion, Context context) {
        // Compares string forms, e.g. version 4 matches only a stored "4", not "04".
        return String.valueOf(privacyVersion).equals(TcPrefs.getPreference(KEY_VERSION, context));
    }

    /** Null until a configuration was read. */
    public PrivacyConfig getConfig() {
        return config;
    }

    public int getPrivacyVersion() {
        return privacyVersion;
    }

    public void trackCreate() {
        ConsentEntry.getInstance().log("Privacy center opened", Log.DEBUG);
    }

    public void trackStartScreen() {
        ConsentEntry.getInstance().log("Privacy center start screen shown", Log.DEBUG);
    }

    public void trackNavigation() {
        ConsentEntry.getInstance().log("Privacy center vendor screen shown", Log.DEBUG);
    }

    /**
     * Stores the privacy center's choice. Accept all gives every category and vendor; refuse all
     * refuses all but the mandatory categories; a saved selection takes each category's choice
     * from the map (keyed by category id; a category left out is refused). Mandatory categories
     * are always given. A vendor is given when a given category lists it.
     */
    public void saveConsent(Map<Integer, Boolean> consents, ConsentOrigin origin, ConsentAction action) {
        // Without categories nothing can be decided, so nothing is written and no listener is
        // called.
        if (config == null || config.getCategories() == null) {
            ConsentEntry.getInstance().log("No privacy configuration: consent not saved", Log.ERROR);
            return;
        }
        Map<String, String> values = new LinkedHashMap<>();
        List<ConsentCategory> given = new ArrayList<>();
        List<ConsentCategory> categories = new ArrayList<>();
        // Flattens one level only: top-level categories and their direct subcategories are decided
        // alike, and deeper levels are not visited.
        for (ConsentCategory category : config.getCategories()) {
            categories.add(category);
            if (category.getSubCategories() != null) {
                categories.addAll(category.getSubCategories());
            }
        }
        for (ConsentCategory category : categories) {
            // Boolean.TRUE.equals counts a missing or null entry as refused. For example, Save
            // with {2=true} writes PRIVACY_CAT_2 as "1" and PRIVACY_CAT_5 as "0", unless category
            // 5 is mandatory.
            boolean on = category.isMandatory() || action == ConsentAction.AcceptAll
                    || (action == ConsentAction.Save && Boolean.TRUE.equals(consents.get(category.getId())));
            values.put(CATEGORY_PREFIX + category.getId(), on ? "1" : "0");
            if (on) {
                given.add(category);
            }
        }
        if (config.getVendors() != null) {
            for (VendorConsent vendor : config.getVendors()) {
                // Accept all gives every listed vendor; otherwise one given category that names
                // the vendor is enough. So refuse all still gives a vendor listed by a mandatory
                // category.
                boolean on = action == ConsentAction.AcceptAll;
                for (ConsentCategory category : given) {
                    if (category.getVendorIds() != null && category.getVendorIds().contains(vendor.getVendorId())) {
                        on = true;
                        break;
                    }
                }
                // Only vendors in the configuration's vendor list get a key; a vendor id named
                // only by a category is not written.
                values.put(VENDOR_PREFIX + vendor.getVendorId(), on ? "1" : "0");
            }
        }
        ConsentEntry.getInstance().log("Consent from " + origin + ": " + action, Log.INFO);
        applyConsents(values);
    }

    /**
     * Stores the given consents ("PRIVACY_CAT_&lt;id&gt;" or "PRIVACY_VEN_&lt;id&gt;" to "1" or "0") for the
     * current privacy version and tells the listeners.
     */
    public void applyConsents(Map<String, String> consents) {
        // Copied, so the version key is not added to the caller's map.
        Map<String, String> values = new LinkedHashMap<>(consents);
        values.put(KEY_VERSION, String.valueOf(privacyVersion));
        TcPrefs.savePreferences(values, context);
        // Listeners receive what getSavedConsents reads back, not only the map passed in.
        notifyChanged(getSavedConsents());
    }

    /** Removes the stored consent, so the user is asked again. */
    public void clearConsent() {
        // The stored keys are gathered first. The version key is added, so isSavedForVersion turns
        // false and ConsentChecker asks again.
        Set<String> keys = new HashSet<>(getSavedConsents().keySet());
        keys.add(KEY_VERSION);
        TcPrefs.removePreferences(keys, context);
        // Listeners get onReset here, not an empty onChanged.
        for (ConsentListener listener : listeners) {
            listener.onReset();
        }
    }

    private Map<String, String> getSavedConsents() {
        Map<String, String> saved = new LinkedHashMap<>(TcPrefs.getPreferences(CATEGORY_PREFIX, context));
        saved.putAll(TcPrefs.getPreferences(VENDOR_PREFIX, context));
        return saved;
    }

    private void notifyChanged(Map<String, String> consents) {
        for (ConsentListener listener : listeners) {
            listener.onChanged(consents);
        }
    }
}
