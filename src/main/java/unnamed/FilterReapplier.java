/*
 * Re-runs text processing on a TextView, but only while a given input filter is still installed on
 * it. The view and filter are held by weak references, so a pending post does not keep them
 * reachable; if either has been collected, run does nothing. schedule posts this object to the
 * view's handler. run then processes the whole text and, if a new object comes back, sets it on
 * the view and restores the selection.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Re-processes the text of a view while its filter is still installed and the view is attached.
 */
public final class FilterReapplier extends InitCallback implements Runnable {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    @Override
    public final void schedule() {
        // Nothing is posted when the view has been collected or getHandler returns null.
        View view = (TextView) viewRef.get();
        if (view != null) {
            Handler handler = view.getHandler();
            if (handler != null) {
                handler.post(this);
            }
        }
    }

    public FilterReapplier(TextView view, TextInputFilter filter) {
        viewRef = new WeakReference(view);
        filterRef = new WeakReference(filter);
    }

    @Override
    public final void run() {
        TextView view = (TextView) viewRef.get();
        InputFilter filter = (InputFilter) filterRef.get();
        if (filter != null && view != null) {
            InputFilter[] inputFilters = view.getFilters();
            if (inputFilters != null) {
                for (int i = 0; i < inputFilters.length; i++) {
                    // Matching is by identity, so only the same filter instance counts as
                    // installed.
                    if (inputFilters[i] == filter) {
                        if (view.isAttachedToWindow()) {
                            CharSequence originalText = view.getText();
                            TextProcessor processor = TextProcessor.getInstance();
                            // A null text is treated as length 0 when computing the processed
                            // range.
                            int originalLength = originalText == null ? 0 : originalText.length();
                            CharSequence processed = processor.process(0, originalLength, 0, originalText);
                            // An identity check: when the processor returns the same object,
                            // setText is skipped entirely.
                            if (originalText != processed) {
                                // The selection is read from the processed text and applied back
                                // to it after setText.
                                int selectionStart = Selection.getSelectionStart(processed);
                                int selectionEnd = Selection.getSelectionEnd(processed);
                                view.setText(processed);
                                if (processed instanceof Spannable) {
                                    Spannable spannable = (Spannable) processed;
                                    // Example: start 3 and end 5 restore a range; 3 and -1 place
                                    // the cursor at 3; -1 and 5 place it at 5; two negative values
                                    // leave the selection untouched.
                                    if (selectionStart >= 0) {
                                        if (selectionEnd >= 0) {
                                            Selection.setSelection(spannable, selectionStart, selectionEnd);
                                            return;
                                        }
                                        Selection.setSelection(spannable, selectionStart);
                                        return;
                                    }
                                    if (selectionEnd >= 0) {
                                        Selection.setSelection(spannable, selectionEnd);
                                        return;
                                    }
                                }
                                return;
                            }
                        }
                        return;
                    }
                }
            }
        }
    }
}
