/*
 * Binds the zm_meeting_topic layout, a LinearLayout with back and save buttons, a topic EditText,
 * a clear ImageView and a title text view. The inflate overloads build the tree and pass its root
 * to bind. bind looks up each of the five children by id, building the binding only when all exist
 * and otherwise throwing with the name of the first missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public final class ZmMeetingTopicBinding implements ViewBinding {
    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText edtMeetingTopic;

    @NonNull
    public final ImageView imgClear;

    /**
     * The LinearLayout at the top of the layout, returned by getRoot. It is cast from the inflated
     * root in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    private ZmMeetingTopicBinding(@NonNull LinearLayout rootView2, @NonNull Button btnBack2, @NonNull Button btnSave2, @NonNull EditText edtMeetingTopic2, @NonNull ImageView imgClear2, @NonNull ZMDynTextSizeTextView txtTitle2) {
        rootView = rootView2;
        btnBack = btnBack2;
        btnSave = btnSave2;
        edtMeetingTopic = edtMeetingTopic2;
        imgClear = imgClear2;
        txtTitle = txtTitle2;
    }

    @NonNull
    public static ZmMeetingTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMeetingTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the root; addView does the attach,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_meeting_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMeetingTopicBinding bind(@NonNull View rootView2) {
        // The order is btnBack, btnSave, edtMeetingTopic, imgClear, txtTitle. If imgClear and
        // txtTitle are both missing, only imgClear is reported, because the chain stops at the
        // first null.
        int id = R.id.btnBack;
        Button btnBack2 = (Button) ViewBindings.findChildViewById(rootView2, id);
        if (btnBack2 != null) {
            id = R.id.btnSave;
            Button btnSave2 = (Button) ViewBindings.findChildViewById(rootView2, id);
            if (btnSave2 != null) {
                id = R.id.edtMeetingTopic;
                EditText edtMeetingTopic2 = (EditText) ViewBindings.findChildViewById(rootView2, id);
                if (edtMeetingTopic2 != null) {
                    id = R.id.imgClear;
                    ImageView imgClear2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                    if (imgClear2 != null) {
                        id = R.id.txtTitle;
                        ZMDynTextSizeTextView txtTitle2 = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView2, id);
                        if (txtTitle2 != null) {
                            // All five children were found when this line runs. A root that is not
                            // a LinearLayout throws ClassCastException at the cast.
                            return new ZmMeetingTopicBinding((LinearLayout) rootView2, btnBack2, btnSave2, edtMeetingTopic2, imgClear2, txtTitle2);
                        }
                    }
                }
            }
        }
        // getResourceName converts the last attempted id into a readable name for the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
