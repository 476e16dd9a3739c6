/*
 * Shared bind steps for message content. Text and image holders expose their content binding
 * through the Bindable interfaces, and the static methods write a Message's content into that
 * binding. As a result, left and right holders of the same kind draw their content identically.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import com.prirara.tribe.android.databinding.MsgContentImageBinding;
import com.prirara.tribe.android.databinding.MsgContentTextBinding;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.util.glide.ImageLoader;

public class MessageBinder {

    public static void bindText(TextBindable bindable, Message message) {
        // Shows content.data exactly as it is, with no formatting.
        bindable.getBinding().text.setText(message.content.data);
    }

    public static void bindImage(ImageBindable bindable, Message message) {
        MsgContentImageBinding binding = bindable.getBinding();
        // a local image path is preferred over the remote data
        if (!TextUtils.isEmpty(message.content.imagePath)) {
            ImageLoader.loadImage(binding.image, "file://" + message.content.imagePath);
        } else {
            ImageLoader.loadImage(binding.image, message.content.data);
        }
    }

    /**
     * Lets the static binder methods reach a holder's data binding without depending on the
     * holder's class.
     */
    public interface Bindable<Binding extends ViewDataBinding> {

        Binding getBinding();

    }

    public interface ImageBindable extends Bindable<MsgContentImageBinding> {

    }

    public interface TextBindable extends Bindable<MsgContentTextBinding> {

    }
}
