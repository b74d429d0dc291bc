package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_im_team_chat. Instances come only from bind, and only after all the
 * children were found.
 */
public final class ZmImTeamChatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout teamChatContainer;

    @NonNull
    public final FrameLayout secondaryPageContainer;

    @NonNull
    public final ViewStub personalNoteViewStub;

    private ZmImTeamChatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout teamChatContainer,
            @NonNull FrameLayout secondaryPageContainer, @NonNull ViewStub personalNoteViewStub) {
        this.rootView = rootView;
        this.teamChatContainer = teamChatContainer;
        this.secondaryPageContainer = secondaryPageContainer;
        this.personalNoteViewStub = personalNoteViewStub;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmImTeamChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImTeamChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_im_team_chat, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmImTeamChatBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.teamChatContainer;
            FrameLayout teamChatContainer = ViewBindings.findChildViewById(rootView, id);
            if (teamChatContainer == null) {
                break missingId;
            }

            id = R.id.secondaryPageContainer;
            FrameLayout secondaryPageContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryPageContainer == null) {
                break missingId;
            }

            id = R.id.personalNoteViewStub;
            ViewStub personalNoteViewStub = ViewBindings.findChildViewById(rootView, id);
            if (personalNoteViewStub == null) {
                break missingId;
            }

            return new ZmImTeamChatBinding((FrameLayout) rootView, teamChatContainer, secondaryPageContainer,
                    personalNoteViewStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
