/*
 * Renders a BlogBlock's text into a TextView using the letters in the block's textStyle. The text
 * comes from title for "link" blocks and from data otherwise. Bold, italic and underline become
 * spans over the whole string, while size and alignment are set on the view itself. Link blocks
 * are always underlined, and they get a clickable span bound to the detail view only when linkify
 * is enabled.
 */
package com.prirara.tribe.android.module.writeblog.util;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.comment.BlogCommentClicks;
import com.prirara.tribe.android.ui.widget.richeditor.span.RichStyleSpan;
import com.prirara.tribe.android.ui.widget.richeditor.span.RichUnderlineSpan;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.text.LinkTouchMovementMethod;

public class TextStyleUtils {

    public static void applyRichText(TextView textView, BlogBlock textBlock) {
        applyRichText(textView, textBlock, false);
    }

    public static void applyRichText(TextView textView, BlogBlock textBlock, boolean isLinkBlock) {
        applyRichTextWithLinks(textView, textBlock, isLinkBlock, false, null);
    }

    public static void applyRichTextWithLinks(TextView textView, BlogBlock textBlock, boolean isLinkBlock,
                                              boolean supportLinkify, @Nullable BlogDetailView blogDetailView) {
        // Clickable spans receive touches only through a movement method, so it is set only when a
        // link span will be added.
        if (isLinkBlock && supportLinkify) {
            textView.setMovementMethod(LinkTouchMovementMethod.getInstance());
        }

        String style = textBlock.textStyle;
        String text = "link".equals(textBlock.type) ? textBlock.title : textBlock.data;
        // Null text becomes empty, so every span covers the valid range 0 to 0.
        if (text == null) {
            text = "";
        }
        SpannableString spannableString = new SpannableString(text);
        int length = spannableString.length();

        // style span
        if (!TextUtils.isEmpty(style)) {
            if (style.contains("B")) {
                spannableString.setSpan(new RichStyleSpan(1), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (style.contains("I")) {
                spannableString.setSpan(new RichStyleSpan(2), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (isLinkBlock || style.contains("U")) {
                spannableString.setSpan(new RichUnderlineSpan(), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } else if (isLinkBlock) {
            spannableString.setSpan(new RichUnderlineSpan(), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // The click span is added after the style spans and covers the same whole range.
        if (isLinkBlock && supportLinkify) {
            spannableString.setSpan(new BlogCommentClicks.LinkClickListener(ResourceUtils.getColor(textView.getContext(), R.color.color_general_new),
                    ResourceUtils.getColor(textView.getContext(), R.color.color_general_new_p), 0, true).bind(blogDetailView, textBlock),
                    0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        textView.setText(spannableString);

        // Digits are checked in the order 1, 2, 3, and the first match wins. Style "B2C" gives a
        // bold span, size 18 and centered text. A style with no digit keeps the current size, and
        // one without L or C keeps the current gravity. An empty or null style resets the view to
        // 16 and left.
        if (!TextUtils.isEmpty(style)) {
            // text size
            if (style.contains("1")) {
                textView.setTextSize(16);
            } else if (style.contains("2")) {
                textView.setTextSize(18);
            } else if (style.contains("3")) {
                textView.setTextSize(20);
            }
            if (style.contains("L")) {
                textView.setGravity(Gravity.LEFT);
            } else if (style.contains("C")) {
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        } else {
            textView.setTextSize(16);
            textView.setGravity(Gravity.LEFT);
        }
    }

}
