// Stand-in for Firebase Remote Config: keeps the defaults the app sets and the activated values
// (h holds both). There is no server to fetch from, so fetchAndActivate completes with false
// (nothing new activated) and the getters answer from the activated values, then the defaults.
// c() and b() are the shrunken names of getString() and getLong().
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    public final wa.d_2 h = new wa.d_2();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are ignored here, while Remote Config applies the fetch interval to later
        // fetches.
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            h.d.values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String c(String key) {
        return h.get(key);
    }

    public long b(String key) {
        try {
            return Long.parseLong(h.get(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
