package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailListView;

/**
 * Holds the views of zm_fragment_pbx_voicemail: the filter header's stub, the encrypted-voicemail
 * prompt with its two buttons, and the voicemail list. Instances come only from bind, and only after
 * all the children were found.
 */
public final class ZmFragmentPbxVoicemailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewStub voicemailFilterViewStub;

    @NonNull
    public final LinearLayout clEncryptPromptPanel;

    @NonNull
    public final TextView btnViewDevices;

    @NonNull
    public final TextView btnEncryptDismiss;

    @NonNull
    public final PhonePBXVoiceMailListView listviewVoiceMails;

    private ZmFragmentPbxVoicemailBinding(@NonNull LinearLayout rootView, @NonNull ViewStub voicemailFilterViewStub,
            @NonNull LinearLayout clEncryptPromptPanel, @NonNull TextView btnViewDevices,
            @NonNull TextView btnEncryptDismiss, @NonNull PhonePBXVoiceMailListView listviewVoiceMails) {
        this.rootView = rootView;
        this.voicemailFilterViewStub = voicemailFilterViewStub;
        this.clEncryptPromptPanel = clEncryptPromptPanel;
        this.btnViewDevices = btnViewDevices;
        this.btnEncryptDismiss = btnEncryptDismiss;
        this.listviewVoiceMails = listviewVoiceMails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentPbxVoicemailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_fragment_pbx_voicemail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailBinding bind(@NonNull View rootView) {
        int id = R.id.voicemailFilterViewStub;
        ViewStub voicemailFilterViewStub = ViewBindings.findChildViewById(rootView, id);
        if (voicemailFilterViewStub != null) {
            id = R.id.clEncryptPromptPanel;
            LinearLayout clEncryptPromptPanel = ViewBindings.findChildViewById(rootView, id);
            if (clEncryptPromptPanel != null) {
                id = R.id.btnViewDevices;
                TextView btnViewDevices = ViewBindings.findChildViewById(rootView, id);
                if (btnViewDevices != null) {
                    id = R.id.btnEncryptDismiss;
                    TextView btnEncryptDismiss = ViewBindings.findChildViewById(rootView, id);
                    if (btnEncryptDismiss != null) {
                        id = R.id.listviewVoiceMails;
                        PhonePBXVoiceMailListView listviewVoiceMails = ViewBindings.findChildViewById(rootView, id);
                        if (listviewVoiceMails != null) {
                            return new ZmFragmentPbxVoicemailBinding((LinearLayout) rootView, voicemailFilterViewStub,
                                    clEncryptPromptPanel, btnViewDevices, btnEncryptDismiss, listviewVoiceMails);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
