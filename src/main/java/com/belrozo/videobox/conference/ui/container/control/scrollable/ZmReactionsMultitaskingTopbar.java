package com.belrozo.videobox.conference.ui.container.control.scrollable;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.uicommon.interfaces.IMultitaskingBottomSheetTopBar;
import us.zoom.uicommon.interfaces.IMultitaskingTopBarListener;
import us.zoom.videomeetings.R;

/**
 * The top bar of the multitasking reactions: its title ("Reactions", or "Emoji" while the full
 * emoji panel is shown) and a close button, told to the bar's listeners as action 0.
 */
public class ZmReactionsMultitaskingTopbar extends LinearLayout implements IMultitaskingBottomSheetTopBar {

    public static final int ACTION_CLOSE = 0;

    private final List<IMultitaskingTopBarListener> listeners = new CopyOnWriteArrayList<>();
    @NonNull
    private final TextView titleView;

    public ZmReactionsMultitaskingTopbar(@NonNull Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView close = new TextView(context);
        close.setText(R.string.zm_btn_close);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(v -> {
            for (IMultitaskingTopBarListener listener : listeners) {
                listener.onTopBarAction(ACTION_CLOSE);
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setEmojiPanelShown(false);
    }

    /** The full emoji panel is shown (true) or the reactions bar alone (false): the title follows. */
    public void setEmojiPanelShown(boolean shown) {
        titleView.setText(shown ? R.string.zm_description_mm_btn_mode_emoji_307509 : R.string.zm_btn_reactions_324770);
    }

    @Override
    public String getTopBarTitle() {
        return titleView.getText().toString();
    }

    @Override
    public void addTopBarListener(IMultitaskingTopBarListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeTopBarListener(IMultitaskingTopBarListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void initialize() {
        setEmojiPanelShown(false);
    }

    @Override
    public void release() {
        listeners.clear();
    }
}
