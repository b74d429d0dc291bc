package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The entries of a message's reaction menu (the chat app shortcuts): a row per entry as every menu
 * shows it, whose icon is the app's icon file; an app without one shows its bot's picture, else
 * the entry's default icon. The rows are the same for any message the menu is for.
 */
public class ReactionMenuAdapter<T extends BaseListItem> extends ListAdapter2<T> {

    @Nullable
    private final MessengerInstance messengerInst;
    public ReactionMenuAdapter(Context context, @Nullable MessengerInstance messengerInst, @Nullable MessageItem messageItem) {
        super(context);
        this.messengerInst = messengerInst;
    }

    @Override
    public void bind(BaseViewHolder holder, T item) {
        super.bind(holder, item);
        if (!(item instanceof MenuItem2) || !((MenuItem2) item).isShowIcon()) {
            return;
        }
        ImageView icon = holder.itemView.findViewById(R.id.menu_icon);
        Bitmap bitmap = loadIcon((MenuItem2) item);
        if (icon != null && bitmap != null) {
            icon.setImageBitmap(bitmap);
            icon.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    private Bitmap loadIcon(@NonNull MenuItem2 item) {
        String path = item.getIconPath();
        ChatAppInfo chatAppInfo = item.getChatAppInfo();
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (TextUtils.isEmpty(path) && chatAppInfo != null && zoomMessenger != null) {
            ZoomBuddy bot = zoomMessenger.getBuddyWithJID(chatAppInfo.getRobotJid());
            path = bot == null ? null : bot.getLocalPicturePath();
        }
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }
}
