/*
 * Passes both constructor arguments straight to ChatBinding, so the layout-v21 variant gets the
 * same view mapping and rebind behaviour with nothing added.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * The layout-v21 variant of activity_chat, with the same views in the same slots as ChatBinding.
 */
public class ChatV21Binding extends ChatBinding {

  public ChatV21Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
