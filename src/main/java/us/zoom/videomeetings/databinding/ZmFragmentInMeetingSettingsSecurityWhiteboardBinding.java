package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_fragment_in_meeting_settings_security_whiteboard. Instances come only from
 * bind, and only after all the children were found.
 */
public final class ZmFragmentInMeetingSettingsSecurityWhiteboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final LinearLayout optionWhiteboards;

    @NonNull
    public final CheckBox chkWhiteboards;

    @NonNull
    public final LinearLayout panelWhoCanStart;

    @NonNull
    public final LinearLayout llHostCanStart;

    @NonNull
    public final ImageView ivHostCanStart;

    @NonNull
    public final LinearLayout llInternalCanStart;

    @NonNull
    public final ImageView ivInternalCanStart;

    @NonNull
    public final LinearLayout llAllCanStart;

    @NonNull
    public final ImageView ivAllCanStart;

    @NonNull
    public final LinearLayout panelWhoCanGrab;

    @NonNull
    public final LinearLayout llHostGrabShare;

    @NonNull
    public final ImageView ivHostCanGrab;

    @NonNull
    public final LinearLayout llAllGrabShare;

    @NonNull
    public final ImageView ivAllCanGrab;

    private ZmFragmentInMeetingSettingsSecurityWhiteboardBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnBack, @NonNull LinearLayout optionWhiteboards, @NonNull CheckBox chkWhiteboards,
            @NonNull LinearLayout panelWhoCanStart, @NonNull LinearLayout llHostCanStart,
            @NonNull ImageView ivHostCanStart, @NonNull LinearLayout llInternalCanStart,
            @NonNull ImageView ivInternalCanStart, @NonNull LinearLayout llAllCanStart,
            @NonNull ImageView ivAllCanStart, @NonNull LinearLayout panelWhoCanGrab,
            @NonNull LinearLayout llHostGrabShare, @NonNull ImageView ivHostCanGrab,
            @NonNull LinearLayout llAllGrabShare, @NonNull ImageView ivAllCanGrab) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.optionWhiteboards = optionWhiteboards;
        this.chkWhiteboards = chkWhiteboards;
        this.panelWhoCanStart = panelWhoCanStart;
        this.llHostCanStart = llHostCanStart;
        this.ivHostCanStart = ivHostCanStart;
        this.llInternalCanStart = llInternalCanStart;
        this.ivInternalCanStart = ivInternalCanStart;
        this.llAllCanStart = llAllCanStart;
        this.ivAllCanStart = ivAllCanStart;
        this.panelWhoCanGrab = panelWhoCanGrab;
        this.llHostGrabShare = llHostGrabShare;
        this.ivHostCanGrab = ivHostCanGrab;
        this.llAllGrabShare = llAllGrabShare;
        this.ivAllCanGrab = ivAllCanGrab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentInMeetingSettingsSecurityWhiteboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentInMeetingSettingsSecurityWhiteboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_fragment_in_meeting_settings_security_whiteboard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFragmentInMeetingSettingsSecurityWhiteboardBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.optionWhiteboards;
            LinearLayout optionWhiteboards = ViewBindings.findChildViewById(rootView, id);
            if (optionWhiteboards == null) {
                break missingId;
            }

            id = R.id.chkWhiteboards;
            CheckBox chkWhiteboards = ViewBindings.findChildViewById(rootView, id);
            if (chkWhiteboards == null) {
                break missingId;
            }

            id = R.id.panelWhoCanStart;
            LinearLayout panelWhoCanStart = ViewBindings.findChildViewById(rootView, id);
            if (panelWhoCanStart == null) {
                break missingId;
            }

            id = R.id.llHostCanStart;
            LinearLayout llHostCanStart = ViewBindings.findChildViewById(rootView, id);
            if (llHostCanStart == null) {
                break missingId;
            }

            id = R.id.ivHostCanStart;
            ImageView ivHostCanStart = ViewBindings.findChildViewById(rootView, id);
            if (ivHostCanStart == null) {
                break missingId;
            }

            id = R.id.llInternalCanStart;
            LinearLayout llInternalCanStart = ViewBindings.findChildViewById(rootView, id);
            if (llInternalCanStart == null) {
                break missingId;
            }

            id = R.id.ivInternalCanStart;
            ImageView ivInternalCanStart = ViewBindings.findChildViewById(rootView, id);
            if (ivInternalCanStart == null) {
                break missingId;
            }

            id = R.id.llAllCanStart;
            LinearLayout llAllCanStart = ViewBindings.findChildViewById(rootView, id);
            if (llAllCanStart == null) {
                break missingId;
            }

            id = R.id.ivAllCanStart;
            ImageView ivAllCanStart = ViewBindings.findChildViewById(rootView, id);
            if (ivAllCanStart == null) {
                break missingId;
            }

            id = R.id.panelWhoCanGrab;
            LinearLayout panelWhoCanGrab = ViewBindings.findChildViewById(rootView, id);
            if (panelWhoCanGrab == null) {
                break missingId;
            }

            id = R.id.llHostGrabShare;
            LinearLayout llHostGrabShare = ViewBindings.findChildViewById(rootView, id);
            if (llHostGrabShare == null) {
                break missingId;
            }

            id = R.id.ivHostCanGrab;
            ImageView ivHostCanGrab = ViewBindings.findChildViewById(rootView, id);
            if (ivHostCanGrab == null) {
                break missingId;
            }

            id = R.id.llAllGrabShare;
            LinearLayout llAllGrabShare = ViewBindings.findChildViewById(rootView, id);
            if (llAllGrabShare == null) {
                break missingId;
            }

            id = R.id.ivAllCanGrab;
            ImageView ivAllCanGrab = ViewBindings.findChildViewById(rootView, id);
            if (ivAllCanGrab == null) {
                break missingId;
            }

            return new ZmFragmentInMeetingSettingsSecurityWhiteboardBinding((LinearLayout) rootView, btnBack,
                    optionWhiteboards, chkWhiteboards, panelWhoCanStart, llHostCanStart, ivHostCanStart,
                            llInternalCanStart, ivInternalCanStart, llAllCanStart, ivAllCanStart, panelWhoCanGrab,
                                    llHostGrabShare, ivHostCanGrab, llAllGrabShare, ivAllCanGrab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
