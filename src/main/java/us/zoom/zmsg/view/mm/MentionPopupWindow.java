package us.zoom.zmsg.view.mm;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The offer that opens over an input after a mention of someone who is not a member of the group:
 * "X is not in this channel. Add them?" with an Add button, which hands the contact to the
 * listener to be added to the group.
 */
public class MentionPopupWindow {

    @NonNull
    private final Activity activity;
    @NonNull
    private final View anchor;
    @Nullable
    private final String sessionId;
    @NonNull
    private final ZmBuddyMetaInfo buddyMetaInfo;
    @Nullable
    private final MMChatInputFragment.AddToGroupListener listener;
    /** The group is a group chat, not a channel. */
    private final boolean nonRoomGroup;
    /** The channel belongs to a shared space: the contact is added to the space too. */
    private final boolean sharedSpace;
    @Nullable
    private PopupWindow popup;

    public MentionPopupWindow(@NonNull Activity activity, @NonNull View anchor, @Nullable String sessionId,
            @NonNull ZmBuddyMetaInfo buddyMetaInfo, @Nullable MMChatInputFragment.AddToGroupListener listener,
            boolean nonRoomGroup, boolean sharedSpace) {
        this.activity = activity;
        this.anchor = anchor;
        this.sessionId = sessionId;
        this.buddyMetaInfo = buddyMetaInfo;
        this.listener = listener;
        this.nonRoomGroup = nonRoomGroup;
        this.sharedSpace = sharedSpace;
    }

    @NonNull
    public ZmBuddyMetaInfo getBuddyMetaInfo() {
        return buddyMetaInfo;
    }

    /** Opens the offer above the input. */
    public void show() {
        int content = sharedSpace ? R.string.zm_mm_mention_add_to_channel_and_space_dialog_content_827736
                : nonRoomGroup ? R.string.zm_mm_mention_add_to_chat_content_731062
                : R.string.zm_mm_mention_add_to_channel_content_731062;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundResource(android.R.drawable.dialog_holo_light_frame);
        TextView text = new TextView(activity);
        text.setText(activity.getString(content, buddyMetaInfo.getScreenName()));
        layout.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button add = new Button(activity);
        add.setText(R.string.zm_btn_add_33300);
        add.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAddToGroup(sessionId, buddyMetaInfo);
            }
        });
        layout.addView(add);
        PopupWindow window = new PopupWindow(layout, anchor.getWidth() > 0 ? anchor.getWidth()
                : LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        popup = window;
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }
}
