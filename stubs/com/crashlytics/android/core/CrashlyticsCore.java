// Stand-in for Crashlytics' CrashlyticsCore (com.crashlytics.android.core): a plain stand-in with no crash service;
// it keeps the user and the keys it is given.
package com.crashlytics.android.core;

import java.util.HashMap;
import java.util.Map;

public class CrashlyticsCore {

    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();

    public final Map<String, Object> keys = new HashMap<>();
    public String userIdentifier;
    public String userEmail;

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    public void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public void setUserEmail(String email) {
        userEmail = email;
    }

    public void setString(String key, String value) {
        keys.put(key, value);
    }

    public void setBool(String key, boolean value) {
        keys.put(key, value);
    }
}
