/*
 * Implements SpanWatcher with three empty callbacks, so span additions, changes and removals are
 * ignored; DEFAULT_FLAG holds 0.
 */
package us.zoom.zmsg.view;

import android.text.SpanWatcher;
import android.text.Spannable;

public class NoOpSpanWatcher implements SpanWatcher {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onSpanAdded(Spannable spannable, Object what, int start, int end) {
    }

    @Override
    public void onSpanChanged(Spannable spannable, Object what, int ostart, int oend, int nstart, int nend) {
    }

    @Override
    public void onSpanRemoved(Spannable spannable, Object what, int start, int end) {
    }
}
