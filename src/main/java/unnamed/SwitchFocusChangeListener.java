/*
 * Forwards focus changes to one of two static handlers chosen by switchCase, passing the stored
 * parent and target cast to the types that handler needs. Case 0 expects a
 * NormalWebViewShareOutView parent and an EditText target. Any other byte expects an MMInputLayout
 * parent and a Context target.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import us.zoom.feature.shareout.ui.view.NormalWebViewShareOutView;
import us.zoom.zmsg.view.mm.MMInputLayout;

public final class SwitchFocusChangeListener implements View.OnFocusChangeListener {
    public final byte switchCase;
    public final Object target;
    public final ViewGroup parent;

    public SwitchFocusChangeListener(ViewGroup viewGroup, Object obj, byte b) {
        this.switchCase = b;
        this.parent = viewGroup;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.switchCase) {
            case 0:
                NormalWebViewShareOutView.handleFocusChange((NormalWebViewShareOutView) this.parent, (EditText) this.target, view, hasFocus);
                return;
            default:
                MMInputLayout.handleFocusChange((MMInputLayout) this.parent, (Context) this.target, view, hasFocus);
                return;
        }
    }
}
