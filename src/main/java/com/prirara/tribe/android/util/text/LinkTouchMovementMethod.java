/*
 * A singleton movement method that gives PressableSpan links a pressed look while they are
 * touched. On down, the span under the finger is marked pressed and its text selected. A move that
 * leaves the span unpresses it and clears the selection. Any other action, such as up or cancel,
 * clears state and hands the event to LinkMovementMethod only if a span is still pressed. The
 * pressedSpan field is shared by every TextView using the instance.
 */
package com.prirara.tribe.android.util.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovementMethod extends LinkMovementMethod {

    private PressableSpan pressedSpan;

    public static LinkTouchMovementMethod getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Remembering the span here is what lets later MOVE and UP events tell whether the
            // finger stayed on the same link.
            pressedSpan = findClickableSpan(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                // Selecting exactly the span's range highlights the link text while it is held.
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            PressableSpan touchedSpan = findClickableSpan(widget, buffer, event);
            // Once the finger leaves the span, the press is dropped for good: moving back onto it
            // does not restore it until a new DOWN.
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                // Delegating only while a span is still pressed means the base class sees the
                // release only when the finger never left the link.
                super.onTouchEvent(widget, buffer, event);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // Returns true for every event, so the TextView consumes all touches routed here, even
        // those not on a link.
        return true;
    }

    private PressableSpan findClickableSpan(TextView textView, Spannable spannable, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        // Converts the touch to layout coordinates by removing padding and adding scroll, e.g. x
        // 50 with left padding 10 and scrollX 0 gives 40.
        final int widgetX = x - textView.getTotalPaddingLeft();
        final int widgetY = y - textView.getTotalPaddingTop();

        final int offsetX = widgetX + textView.getScrollX();
        final int offsetY = widgetY + textView.getScrollY();

        final Layout layout = textView.getLayout();
        final int line = layout.getLineForVertical(offsetY);
        final int offset = layout.getOffsetForHorizontal(line, offsetX);

        // The zero-length range at the offset returns the spans covering that character; if
        // several overlap, the first returned wins.
        final PressableSpan[] spans = spannable.getSpans(offset, offset, PressableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    /**
     * Holds the instance in a nested class so it is created on the first getInstance call, with
     * class loading guaranteeing only one is made.
     */
    private static class Holder {
        private static final LinkTouchMovementMethod INSTANCE = new LinkTouchMovementMethod();
    }

}
