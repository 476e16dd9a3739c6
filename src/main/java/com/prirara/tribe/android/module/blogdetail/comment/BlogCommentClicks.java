/*
 * Provides three clickable text spans that turn a tap on comment text into a call on a
 * BlogDetailView. Each span is built with its colour and underline settings, then given a view and
 * one payload through bind(), which returns the span so both steps fit in one expression. The view
 * is held through a WeakReference, so a span that stays in rendered text does not keep the view
 * reachable. A tap does nothing if bind() was never called, if the payload is null, or if the view
 * has already been collected.
 */
package com.prirara.tribe.android.module.blogdetail.comment;

import android.graphics.Color;
import android.view.View;

import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.model.message.TextAction;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.util.text.PressableSpan;

import java.lang.ref.WeakReference;

public class BlogCommentClicks {

    public static class LinkClickListener extends PressableSpan {

        private WeakReference<BlogDetailView> viewRef;
        private BlogBlock item;

        public LinkClickListener(int normalTextColor, int pressedTextColor, int pressedBgColor, boolean underLine) {
            super(normalTextColor, pressedTextColor, pressedBgColor, underLine);
        }

        /**
         * Calling bind again replaces both the view and the block, so one span instance can be
         * pointed at a different target.
         */
        public LinkClickListener bind(BlogDetailView view, BlogBlock item) {
            this.viewRef = new WeakReference<>(view);
            this.item = item;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Both checks are needed: viewRef is null until bind runs, and the referent can be
            // cleared later even after binding.
            if (viewRef != null && item != null) {
                BlogDetailView view = viewRef.get();
                if (view != null) {
                    // Only the block's data and title reach the view, not the BlogBlock itself.
                    view.onUnlikeBlog(item.data, item.title);
                }
            }
        }
    }

    public static class ItemClickListener extends PressableSpan {

        private WeakReference<BlogDetailView> viewRef;
        private TextAction item;

        public ItemClickListener(int normalTextColor, int pressedTextColor, int pressedBgColor, boolean underLine) {
            super(normalTextColor, pressedTextColor, pressedBgColor, underLine);
        }

        /**
         * Same binding contract as LinkClickListener, but the payload is a TextAction.
         */
        public ItemClickListener bind(BlogDetailView view, TextAction item) {
            this.viewRef = new WeakReference<>(view);
            this.item = item;
            return this;
        }

        @Override
        public void onClick(View v) {
            if (viewRef != null && item != null) {
                BlogDetailView view = viewRef.get();
                if (view != null) {
                    // Unlike LinkClickListener, this passes the whole bound TextAction on to
                    // showBlog.
                    view.showBlog(item);
                }
            }
        }
    }

    public static class TextClickListener extends PressableSpan {

        private WeakReference<BlogDetailView> viewRef;
        private String text;

        /**
         * Delegates through the constructor chain, so for example TextClickListener(a, b) ends in
         * super(a, b, Color.TRANSPARENT, false): no pressed background and no underline.
         */
        public TextClickListener(int normalTextColor, int pressedTextColor) {
            this(normalTextColor, pressedTextColor, Color.TRANSPARENT);
        }

        public TextClickListener(int normalTextColor, int pressedTextColor, int pressedBgColor) {
            this(normalTextColor, pressedTextColor, pressedBgColor, false);
        }

        public TextClickListener(int normalTextColor, int pressedTextColor, int pressedBgColor, boolean underLine) {
            super(normalTextColor, pressedTextColor, pressedBgColor, underLine);
        }

        public TextClickListener bind(BlogDetailView view, String text) {
            this.viewRef = new WeakReference<>(view);
            this.text = text;
            return this;
        }

        @Override
        public void onClick(View v) {
            // A null string passed to bind leaves the span inert, as an unbound one would be.
            if (viewRef != null && text != null) {
                BlogDetailView view = viewRef.get();
                if (view != null) {
                    // The bound string is passed to openProfile unchanged, with no trimming or
                    // lookup.
                    view.openProfile(text);
                }
            }
        }
    }

}
