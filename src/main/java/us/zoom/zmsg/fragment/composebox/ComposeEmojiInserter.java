package us.zoom.zmsg.fragment.composebox;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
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
        } else if (action == EmojiPanelAction.DeleteEmoji) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }

    private void insertText(@Nullable CharSequence text) {
        if (text == null || editText.getText() == null) {
            return;
        }
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
    }
}
