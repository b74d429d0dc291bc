package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * A one-line tip shown over the top of the meeting screen, below the given top margin, until it is
 * dismissed. Its text can be changed while it shows.
 */
public class TipWindow {

    @NonNull
    private final PopupWindow popupWindow;
    @NonNull
    private final TextView tipText;
    private final int topMargin;

    public TipWindow(@NonNull Context context, int topMargin) {
        this.topMargin = topMargin;
        tipText = new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small);
        tipText.setPadding(padding, padding, padding, padding);
        tipText.setTextColor(Color.WHITE);
        tipText.setGravity(Gravity.CENTER);
        popupWindow = new PopupWindow(tipText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xCC232333));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
    }

    public void setTipText(@Nullable CharSequence text) {
        tipText.setText(text);
    }

    /** Shows the tip centred at the top of the window that parent belongs to. */
    public void show(@NonNull View parent) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topMargin);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
