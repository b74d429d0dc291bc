package us.zoom.zmsg.fragment.composebox;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * The views of a chat input's compose box that its input-box processor shows and hides for the
 * input's mode: the more, emoji and send buttons, the voice button that stands for the send
 * button while nothing is typed (the empty-input view), the input row and its text field; the
 * alternate input and the robot chats' command and action views are set by no chat input here
 * (robot mode keeps the send button). A chat input sets the views it has; the others stay null.
 */
public class ComposeViewRefs {

    @Nullable
    private View moreButton;
    @Nullable
    private View stickerView;
    @Nullable
    private View sendButton;
    @Nullable
    private View inputContainer;
    @Nullable
    private ImageView emojiButton;
    @Nullable
    private View panelView;
    @Nullable
    private View appView;
    @Nullable
    private View optionsView;
    @Nullable
    private View emptyInputView;
    @Nullable
    private View rootView;
    @Nullable
    private EditText standardInputView;
    @Nullable
    private View alternateInputView;
    @Nullable
    private View robotActionView;
    @Nullable
    private View robotActionButton;
    @Nullable
    private View robotCommandView;
    @Nullable
    private View robotCommandButton;

    public ComposeViewRefs setMoreView(@Nullable View view) {
        moreButton = view;
        return this;
    }

    public ComposeViewRefs setStickerView(@Nullable View view) {
        stickerView = view;
        return this;
    }

    public ComposeViewRefs setSendButton(@Nullable View view) {
        sendButton = view;
        return this;
    }

    /** The input row: hidden while the chat takes no input, its side padding set by the mode. */
    public ComposeViewRefs setInputView(@Nullable View view) {
        inputContainer = view;
        return this;
    }

    public ComposeViewRefs setEmojiIcon(@Nullable ImageView view) {
        emojiButton = view;
        return this;
    }

    public ComposeViewRefs setPanelView(@Nullable View view) {
        panelView = view;
        return this;
    }

    public ComposeViewRefs setAppView(@Nullable View view) {
        appView = view;
        return this;
    }

    public ComposeViewRefs setOptionsView(@Nullable View view) {
        optionsView = view;
        return this;
    }

    /** The voice button: it shows while nothing is typed, in the send button's place. */
    public ComposeViewRefs setVoiceView(@Nullable View view) {
        emptyInputView = view;
        return this;
    }

    public ComposeViewRefs setRootView(@Nullable View view) {
        rootView = view;
        return this;
    }

    /** The text field: the standard input, hidden in the alternate input mode. */
    public ComposeViewRefs setCommandEditText(@Nullable EditText editText) {
        standardInputView = editText;
        return this;
    }

    @Nullable
    public View getMoreButton() {
        return moreButton;
    }

    @Nullable
    public ImageView getEmojiButton() {
        return emojiButton;
    }

    @Nullable
    public View getSendButton() {
        return sendButton;
    }

    @Nullable
    public View getEmptyInputView() {
        return emptyInputView;
    }

    @Nullable
    public View getInputContainer() {
        return inputContainer;
    }

    @Nullable
    public EditText getStandardInputView() {
        return standardInputView;
    }

    @Nullable
    public View getAlternateInputView() {
        return alternateInputView;
    }

    @Nullable
    public View getRobotActionView() {
        return robotActionView;
    }

    @Nullable
    public View getRobotActionButton() {
        return robotActionButton;
    }

    @Nullable
    public View getRobotCommandView() {
        return robotCommandView;
    }

    @Nullable
    public View getRobotCommandButton() {
        return robotCommandButton;
    }
}
