/*
 * Routes a menu item click from a popup to one of two text-field handlers, chosen by a mode byte
 * fixed at construction, and passes each handler the same text view, text field and clicked item.
 */
package us.zoom.prism.text.textfield;

import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.prism.text.ZMPrismTextView;

public final class TextFieldMenuListener implements MenuPopup.MenuItemClickListener {
    public final byte mode;
    public final ZMPrismTextView textView;
    public final ZMPrismTextField textField;

    public TextFieldMenuListener(ZMPrismTextView textView, ZMPrismTextField textField, byte mode) {
        this.mode = mode;
        this.textView = textView;
        this.textField = textField;
    }

    @Override // us.zoom.prism.menu.MenuPopup.MenuItemClickListener
    public final void onMenuItemClick(MenuItem2 item) {
        // Only mode 0 goes to the prefix handler; every other byte value, not just 1, falls
        // through to the suffix handler.
        switch (this.mode) {
            case 0:
                ZMPrismTextField$showPrefixSelectionMenu$1.onBindMenuItem(this.textView, this.textField, item);
                return;
            default:
                ZMPrismTextField$showSuffixSelectionMenu$1.onBindMenuItem(this.textView, this.textField, item);
                return;
        }
    }
}
