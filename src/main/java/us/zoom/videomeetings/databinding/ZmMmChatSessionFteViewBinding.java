/*
 * Binds a LinearLayout layout that holds a say-hi text view and a ViewStub for a message. bind
 * looks up both children by ID in that order and throws NullPointerException naming the first one
 * missing. The inflate overloads inflate the layout and pass it to bind. Only the stub itself is
 * bound; this binding has no field for the content the stub later inflates.
 */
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

public final class ZmMmChatSessionFteViewBinding implements ViewBinding {

    @NonNull
    public final TextView btnSayHi;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the stub, not its inflated content. ViewStub.inflate replaces the stub in its parent,
     * so after that this field points at a view that is no longer in the tree.
     */
    @NonNull
    public final ViewStub subtxtMessage;

    private ZmMmChatSessionFteViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSayHi, @NonNull ViewStub subtxtMessage) {
        this.rootView = rootView;
        this.btnSayHi = btnSayHi;
        this.subtxtMessage = subtxtMessage;
    }

    @Nullable
    public static ZmMmChatSessionFteViewBinding bind(@NonNull View view) {
        // If btnSayHi is missing, the stub is never looked up and the message names btnSayHi.
        int id = R.id.btnSayHi;
        TextView btnSayHi = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnSayHi != null) {
            id = R.id.subtxtMessage;
            // Cast to ViewStub: a view carrying this ID that is not a ViewStub throws
            // ClassCastException instead of the missing-view exception.
            ViewStub subtxtMessage = (ViewStub) ViewBindings.findChildViewById(view, id);
            if (subtxtMessage != null) {
                return new ZmMmChatSessionFteViewBinding((LinearLayout) view, btnSayHi, subtxtMessage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Nullable
    public static ZmMmChatSessionFteViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @Nullable
    public static ZmMmChatSessionFteViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // As in the other inflate paths, attachToRoot is false, viewGroup must be non-null when
        // attachToParent is true, and the view is added before bind can fail.
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chat_session_fte_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
