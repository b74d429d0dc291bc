package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

/**
 * Holds the views of fragment_setting_meeting_video_and_effect. Instances come only from bind, and
 * only after all the children were found.
 */
public final class FragmentSettingMeetingVideoAndEffectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismDefaultTopBar panelTitleBar;

    @NonNull
    public final LinearLayout optionAppearanceGroup;

    @NonNull
    public final LinearLayout optionVirtualBackgroundLifecycle;

    @NonNull
    public final TextView txtVirtualBackgroundLifecycleSelection;

    @NonNull
    public final LinearLayout optionVideoAspectRatio;

    @NonNull
    public final TextView txtVideoAspectRatioSelection;

    @NonNull
    public final LinearLayout optionHDVideo;

    @NonNull
    public final CheckedTextView chkHDVideo;

    @NonNull
    public final LinearLayout optionMirrorEffect;

    @NonNull
    public final CheckedTextView chkMirrorEffect;

    @NonNull
    public final LinearLayout optionAdvance;

    private FragmentSettingMeetingVideoAndEffectBinding(@NonNull LinearLayout rootView,
            @NonNull ZMPrismDefaultTopBar panelTitleBar, @NonNull LinearLayout optionAppearanceGroup,
            @NonNull LinearLayout optionVirtualBackgroundLifecycle,
            @NonNull TextView txtVirtualBackgroundLifecycleSelection, @NonNull LinearLayout optionVideoAspectRatio,
            @NonNull TextView txtVideoAspectRatioSelection, @NonNull LinearLayout optionHDVideo,
            @NonNull CheckedTextView chkHDVideo, @NonNull LinearLayout optionMirrorEffect, @NonNull CheckedTextView chkMirrorEffect,
            @NonNull LinearLayout optionAdvance) {
        this.rootView = rootView;
        this.panelTitleBar = panelTitleBar;
        this.optionAppearanceGroup = optionAppearanceGroup;
        this.optionVirtualBackgroundLifecycle = optionVirtualBackgroundLifecycle;
        this.txtVirtualBackgroundLifecycleSelection = txtVirtualBackgroundLifecycleSelection;
        this.optionVideoAspectRatio = optionVideoAspectRatio;
        this.txtVideoAspectRatioSelection = txtVideoAspectRatioSelection;
        this.optionHDVideo = optionHDVideo;
        this.chkHDVideo = chkHDVideo;
        this.optionMirrorEffect = optionMirrorEffect;
        this.chkMirrorEffect = chkMirrorEffect;
        this.optionAdvance = optionAdvance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingMeetingVideoAndEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingMeetingVideoAndEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_setting_meeting_video_and_effect, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentSettingMeetingVideoAndEffectBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.panelTitleBar;
            ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.optionAppearanceGroup;
            LinearLayout optionAppearanceGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionAppearanceGroup == null) {
                break missingId;
            }

            id = R.id.optionVirtualBackgroundLifecycle;
            LinearLayout optionVirtualBackgroundLifecycle = ViewBindings.findChildViewById(rootView, id);
            if (optionVirtualBackgroundLifecycle == null) {
                break missingId;
            }

            id = R.id.txtVirtualBackgroundLifecycleSelection;
            TextView txtVirtualBackgroundLifecycleSelection = ViewBindings.findChildViewById(rootView, id);
            if (txtVirtualBackgroundLifecycleSelection == null) {
                break missingId;
            }

            id = R.id.optionVideoAspectRatio;
            LinearLayout optionVideoAspectRatio = ViewBindings.findChildViewById(rootView, id);
            if (optionVideoAspectRatio == null) {
                break missingId;
            }

            id = R.id.txtVideoAspectRatioSelection;
            TextView txtVideoAspectRatioSelection = ViewBindings.findChildViewById(rootView, id);
            if (txtVideoAspectRatioSelection == null) {
                break missingId;
            }

            id = R.id.optionHDVideo;
            LinearLayout optionHDVideo = ViewBindings.findChildViewById(rootView, id);
            if (optionHDVideo == null) {
                break missingId;
            }

            id = R.id.chkHDVideo;
            CheckedTextView chkHDVideo = ViewBindings.findChildViewById(rootView, id);
            if (chkHDVideo == null) {
                break missingId;
            }

            id = R.id.optionMirrorEffect;
            LinearLayout optionMirrorEffect = ViewBindings.findChildViewById(rootView, id);
            if (optionMirrorEffect == null) {
                break missingId;
            }

            id = R.id.chkMirrorEffect;
            CheckedTextView chkMirrorEffect = ViewBindings.findChildViewById(rootView, id);
            if (chkMirrorEffect == null) {
                break missingId;
            }

            id = R.id.optionAdvance;
            LinearLayout optionAdvance = ViewBindings.findChildViewById(rootView, id);
            if (optionAdvance == null) {
                break missingId;
            }

            return new FragmentSettingMeetingVideoAndEffectBinding((LinearLayout) rootView, panelTitleBar,
                    optionAppearanceGroup, optionVirtualBackgroundLifecycle, txtVirtualBackgroundLifecycleSelection,
                            optionVideoAspectRatio, txtVideoAspectRatioSelection, optionHDVideo, chkHDVideo,
                                    optionMirrorEffect, chkMirrorEffect, optionAdvance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
