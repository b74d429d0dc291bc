/*
 * Wraps the MeetingCommandEditText root of viewstub_meet_command_edit_view. Inflation passes
 * through bind, so the null check and cast happen once per binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.MeetingCommandEditText;

public final class ViewstubMeetCommandEditViewBinding implements ViewBinding {
    private final MeetingCommandEditText rootView;

    private ViewstubMeetCommandEditViewBinding(MeetingCommandEditText rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public MeetingCommandEditText getRoot() {
        return this.rootView;
    }

    public static ViewstubMeetCommandEditViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Example: inflate(inflater, parent, true) inflates the view detached, then parent.addView
     * appends it. With false, parent only supplies layout params and is left unchanged.
     */
    public static ViewstubMeetCommandEditViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_meet_command_edit_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A non-null view of another class fails the cast with ClassCastException.
     */
    public static ViewstubMeetCommandEditViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubMeetCommandEditViewBinding((MeetingCommandEditText) view);
        }
        throw new NullPointerException("rootView");
    }
}
