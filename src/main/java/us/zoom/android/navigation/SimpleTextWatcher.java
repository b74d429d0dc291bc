/*
 * TextWatcher whose three callbacks all default to no-ops, so an implementer overrides only the
 * ones it needs, such as onTextChanged alone.
 */
package us.zoom.android.navigation;

import android.text.Editable;
import android.text.TextWatcher;

public interface SimpleTextWatcher extends TextWatcher {
    @Override
    default void afterTextChanged(Editable editable) {
    }

    @Override
    default void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
