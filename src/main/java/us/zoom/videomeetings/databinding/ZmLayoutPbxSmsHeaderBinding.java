package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_layout_pbx_sms_header. Instances come only from bind, and only after all
 * the children were found.
 */
public final class ZmLayoutPbxSmsHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ivSearch;

    @NonNull
    public final ImageButton ivNewChat;

    @NonNull
    public final ImageButton ivKeypad;

    @NonNull
    public final ImageButton btnMore;

    private ZmLayoutPbxSmsHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ivSearch,
            @NonNull ImageButton ivNewChat, @NonNull ImageButton ivKeypad, @NonNull ImageButton btnMore) {
        this.rootView = rootView;
        this.ivSearch = ivSearch;
        this.ivNewChat = ivNewChat;
        this.ivKeypad = ivKeypad;
        this.btnMore = btnMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmLayoutPbxSmsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmLayoutPbxSmsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_layout_pbx_sms_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmLayoutPbxSmsHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.ivSearch;
            ImageButton ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ivNewChat;
            ImageButton ivNewChat = ViewBindings.findChildViewById(rootView, id);
            if (ivNewChat == null) {
                break missingId;
            }

            id = R.id.ivKeypad;
            ImageButton ivKeypad = ViewBindings.findChildViewById(rootView, id);
            if (ivKeypad == null) {
                break missingId;
            }

            id = R.id.btnMore;
            ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            return new ZmLayoutPbxSmsHeaderBinding((LinearLayout) rootView, ivSearch, ivNewChat, ivKeypad, btnMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
