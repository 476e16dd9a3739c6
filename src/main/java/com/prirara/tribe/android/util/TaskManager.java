/*
 * Tracks three one-time newcomer tasks whose done flags live in the account manager under keys
 * such as "task_done_like". TASKS and TITLES are parallel arrays, and the show methods name their
 * task by an index into them, so the three must stay in step. Showing a task marks it done and
 * opens a one-button dialog, but only the first time; the count, list and next-task methods read
 * the same flags.
 */
package com.prirara.tribe.android.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.main.item.ActionItem;
import com.prirara.tribe.android.util.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The newcomer's tasks: set an avatar, check in, like a post. Each is done once; its state is
 * kept with the account.
 */
public class TaskManager {

    /**
     * This order sets the list order and which task getNextTask offers first.
     */
    private static final String[] TASKS = {"set_avatar", "check_in", "like"};
    private static final int[] TITLES = {R.string.task_set_avatar, R.string.task_check_in, R.string.task_like};

    public static void showSetAvatarTask(Activity activity, DialogInterface.OnDismissListener onDismiss) {
        // Index 0 is "set_avatar"; onDismiss runs only if the dialog is shown, and never when the
        // task was already done.
        complete(activity, 0, onDismiss);
    }

    public static void showCheckInTask(Activity activity) {
        complete(activity, 1, null);
    }

    public static void showLikeTask(Activity activity) {
        complete(activity, 2, null);
    }

    public static int getIncompleteTaskCount() {
        int count = 0;
        for (String task : TASKS) {
            if (!isDone(task)) {
                count++;
            }
        }
        // Always between 0 and 3.
        return count;
    }

    /**
     * Every task in order; only those not done yet can be clicked.
     */
    public static List<ActionItem> getTaskList() {
        List<ActionItem> items = new ArrayList<>();
        for (int i = 0; i < TASKS.length; i++) {
            ActionItem item = new ActionItem();
            item.type = TASKS[i];
            item.title = ResourceUtils.getString(TITLES[i]);
            item.done = isDone(TASKS[i]);
            item.clickable = !item.done;
            items.add(item);
        }
        return items;
    }

    /**
     * The first task not done yet; empty once all are done.
     */
    public static String getNextTask() {
        for (String task : TASKS) {
            if (!isDone(task)) {
                return task;
            }
        }
        // Callers must test for the empty string, not for null.
        return "";
    }

    /**
     * The first time a task is done, it is marked and the user is told.
     */
    private static void complete(Activity activity, int index, DialogInterface.OnDismissListener onDismiss) {
        if (isDone(TASKS[index])) {
            return;
        }
        // The task is marked before the dialog is built, so a second call returns early even while
        // the first dialog is still open.
        MagicTribeApplication.getAccountManager().putBoolean(key(TASKS[index]), true);
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setTitle(ResourceUtils.getString(R.string.task_done_template, ResourceUtils.getString(TITLES[index])))
                .setNegativeVisible(false)
                .setPositiveButton(R.string.know_it_a)
                .showDialog();
        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }
    }

    private static boolean isDone(String task) {
        return MagicTribeApplication.getAccountManager().getBoolean(key(task));
    }

    private static String key(String task) {
        // "check_in" gives the key "task_done_check_in".
        return "task_done_" + task;
    }
}
