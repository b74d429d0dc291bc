package com.belrozo.videobox.webwb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

/**
 * The tip shown over the whiteboard page when it fails to load: a message and a retry button. A
 * lost network gets its own message; otherwise the caller's title, or a plain load failure.
 */
public class WebWbErrorTipView extends LinearLayout {

    private final TextView txtErrorTitle;
    private final Button btnRetry;

    public WebWbErrorTipView(Context context) {
        this(context, null);
    }

    public WebWbErrorTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.zm_webwb_error_tip_view, this, true);
        txtErrorTitle = findViewById(R.id.txtErrorTitle);
        btnRetry = findViewById(R.id.btnRetry);
    }

    /**
     * Shows the tip; the retry button runs listener (none hides the button).
     */
    public void showErrorTip(@NonNull Context context, boolean isNetworkDisconnect, @Nullable String title,
            @Nullable View.OnClickListener listener) {
        String message;
        if (isNetworkDisconnect) {
            message = context.getString(R.string.zm_webwb_error_network_title);
        } else if (!StringUtils.isEmptyOrNull(title)) {
            message = title;
        } else {
            message = context.getString(R.string.zm_webwb_error_load_title);
        }
        txtErrorTitle.setText(message);
        btnRetry.setOnClickListener(listener);
        btnRetry.setVisibility(listener == null ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }

    public void hideErrorTip() {
        btnRetry.setOnClickListener(null);
        setVisibility(GONE);
    }
}
