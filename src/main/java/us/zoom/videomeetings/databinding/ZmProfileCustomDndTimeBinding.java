package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_profile_custom_dnd_time. Instances come only from bind, and only after all
 * the children were found.
 */
public final class ZmProfileCustomDndTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismDefaultTopBar panelTitleBar;

    @NonNull
    public final LinearLayout panelPsDndScheduled;

    @NonNull
    public final CheckBox chkPsDndScheduled;

    @NonNull
    public final LinearLayout recuringTimeLayout;

    @NonNull
    public final TextView txtScheduledDndFrom;

    @NonNull
    public final TextView txtScheduledDndTo;

    private ZmProfileCustomDndTimeBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismDefaultTopBar panelTitleBar,
            @NonNull LinearLayout panelPsDndScheduled, @NonNull CheckBox chkPsDndScheduled,
            @NonNull LinearLayout recuringTimeLayout, @NonNull TextView txtScheduledDndFrom,
            @NonNull TextView txtScheduledDndTo) {
        this.rootView = rootView;
        this.panelTitleBar = panelTitleBar;
        this.panelPsDndScheduled = panelPsDndScheduled;
        this.chkPsDndScheduled = chkPsDndScheduled;
        this.recuringTimeLayout = recuringTimeLayout;
        this.txtScheduledDndFrom = txtScheduledDndFrom;
        this.txtScheduledDndTo = txtScheduledDndTo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmProfileCustomDndTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmProfileCustomDndTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_profile_custom_dnd_time, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmProfileCustomDndTimeBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.panelTitleBar;
            ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.panelPsDndScheduled;
            LinearLayout panelPsDndScheduled = ViewBindings.findChildViewById(rootView, id);
            if (panelPsDndScheduled == null) {
                break missingId;
            }

            id = R.id.chkPsDndScheduled;
            CheckBox chkPsDndScheduled = ViewBindings.findChildViewById(rootView, id);
            if (chkPsDndScheduled == null) {
                break missingId;
            }

            id = R.id.recuringTimeLayout;
            LinearLayout recuringTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (recuringTimeLayout == null) {
                break missingId;
            }

            id = R.id.txtScheduledDndFrom;
            TextView txtScheduledDndFrom = ViewBindings.findChildViewById(rootView, id);
            if (txtScheduledDndFrom == null) {
                break missingId;
            }

            id = R.id.txtScheduledDndTo;
            TextView txtScheduledDndTo = ViewBindings.findChildViewById(rootView, id);
            if (txtScheduledDndTo == null) {
                break missingId;
            }

            return new ZmProfileCustomDndTimeBinding((LinearLayout) rootView, panelTitleBar, panelPsDndScheduled,
                    chkPsDndScheduled, recuringTimeLayout, txtScheduledDndFrom, txtScheduledDndTo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
