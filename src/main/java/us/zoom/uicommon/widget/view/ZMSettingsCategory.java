package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

/** A group of settings rows, stacked vertically with dividers between them. */
public class ZMSettingsCategory extends LinearLayoutCompat {

    public ZMSettingsCategory(@NonNull Context context) {
        this(context, null);
    }

    public ZMSettingsCategory(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMSettingsCategory(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }
}
