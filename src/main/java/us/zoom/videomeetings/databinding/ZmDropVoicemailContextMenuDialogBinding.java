package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_drop_voicemail_context_menu_dialog. Instances come only from bind, and only
 * after all the children were found.
 */
public final class ZmDropVoicemailContextMenuDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final RecyclerView menuList;

    @NonNull
    public final TextView emptyItem;

    @NonNull
    public final Button btnSend;

    private ZmDropVoicemailContextMenuDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView txtSubTitle,
            @NonNull RecyclerView menuList, @NonNull TextView emptyItem, @NonNull Button btnSend) {
        this.rootView = rootView;
        this.txtSubTitle = txtSubTitle;
        this.menuList = menuList;
        this.emptyItem = emptyItem;
        this.btnSend = btnSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmDropVoicemailContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmDropVoicemailContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_drop_voicemail_context_menu_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmDropVoicemailContextMenuDialogBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.txtSubTitle;
            TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubTitle == null) {
                break missingId;
            }

            id = R.id.menu_list;
            RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
            if (menuList == null) {
                break missingId;
            }

            id = R.id.emptyItem;
            TextView emptyItem = ViewBindings.findChildViewById(rootView, id);
            if (emptyItem == null) {
                break missingId;
            }

            id = R.id.btnSend;
            Button btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            return new ZmDropVoicemailContextMenuDialogBinding((LinearLayout) rootView, txtSubTitle, menuList,
                    emptyItem, btnSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
