package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives the first focus on devices driven by a D-pad, once the view has been laid out. Kind 3 is
 * the dashboard's event list, which focuses its first item; kind 4 is the login button. The
 * listener removes itself once focus is given.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final byte kind;
    public final View view;

    public LayoutListener(View view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        View target = view;
        if (kind == 3) {
            target = ((RecyclerView) view).getChildAt(0);
            // The list has no item yet: wait for the next layout.
            if (target == null) return;
        }
        target.requestFocus();
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
