package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * A button of the home screen's meeting toolbar (join, start, schedule, share screen, call room): its
 * label centred under the icon that the layout sets as its top drawable.
 */
public class ToolbarButton extends AppCompatButton {

    public ToolbarButton(@NonNull Context context) {
        this(context, null);
    }

    public ToolbarButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public ToolbarButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setAllCaps(false);
    }
}
