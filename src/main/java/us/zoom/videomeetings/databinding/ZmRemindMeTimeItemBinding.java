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
 * Holds the views of zm_remind_me_time_item. Instances come only from bind, and only after all the
 * children were found.
 */
public final class ZmRemindMeTimeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout remindMeTimeLayout;

    @NonNull
    public final TextView remindMeTimeText;

    private ZmRemindMeTimeItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout remindMeTimeLayout,
            @NonNull TextView remindMeTimeText) {
        this.rootView = rootView;
        this.remindMeTimeLayout = remindMeTimeLayout;
        this.remindMeTimeText = remindMeTimeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmRemindMeTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRemindMeTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_remind_me_time_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmRemindMeTimeItemBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first missing view.
        missingId: {
            LinearLayout remindMeTimeLayout = (LinearLayout) rootView;

            id = R.id.remindMeTimeText;
            TextView remindMeTimeText = ViewBindings.findChildViewById(rootView, id);
            if (remindMeTimeText == null) {
                break missingId;
            }

            return new ZmRemindMeTimeItemBinding((LinearLayout) rootView, remindMeTimeLayout, remindMeTimeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
