/*
 * Base delegate for a text field's end icon, where every hook is empty or returns a default (mode
 * 0, no listeners, no accessibility helper, any mode valid) until a subclass overrides it. The
 * constructor copies the input layout, the icon button and the context from the given sk1, so
 * subclasses use these fields instead of reaching into sk1. Only resetEndIconState acts on sk1,
 * calling its f with false.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate {
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton endIconView;
    public final Context context;
    public final sk1 endLayout;

    public EndIconDelegate(sk1 endLayout) {
        this.textInputLayout = endLayout.p;
        this.endLayout = endLayout;
        this.context = endLayout.getContext();
        this.endIconView = endLayout.L;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public int getEndIconMode() {
        return 0;
    }

    public int getEndIconMinSize() {
        return 0;
    }

    public View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return null;
    }

    public View.OnClickListener getOnIconClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getOnIconFocusChangeListener() {
        return null;
    }

    public r getAccessibilityHelper() {
        return null;
    }

    /**
     * Accepts every mode by default; subclasses narrow this.
     */
    public boolean isValidEndIconMode(int endIconMode) {
        return true;
    }

    /**
     * Decided by type rather than by an override, so it is true only for og1 instances and their
     * subclasses.
     */
    public boolean isPasswordToggle() {
        return this instanceof og1;
    }

    public boolean isCustomEndIcon() {
        return false;
    }

    public void onEditTextAttached(EditText text) {
    }

    public void onInitializeAccessibilityNodeInfo(z3 info) {
    }

    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    public void onVisibilityChanged(boolean isEndIconVisible) {
    }

    public final void resetEndIconState() {
        this.endLayout.f(false);
    }

    public void onEnabled() {
    }

    public void onDestroy() {
    }
}
