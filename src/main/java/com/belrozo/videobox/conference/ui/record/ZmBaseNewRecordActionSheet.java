package com.belrozo.videobox.conference.ui.record;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper;
import us.zoom.uicommon.model.MenuActionItem;
import us.zoom.videomeetings.R;

/**
 * The recording sheet: starts the meeting's cloud recording, or pauses, resumes or stops the one
 * under way. The record rows follow the recording's state (refreshRecordItems).
 */
public abstract class ZmBaseNewRecordActionSheet extends ZmBaseRecordClientActionSheet {
    public static final int ACTION_START_RECORD = 1;
    public static final int ACTION_PAUSE_RECORD = 2;
    public static final int ACTION_RESUME_RECORD = 3;
    public static final int ACTION_STOP_RECORD = 4;

    @Override
    public void setData(@NonNull Context context) {
        refreshRecordItems();
    }

    /** Lists the record actions the recording's state allows now. */
    public void refreshRecordItems() {
        Context context = getContext();
        if (context == null || mMenuAdapter == null) {
            return;
        }
        int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
        List<MenuActionItem> items = new ArrayList<>();
        int status = ZoomMeetingSDKRecordingHelper.getInstance().getCloudRecordStatus();
        if (status == ZoomMeetingSDKRecordingHelper.CLOUD_RECORD_STOPPED) {
            items.add(new MenuActionItem(context.getString(R.string.zm_record_btn_start_record), ACTION_START_RECORD, color));
        } else {
            if (status == ZoomMeetingSDKRecordingHelper.CLOUD_RECORD_PAUSED) {
                items.add(new MenuActionItem(context.getString(R.string.zm_record_btn_resume), ACTION_RESUME_RECORD, color));
            } else {
                items.add(new MenuActionItem(context.getString(R.string.zm_record_btn_pause), ACTION_PAUSE_RECORD, color));
            }
            items.add(new MenuActionItem(context.getString(R.string.zm_record_btn_stop), ACTION_STOP_RECORD,
                    context.getResources().getColor(R.color.zm_v2_txt_desctructive)));
        }
        mMenuAdapter.setData(items);
    }

    /** Runs the tapped record action, then closes the sheet. */
    @Override
    public void onActionClick(@NonNull Object item) {
        if (!(item instanceof MenuActionItem)) {
            return;
        }
        ZoomMeetingSDKRecordingHelper recording = ZoomMeetingSDKRecordingHelper.getInstance();
        switch (((MenuActionItem) item).getAction()) {
            case ACTION_START_RECORD:
                recording.startCloudRecord();
                break;
            case ACTION_PAUSE_RECORD:
                recording.pauseCloudRecord();
                break;
            case ACTION_RESUME_RECORD:
                recording.resumeCloudRecord();
                break;
            case ACTION_STOP_RECORD:
                recording.stopCloudRecord();
                break;
            default:
                return;
        }
        dismiss();
    }
}
