/*
 * Refreshes a TextInputLayout each time the watched EditText's text changes. After the change it
 * calls the layout's u with the negated f1 and, when flags P and a0 are set, passes the text to n
 * and v respectively. It also tracks the field's line count. When lines shrink, it resets the
 * field's minimum height to the layout's Y0. The before- and on-change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

public final class InputLayoutTextWatcher implements TextWatcher {
    public final TextInputLayout layout;
    public final EditText editText;
    public int lastLineCount;

    public InputLayoutTextWatcher(TextInputLayout layout, EditText editText) {
        super();
        this.layout = layout;
        this.editText = editText;
        // The starting line count is taken here, so the first afterTextChanged compares against
        // the layout at construction time.
        this.lastLineCount = editText.getLineCount();
    }

    @Override
    public void afterTextChanged(Editable s) {
        TextInputLayout layout = this.layout;
        layout.u(!layout.f1, false);
        if (layout.P) {
            layout.n(s);
        }
        if (layout.a0) {
            layout.v(s);
        }
        int newLineCount = editText.getLineCount();
        int lastLineCount = this.lastLineCount;
        // For example, going from 3 lines to 2 applies Y0, while going from 2 lines to 3 only
        // records 3 as the new count.
        if (newLineCount != lastLineCount) {
            // When lines shrink, restore the layout's minimum height on the field.
            if (newLineCount < lastLineCount) {
                WeakHashMap map = ViewStateRegistry.registry;
                int currentMinHeight = editText.getMinimumHeight();
                int layoutMinHeight = layout.Y0;
                // The setter is called only when the height actually differs.
                if (currentMinHeight != layoutMinHeight) {
                    editText.setMinimumHeight(layoutMinHeight);
                }
            }
            lastLineCount = newLineCount;
        }
        this.lastLineCount = lastLineCount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
