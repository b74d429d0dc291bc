/*
 * Binds PBX messaging and address-book data to views. setupCommandEditText restores a saved draft
 * for a session key into the message input. Each create method reuses the passed view only when it
 * already has the expected class, otherwise builds a new one, and then binds the item and its
 * click listener, so adapters can hand in recycled rows of any type. applyVectorTint tints a
 * vector icon and sets it on an image view.
 */
package us.zoom.zphone.utils.pbx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.belrozo.videobox.emoji.EmojiFormatHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.AddressBookItemView;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zphone.utils.PBXMessageRecordManager;
import us.zoom.zphone.zpbx.ui.IMAddrPbxSearchItemView;
import us.zoom.zphone.zpbx.ui.IMAddrSipItemView;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

public class PbxViewHelper {
    /**
     * 设置消息输入框的内容
     * @param key: 表示unique key
     *
     */
    public static void setupCommandEditText(CommandEditText input, String key, String zoomUserId) {
        // init context
        input.setSessionInfo(key, zoomUserId);

        // The draft is looked up by the same key passed to setSessionInfo. With no record the
        // input keeps whatever text it already had.
        PBXMessageRecordManager.Record record = PBXMessageRecordManager.getInstance().readRecord(key);
        if (record != null) {
            // A null draft text becomes an empty string before emoji formatting.
            SpannableString editable_content = new SpannableString(record.getText() == null ? "" :
                    record.getText());
            CharSequence charSequence = EmojiFormatHelper.formatEmoji(
                    input.getTextSize(), editable_content, true);

            input.setText(charSequence);
            // Places the cursor after the restored text.
            input.setSelection(input.getText().length());
            // restoreRecord is called only when the record carries a non-empty list. Otherwise
            // only the text is restored.
            if (!CollectionUtils.isCollectionEmpty(record.getList())) {
                input.restoreRecord(record);
            }
        }
    }

    /**
     * The item's own getIsZoomUser() value is passed alongside the separate isSearchedZoomUser
     * flag. The reuse branch and the new-view branch make the same setBuddyItem call.
     */
    public static AddressBookItemView createBuddySearchItemView(@NotNull Context context, @Nullable View view,
                                                                @NotNull ZmBuddyMetaInfo item,
                                                                boolean isSearchedZoomUser, boolean isExternalContact,
                                                                boolean showCheckbox, @NotNull String filter,
                                                                int buddyItemType,
                                                                @NotNull AddressBookItemView.OnActionClickListener listener) {
        if (view instanceof IMAddrPbxSearchItemView) {
            ((IMAddrPbxSearchItemView) view).setBuddyItem(item, filter,
                    item.getIsZoomUser(), isSearchedZoomUser, isExternalContact,
                    showCheckbox, buddyItemType, listener);
            return (IMAddrPbxSearchItemView) view;
        }
        IMAddrPbxSearchItemView result = new IMAddrPbxSearchItemView(context);
        result.setBuddyItem(item, filter, item.getIsZoomUser(),
                isSearchedZoomUser, isExternalContact,
                showCheckbox, buddyItemType, listener);
        return result;
    }

    /**
     * Binding goes through ChatUtils.bindBuddyItemView, and the listener is attached afterwards on
     * both the reused and the new view.
     */
    public static IMAddrSipItemView createSipItemView(@NotNull Context context, @Nullable View view,
                                                      @NotNull ZmBuddyMetaInfo item,
                                                      boolean isSearchedZoomUser, boolean isExternalContact,
                                                      @NotNull AddressBookItemView.OnActionClickListener listener) {

        IMAddrSipItemView buddyItemView;
        if (view instanceof IMAddrSipItemView) {
            buddyItemView = (IMAddrSipItemView) view;
        } else {
            buddyItemView = new IMAddrSipItemView(context);
        }
        ChatUtils.bindBuddyItemView(buddyItemView, item, isSearchedZoomUser, isExternalContact, 0);
        buddyItemView.setOnActionClickListner(listener);
        return buddyItemView;
    }

    /**
     * A contact that wraps a buddy is bound with the same arguments as createBuddySearchItemView.
     * A contact without one is bound through setContactItem, which takes no search or external
     * flags.
     */
    public static AddressBookItemView createContactSearchItemView(@NotNull Context context, @Nullable View view,
                                                                  @NotNull PBXMessageContact item,
                                                                  boolean isSearchedZoomUser, boolean isExternalContact,
                                                                  boolean showCheckbox, @NotNull String filter,
                                                                  int buddyItemType,
                                                                  @NotNull AddressBookItemView.OnActionClickListener listener) {
        IMAddrPbxSearchItemView itemView;
        if (view instanceof IMAddrPbxSearchItemView) {
            itemView = (IMAddrPbxSearchItemView) view;
        } else {
            itemView = new IMAddrPbxSearchItemView(context);
        }

        // A null wrapped buddy selects the plain-contact branch below.
        ZmBuddyMetaInfo item1 = item.getItem();
        if (item1 == null) {
            itemView.setContactItem(item, filter, showCheckbox, buddyItemType, listener);
        } else {
            itemView.setBuddyItem(item1, filter,
                    item1.getIsZoomUser(), isSearchedZoomUser, isExternalContact, showCheckbox,
                    buddyItemType, listener);
        }
        return itemView;
    }

    /**
     * Tints a vector drawable with the given color and sets it on the image view.
     */
    public static void applyVectorTint(Context context, ImageView icon,
                                 @DrawableRes int drawableId, @ColorRes int colorId){
        // A null context does nothing. A drawable that is not a VectorDrawable is never set, so
        // the icon keeps its previous image.
        if (context != null){
            Drawable drawable = context.getDrawable(drawableId);
            if (drawable instanceof VectorDrawable){
                ((VectorDrawable)drawable).setTint(context.getResources().getColor(colorId));
                icon.setImageDrawable(drawable);
            }
        }
    }

}
