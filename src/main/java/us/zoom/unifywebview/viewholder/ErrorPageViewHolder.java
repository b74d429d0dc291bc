package us.zoom.unifywebview.viewholder;

import android.view.View;
import android.widget.TextView;

/**
 * The views of the error page a host lays over a unify web view: the page's address, the error's
 * description and code, and the control that loads the page again. Any of them may be null.
 */
public class ErrorPageViewHolder {
    private final View root;
    private final TextView titleView;
    private final TextView descView;
    private final TextView errorCodeView;
    private final View refreshView;

    public ErrorPageViewHolder(View root, TextView titleView, TextView descView, TextView errorCodeView,
            View refreshView) {
        this.root = root;
        this.titleView = titleView;
        this.descView = descView;
        this.errorCodeView = errorCodeView;
        this.refreshView = refreshView;
    }

    public View getRoot() {
        return root;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDescView() {
        return descView;
    }

    public TextView getErrorCodeView() {
        return errorCodeView;
    }

    public View getRefreshView() {
        return refreshView;
    }
}
