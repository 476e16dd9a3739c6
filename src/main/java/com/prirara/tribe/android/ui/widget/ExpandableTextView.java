/*
 * Builds a vertical pair of text views in code, the content on top and a "..." toggle below, and
 * drives the content's line limit from a per-position flag map owned by the caller. Callers use
 * setText for text with no toggle, or setExpandableText for list rows that can expand once. A tap
 * on the toggle writes the position's flag to true, so a recycled row bound again later opens
 * already expanded.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that collapses to a few lines and expands on a tap on its toggle; the expanded state of
 * each list position is kept in the SparseBooleanArray handed in by the adapter.
 */
public class ExpandableTextView extends LinearLayout {
    /**
     * Line limit while collapsed; the toggle appears only when the text needs more lines than
     * this.
     */
    private static final int COLLAPSED_LINES = 6;

    private final TextView contentText;
    private final TextView toggleText;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        toggleText = new TextView(context);
        toggleText.setText("...");
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getContentTextView() {
        return contentText;
    }

    public void setContentTextColor(int color) {
        contentText.setTextColor(color);
    }

    public void setText(CharSequence text, boolean expanded) {
        contentText.setText(text);
        // The toggle is always hidden here, so this text can change its line limit only through
        // this call.
        contentText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleText.setVisibility(GONE);
    }

    public void setExpandableText(CharSequence text, SparseBooleanArray expandedItems, int position) {
        // A position missing from the map counts as collapsed.
        boolean expanded = expandedItems.get(position, false);
        contentText.setText(text);
        contentText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        // Posted so the line count is read after the new text has been laid out; for example, ten
        // lines while collapsed shows the toggle, and five lines or an expanded row hides it.
        contentText.post(() -> toggleText.setVisibility(!expanded && contentText.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE));
        // The flag is only ever set to true here, so an expanded row stays expanded for as long as
        // the caller keeps the same map.
        toggleText.setOnClickListener((View v) -> {
            expandedItems.put(position, true);
            contentText.setMaxLines(Integer.MAX_VALUE);
            toggleText.setVisibility(GONE);
        });
    }
}
