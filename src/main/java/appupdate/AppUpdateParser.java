/*
 * Turns the update JSON object into an UpdateData. It first collects one Texts entry per language
 * key under "texts", then reads the top-level fields. Required fields are read with getters that
 * throw JSONException; optional fields go through helpers that turn a missing key or JSON null
 * into null.
 */
package appupdate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import update.UpdateData;

/**
 * Reads the "appUpdate" object of the remote configuration, e.g.
 * {"status":"recommended","versionCode":12,"minSdkVersion":23,"frequency":"once",
 * "storeUrl":"market://...","texts":{"de":{"title":"...","message":"...",
 * "updateButton":{"label":"..."},"cancelButton":{"label":"..."}}}}.
 * status and versionCode are required; the rest is optional.
 */
public final class AppUpdateParser {
    private AppUpdateParser() {
    }

    public static UpdateData parse(JSONObject json) throws JSONException {
        Map<String, UpdateData.Texts> texts = new HashMap<>();
        // With no "texts" object, the map stays empty rather than null.
        JSONObject textsJson = json.optJSONObject("texts");
        if (textsJson != null) {
            for (Iterator<String> it = textsJson.keys(); it.hasNext(); ) {
                String language = it.next();
                // Every language value must itself be an object; any other value throws
                // JSONException and aborts the whole parse.
                JSONObject t = textsJson.getJSONObject(language);
                texts.put(language, new UpdateData.Texts(
                        optString(t, "title"),
                        optString(t, "message"),
                        button(t.optJSONObject("updateButton")),
                        button(t.optJSONObject("cancelButton"))));
            }
        }
        // A missing minSdkVersion becomes 0.
        return new UpdateData(
                json.getString("status"),
                json.getInt("versionCode"),
                json.optInt("minSdkVersion", 0),
                optString(json, "frequency"),
                optString(json, "storeUrl"),
                texts);
    }

    private static UpdateData.Button button(JSONObject json) {
        return json == null ? null : new UpdateData.Button(optString(json, "label"));
    }

    private static String optString(JSONObject json, String key) {
        // isNull is true both for a missing key and for JSON null, so both give null. Otherwise
        // optString returns the value as a string, so a number 5 gives "5".
        return json.isNull(key) ? null : json.optString(key, null);
    }
}
