package com.belrozo.videobox.confapp.meeting.actionsheet;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;

import us.zoom.uicommon.model.BaseListItem;

/** The video menu's rows: the meeting action sheet's rows, in the menu under the video. */
public class ZmVideoMenuActionSheetAdapter<T extends BaseListItem> extends ZmBaseMenuActionSheetAdapter<T> {

    public ZmVideoMenuActionSheetAdapter(@NonNull Context context) {
        super(context);
    }
}
