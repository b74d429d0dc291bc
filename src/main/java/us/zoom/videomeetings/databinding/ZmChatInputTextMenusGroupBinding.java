package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_chat_input_text_menus_group (a merge layout, inflated into the given
 * parent). Instances come only from bind, and only after all the children were found.
 */
public final class ZmChatInputTextMenusGroupBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout opeartionParentLayout;

    @NonNull
    public final ImageButton voiceButton;

    @NonNull
    public final ImageButton sendButton;

    @NonNull
    public final ImageButton cancelEditButton;

    @NonNull
    public final ImageButton confirmEditButton;

    @NonNull
    public final Button btnCancelSchedule;

    @NonNull
    public final Button btnEditSchedule;

    private ZmChatInputTextMenusGroupBinding(@NonNull View rootView, @NonNull LinearLayout opeartionParentLayout,
            @NonNull ImageButton voiceButton, @NonNull ImageButton sendButton, @NonNull ImageButton cancelEditButton,
            @NonNull ImageButton confirmEditButton, @NonNull Button btnCancelSchedule,
            @NonNull Button btnEditSchedule) {
        this.rootView = rootView;
        this.opeartionParentLayout = opeartionParentLayout;
        this.voiceButton = voiceButton;
        this.sendButton = sendButton;
        this.cancelEditButton = cancelEditButton;
        this.confirmEditButton = confirmEditButton;
        this.btnCancelSchedule = btnCancelSchedule;
        this.btnEditSchedule = btnEditSchedule;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmChatInputTextMenusGroupBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.zm_chat_input_text_menus_group, parent);
        return bind(parent);
    }

    @NonNull
    public static ZmChatInputTextMenusGroupBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.opeartionParentLayout;
            LinearLayout opeartionParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (opeartionParentLayout == null) {
                break missingId;
            }

            id = R.id.voiceButton;
            ImageButton voiceButton = ViewBindings.findChildViewById(rootView, id);
            if (voiceButton == null) {
                break missingId;
            }

            id = R.id.sendButton;
            ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.cancelEditButton;
            ImageButton cancelEditButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelEditButton == null) {
                break missingId;
            }

            id = R.id.confirmEditButton;
            ImageButton confirmEditButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmEditButton == null) {
                break missingId;
            }

            id = R.id.btnCancelSchedule;
            Button btnCancelSchedule = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelSchedule == null) {
                break missingId;
            }

            id = R.id.btnEditSchedule;
            Button btnEditSchedule = ViewBindings.findChildViewById(rootView, id);
            if (btnEditSchedule == null) {
                break missingId;
            }

            return new ZmChatInputTextMenusGroupBinding(rootView, opeartionParentLayout, voiceButton, sendButton,
                    cancelEditButton, confirmEditButton, btnCancelSchedule, btnEditSchedule);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
