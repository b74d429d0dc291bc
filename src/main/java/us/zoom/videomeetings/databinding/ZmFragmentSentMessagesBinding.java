package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_fragment_sent_messages. Instances come only from bind, and only after all
 * the children were found.
 */
public final class ZmFragmentSentMessagesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutZmCommTopbarBinding topBar;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView sentMessagesRV;

    @NonNull
    public final LinearLayout emptyViewLayout;

    private ZmFragmentSentMessagesBinding(@NonNull LinearLayout rootView, @NonNull LayoutZmCommTopbarBinding topBar,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView sentMessagesRV,
            @NonNull LinearLayout emptyViewLayout) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.sentMessagesRV = sentMessagesRV;
        this.emptyViewLayout = emptyViewLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentSentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSentMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_fragment_sent_messages, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFragmentSentMessagesBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.topBar;
            View topBarView = ViewBindings.findChildViewById(rootView, id);
            if (topBarView == null) {
                break missingId;
            }
            LayoutZmCommTopbarBinding topBar = LayoutZmCommTopbarBinding.bind(topBarView);

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.sentMessagesRV;
            RecyclerView sentMessagesRV = ViewBindings.findChildViewById(rootView, id);
            if (sentMessagesRV == null) {
                break missingId;
            }

            id = R.id.emptyViewLayout;
            LinearLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewLayout == null) {
                break missingId;
            }

            return new ZmFragmentSentMessagesBinding((LinearLayout) rootView, topBar, swipeRefreshLayout,
                    sentMessagesRV, emptyViewLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
