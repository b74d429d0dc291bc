/*
 * Forwards a click on an app shortcut in a text menu group to the onAppItemClick method of
 * FormatMenu or DefaultMenu. The click passes along the stored menu state, the shortcut and the
 * clicked view.
 */
package us.zoom.zmsg.fragment.textmenu;

import android.view.View;

import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView.AppShortcutEntry;
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView.MenuState;

public final class TextMenuClickListener implements View.OnClickListener {
    public final byte variant;
    public final MenuState groupView;
    public final AppShortcutEntry target;

    public TextMenuClickListener(MenuState groupView, AppShortcutEntry target, byte variant) {
        this.variant = variant;
        this.groupView = groupView;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        byte variant = this.variant;
        AppShortcutEntry shortcut = this.target;
        MenuState groupView = this.groupView;
        // A variant of 0 casts the state to FormatMenu, and any other value casts it to
        // DefaultMenu. The MenuState passed in must be of the matching class, or the cast throws
        // ClassCastException.
        switch (variant) {
            case 0:
                TextMenusGroupView.FormatMenu.onAppItemClick((TextMenusGroupView.FormatMenu) groupView, shortcut, view);
                return;
            default:
                TextMenusGroupView.DefaultMenu.onAppItemClick((TextMenusGroupView.DefaultMenu) groupView, shortcut, view);
                return;
        }
    }
}
