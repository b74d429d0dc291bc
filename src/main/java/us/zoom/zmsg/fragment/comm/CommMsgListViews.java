/*
 * Gathers the views of a message-list screen from one of two generated bindings, so callers reach
 * them through one object whichever layout was inflated. The constructor resolves each view once.
 * It prefers the fragment binding and uses the layout binding when the first is null or lacks that
 * view. It passes the result through requireBinding, which reports a missing view rather than
 * throwing. All fields are final, so the getters return what the constructor resolved, and any of
 * them may be null if neither binding supplied that view.
 */
package us.zoom.zmsg.fragment.comm;

import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.widget.ZmTrackRelativeLayout;
import us.zoom.videomeetings.databinding.LayoutZmFragmentCommMsgListBinding;
import us.zoom.videomeetings.databinding.ZmFragmentCommMsgListBinding;
import us.zoom.zmsg.list.MMListFilterBar;

public final class CommMsgListViews {
    public static final int $stable = 8;

    private final ViewStub emptyStub;

    private final ViewStub headerStub;

    private final LayoutZmFragmentCommMsgListBinding layoutBinding;

    private final ZmFragmentCommMsgListBinding binding;

    private final RecyclerView listView;

    private final View refreshLayout;

    private final MMListFilterBar filterBar;

    private final ProgressBar progressBar;

    private final View rootView;

    /**
     * Either binding may be null. With both null, six views go through requireBinding, giving six
     * reports if the reporter returns each time, and every view field ends up null.
     */
    public CommMsgListViews(ZmFragmentCommMsgListBinding binding, LayoutZmFragmentCommMsgListBinding layoutBinding) {
        this.binding = binding;
        this.layoutBinding = layoutBinding;
        // Each view is taken from the fragment binding, falling back to the layout binding.
        ZmTrackRelativeLayout root;
        // binding.getRoot() is read only after the null check passes, so a null binding is never
        // dereferenced; a null root also falls through to layoutBinding.
        if (binding == null || (root = binding.getRoot()) == null) {
            root = layoutBinding != null ? layoutBinding.getRoot() : null;
        }
        this.rootView = (View) requireBinding(root);
        ViewStub header;
        if (binding == null || (header = binding.cmlVsHeader) == null) {
            header = layoutBinding != null ? layoutBinding.cmlVsHeader : null;
        }
        this.headerStub = requireBinding(header);
        ViewStub empty;
        if (binding == null || (empty = binding.cmlVsEmpty) == null) {
            empty = layoutBinding != null ? layoutBinding.cmlVsEmpty : null;
        }
        this.emptyStub = requireBinding(empty);
        RecyclerView list;
        if (binding == null || (list = binding.cmlListView) == null) {
            list = layoutBinding != null ? layoutBinding.cmlListView : null;
        }
        this.listView = requireBinding(list);
        Object refresh;
        if (binding == null || (refresh = binding.cmlRefreshLayout) == null) {
            refresh = layoutBinding != null ? layoutBinding.cmlRefreshLayout : null;
        }
        this.refreshLayout = (View) requireBinding(refresh);
        MMListFilterBar bar;
        if (binding == null || (bar = binding.filterBar) == null) {
            bar = layoutBinding != null ? layoutBinding.filterBar : null;
        }
        this.filterBar = requireBinding(bar);
        // The progress bar comes only from layoutBinding and skips requireBinding, so a screen
        // built with just the fragment binding gets a null progress bar without any report.
        this.progressBar = layoutBinding != null ? layoutBinding.progressBar : null;
    }

    /**
     * Returns t unchanged when it is non-null. Otherwise it reports through ErrorReporter.report and,
     * if that returns, yields null, so getter results can be null.
     */
    private final <T> T requireBinding(T t) {
        if (t != null) {
            return t;
        }
        ErrorReporter.report("must have a databinding");
        return null;
    }

    public final View getRefreshLayout() {
        return this.refreshLayout;
    }

    public final ViewStub getEmptyStub() {
        return this.emptyStub;
    }

    public final ViewStub getHeaderStub() {
        return this.headerStub;
    }

    public final MMListFilterBar getFilterBar() {
        return this.filterBar;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final View getRootView() {
        return this.rootView;
    }

    public final ZmFragmentCommMsgListBinding getBinding() {
        return this.binding;
    }

    public final LayoutZmFragmentCommMsgListBinding getLayoutBinding() {
        return this.layoutBinding;
    }

    public final RecyclerView getListView() {
        return this.listView;
    }
}
