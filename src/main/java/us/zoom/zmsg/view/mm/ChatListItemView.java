package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Date;

import us.zoom.zmsg.model.ChatMessageModel;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

/**
 * A row of a meeting's chat as a meeting card lists it: the message's sender, its text and the
 * time it was sent.
 */
public class ChatListItemView extends LinearLayout {

    private final NavContext navContext;
    private final TextView senderView;
    private final TextView contentView;
    private final TextView timeView;

    public ChatListItemView(@NonNull Context context, NavContext navContext) {
        super(context);
        this.navContext = navContext;
        setOrientation(VERTICAL);
        senderView = new TextView(context);
        contentView = new TextView(context);
        timeView = new TextView(context);
        addView(senderView);
        addView(contentView);
        addView(timeView);
    }

    public void bind(NavContext navContext, MessengerInstance messengerInst, @NonNull ChatMessageModel item) {
        senderView.setText(item.senderName);
        contentView.setText(item.content);
        timeView.setText(DateFormat.getTimeFormat(getContext()).format(new Date(item.sendTime)));
    }
}
