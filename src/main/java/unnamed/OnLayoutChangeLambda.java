package unnamed;

import android.view.View;

import us.zoom.zphone.zpbx.ui.history.DragSelectHandler;

/**
 * One layout change listener class for several sites. The kind value picks the branch and fixes
 * which type the owner must be; a value with no case of its own does nothing.
 */
public final class OnLayoutChangeLambda implements View.OnLayoutChangeListener {
    public final Object owner;
    public final byte kind;

    public OnLayoutChangeLambda(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 10:
                // The call history list's drag-select area follows the list's height.
                DragSelectHandler.onLayoutChange((DragSelectHandler) owner, view, left, top, right, bottom,
                        oldLeft, oldTop, oldRight, oldBottom);
                return;
            default:
                return;
        }
    }
}
