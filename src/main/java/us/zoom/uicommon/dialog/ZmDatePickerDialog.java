package us.zoom.uicommon.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A date picker dialog whose selectable dates can be bounded. */
public class ZmDatePickerDialog extends DatePickerDialog {

    public ZmDatePickerDialog(@NonNull Context context, @Nullable OnDateSetListener listener, int year, int month,
            int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }

    /** The earliest date that may be picked, in milliseconds since the epoch. */
    public void setMinDate(long minDate) {
        getDatePicker().setMinDate(minDate);
    }

    /** The latest date that may be picked, in milliseconds since the epoch. */
    public void setMaxDate(long maxDate) {
        getDatePicker().setMaxDate(maxDate);
    }

    /** Shows the dialog with the dates that may be picked bounded by maxDate and minDate; a bound of 0 is none. */
    public void showWithRange(long maxDate, long minDate) {
        if (maxDate > 0) {
            setMaxDate(maxDate);
        }
        if (minDate > 0) {
            setMinDate(minDate);
        }
        show();
    }
}
