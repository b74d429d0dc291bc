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
 * Holds the views of zm_phone_tab_banner. Instances come only from bind, and only after all six
 * children were found.
 */
public final class ZmPhoneTabBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout actions;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView pageCount;

    @NonNull
    public final TextView subContent;

    @NonNull
    public final TextView title;

    private ZmPhoneTabBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actions,
            @NonNull CheckBox checkbox, @NonNull TextView content, @NonNull TextView pageCount,
            @NonNull TextView subContent, @NonNull TextView title) {
        this.rootView = rootView;
        this.actions = actions;
        this.checkbox = checkbox;
        this.content = content;
        this.pageCount = pageCount;
        this.subContent = subContent;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPhoneTabBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPhoneTabBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_phone_tab_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmPhoneTabBannerBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            id = R.id.actions;
            LinearLayout actions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.pageCount;
            TextView pageCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pageCount == null) {
                break missingId;
            }

            id = R.id.subContent;
            TextView subContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subContent == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ZmPhoneTabBannerBinding((LinearLayout) rootView, actions, checkbox, content,
                    pageCount, subContent, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
