package remoteconfig;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import appupdate.AppUpdateParser;
import configfetch.ConfigFetcher;
import configfetch.ConfigFetcherFactory;
import configstore.ConfigSource;
import configstore.SharedPrefsConfigStore;
import update.UpdateData;

/**
 * Class that manages the application configuration.
 * Use it to fetch and apply the application configuration.
 *
 * <p>To use this class, do the following:
 * <ol><li>Get the {@code RemoteConfig} instance
 * with {@link Builder}.</li>
 * <li><p>Call {@link #applyConfig(String)}.</p></li>
 * <li><p>Get the {@link UpdateData} by using {@link #getAppUpdateInfo()}</p></li></ol>
 *
 */
public final class RemoteConfig {

    /**
     * Holds the version code of the last "recommended" update with frequency "once", or -1 when no
     * such update applies.
     */
    static final String RCM_ACKNOWLEDGED_UPDATE_VERSION = "rcm_acknowledged_update_version";
    /**
     * The object under this top-level key is parsed as update data and stored as raw JSON text,
     * not flattened into keys.
     */
    static final String RCM_APP_UPDATE_KEY = "appUpdate";
    static final String RCM_LOG_TAG = "RemoteConfigManager";

    private UpdateData appUpdateInfo;
    private final Context context;
    final ConfigFetcher fetcher;
    final ConfigSource configStore;

    private RemoteConfig(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull ConfigFetcher fetcher,
                         @androidx.annotation.NonNull ConfigSource configStore) {
        this.context = context;
        this.fetcher = fetcher;
        this.configStore = configStore;
    }

    /**
     * Fetch the application config and apply it to the config store.
     *
     * @param configItems  Passed to the {@link ConfigFetcher}; the fetched string must have JSON format.
     * @return <p>{@code false} if an app update is required, otherwise {@code true}.
     * In the following situations, {@code true} is returned.</p>
     * <ul><li>The configuration does not include {@link UpdateData}</li>
     * <li>The status of the {@link UpdateData} is <code>"ignore"</code></li>
     * <li>The application's version code is not older than {@link UpdateData#getVersionCode()}
     * </li>
     * <li>The API level of the device is older than {@link UpdateData#getMinSdkVersion()}
     * and the status is not <code>"mandatory"</code>
     * </li></ul>
     *
     * @throws IOException if fetching the configuration fails.
     * @throws JSONException if the configuration is not valid.
     */
    public boolean applyConfig(String configItems) throws IOException, JSONException {
        final UpdateData info;
        try {
            final String data = fetcher.fetch(configItems);
            info = parseConfig(data);
            appUpdateInfo = info;
        } catch (Exception e) {
            // On any failure the cached update data, or null, becomes the current value before the
            // exception propagates. Rethrowing the caught Exception compiles because only the
            // declared checked types or unchecked ones can reach it.
            appUpdateInfo = loadCachedAppUpdate();
            throw e;
        }
        // A config without update data yields null here, which counts as no update required.
        return !isUpdateRequired(context, info);
    }

    /**
     * Get {@link UpdateData}.
     *
     * @return
     * <ul><li>{@link UpdateData} that is in the configuration when you call
     * the {@link #applyConfig(String)}</li>
     * <li>If applying failed and the app update information is cached, the value restored from
     * cache. </li>
     * <li>In other cases, the {@code null} is returned.</li></ul>
     */
    public UpdateData getAppUpdateInfo() {
        return appUpdateInfo;
    }

    /**
     * Builder for {@link RemoteConfig}.
     */
    public static class Builder {
        private ConfigFetcher fetcher;
        private ConfigSource configStore;
        private final Context context;
        private String configName;

        /**
         * @param context a context; its application context is used
         */
        public Builder(@androidx.annotation.NonNull Context context) {
            // The application context is kept so the instance does not hold on to an Activity.
            this.context = context.getApplicationContext();
        }

        /**
         * Create a RemoteConfig instance.
         */
        public RemoteConfig build() {
            // Defaults are created only for parts not supplied through the setters.
            if (fetcher == null) {
                fetcher = ConfigFetcherFactory.create(context);
            }
            if (configStore == null) {
                // A null or empty name selects the store's default name.
                if (configName == null || configName.isEmpty()) {
                    configStore = new SharedPrefsConfigStore(context);
                } else {
                    configStore = new SharedPrefsConfigStore(context, configName);
                }
            }
            return new RemoteConfig(context, fetcher, configStore);
        }

        /**
         * Set a {@link ConfigFetcher} implementation for this instance.
         *
         * @return builder
         */
        @androidx.annotation.NonNull
        public Builder setFetcher(@androidx.annotation.NonNull ConfigFetcher fetcher) {
            this.fetcher = fetcher;
            return this;
        }

        /**
         * Set a {@link ConfigSource} implementation for this instance.
         *
         * @return builder
         */
        @androidx.annotation.NonNull
        public Builder setConfigStore(@androidx.annotation.NonNull ConfigSource configStore) {
            this.configStore = configStore;
            return this;
        }

    }

    private static int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails, so any update with a positive version code then
        // counts as newer.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException nnfe) {
            Log.w(RCM_LOG_TAG, "Could not determine package version", nnfe);
        }
        return versionCode;
    }

    static boolean shouldUpdate(Context context, int sdkVersion, final UpdateData updateInfo) {

        final int versionCode = getVersionCode(context);

        if (updateInfo == null) {
            return false;
        }

        final String status = updateInfo.getStatus();
        // True when the installed version code is lower than the update's.
        final boolean versionGreaterThanUpdate = versionCode < updateInfo.getVersionCode();
        final boolean sdkVersionGreaterOrEqualUpdate = sdkVersion >= updateInfo.getMinSdkVersion();

        // An update applies only if it is newer, not "ignore", and either the device meets
        // minSdkVersion or the status is "mandatory". Example: installed 10, update 12, minSdk 26,
        // device 24: "recommended" gives false, "mandatory" gives true.
        return versionGreaterThanUpdate
                && !"ignore".equals(status)
                && (sdkVersionGreaterOrEqualUpdate || "mandatory".equals(status));
    }

    private static boolean isUpdateRequired(Context context, final UpdateData updateInfo) {
        // Passes the running device's API level; shouldUpdate takes the level as an argument.
        return shouldUpdate(context, Build.VERSION.SDK_INT, updateInfo);
    }

    private void putAcknowledgedVersion(Map appConfig) {
        // -1 is recorded when no version has been acknowledged yet.
        appConfig.put(RCM_ACKNOWLEDGED_UPDATE_VERSION, configStore.getInt(RCM_ACKNOWLEDGED_UPDATE_VERSION, -1));
    }

    private void restoreCachedValues(Map cachedValues) {
        // A value that fails to store is logged and skipped, so the remaining keys are still
        // restored.
        for (Object name : cachedValues.keySet()) {
            try {
                putValue((String) name, cachedValues.get(name));
            } catch (JSONException jsone) {
                Log.w(RCM_LOG_TAG, "An unexpected error occurred when restoring cached values", jsone);
            }
        }
        configStore.commit();
    }

    private void acknowledgeUpdate(UpdateData updateInfo) {
        if (updateInfo != null) {
            final String status = updateInfo.getStatus();

            // Only a "recommended" update with frequency "once" keeps its version; every other
            // case resets the key to -1. Example: stored -1 and update 12 give not acknowledged
            // and store 12; the next apply finds 12 and marks it acknowledged.
            if ("recommended".equals(status)) {
                if ("once".equals(updateInfo.getFrequency())) {
                    final int ack = configStore.getInt(RCM_ACKNOWLEDGED_UPDATE_VERSION, -1);
                    updateInfo.setAcknowledged(ack == updateInfo.getVersionCode());
                    configStore.putInt(RCM_ACKNOWLEDGED_UPDATE_VERSION, updateInfo.getVersionCode());
                } else {
                    configStore.putInt(RCM_ACKNOWLEDGED_UPDATE_VERSION, -1);
                }
            } else {
                configStore.putInt(RCM_ACKNOWLEDGED_UPDATE_VERSION, -1);
            }
        }
    }

    /**
     * Nested objects are flattened by joining keys with "_": {"a":{"b":1}} under a null prefix
     * stores int "a_b". Doubles are narrowed to float; any other value, such as a string or array,
     * is stored as its toString() text.
     */
    void putValue(String namePrefix, Object value) throws JSONException {
        if (value instanceof Boolean) {
            configStore.putBoolean(namePrefix, (Boolean) value);
        } else if (value instanceof Integer) {
            configStore.putInt(namePrefix, (Integer) value);
        } else if (value instanceof Long) {
            configStore.putLong(namePrefix, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            configStore.putFloat(namePrefix, ((Number) value).floatValue());
        } else if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            JSONArray keys = json.names();
            // An empty object has no names, so it stores nothing.
            if (keys != null) {
                for (int k = 0; k < keys.length(); k++) {
                    String name = keys.getString(k);
                    if (namePrefix == null) {
                        putValue(name, json.get(name));
                    } else {
                        putValue(namePrefix + "_" + name, json.get(name));
                    }
                }
            }
        } else {
            configStore.putString(namePrefix, value.toString());
        }
    }

    @androidx.annotation.Nullable
    UpdateData parseConfig(@androidx.annotation.NonNull String config) throws JSONException {
        final JSONObject json = new JSONObject(config);

        // An empty object is rejected before any store edit starts.
        if (!json.keys().hasNext()) {
            throw new JSONException("remote configuration is empty");
        }

        final UpdateData updateInfo;
        final String cachedAppUpdate;

        if (json.has(RCM_APP_UPDATE_KEY)) {
            JSONObject appUpdateJson = json.getJSONObject(RCM_APP_UPDATE_KEY);
            updateInfo = AppUpdateParser.parse(appUpdateJson);
            cachedAppUpdate = appUpdateJson.toString();
            // Removed so putValue does not also flatten the update object into separate keys.
            json.remove(RCM_APP_UPDATE_KEY);
        } else {
            updateInfo = null;
            cachedAppUpdate = null;
        }

        Map cachedValues = new HashMap();

        // Read before the edit starts and written back first inside it, because acknowledgeUpdate
        // reads this key again to compare with the new update.
        putAcknowledgedVersion(cachedValues);

        configStore.startEdit();

        try {
            restoreCachedValues(cachedValues);

            putValue(null, json);

            // Stores null when the config has no update object.
            configStore.putString(RCM_APP_UPDATE_KEY, cachedAppUpdate);

            acknowledgeUpdate(updateInfo);

            configStore.commit();
        } catch (JSONException jsone) {
            // A failed conversion undoes the whole edit and still reaches the caller.
            configStore.rollback();
            throw jsone;
        }

        // Null when the config has no "appUpdate" key.
        return updateInfo;
    }

    @androidx.annotation.Nullable
    UpdateData loadCachedAppUpdate() {
        // Returns null when nothing is cached or the cached text no longer parses.
        final String appUpdate = configStore.getString(RCM_APP_UPDATE_KEY, null);
        UpdateData updateData = null;

        if (appUpdate != null) {
            try {
                updateData = AppUpdateParser.parse(new JSONObject(appUpdate));
            } catch (JSONException jsone) {
                Log.w(RCM_LOG_TAG, "An unexpected error occurred when restoring app update from config store", jsone);
            }
        }

        return updateData;
    }

}
