package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.view.CommandEditText;

/** The compose box of the in-meeting chat. */
public class MeetingCommandEditText extends CommandEditText {

    public MeetingCommandEditText(@NonNull Context context) {
        super(context);
    }

    public MeetingCommandEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingCommandEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
