/*
 * Copies the bundled test privacy configuration resource into the app's files directory as
 * privacy.json, then initializes the ConsentCore singleton so that it reads this copy. Tests call
 * install before building any screen that depends on consent.
 */
package com.zentatix.lib.privacy;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import consent.ConsentCore;

/** Puts the test configuration where ConsentCore reads a downloaded one, and initializes the core. */
final class ConsentTestConfig {
    private ConsentTestConfig() {
    }

    static void install(Context context, int privacyVersion) throws IOException {
        try (InputStream in = ConsentTestConfig.class.getResourceAsStream("/consent/privacy.json");
             OutputStream out = new FileOutputStream(new File(context.getFilesDir(), "privacy.json"))) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // This runs only after the try block has closed both streams, so the copied file is
        // complete before the core reads it.
        ConsentCore.getInstance().initialize(5358, privacyVersion, context);
    }
}
