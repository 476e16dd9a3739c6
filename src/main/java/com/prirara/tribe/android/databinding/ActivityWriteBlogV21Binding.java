/*
 * Adds nothing to ActivityWriteBlogBinding. The constructor passes straight through, so the
 * parent's thirteen-slot mapping and slot order apply unchanged to the layout-v21 version of the
 * editor.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for activity_write_blog (layout-v21), with the same views in the same slots as
 * ActivityWriteBlogBinding.
 */
public class ActivityWriteBlogV21Binding extends ActivityWriteBlogBinding {

    public ActivityWriteBlogV21Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
