/*
 * Restores mention spans when message text copied in the app is pasted into a CommandEditText.
 * setPendingCopy stores the copied text with its source session jid and a hash of its string;
 * copyMentions, given the text now pasted, matches it by hash, reads the MMMessageItemAtNameSpan
 * spans of the stored text and rewrites each mention's pasted range through insertMentionSpan. The
 * span type, and whether the target session is the source session or holds the mentioned user,
 * decide whether and how a span is re-created. One shared instance keeps a single pending copy,
 * replaced by each setPendingCopy call.
 */
package us.zoom.zmsg.util;

import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.mm.MMMessageItemAtNameSpan;

public class MentionCopyHelper {
    public static final String TAG = "MMCopyMentionMessageHelper";

    private static volatile MentionCopyHelper instance = null;

    private MentionCopyHelper() {}

    /**
     * Lazily creates the one instance; the method is synchronized so concurrent first calls get
     * the same object.
     */
    public static synchronized MentionCopyHelper getInstance() {
        if (instance == null) {
            instance = new MentionCopyHelper();
        }
        return instance;
    }

    /**
     * Only the latest copy is kept; a paste of any other text finds no match.
     */
    private PendingCopy pendingCopy;

    private static class PendingCopy {
        private final int hash;
        private final String jid;
        private final CharSequence sequence;

        public PendingCopy(int hash, String jid, CharSequence sequence) {
            this.hash = hash;
            this.jid = jid;
            this.sequence = sequence;
        }

        public CharSequence getSequence() {
            return sequence;
        }

        public String getJid() {
            return jid;
        }

        public int getHash() {
            return hash;
        }
    }

    /**
     * Returns early for large groups and for empty text or jid. Any exception, for example from
     * casting a stored text that is not Spannable, is logged and ends the call with the editor
     * left as pasted.
     */
    public void copyMentions(ZoomMessenger zoomMessenger, CharSequence copiedText, CommandEditText pasteTo, String jid) {
        try {
            if (zoomMessenger.isLargeGroup(jid) || StringUtils.isEmptyOrNull(copiedText) || StringUtils.isEmptyOrNull(jid)) {
                return;
            }
            PendingCopy pendingCopy = getPendingCopy(copiedText);
            if (pendingCopy != null) {
                CharSequence pendingText = pendingCopy.getSequence();
                boolean isSameJid = StringUtils.isSameString(pendingCopy.getJid(), jid);
                List<CharacterStyle> mentionSpans = getMentionSpans((Spannable) pendingText);
                int mentionIndexOffset = 0;
                int selectionStart = pasteTo.getSelectionStart();
                // Assumes the paste ends at the caret, so stored offsets shift by caret minus
                // pasted length, floored at 0. Example: caret 15 after pasting 10 characters gives
                // offset 5.
                mentionIndexOffset = Math.max(selectionStart - pendingText.length(), mentionIndexOffset);
                for (CharacterStyle characterStyle : mentionSpans) {
                    if (characterStyle instanceof MMMessageItemAtNameSpan) {
                        MMMessageItemAtNameSpan span = (MMMessageItemAtNameSpan) characterStyle;
                        int type = span.type;
                        if (isMentionType(type)) {
                            int startIndex = span.start;
                            int endIndex = span.end;
                            // The end grows by one, is capped at the copied length, grows by one
                            // again and is clamped. Example: copied length 20 and span 2 to 6 give
                            // min(7, 20) + 1 = 8, so text is characters 2 to 8; with offset 5 it
                            // replaces 7 to 13 in the editor, both clamped to the editor length.
                            endIndex = Math.min(endIndex + 1, copiedText.toString().length()) + 1;
                            endIndex = clampIndex(endIndex, copiedText.toString().length());
                            String text = copiedText.subSequence(startIndex, endIndex).toString();
                            startIndex = clampIndex(startIndex + mentionIndexOffset, pasteTo.getText().length());
                            endIndex = clampIndex(text.length() + startIndex, pasteTo.getText().length());
                            switch (type) {
                                case 1:
                                    // Type 1 spans come back as type 2 only in the source session
                                    // or where canPasteMention allows; otherwise the pasted text
                                    // stays plain.
                                    if (isSameJid || canPasteMention(zoomMessenger, jid, span.jid)) {
                                        pasteTo.getText().delete(startIndex, endIndex);
                                        pasteTo.insertMentionSpan(2, text, span.jid, startIndex);
                                    }
                                    break;
                                case 3:
                                    // Type 3 is always re-created as type 3, then swapped for type
                                    // 2 in the source session using the same range.
                                    pasteTo.getText().delete(startIndex, endIndex);
                                    pasteTo.insertMentionSpan(3, text, span.jid, startIndex);
                                    if (isSameJid) {
                                        pasteTo.getText().delete(startIndex, endIndex);
                                        pasteTo.insertMentionSpan(2, text, span.jid, startIndex);
                                    }
                                    break;
                                case 4:
                                    // Type 4 is re-created, as type 2, only in the source session.
                                    if (isSameJid) {
                                        pasteTo.getText().delete(startIndex, endIndex);
                                        pasteTo.insertMentionSpan(2, text, span.jid, startIndex);
                                    }
                                    break;
                                default:
                                    break;
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.error(TAG, e.getMessage());
        }
    }

    public void setPendingCopy(CharSequence text, String jid) {
        if (!StringUtils.isEmptyOrNull(text) && !StringUtils.isEmptyOrNull(jid)) {
            pendingCopy = new PendingCopy(hashOf(text.toString()), jid, text);
        }
    }

    /**
     * Compares only the hash of the string, not the text or its spans; null when nothing is
     * pending, the text is empty or the hash differs.
     */
    private PendingCopy getPendingCopy(CharSequence copiedText) {
        if (!StringUtils.isEmptyOrNull(copiedText) && pendingCopy != null) {
            int actual = hashOf(copiedText.toString());
            int expected = pendingCopy.getHash();
            if (expected != actual) {
                return null;
            }
            return pendingCopy;
        }
        return null;
    }

    private static int hashOf(String string) {
        return string.hashCode();
    }

    /**
     * Keeps index within 0 to max; example: -3 becomes 0, and 25 with max 20 becomes 20.
     */
    private static int clampIndex(int index, int max) {
        return Math.max(0, Math.min(index, max));
    }

    // span types that are re-created when pasted
    private boolean isMentionType(int type) {
        return type == 3 ||
                type == 4 ||
                type == 1;
    }

    /**
     * Collects every MMMessageItemAtNameSpan over the whole text, in the order getSpans returns
     * them, typed as CharacterStyle.
     */
    public static List<CharacterStyle> getMentionSpans(Spannable spannable) {
        MMMessageItemAtNameSpan[] spans = spannable.getSpans(0, spannable.length(), MMMessageItemAtNameSpan.class);
        ArrayList<CharacterStyle> spanList = new ArrayList<>();
        Collections.addAll(spanList, spans);
        return spanList;
    }

    /**
     * False for empty ids or an unknown session. In a one-to-one session the mentioned jid must
     * equal the session jid; in a group it must be a member, and an unknown group gives false.
     */
    private boolean canPasteMention(ZoomMessenger zoomMessenger, String pasteToJid, String atJid) {
        if (StringUtils.isEmptyOrNull(pasteToJid) || StringUtils.isEmptyOrNull(atJid)) {
            return false;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(pasteToJid);
        if (session == null) {
            return false;
        }
        if (!session.isGroup()) {
            return TextUtils.equals(pasteToJid, atJid);
        }
        ZoomGroup group = zoomMessenger.getGroupById(pasteToJid);
        if (group == null) {
            return false;
        }
        return group.isJidInGroup(atJid);
    }

    /**
     * Returns null, not an empty array, when the text is not Spanned.
     */
    public <T> T[] getSpans(CharSequence text, Class<T> clazz) {
        if (text instanceof Spanned) {
            return ((Spanned) text).getSpans(0, text.length(), clazz);
        }
        return null;
    }
}
