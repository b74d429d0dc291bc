/*
 * Editor-action listener shared by two fragments. Kind 0 uses the session title fragment's
 * enter-key check and any other kind uses the SIP dial keyboard's check, and the boolean returned
 * tells the TextView whether the action was handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import us.zoom.zimmsg.view.mm.MMSessionTitleAndDescriptionUpdateFragment;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final byte kind;

    public EditorActionListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                return MMSessionTitleAndDescriptionUpdateFragment.isEnterKey(textView, i, keyEvent);
            default:
                return SipDialKeyboardFragment.isEnterKey(textView, i, keyEvent);
        }
    }
}
