/*
 * Declares the shared view fields for the write-blog screen and leaves finding them to subclasses,
 * which pass the views from their own layout to the protected constructor. The fields are final
 * and set only there, so every subclass passes a value for all thirteen at construction. The
 * toolbar arrives as a nested ItemTitleNewBinding rather than a plain view. No binding logic lives
 * here, so dirty tracking and executeBindings() are left to the subclasses.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of activity_write_blog; ActivityWriteBlogBinding and ActivityWriteBlogV21Binding fill them from the two variants of the layout.
 */
public abstract class WriteBlogBinding extends ViewDataBinding {
    @NonNull
    public final TextView addLinkButton;
    @NonNull
    public final TextView addTextButton;
    @NonNull
    public final TextView backgroundButton;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final View backgroundPlaceholder;
    @NonNull
    public final LinearLayout editorContainer;
    @NonNull
    public final TextView keywordButton;
    @NonNull
    public final TextView keywordCount;
    @NonNull
    public final LinearLayout keywordEntry;
    @NonNull
    public final TextView pickImagesButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * A child binding for the toolbar part of the layout, so its views are reached through it, not
     * directly.
     */
    @NonNull
    public final ItemTitleNewBinding toolbar;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass tracks.
     */
    protected WriteBlogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView addLinkButton
        , TextView addTextButton
        , TextView backgroundButton
        , ImageView backgroundImage
        , View backgroundPlaceholder
        , LinearLayout editorContainer
        , TextView keywordButton
        , TextView keywordCount
        , LinearLayout keywordEntry
        , TextView pickImagesButton
        , RecyclerView recyclerView
        , RelativeLayout rootLayout
        , ItemTitleNewBinding toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        // Each argument is stored as given. Subclasses decide which view in their layout fills
        // each field.
        this.addLinkButton = addLinkButton;
        this.addTextButton = addTextButton;
        this.backgroundButton = backgroundButton;
        this.backgroundImage = backgroundImage;
        this.backgroundPlaceholder = backgroundPlaceholder;
        this.editorContainer = editorContainer;
        this.keywordButton = keywordButton;
        this.keywordCount = keywordCount;
        this.keywordEntry = keywordEntry;
        this.pickImagesButton = pickImagesButton;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
