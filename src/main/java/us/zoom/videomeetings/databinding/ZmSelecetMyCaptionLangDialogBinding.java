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

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_selecet_my_caption_lang_dialog. Instances come only from bind, and only
 * after all the children were found.
 */
public final class ZmSelecetMyCaptionLangDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final CheckBox chkItem;

    private ZmSelecetMyCaptionLangDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull TextView message, @NonNull CheckBox chkItem) {
        this.rootView = rootView;
        this.title = title;
        this.message = message;
        this.chkItem = chkItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSelecetMyCaptionLangDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSelecetMyCaptionLangDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_selecet_my_caption_lang_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmSelecetMyCaptionLangDialogBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.chkItem;
            CheckBox chkItem = ViewBindings.findChildViewById(rootView, id);
            if (chkItem == null) {
                break missingId;
            }

            return new ZmSelecetMyCaptionLangDialogBinding((LinearLayout) rootView, title, message, chkItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
