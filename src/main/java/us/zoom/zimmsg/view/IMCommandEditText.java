package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.view.CommandEditText;

/** The compose box of the team chat. */
public class IMCommandEditText extends CommandEditText {

    public IMCommandEditText(@NonNull Context context) {
        super(context);
    }

    public IMCommandEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMCommandEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
