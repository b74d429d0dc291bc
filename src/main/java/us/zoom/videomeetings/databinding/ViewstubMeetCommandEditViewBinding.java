package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.DelegatingDispatcher;
import unnamed.td6;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.MeetingCommandEditText;

/**
 * Binding for viewstub_meet_command_edit_view, whose root element is the MeetingCommandEditText
 * itself.
 */
public final class ViewstubMeetCommandEditViewBinding implements td6 {
    private final MeetingCommandEditText rootView;

    private ViewstubMeetCommandEditViewBinding(MeetingCommandEditText rootView) {
        this.rootView = rootView;
    }

    @Override // unnamed.td6
    public MeetingCommandEditText getRoot() {
        return this.rootView;
    }

    public static ViewstubMeetCommandEditViewBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes are ignored and the view stays detached.
        return inflate(layoutInflater, null, false);
    }

    public static ViewstubMeetCommandEditViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_meet_command_edit_view, viewGroup, false);
        // Added only when z is true; a null viewGroup then throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ViewstubMeetCommandEditViewBinding bind(View view) {
        if (view != null) {
            // Throws ClassCastException unless the root is a MeetingCommandEditText.
            return new ViewstubMeetCommandEditViewBinding((MeetingCommandEditText) view);
        }
        // Null after onMissingView("rootView") returns.
        DelegatingDispatcher.onMissingView("rootView");
        return null;
    }
}
