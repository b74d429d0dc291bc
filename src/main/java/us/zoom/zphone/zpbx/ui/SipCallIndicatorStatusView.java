package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.ptapp.PhoneProtos;
import us.zoom.uicommon.interfaces.ZmStatusItem;
import us.zoom.uicommon.widget.popwindow.PopWindow;
import us.zoom.videomeetings.R;

/**
 * A call's indicator status (the engine's CmmIndicatorStatus): its call quality, and a tap lists the
 * call's marks (HD audio, encrypted, post-quantum end-to-end encrypted) in a pop-up; the mark picked
 * is shown on the view.
 */
public class SipCallIndicatorStatusView extends AppCompatTextView {

    /** The marks a call's indicator status may carry. */
    public enum IndicatorStatus implements ZmStatusItem {
        HD(R.string.zm_sip_indicator_hd),
        ENCRYPTED(R.string.zm_sip_indicator_encrypted),
        PQ_E2E(R.string.zm_sip_indicator_pq_e2e);

        private final int text;

        IndicatorStatus(int text) {
            this.text = text;
        }

        @Override
        public int getStatusText() {
            return text;
        }
    }

    private final List<IndicatorStatus> marks = new ArrayList<>();

    public SipCallIndicatorStatusView(Context context) {
        this(context, null);
    }

    public SipCallIndicatorStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (!marks.isEmpty()) {
                new PopWindow(getContext(), marks, item -> handleStatusItem(this, item)).showAsDropDown(this);
            }
        });
    }

    /** Shows the status the pop-up's list picked. */
    public static void handleStatusItem(@NonNull SipCallIndicatorStatusView view, @Nullable ZmStatusItem item) {
        if (item != null) {
            view.setText(item.getStatusText());
        }
    }

    /** Shows the call's quality and keeps its marks for the pop-up; null clears them. */
    public void setIndicatorStatus(@Nullable PhoneProtos.CmmIndicatorStatus status) {
        marks.clear();
        if (status == null) {
            setText("");
            return;
        }
        if (status.getHasHdFlag()) {
            marks.add(IndicatorStatus.HD);
        }
        if (status.getHasEncryptFlag()) {
            marks.add(IndicatorStatus.ENCRYPTED);
        }
        if (status.getHasPqE2EFlag()) {
            marks.add(IndicatorStatus.PQ_E2E);
        }
        setText(status.getCallQuality());
    }
}
