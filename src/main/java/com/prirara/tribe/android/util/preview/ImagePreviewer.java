/*
 * Turns a list of chat messages into a parallel list of image addresses and starts the preview
 * screen through ScreenBinder at the chosen position, passing the page id and the sender's
 * nickname along.
 */
package com.prirara.tribe.android.util.preview;

import android.text.TextUtils;

import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.module.base.MagicTribeActivity;

import java.util.ArrayList;
import java.util.List;

import app.navigation.ScreenBinder;

/**
 * Opens the images of chat messages full screen.
 */
public class ImagePreviewer {

    /**
     * Starts at the message at index; a local file is shown in place of its url while it has one.
     * The sender's nickname goes with it.
     */
    public static void show(MagicTribeActivity activity, List<Message> messages, int index) {
        ArrayList<String> urls = new ArrayList<>();
        for (Message message : messages) {
            // Example: A has imagePath "a.jpg" and B has an empty imagePath, so urls becomes
            // ["a.jpg", B's data]; both content and its fields are read without null checks.
            urls.add(TextUtils.isEmpty(message.content.imagePath) ? message.content.data : message.content.imagePath);
        }
        // The index must be inside the list, since get throws otherwise; it points into messages
        // and urls alike, because the two lists stay the same length and order.
        Message current = messages.get(index);
        String nickName = current.sender != null ? current.sender.nickName : null;
        ScreenBinder.imagePreviewBuilder(activity.getPageContext().getId(), urls, index, nickName).start(activity);
    }
}
