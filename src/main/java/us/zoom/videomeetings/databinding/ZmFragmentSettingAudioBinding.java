package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_fragment_setting_audio. Instances come only from bind, and only after all
 * the children were found.
 */
public final class ZmFragmentSettingAudioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final LinearLayout catAudioProfile;

    @NonNull
    public final ZMPrismLinearLayout optionAutoNoise;

    @NonNull
    public final ZMPrismImageView chkAutoNoise;

    @NonNull
    public final ZMPrismLinearLayout optionOriginalSound;

    @NonNull
    public final ZMPrismImageView chkOriginalSound;

    @NonNull
    public final LinearLayout layoutAudioIso;

    @NonNull
    public final ZMPrismLinearLayout optionAudioIso;

    @NonNull
    public final ZMPrismImageView chkAudioIso;

    @NonNull
    public final Button btnUpdateAudioIso;

    @NonNull
    public final Button btnDeleteAudioIso;

    private ZmFragmentSettingAudioBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull LinearLayout catAudioProfile, @NonNull ZMPrismLinearLayout optionAutoNoise,
            @NonNull ZMPrismImageView chkAutoNoise, @NonNull ZMPrismLinearLayout optionOriginalSound,
            @NonNull ZMPrismImageView chkOriginalSound, @NonNull LinearLayout layoutAudioIso,
            @NonNull ZMPrismLinearLayout optionAudioIso, @NonNull ZMPrismImageView chkAudioIso,
            @NonNull Button btnUpdateAudioIso, @NonNull Button btnDeleteAudioIso) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.catAudioProfile = catAudioProfile;
        this.optionAutoNoise = optionAutoNoise;
        this.chkAutoNoise = chkAutoNoise;
        this.optionOriginalSound = optionOriginalSound;
        this.chkOriginalSound = chkOriginalSound;
        this.layoutAudioIso = layoutAudioIso;
        this.optionAudioIso = optionAudioIso;
        this.chkAudioIso = chkAudioIso;
        this.btnUpdateAudioIso = btnUpdateAudioIso;
        this.btnDeleteAudioIso = btnDeleteAudioIso;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentSettingAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSettingAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_fragment_setting_audio, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFragmentSettingAudioBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.catAudioProfile;
            LinearLayout catAudioProfile = ViewBindings.findChildViewById(rootView, id);
            if (catAudioProfile == null) {
                break missingId;
            }

            id = R.id.optionAutoNoise;
            ZMPrismLinearLayout optionAutoNoise = ViewBindings.findChildViewById(rootView, id);
            if (optionAutoNoise == null) {
                break missingId;
            }

            id = R.id.chkAutoNoise;
            ZMPrismImageView chkAutoNoise = ViewBindings.findChildViewById(rootView, id);
            if (chkAutoNoise == null) {
                break missingId;
            }

            id = R.id.optionOriginalSound;
            ZMPrismLinearLayout optionOriginalSound = ViewBindings.findChildViewById(rootView, id);
            if (optionOriginalSound == null) {
                break missingId;
            }

            id = R.id.chkOriginalSound;
            ZMPrismImageView chkOriginalSound = ViewBindings.findChildViewById(rootView, id);
            if (chkOriginalSound == null) {
                break missingId;
            }

            id = R.id.layoutAudioIso;
            LinearLayout layoutAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (layoutAudioIso == null) {
                break missingId;
            }

            id = R.id.optionAudioIso;
            ZMPrismLinearLayout optionAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (optionAudioIso == null) {
                break missingId;
            }

            id = R.id.chkAudioIso;
            ZMPrismImageView chkAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (chkAudioIso == null) {
                break missingId;
            }

            id = R.id.btnUpdateAudioIso;
            Button btnUpdateAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateAudioIso == null) {
                break missingId;
            }

            id = R.id.btnDeleteAudioIso;
            Button btnDeleteAudioIso = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAudioIso == null) {
                break missingId;
            }

            return new ZmFragmentSettingAudioBinding((LinearLayout) rootView, topBar, catAudioProfile, optionAutoNoise,
                    chkAutoNoise, optionOriginalSound, chkOriginalSound, layoutAudioIso, optionAudioIso, chkAudioIso,
                            btnUpdateAudioIso, btnDeleteAudioIso);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
