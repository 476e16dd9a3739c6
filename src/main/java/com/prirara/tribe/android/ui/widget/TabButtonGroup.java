/*
 * Child views act as tabs. Clicks are wired once, after inflation, and reported by index.
 * Selection is pushed in from outside through setCurrentTab, so a tap does not change the
 * selection unless the listener calls back.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tab buttons, one per child view. A tap on a child reports its index; the current tab is
 * the child in the selected state.
 */
public class TabButtonGroup extends LinearLayout {
    private OnClickedButtonListener listener;

    public TabButtonGroup(Context context) {
        this(context, null);
    }

    public TabButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Handlers are attached only to the children present when inflation finishes; a child
        // added later gets no click handler.
        for (int i = 0; i < getChildCount(); i++) {
            // The index is copied into a final local so each lambda reports its own child.
            final int position = i;
            getChildAt(i).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickedButton(position);
                }
            });
        }
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the child at position and deselects the others. With animate the newly selected
     * child fades in.
     */
    public void setCurrentTab(int position, boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = i == position;
            // isSelected is read before setSelected below, so only a change of tab fades; picking
            // the tab already selected does not flash it. A position outside 0..childCount-1
            // deselects every child.
            if (selected && animate && !child.isSelected()) {
                child.setAlpha(0.5f);
                child.animate().alpha(1f).setDuration(200).start();
            }
            child.setSelected(selected);
        }
    }

    public interface OnClickedButtonListener {
        void onClickedButton(int position);
    }
}
