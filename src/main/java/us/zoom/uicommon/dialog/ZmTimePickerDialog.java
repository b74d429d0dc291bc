package us.zoom.uicommon.dialog;

import android.app.TimePickerDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A time picker dialog of the SDK's screens. */
public class ZmTimePickerDialog extends TimePickerDialog {

    public ZmTimePickerDialog(@NonNull Context context, @Nullable OnTimeSetListener listener, int hourOfDay, int minute,
            boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
    }
}
