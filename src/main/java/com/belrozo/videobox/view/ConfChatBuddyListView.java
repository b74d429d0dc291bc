package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.Nullable;

/**
 * The list of meeting participants to choose a chat receiver from: the root of
 * viewstub_chat_buddy_choose_list_view, which its binding casts to this class, and the view that the
 * sub-chat buddy chooser inflates from its view stub; no file calls a member on it.
 */
public class ConfChatBuddyListView extends ListView {

    public ConfChatBuddyListView(Context context) {
        super(context);
    }

    public ConfChatBuddyListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfChatBuddyListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
