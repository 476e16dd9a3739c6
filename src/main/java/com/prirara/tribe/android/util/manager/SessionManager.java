/*
 * Keeps the signed-in user for the whole app and runs the login, user setup and logout sequences.
 * getCurrentUser loads the user lazily, and other code such as CommunityImpl.getMember keys off
 * its id. login saves the user and registers the device for push; initUser saves the user and
 * sends its identity to the analytics and crash reporting libraries; logout goes through a
 * throttled subject before tearing down the user, registered communities, conversations, push
 * channels and notifications and opening the login screen.
 */
package com.prirara.tribe.android.util.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.crashlytics.android.core.CrashlyticsCore;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.database.DbQueries;
import com.prirara.tribe.android.database.RxDbHelper;
import com.prirara.tribe.android.event.DismissEvent;
import com.prirara.tribe.android.event.types.LogoutEvent;
import com.prirara.tribe.android.model.api.request.PushDevicesRequest;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.UserColumns;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.push.PushHandleActivity;
import com.prirara.tribe.android.util.AccountUtils;
import com.prirara.tribe.android.util.AppseeHelper;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.CrashLogger;
import com.prirara.tribe.android.util.Logger;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.cache.ICache;
import com.prirara.tribe.android.util.chat.ChatManager;
import com.prirara.tribe.android.util.rx.RxTransformers;

import app.navigation.ScreenBinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SessionManager {
  /**
   * Only feeds the throttled subscription set up in the static block; logout pushes into it
   * instead of running teardown directly.
   */
  private static final BehaviorSubject<Object> logoutSubject = BehaviorSubject.create();
  private static UserInfo currentUser;
  private static final Object mLock = new Object();

  public static UserInfo getCurrentUser() {
    if (currentUser == null) {
      synchronized (mLock) {
        if (currentUser == null) {
          currentUser = DbQueries.querySingle(UserInfo.class, UserColumns.id.isNotNull());
          // Without a stored user, a fresh UserInfo takes the session token from the account cache
          // and the cache entry is removed, so the token is read from there only once; the new
          // object is not saved here.
          if (currentUser == null) {
            currentUser = new UserInfo();
            final ICache cacheManger = MagicTribeApplication.getAccountManager();
            currentUser.sessionToken = cacheManger.getString("session_token");
            cacheManger.remove("session_token");
          }
        }
      }
    }
    return currentUser;
  }

  public static void login(UserInfo user) {
    CrashLogger.log("onLogin");

    // A null user keeps the current one, but push setup and the DismissEvent still run.
    if (user != null) {
      currentUser = user;
      currentUser.save();
    }
    initPush();
    RxBusProvider.getBus().post(new DismissEvent());
  }

  static {
    // throttleFirst passes only the first logout in each one-second window: calls at 0 ms and 400
    // ms run executeLogout once, while a third call at 1200 ms runs it again.
    logoutSubject.throttleFirst(1L, TimeUnit.SECONDS).subscribe((obj) -> executeLogout());
  }

  public static void logout() {
    CrashLogger.log("onLogout");
    logoutSubject.onNext(new Object());
  }

  private static void executeLogout() {
    CrashLogger.log("onLogoutExecute");
    // The stored row is deleted before the field is cleared, so the next getCurrentUser finds no
    // user and builds a new one from the account cache.
    getCurrentUser().delete();
    currentUser = null;
    Analytics.reset();
    // Dropping every CommunityImpl discards its cached member and model, so the next user's
    // lookups start fresh.
    CommunityRegistry.clear();
    ChatManager.logout();
    // Conversation deletion is started but not awaited; the rest of teardown goes on at once.
    RxDbHelper.deleteAllRx(Conversation.class).subscribe();
    PushService.unsubscribe(MagicTribeApplication.getContext(), "notification");
    PushService.unsubscribe(MagicTribeApplication.getContext(), "conversation");
    AVInstallation.getCurrentInstallation().saveInBackground();
    final NotificationManager manager =
        (NotificationManager) MagicTribeApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    if (manager != null) manager.cancelAll();

    // A master build opens its own login screen; other builds open the general one for the master
    // community, both asking to go straight to login.
    final Intent i = ResourceUtils.isMasterBuild() ? ScreenBinder.masterLoginRegisterBuilder()
        .setNeedGotoLogin(true)
        .toIntent(MagicTribeApplication.getContext()) : ScreenBinder.loginRegisterBuilder("master")
        .setNeedGotoLogin(true)
        .toIntent(MagicTribeApplication.getContext());

    // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK removes
    // the old back stack so signed-in screens can't be reached with back.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    MagicTribeApplication.getContext().startActivity(i);
    RxBusProvider.getBus().post(new LogoutEvent("master"));
  }

  public static boolean isLoggedIn() {
    return !TextUtils.isEmpty(getCurrentUser().sessionToken);
  }

  public static void initUser(UserInfo user) {
    CrashLogger.log("onUserInit");

    currentUser = user;
    // The user is stored and saved first; the same identity is then sent as people properties,
    // super properties and crash-report keys, so later events and crashes carry this user.
    currentUser.save();
    final boolean pushEnabled = AccountUtils.isPushEnabled();
    final String abi = AccountUtils.getAbi();
    Map<String, Object> properties = new HashMap<>();
    properties.put("userId", user.id);
    properties.put("mobilePhoneNumber", user.mobilePhoneNumber);
    properties.put("$phone", user.mobilePhoneNumber);
    properties.put("nickName", user.nickName);
    properties.put("pushEnabled", pushEnabled);
    properties.put("abi", abi);
    properties.put("appCommunityId", "master");
    Analytics.trackPeopleEvent(user.id, properties);

    Map<String, Object> superProperties = new HashMap<>();
    superProperties.put("userId", user.id);
    superProperties.put("nickName", user.nickName);
    superProperties.put("appCommunityId", "master");
    Analytics.registerSuperProperties(superProperties);

    final CrashlyticsCore crashlytics = CrashlyticsCore.getInstance();
    crashlytics.setUserIdentifier(user.id);
    crashlytics.setUserEmail(user.mobilePhoneNumber);
    crashlytics.setString("nickName", user.nickName);
    crashlytics.setString("appCommunityId", "master");
    crashlytics.setString("abi", abi);
    crashlytics.setBool("pushEnabled", pushEnabled);

    AppseeHelper.setUserId(user.id);
  }

  /**
   * These constants are resolved when the class is first loaded, after the static block, so
   * MagicTribeApplication.getContext() must already return a usable context before any
   * SessionManager member is first used.
   */
  public static final int colorAccent = MagicTribeApplication.getContext().getResources().getColor(R.color.colorAccent);
  public static final int colorAccentPressed =
      MagicTribeApplication.getContext().getResources().getColor(R.color.colorAccent_p);
  public static final int colorAccentOpacity50 =
      MagicTribeApplication.getContext().getResources().getColor(R.color.colorAccent_opacity_50);
  public static final int colorAccentOpacity2 =
      MagicTribeApplication.getContext().getResources().getColor(R.color.colorAccent_opacity_2);
  public static final int colorAccentOpacity10 =
      MagicTribeApplication.getContext().getResources().getColor(R.color.colorAccent_opacity_10);
  public static final int colorAccentOpacity20 =
      MagicTribeApplication.getContext().getResources().getColor(R.color.colorAccent_opacity_20);
  public static final int colorAccentOpacity80 =
      MagicTribeApplication.getContext().getResources().getColor(R.color.colorAccent_opacity_80);

  public static void onMemberUpdated(Member member) {
    CrashLogger.log("GlobalManager -> onMemberUpdate");
    getCurrentUser().nickName = member.nickName;
    getCurrentUser().save();
    // Only communities already in the registry are updated; the one whose member equals the given
    // member gets nickname and avatar, the rest get just the nickname.
    for (Community community : CommunityRegistry.getAllCommunities()) {
      if (community.getMember().equals(member)) {
        community.updateMember(member);
      } else {
        community.updateNickName(member.nickName);
      }
    }
  }

  private static void initPush() {
    // retry(2) resubscribes to this whole create block, so a failure repeats channel subscription
    // and installation save as well, for at most three attempts; the final error is only logged.
    Observable.create((e) -> {
      PushService.setDefaultPushCallback(MagicTribeApplication.getContext(), PushHandleActivity.class);
      PushService.subscribe(MagicTribeApplication.getContext(), "notification", PushHandleActivity.class);
      PushService.subscribe(MagicTribeApplication.getContext(), "conversation", PushHandleActivity.class);
      PushService.setNotificationIcon(R.drawable.mipush_notification);
      // The device request is emitted only after the installation save succeeds, and the
      // isDisposed checks keep a late callback from emitting into a cancelled stream.
      AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
        @Override public void done(AVException exception) {
          if (exception == null) {
            if (!e.isDisposed()) {
              PushDevicesRequest request = new PushDevicesRequest();
              request.userId = SessionManager.getCurrentUser().id;
              request.deviceId = AVInstallation.getCurrentInstallation().getInstallationId();
              e.onNext(request);
              e.onComplete();
            }
          } else {
            if (!e.isDisposed()) e.onError(exception);
          }
        }
      });
    })
        .flatMap((request) -> ApiProvider.getApi().pushDevices((PushDevicesRequest) request))
        .retry(2L)
        .compose(RxTransformers.ioToMain())
        .subscribe(response -> Logger.d("push--->init success"),
            throwable -> Logger.error("push--->init failed", throwable));
  }
}
