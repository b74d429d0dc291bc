package us.zoom.zmsg.fragment.composebox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.sticker.StickerInfo;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;

/**
 * Puts what is picked in an emoji panel into a text input of a messaging context: an emoji goes
 * in at the cursor, the panel's delete removes the character before the cursor.
 */
public class ComposeEmojiInserter implements StickerInputView.OnEmojiPanelActionListener {

    @NonNull
    protected final Context context;
    @NonNull
    protected final NavContext navContext;
    @NonNull
    protected final MessengerInstance messengerInst;
    @NonNull
    protected final EditText editText;

    public ComposeEmojiInserter(@NonNull Context context, @NonNull NavContext navContext,
            @NonNull MessengerInstance messengerInst, @NonNull EditText editText) {
        this.context = context;
        this.navContext = navContext;
        this.messengerInst = messengerInst;
        this.editText = editText;
    }

    @Override
    public void onAction(@NonNull EmojiPanelAction action, @Nullable Object data) {
        if (action == EmojiPanelAction.AddCommonEmoji && data instanceof CommonEmojiData) {
            insertText(((CommonEmojiData) data).getEmojiItem().getContent());
        } else if (action == EmojiPanelAction.AddEmoji && data instanceof EmojiData) {
            insertText(((EmojiData) data).getCode());
        } else if (action == EmojiPanelAction.AddSticker && data instanceof StickerEventData) {
            insertEmoji(((StickerEventData) data).getSticker());
        } else if (action == EmojiPanelAction.DeleteEmoji) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }

    /** A picked sticker goes in at the cursor as its picture (a sticker whose file is not here yet: nothing). */
    public void insertEmoji(@NonNull StickerInfo stickerInfo) {
        Drawable picture = stickerInfo.getPath() == null ? null : Drawable.createFromPath(stickerInfo.getPath());
        if (picture == null) {
            return;
        }
        picture.setBounds(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight());
        SpannableString text = new SpannableString(" ");
        text.setSpan(new ImageSpan(picture), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        insertText(text);
    }

    private void insertText(@Nullable CharSequence text) {
        if (text == null || editText.getText() == null) {
            return;
        }
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
    }
}
