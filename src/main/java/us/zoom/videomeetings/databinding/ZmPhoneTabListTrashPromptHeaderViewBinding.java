package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_phone_tab_list_trash_prompt_header_view. Instances come only from bind, and only after
 * the one child was found.
 */
public final class ZmPhoneTabListTrashPromptHeaderViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtMsg;

    private ZmPhoneTabListTrashPromptHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView txtMsg) {
        this.rootView = rootView;
        this.txtMsg = txtMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPhoneTabListTrashPromptHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPhoneTabListTrashPromptHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_phone_tab_list_trash_prompt_header_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmPhoneTabListTrashPromptHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.txtMsg;
            TextView txtMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }

            return new ZmPhoneTabListTrashPromptHeaderViewBinding((LinearLayout) rootView, txtMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
