/*
 * Reuses ThreadMenuSimple's menu building unchanged, adding only its own menuType2 constant of 0.
 */
package us.zoom.zmsg.view.mm.message.menus.messageImpl;

import androidx.annotation.NonNull;

public final class ThreadMenuLite extends ThreadMenuSimple {
    public static final int menuType2 = 0;

    public ThreadMenuLite(@NonNull ThreadMenuSimpleArgs m) {
        super(m);
    }
}
