/*
 * Receives the intent opened by a push notification click, parses its JSON payload into a
 * NotificationMessage, opens the matching screen and then finishes itself. initData fills in an
 * empty channel or community id and picks one of three routes by channel. The notification and
 * chat routes look only at the last element of MagicTribeApplication's activity list, so they do
 * not reopen the screen already on top. The community route searches that list for a MainActivity
 * of the same community and finishes every activity above it.
 */
package com.prirara.tribe.android.module.push;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import app.navigation.ScreenBinder;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.message.NotificationMessage;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.ChatActivity;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.android.module.notification.NotificationActivity;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.Logger;

import java.util.List;

/**
 * Handles notification click events and routes according to the activity stack.
 * <p>
 * we finish this activity after handle route.
 */
public class PushHandleActivity extends MagicTribeActivity<ViewDataBinding, BasePresenter> {

    /**
     * Set in initData before routing; the conversation route reads conversationId from it.
     */
    NotificationMessage pushData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_handle;
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override
    protected void initData() {
        // Without the push payload extra there is nothing to route, so the activity closes at
        // once.
        if (!getIntent().hasExtra("com.avos.avoscloud.Data")) {
            finish();
        } else {
            // 检测到push的intent ,进行路由
            String stringPushData = getIntent().getStringExtra("com.avos.avoscloud.Data");
            Logger.debug("PushData", stringPushData);
            NotificationMessage data = new Gson().fromJson(stringPushData, NotificationMessage.class);
            // A null channel becomes an empty string because a switch on a null String throws a
            // NullPointerException; an empty channel falls through to the community route.
            if (TextUtils.isEmpty(data.channel)) {
                data.channel = "";
            }
            // Payloads without a community are routed to the community with id master.
            if (TextUtils.isEmpty(data.communityId)) {
                data.communityId = "master";
            }
            pushData = data;
            // The inherited communityId is the value that all three routes compare against the
            // open screens.
            communityId = pushData.communityId;
            // 进行路由
            switch (data.channel) {
                case "notification":
                    routeToNotification();
                    break;
                case "conversation":
                    routeToConversation();
                    break;
                default:
                    routeToCommunity();
                    break;
            }
            // Finishing after routing keeps this activity from staying on the back stack.
            finish();
        }
    }

    /**
     * Opens the notification page unless it is already on top for this community.
     */
    private void routeToNotification() {
        Activity notificationActivity = getTopActivity();
        // A new notification page starts when the list is empty, when the top is another activity
        // type, or when the top NotificationActivity shows a different community.
        if (notificationActivity == null ||
                !(notificationActivity instanceof NotificationActivity) ||
                !TextUtils.equals(communityId, ((NotificationActivity) notificationActivity).communityId)) {
            ScreenBinder.notificationActivityBuilder(communityId)
                    .start(this);
        }
    }

    /**
     * Opens the chat page unless this conversation is already on top for this community.
     */
    private void routeToConversation() {
        // Payloads without a conversation id open nothing.
        if (!TextUtils.isEmpty(pushData.conversationId)) {
            Activity chatActivity = getTopActivity();
            // The start is skipped only when both the community and the conversation id match the
            // top ChatActivity.
            if (chatActivity != null &&
                    (chatActivity instanceof ChatActivity) &&
                    TextUtils.equals(communityId, ((ChatActivity) chatActivity).communityId) &&
                    TextUtils.equals(pushData.conversationId, ((ChatActivity) chatActivity).getConversationId())) {
                // already showing this conversation
            } else {
                ScreenBinder.chatActivityBuilder(communityId, null)
                        .setConversationId(pushData.conversationId)
                        .start(this);
            }
        }
    }


    /**
     * Finishes the activities above the MainActivity of this community,
     * or starts a new one if none is found.
     * <p>
     * -- 根据activity栈,如果找到相同tab id 的mainActivity ，则route 到这个activity 反之创建新的
     */
    private void routeToCommunity() {

        // Example: the list [Main(a), Main(b), Chat, Feed] with communityId b gives pos 1, and the
        // loop then finishes indices 3 and 2, top first, leaving Main(b) on top.
        int pos = findMainActivityIndex(communityId);
        if (pos != -1) {
            List<Activity> activities = MagicTribeApplication.getActivities();
            for (int i = activities.size() - 1; i >= 0 && i > pos; i--) {
                activities.get(i).finish();
            }
        } else {
            // With no matching MainActivity, the screen to start is chosen from getPageContext,
            // not from the payload's communityId.
            if (getPageContext().isMaster()) {
                ScreenBinder.masterMainBuilder().start(this);
            } else {
                ScreenBinder.mainActivityBuilder(getPageContext().getId(), false).start(this);
            }
        }
    }


    @Nullable
    private Activity getTopActivity() {
        // Returns the last element of the application's activity list, or null when the list is
        // empty.
        Activity notificationActivity = null;
        List<Activity> activities = MagicTribeApplication.getActivities();
        if (!CollectionUtils.isEmpty(activities)) {
            notificationActivity = activities.get(activities.size() - 1);
        }
        return notificationActivity;
    }

    /**
     * @param communityId target branch id
     * @return activity index,or -1
     */
    private int findMainActivityIndex(String communityId) {
        // The scan starts at the bottom of the list, so when several MainActivity entries share
        // the community, the lowest one wins.
        List<Activity> activities = MagicTribeApplication.getActivities();
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity instanceof MainActivity) {
                if (TextUtils.equals(communityId, ((MainActivity) activity).communityId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void initViews() {

    }


    @Override
    protected void bindEvents() {
    }
}
