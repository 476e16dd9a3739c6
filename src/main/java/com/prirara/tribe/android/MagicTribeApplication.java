/*
 * Builds the process-wide state once in onCreate and serves it through static getters, which
 * return null until onCreate has run. Four SharedPreferences files back the ICache stores. A
 * lifecycle callback keeps the activity list that getActivities, isTopActivity and the
 * forced-update prompt read. The RxBus registration routes TextEvents to onForceUpdate. The top
 * activity is the most recently created one still alive, which is not always the one in the
 * foreground.
 */
package com.prirara.tribe.android;

import android.app.Activity;
import android.app.Application;
import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.databinding.LayoutUpgradeBinding;
import com.prirara.tribe.android.event.TextEvent;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.boxing.BoxingCropper;
import com.prirara.tribe.android.util.boxing.GlideBoxingLoader;
import com.prirara.tribe.android.util.cache.ICache;
import com.prirara.tribe.android.util.chat.ChatManager;
import com.prirara.tribe.android.util.dialog.AppDialog;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Application: holds the app-wide stores, the share SDK handles and the stack of open activities,
 * and starts the database, chat and the image picker's loader.
 */
public class MagicTribeApplication extends Application {

    /**
     * Set first in onCreate. getContext, getPackageInfo and startProxy dereference it, so they
     * need onCreate to have run.
     */
    private static MagicTribeApplication instance;

    /**
     * Open activities, oldest first.
     */
    private static final List<Activity> activities = Collections.synchronizedList(new ArrayList<Activity>());

    private static ICache accountManager;
    private static ICache cache;
    private static ICache keyValueStore;
    private static ICache preferences;

    private static IWXAPI wxApi;
    private static Tencent tencent;

    /**
     * Stays false until startProxy finds or creates the video directory. A later failed mkdirs
     * sets it back to false.
     */
    private static boolean proxyStarted;

    /**
     * Download url of the last update prompt shown, so each url is prompted once.
     */
    private static String upgradeUrl;

    private SharedPreferences settings;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup below, so anything that setup triggers can already reach
        // getInstance and getContext.
        instance = this;
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        accountManager = new PreferencesCache(this, "account");
        cache = new PreferencesCache(this, "cache");
        keyValueStore = new PreferencesCache(this, "key_value");
        preferences = new PreferencesCache(this, "preferences");

        // Creation order, not resume order, decides an activity's place in the list. An activity
        // is appended when it is created and dropped only when it is destroyed, so a paused one
        // stays in the list.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });

        // Application.onCreate runs before any activity is created, so the database and chat are
        // ready for the first screen.
        FlowManager.init(new FlowConfig.Builder(this).build());
        ChatManager.init();

        wxApi = WXAPIFactory.createWXAPI(this, null);
        tencent = Tencent.createInstance(null, this);

        BoxingMediaLoader.getInstance().init(new GlideBoxingLoader());
        BoxingCrop.getInstance().init(new BoxingCropper());

        // Registration is what makes RxBus call onForceUpdate with posted TextEvents.
        RxBusProvider.getBus().register(this);
    }

    /**
     * ApiProvider posts the download url when the server asks for a forced update; the top screen
     * shows the update prompt, whose button downloads the new version.
     */
    @Subscribe
    public void onForceUpdate(TextEvent event) {
        // A copy, so the checks and the get below work on one fixed list even while activities are
        // added or removed.
        List<Activity> openActivities = getActivities();
        // The prompt is skipped when this url was already prompted, when no activity is open, or
        // when the last-created activity is not a MagicTribeActivity. upgradeUrl is written only
        // once a prompt is actually shown, so a url skipped here is prompted at the next event.
        // For example, the same url posted twice after a prompt shows nothing the second time.
        if (TextUtils.equals(event.text, upgradeUrl) || openActivities.isEmpty()
                || !(openActivities.get(openActivities.size() - 1) instanceof MagicTribeActivity)) {
            return;
        }
        upgradeUrl = event.text;
        MagicTribeActivity activity = (MagicTribeActivity) openActivities.get(openActivities.size() - 1);
        // Inflated without a parent, because the dialog supplies the container through
        // setDialogView.
        LayoutUpgradeBinding upgradeBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.layout_upgrade, null, false);
        AppDialog dialog = new AppDialog(activity, R.style.Dialog);
        dialog.setDialogView(upgradeBinding.getRoot());
        // The dialog is not cancelable and the download button does not dismiss it, so the prompt
        // stays up.
        dialog.setCancelable(false);
        // The lambda captures this event's url, not the upgradeUrl field.
        upgradeBinding.btnDownload.setOnClickListener(v -> activity.downloadFile(event.text, true));
        dialog.show();
    }

    public static MagicTribeApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Values kept for the signed-in account.
     */
    public static ICache getAccountManager() {
        return accountManager;
    }

    public static ICache getCache() {
        return cache;
    }

    public static ICache getKeyValueStore() {
        return keyValueStore;
    }

    public static ICache getPreferences() {
        return preferences;
    }

    /**
     * Null when nothing is stored under the key.
     */
    public Set<String> getStringSet(String key) {
        // Copied, so callers can change the result without touching the set that SharedPreferences
        // holds internally.
        Set<String> values = settings.getStringSet(key, null);
        return values == null ? null : new HashSet<>(values);
    }

    public void putStringSet(String key, Set<String> values) {
        // apply writes to disk asynchronously, but reads in this process see the new set at once.
        settings.edit().putStringSet(key, values).apply();
    }

    /**
     * Open activities, oldest first.
     */
    public static List<Activity> getActivities() {
        // The copy is taken under the list's own lock, the same monitor synchronizedList uses, so
        // it cannot interleave with add or remove.
        synchronized (activities) {
            return new ArrayList<>(activities);
        }
    }

    public static boolean isTopActivity(Class<? extends Activity> activityClass) {
        synchronized (activities) {
            // The lock keeps isEmpty and get together as one step. Without it, a concurrent remove
            // could make get throw IndexOutOfBoundsException.
            return !activities.isEmpty() && activityClass.isInstance(activities.get(activities.size() - 1));
        }
    }

    public static String getVersionName() {
        PackageInfo packageInfo = getPackageInfo();
        // Empty string when the package lookup fails.
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    public static int getVersionCode() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        try {
            // Flag 0 asks for no extra package details.
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    public static Tencent getTencent() {
        return tencent;
    }

    /**
     * Prepares the video cache on external storage, so videos are cached while they play. Needs
     * the storage permission.
     */
    public static void startProxy() {
        // getExternalCacheDir returns null when external storage is unavailable. In that case
        // proxyStarted keeps its previous value.
        File dir = instance.getExternalCacheDir();
        if (dir != null) {
            File videoDir = new File(dir, "video");
            // True when the directory already exists or mkdirs creates it, so repeated calls just
            // check it again.
            proxyStarted = videoDir.isDirectory() || videoDir.mkdirs();
        }
    }

    public static boolean isProxyStarted() {
        return proxyStarted;
    }

    /**
     * An ICache kept in one SharedPreferences file; objects are stored as JSON.
     */
    private static class PreferencesCache implements ICache {

        private static final Gson gson = new Gson();

        private final SharedPreferences sharedPreferences;

        PreferencesCache(Context context, String name) {
            sharedPreferences = context.getSharedPreferences(name, MODE_PRIVATE);
        }

        @Override
        public String getString(String key) {
            // Null when the key is absent.
            return sharedPreferences.getString(key, null);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return sharedPreferences.getString(key, defaultValue);
        }

        @Override
        public void putString(String key, String value) {
            sharedPreferences.edit().putString(key, value).apply();
        }

        @Override
        public boolean getBoolean(String key) {
            return sharedPreferences.getBoolean(key, false);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            sharedPreferences.edit().putBoolean(key, value).apply();
        }

        @Override
        public void put(String key, Object value) {
            // Any object goes through Gson to a JSON string. A null value becomes the string
            // "null", which get turns back into null.
            sharedPreferences.edit().putString(key, gson.toJson(value)).apply();
        }

        @Override
        public <T> T get(String key, Class<T> type) {
            String json = sharedPreferences.getString(key, null);
            // Null for a missing key. Otherwise the JSON is parsed into the given class, and JSON
            // that does not fit that class makes Gson throw.
            return json == null ? null : gson.fromJson(json, type);
        }

        @Override
        public void remove(String key) {
            sharedPreferences.edit().remove(key).apply();
        }
    }
}
