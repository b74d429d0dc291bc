package us.zoom.zmsg.view;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar;
import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan;
import us.zoom.zmsg.msgapp.model.AtPrefixSpan;
import us.zoom.zmsg.msgapp.model.AtSpanInfo;
import us.zoom.zmsg.msgapp.model.AtStyleSpan;
import us.zoom.zphone.utils.PBXMessageRecordManager;

/**
 * The compose box of the chats: an edit text that keeps command spans (1 slash command, 2 mention,
 * 3 channel mention, 5 mention of someone not in the channel), tells its listener when a trigger
 * character is typed, and says how its text is to be sent.
 */
public class CommandEditText extends AppCompatEditText {

    public enum SendMsgType {
        MESSAGE,
        SLASH_COMMAND,
        /** A "/giphy" search: the rest of the text is the query. */
        GIPHY
    }

    public interface OnCommandActionListener {
        void onCommandTriggered(int trigger);

        void onSelectionChanged(int start, int before);

        void onCommitContent(Uri uri, ClipDescription description);

        void onCommandResult(String text, boolean submitComment, String draftId);
    }

    /** A command span in the text: its kind and the jid it points at. */
    public static class CommandSpan extends ForegroundColorSpan {
        public final int type;
        public final String jid;

        public CommandSpan(int color, int type, String jid) {
            super(color);
            this.type = type;
            this.jid = jid;
        }
    }

    @Nullable
    private OnCommandActionListener onCommandActionListener;
    private boolean updating;
    @Nullable
    private String sessionId;
    @Nullable
    private String zoomUserId;
    @Nullable
    private String threadId;
    @NonNull
    private List<String> restoredFiles = new ArrayList<>();
    /** The rich text toolbar whose items format this text; null while the box shows none. */
    @Nullable
    private ZMRichTextToolbar toolbar;
    /** Rich text is off: the box keeps no links other than deep links. */
    private boolean disableHyperLink;

    public CommandEditText(@NonNull Context context) {
        super(context);
    }

    public CommandEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommandEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCommandActionListener(@Nullable OnCommandActionListener listener) {
        this.onCommandActionListener = listener;
    }

    public void setSessionInfo(@Nullable String sessionId, @Nullable String zoomUserId) {
        this.sessionId = sessionId;
        this.zoomUserId = zoomUserId;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getZoomUserId() {
        return zoomUserId;
    }

    /** The thread the compose box replies in; null for the chat itself. */
    public void setThreadId(@Nullable String threadId) {
        this.threadId = threadId;
    }

    @Nullable
    public String getThreadId() {
        return threadId;
    }

    /** Takes back the files a saved draft had pending. */
    public void restoreRecord(@NonNull PBXMessageRecordManager.Record record) {
        restoredFiles = record.getList() == null ? new ArrayList<>() : new ArrayList<>(record.getList());
    }

    @NonNull
    public List<String> getRestoredFiles() {
        return restoredFiles;
    }

    /**
     * The rich text toolbar that formats this text: its items apply their styles to the selection
     * of this box and show the styles at the selection as it moves.
     */
    public void setToolbar(@Nullable ZMRichTextToolbar toolbar) {
        this.toolbar = toolbar;
        if (toolbar != null) {
            toolbar.setEditText(this);
        }
        updateToolbarLayout();
    }

    /** The toolbar's items changed the text's styles (the eraser): they show the selection's styles again. */
    public void updateToolbarLayout() {
        if (toolbar != null) {
            toolbar.onSelectionChanged(getSelectionStart(), getSelectionEnd());
        }
    }

    public void setIsDisableHyperLink(boolean disableHyperLink) {
        this.disableHyperLink = disableHyperLink;
    }

    public boolean isDisableHyperLink() {
        return disableHyperLink;
    }

    /** While updating, text changes made by the code raise no command triggers. */
    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public boolean isUpdating() {
        return updating;
    }

    public void insertMentionSpan(int type, CharSequence text, String jid, int position) {
        insertCommandSpan(type, text, jid, position);
    }

    /**
     * Inserts a mention picked from a command list of the given type (2 "@"). A mention of
     * someone who is not a member of the group (type 5, its text without "@") is marked as such
     * too: it shows with an "@" in front and in the not-a-member colour.
     */
    public void insertMentionSpan(int type, CharSequence text, String jid, int position, int listType) {
        insertMentionSpan(type, text, jid, position);
        Editable editable = getText();
        if (type != 5 || editable == null || text == null) {
            return;
        }
        int start = Math.max(0, Math.min(position, editable.length()));
        int end = Math.min(start + text.length(), editable.length());
        editable.setSpan(new AtNotInChannelSpan(jid, text.toString()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.setSpan(new AtPrefixSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.setSpan(new AtStyleSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Inserts the text followed by a blank at the position and marks the text as a span of the kind. */
    public void insertCommandSpan(int type, CharSequence text, String jid, int position) {
        Editable editable = getText();
        if (editable == null || text == null) {
            return;
        }
        int start = Math.max(0, Math.min(position, editable.length()));
        updating = true;
        editable.insert(start, text + " ");
        updating = false;
        int end = start + text.length();
        editable.setSpan(new CommandSpan(getContext().getColor(R.color.zm_v2_txt_action), type, jid), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(Math.min(end + 1, editable.length()));
    }

    /**
     * Marks a command already in the text at the position as a command span of the kind (the
     * command and its argument are put there when missing).
     */
    public void insertCommand(int type, String command, String argument, String jid, int position) {
        Editable editable = getText();
        if (editable == null || command == null) {
            return;
        }
        int start = Math.max(0, Math.min(position, editable.length()));
        if (editable.toString().startsWith(command, start)) {
            editable.setSpan(new CommandSpan(getContext().getColor(R.color.zm_v2_txt_action), type, jid), start,
                    start + command.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        insertCommandSpan(type, command, jid, start);
        if (argument != null && !argument.isEmpty()) {
            editable.insert(Math.min(start + command.length() + 1, editable.length()), argument);
        }
    }

    public boolean hasSpanType(int type) {
        return !getSpans(type).isEmpty();
    }

    public void clearCommandSpans() {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        for (CommandSpan span : editable.getSpans(0, editable.length(), CommandSpan.class)) {
            editable.removeSpan(span);
        }
    }

    @NonNull
    public List<AtSpanInfo> getSpanInfos(int type) {
        return getSpans(type);
    }

    @NonNull
    public List<AtSpanInfo> getSpans(int type) {
        return getSpans(getText(), type);
    }

    @NonNull
    public List<AtSpanInfo> findSpans(@Nullable Spanned text, int type) {
        return getSpans(text, type);
    }

    /** The text holds a span (of any kind) for that jid. */
    public boolean containsSpanFor(@Nullable Spanned text, @Nullable String jid) {
        if (text == null || jid == null) {
            return false;
        }
        for (CommandSpan span : text.getSpans(0, text.length(), CommandSpan.class)) {
            if (jid.equals(span.jid)) {
                return true;
            }
        }
        return false;
    }

    /** The spans of the kind in the text, in text order. */
    @NonNull
    public List<AtSpanInfo> getSpans(@Nullable Spanned text, int type) {
        List<AtSpanInfo> result = new ArrayList<>();
        if (text == null) {
            return result;
        }
        CommandSpan[] spans = text.getSpans(0, text.length(), CommandSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        for (CommandSpan span : spans) {
            if (span.type != type) {
                continue;
            }
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            result.add(new AtSpanInfo(type, start, end, text.subSequence(start, end).toString(), span.jid));
        }
        return result;
    }

    /**
     * A text holding a slash command span goes out as a slash command, one starting with "/giphy "
     * as a GIF search, when commands are allowed.
     */
    @NonNull
    public SendMsgType getSendMsgType(@Nullable String sessionId, boolean allowCommand) {
        if (allowCommand && getText() != null && getText().toString().startsWith("/giphy ")) {
            return SendMsgType.GIPHY;
        }
        return allowCommand && hasSpanType(1) ? SendMsgType.SLASH_COMMAND : SendMsgType.MESSAGE;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (updating || onCommandActionListener == null || lengthAfter != 1 || lengthBefore != 0) {
            return;
        }
        char c = text.charAt(start);
        if (c == '/' && start == 0) {
            onCommandActionListener.onCommandTriggered(1);
        } else if (c == '@') {
            onCommandActionListener.onCommandTriggered(2);
        } else if (c == '#') {
            onCommandActionListener.onCommandTriggered(3);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (toolbar != null) {
            toolbar.onSelectionChanged(selStart, selEnd);
        }
        if (onCommandActionListener != null) {
            onCommandActionListener.onSelectionChanged(selStart, selEnd);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        EditorInfoCompat.setContentMimeTypes(outAttrs, new String[] {"image/*"});
        return InputConnectionCompat.createWrapper(connection, outAttrs, (info, flags, opts) -> {
            if (onCommandActionListener == null) {
                return false;
            }
            onCommandActionListener.onCommitContent(info.getContentUri(), info.getDescription());
            return true;
        });
    }
}
