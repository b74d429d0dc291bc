/*
 * Typed binding for viewstub_meet_connect_alert_view, whose root is a MeetingMMConnectAlertView.
 * Both inflate overloads and direct callers reach it through bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.MeetingMMConnectAlertView;

public final class ViewstubMeetConnectAlertViewBinding implements ViewBinding {
    private final MeetingMMConnectAlertView rootView;

    private ViewstubMeetConnectAlertViewBinding(MeetingMMConnectAlertView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public MeetingMMConnectAlertView getRoot() {
        return this.rootView;
    }

    public static ViewstubMeetConnectAlertViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z false, the caller must attach the returned root. With z true, it is appended to
     * viewGroup, which then cannot be null.
     */
    public static ViewstubMeetConnectAlertViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_meet_connect_alert_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Null input throws NullPointerException("rootView"), and a view not of type
     * MeetingMMConnectAlertView throws ClassCastException.
     */
    public static ViewstubMeetConnectAlertViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubMeetConnectAlertViewBinding((MeetingMMConnectAlertView) view);
        }
        throw new NullPointerException("rootView");
    }
}
