package unnamed;

import android.view.View;

import us.zoom.zphone.zpbx.ui.history.LoadMoreBinder;

/**
 * One click listener class for several click sites. The kind value picks the branch and fixes
 * which type the owner must be; a value with no case of its own does nothing.
 */
public final class OnClickLambda implements View.OnClickListener {
    public final Object owner;
    public final byte kind;

    public OnClickLambda(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 12:
                // The call history's "view more" footer asks its list for the next page.
                LoadMoreBinder.handleViewMoreClick((LoadMoreBinder) owner, view);
                return;
            default:
                return;
        }
    }
}
