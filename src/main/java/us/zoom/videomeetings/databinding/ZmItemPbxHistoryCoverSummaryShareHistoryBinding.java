package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

/**
 * Binding for zm_item_pbx_history_cover_summary_share_history: one recipient of a shared call
 * summary (avatar, name, email, share time).
 */
public final class ZmItemPbxHistoryCoverSummaryShareHistoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AvatarView avatarView;
    public final TextView tvBuddyName;
    public final TextView tvEmail;
    public final TextView tvShareTime;

    private ZmItemPbxHistoryCoverSummaryShareHistoryBinding(LinearLayout rootView, AvatarView avatarView, TextView tvBuddyName, TextView tvEmail, TextView tvShareTime) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.tvBuddyName = tvBuddyName;
        this.tvEmail = tvEmail;
        this.tvShareTime = tvShareTime;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmItemPbxHistoryCoverSummaryShareHistoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmItemPbxHistoryCoverSummaryShareHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attach) {
        View inflate = layoutInflater.inflate(R.layout.zm_item_pbx_history_cover_summary_share_history, viewGroup, false);
        if (attach) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /** id holds the view being looked up, so a failure names the first missing one. */
    public static ZmItemPbxHistoryCoverSummaryShareHistoryBinding bind(View view) {
        int id = R.id.avatarView;
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, id);
        if (avatarView != null) {
            id = R.id.tvBuddyName;
            TextView tvBuddyName = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvBuddyName != null) {
                id = R.id.tvEmail;
                TextView tvEmail = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvEmail != null) {
                    id = R.id.tvShareTime;
                    TextView tvShareTime = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvShareTime != null) {
                        return new ZmItemPbxHistoryCoverSummaryShareHistoryBinding((LinearLayout) view, avatarView, tvBuddyName, tvEmail, tvShareTime);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
