package com.belrozo.videobox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The dial-in page of the meeting's audio: it tells the meeting ID to enter after dialing in, and
 * opens the phone's dialer.
 */
public class CallInActivity extends ZMActivity {

    public static void show(@NonNull ZMActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CallInActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        String meetingNumber = confContext == null ? "" : StringUtils.safeString(confContext.getLocalMeetingNumber());
        TextView message = new TextView(this);
        message.setText(getString(R.string.zm_msg_call_in_meetA3, meetingNumber));
        Button dial = new Button(this);
        dial.setText(R.string.zm_btn_dial_in);
        dial.setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")));
            setResult(RESULT_OK);
            finish();
        });
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(message);
        content.addView(dial);
        setContentView(content);
    }
}
