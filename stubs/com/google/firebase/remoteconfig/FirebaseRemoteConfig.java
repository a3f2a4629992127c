/*
 * Stand-in for Firebase Remote Config (not served by the registry). The values the service would
 * send are read from a local properties file named by the system property "kan.remoteconfig.file",
 * which points at this machine. Without that setting, or when the file can't be read, the fetch
 * fails as it does when the service can't be reached.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {

    public static final String CONFIG_FILE_PROPERTY = "kan.remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private final Properties activeValues = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Fetches the values and makes them active; the task's result tells whether they were
     * activated.
     */
    public Task<Boolean> fetchAndActivate() {
        String file = System.getProperty(CONFIG_FILE_PROPERTY);
        if (file == null) {
            return Tasks.forException(new IOException("Remote Config service not reachable: "
                    + CONFIG_FILE_PROPERTY + " is not set"));
        }
        Properties fetched = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            fetched.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        activeValues.clear();
        activeValues.putAll(fetched);
        // Always true here, even when the values match those already active. The real task gives
        // false when the call activated nothing new.
        return Tasks.forResult(true);
    }

    /**
     * The active value of the key as a long, 0 when there is none or it isn't a number.
     */
    public long getLong(String key) {
        try {
            return Long.parseLong(activeValues.getProperty(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
