/*
 * Shows inline completions from input history. When the typed text is a prefix of a history entry,
 * the field is replaced by the whole entry and the untyped remainder is covered by a gray
 * ForegroundColorSpan, created on first use. Every method reads that span: its start separates
 * typed text from suggestion, so applyFormatting, handleCommand and reset cut there; transformText
 * spells out the suffix; replaceSelection moves its start when the caret moves inside it;
 * isEditable drops it so the suggestion stays as normal text. Each programmatic edit is bracketed
 * by setUpdating(true) and setUpdating(false).
 */
package us.zoom.zmsg.compose;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.viewmodel.bo.SessionThreadInfo;

public final class SuggestionInputHandler extends CommandInputState  {

    private final ComposeCallback callback;

    // Gray span that marks the suggested completion not yet accepted by the user
    private ForegroundColorSpan grayTextColorSpan;
    public static final int MAX_SUGGESTIONS = 8;

    public SuggestionInputHandler(CommandEditText text, ComposeCallback callback) {
        super(text);
        text.getClass();
        callback.getClass();
        this.callback = callback;
    }

    /**
     * Path taken while the state is not dirty; it picks the typed part. A Spannable without the
     * gray span is kept whole. A caret at or below 0, or at or past length minus 1, keeps the
     * whole plain string. insertType 0 keeps text up to one past the caret, and 1 up to one before
     * it; with 'hello' carrying the span and caret 2, type 0 gives 'hel' and type 1 gives 'h'. Any
     * other type clears caret, anchor and prefix and leaves the field alone.
     */
    private final void applySuggestion(CharSequence charSequence, int insertType) {
        CharSequence inputText;
        if (charSequence instanceof Spannable
                && ((Spannable) charSequence).getSpanStart(this.grayTextColorSpan) < 0) {
            inputText = charSequence;
        } else if (getCursorPosition() <= 0 || getCursorPosition() >= charSequence.length() - 1) {
            inputText = charSequence.toString();
        } else if (insertType == 0) {
            inputText = charSequence.subSequence(0, getCursorPosition() + 1);
        } else if (insertType == 1) {
            inputText = charSequence.subSequence(0, getCursorPosition() - 1);
        } else {
            setCursorPosition(0);
            setAnchorPosition(0);
            setInputPrefix("");
            return;
        }

        if (inputText.length() == 0) {
            getEditText().setText("");
        } else {
            getEditText().setUpdating(true);

            // The first history entry that starts with the typed part wins, matched
            // case-sensitively. Unlike insertText there is no length check, so an entry equal to
            // the typed text gives an empty span. With 'he' and the entry 'hello', the field
            // becomes 'hello', the span covers 2 to 5, the selection sits at 2, and cursor and
            // anchor become 2 and 5.
            for (CharSequence prevInput : getHistory()) {
                if (StringsKt.startsWith(prevInput, inputText, false)) {
                    int oldInputLength = inputText.length();
                    getEditText().setText(prevInput);
                    int newInputLength = prevInput.length();
                    if (oldInputLength <= newInputLength && newInputLength <= getEditText().getText().length()) {
                        getEditText().getText().removeSpan(this.grayTextColorSpan);
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
                        // edge of the suggestion does not turn gray.
                        getEditText().getText().setSpan(this.grayTextColorSpan, oldInputLength, newInputLength, 33);
                        getEditText().setSelection(oldInputLength);
                    }

                    setInputPrefix(new StringBuilder(inputText));
                    setCursorPosition(oldInputLength);
                    setAnchorPosition(newInputLength);
                    getEditText().setUpdating(false);
                    return;
                }
            }

            // With no match, the field is rewritten only if trimming changed the text, and the old
            // selection is restored if it still fits.
            if (!Intrinsics.areEqual(inputText.toString(), charSequence.toString())) {
                int curPos = getEditText().getSelectionStart();
                getEditText().setText(inputText);
                if (curPos > -1 && curPos <= getEditText().length())  {
                    getEditText().setSelection(curPos);
                }
                setCursorPosition(0);
                setAnchorPosition(0);
            }

            getEditText().getText().removeSpan(this.grayTextColorSpan);
            getEditText().setUpdating(false);
        }
    }

    /**
     * Returns the gray part from the span start to the end. It returns an empty string when there
     * is no span yet, the text is not Spannable, or the span starts at the last character or
     * later; 'hello' with the span at 4 therefore gives no suffix.
     */
    private CharSequence getSuggestionSuffix(CharSequence text) {
        ForegroundColorSpan colorSpan = this.grayTextColorSpan;

        if (colorSpan == null) {
            return "";
        }
        if (text instanceof Spannable) {
            int suggestionStart = ((Spannable)text).getSpanStart(colorSpan);

            if (suggestionStart > -1 && suggestionStart < text.length() - 1) {
                return text.subSequence(suggestionStart, text.length());
            }
        }

        return "";
    }

    /**
     * Entry point for new input. A locked state is unlocked first. A state that is not dirty goes
     * through applySuggestion; a dirty one creates the gray span on first use, trims the text and
     * searches history itself.
     */
    @Override
    public void insertText(CharSequence text, int insertType) {
        text.getClass();
        if (isLocked()) {
            this.setLocked(false);
        }

        if (!isDirty()) {
            applySuggestion(text, insertType);
        } else {
            ForegroundColorSpan spannableStringBuilder = grayTextColorSpan;
            if (spannableStringBuilder == null) {
                Context context = this.getEditText().getContext();
                spannableStringBuilder = new ForegroundColorSpan(context.getColor(R.color.zm_v2_txt_secondary));
                grayTextColorSpan = spannableStringBuilder;
            }

            CharSequence inputText;
            if (text instanceof Spannable) {
                // The caret is set to the span's position in the incoming text, which is -1 when
                // that text has no span.
                int start = ((Spannable)text).getSpanStart(spannableStringBuilder);
                this.setCursorPosition(start);
                start = ((Spannable)text).getSpanStart(this.grayTextColorSpan);
                if (start < 0) {
                    inputText = text;
                }
                else {
                    // insertType 2 and 3 keep the text before the caret: 3 always, and 2 only
                    // while the caret is short of the end. Other types clear caret, anchor and
                    // prefix and return. A caret outside 1 to length keeps the whole text as a
                    // plain string.
                    if (this.getCursorPosition() <= 0 || this.getCursorPosition() > text.length()) {
                        inputText = text.toString();
                    } else if (insertType != 2 && insertType != 3) {
                        this.setCursorPosition(0);
                        this.setAnchorPosition(0);
                        this.setInputPrefix("");
                        return;
                    } else if (insertType == 3 || this.getCursorPosition() < text.length()) {
                        inputText = text.subSequence(0, this.getCursorPosition());
                    } else {
                        inputText = text.toString();
                    }
                }
            } else {
                // Input that is not Spannable is trimmed by the same rules, using the caret left
                // from earlier calls.
                if (this.getCursorPosition() > 0 && this.getCursorPosition() <= text.length()) {
                    if (insertType != 2 && insertType != 3) {
                        this.setCursorPosition(0);
                        this.setAnchorPosition(0);
                        this.setInputPrefix("");
                        return;
                    }
                    if (insertType == 3 || this.getCursorPosition() < text.length()) {
                        inputText = text.subSequence(0, this.getCursorPosition());
                    } else {
                        inputText = text.toString();
                    }
                } else {
                    inputText = text.toString();
                }
            }

            if (inputText.length() == 0) {
                this.getEditText().setText("");
                return;
            }

            this.getEditText().setUpdating(true);

            for (CharSequence prevInput : this.getHistory()) {
                // Here the entry must be strictly longer than the typed part, so an exact match is
                // not offered. setInputMode stores where the typed text ends, and replaceSelection
                // uses that as the lowest caret position that may move the span. With 'hel' and
                // the entry 'hello world', the span covers 3 to 11 and input mode becomes 3.
                if (StringsKt.startsWith(prevInput, inputText, false) && prevInput.length() > inputText.length()) {
                    this.setDirty(true);
                    int oldInputLength = inputText.length();
                    this.getEditText().setText(prevInput);
                    int newInputLength = prevInput.length();
                    if (oldInputLength <= newInputLength && newInputLength <= this.getEditText().getText().length()) {
                        this.setInputMode(oldInputLength);
                        this.getEditText().getText().removeSpan(this.grayTextColorSpan);
                        this.getEditText().getText().setSpan(this.grayTextColorSpan, oldInputLength, newInputLength, 33);
                        this.getEditText().setSelection(inputText.length());
                    }

                    this.setInputPrefix(new StringBuilder(inputText));
                    this.setCursorPosition(oldInputLength);
                    this.setAnchorPosition(newInputLength);
                    this.getEditText().setUpdating(false);
                    return;
                }
            }

            // With no match, the trimmed text replaces the field, the caret goes to its end, and
            // input mode returns to 0.
            if (!Intrinsics.areEqual(inputText.toString(), text.toString())) {
                this.getEditText().setText(inputText);
                this.getEditText().setSelection(this.getEditText().length());
                this.setCursorPosition(0);
                this.setAnchorPosition(0);
            }

            this.setInputMode(0);
            this.getEditText().getText().removeSpan(this.grayTextColorSpan);
            this.getEditText().setUpdating(false);
        }
    }

    /**
     * When a suggestion is shown, returns the typed part followed by the suggested remainder as a
     * plain String: 'hello' with the span at 2 becomes 'he. Suggested text: llo'. Otherwise the
     * text comes back as given.
     */
    @Override
    public CharSequence transformText(CharSequence text) {
        text.getClass();
        CharSequence suggestionSuffix = this.getSuggestionSuffix(text);
        if (!StringUtils.isEmptyOrNull(suggestionSuffix)) {
            text = this.applyFormatting(text);
            StringBuilder builder = new StringBuilder();
            return builder.append(text).append(". Suggested text: ").append(suggestionSuffix).toString();
        } else {
            return text;
        }
    }

    /**
     * Resets the base state, then deletes the suggested suffix from the field and keeps the text
     * before the span; the earlier selection is restored only if it still fits the shorter text.
     */
    @Override
    public void reset() {
        super.reset();
        if (this.grayTextColorSpan != null) {
            Spanned inputText = this.getEditText().getText();
            int start = inputText.getSpanStart(this.grayTextColorSpan);
            if (start > -1) {
                this.getEditText().setUpdating(true);
                int selectionStart = this.getEditText().getSelectionStart();
                Editable editable = this.getEditText().getText();
                CharSequence subText = editable.subSequence(0, start);
                this.getEditText().setText(subText);
                if (selectionStart <= this.getEditText().length()) {
                    this.getEditText().setSelection(selectionStart);
                }

                this.getEditText().getText().removeSpan(this.grayTextColorSpan);
                this.getEditText().setUpdating(false);
            }
        }
    }

    /**
     * Strips the suggestion from Spannable text by cutting at the span start; text without the
     * span, or seen before the span exists, comes back unchanged.
     */
    @Override
    public <T extends CharSequence> T applyFormatting(T text) {
        text.getClass();
        ForegroundColorSpan spannableStringBuilder = grayTextColorSpan;
        if (spannableStringBuilder != null && text instanceof Spannable) {
            int start = ((Spannable)text).getSpanStart(spannableStringBuilder);
            if (start > -1) {
                CharSequence sequence = text.subSequence(0, start);
                return (T)sequence;
            }
        }
        return text;
    }

    /**
     * Reacts only to a collapsed caret (start equals end) placed between the input-mode position
     * and the span end, and not at the current span start. Modes 0, 1 and 2 take the same steps:
     * restart the span at the caret through to the end of the field, request items for the session
     * and thread when a session id exists, and store the caret. Other modes do nothing. With
     * 'hello', input mode 2 and span 2 to 5, a caret at 4 leaves 'hell' ungrayed.
     */
    @Override
    public void replaceSelection(int start, int end, int mode) {
        if (this.grayTextColorSpan != null) {
            Spanned inputText = this.getEditText().getText();
            ForegroundColorSpan colorSpan = grayTextColorSpan;

            int suggestionStart = inputText.getSpanStart(colorSpan);

            if (suggestionStart >= 0) {
                Spanned inputText2 = this.getEditText().getText();
                ForegroundColorSpan colorSpan2 = grayTextColorSpan;

                int suggestionEnd = inputText2.getSpanEnd(colorSpan2);
                if (getInputMode() <= start && start <= suggestionEnd && start == end) {
                    Spanned inputText3 = this.getEditText().getText();
                    ForegroundColorSpan colorSpan3 = grayTextColorSpan;

                    if (inputText3.getSpanStart(colorSpan3) != start) {
                        if (mode != 0) {
                            if (mode == 1) {
                                Spannable inputText4 = this.getEditText().getText();
                                ForegroundColorSpan colorSpan4 = grayTextColorSpan;

                                inputText4.removeSpan(colorSpan4);
                                Spannable inputText5 = this.getEditText().getText();
                                ForegroundColorSpan colorSpan5 = grayTextColorSpan;

                                inputText5.setSpan(colorSpan5, start, this.getEditText().length(), 33);
                                String sessionId = this.getEditText().getSessionId();
                                if (sessionId != null) {
                                    this.callback.onItemRequested(new SessionThreadInfo(sessionId, this.getEditText().getThreadId()));
                                }

                                this.setCursorPosition(start);
                                return;
                            }

                            if (mode != 2) {
                                return;
                            }
                        }

                        Spannable inputText4 = this.getEditText().getText();
                        ForegroundColorSpan colorSpan4 = grayTextColorSpan;

                        inputText4.removeSpan(colorSpan4);
                        Spannable inputText5 = this.getEditText().getText();
                        ForegroundColorSpan colorSpan5 = grayTextColorSpan;

                        inputText5.setSpan(colorSpan5, start, this.getEditText().length(), 33);
                        String sessionId = this.getEditText().getSessionId();
                        if (sessionId != null) {
                            this.callback.onItemRequested(new SessionThreadInfo(sessionId, this.getEditText().getThreadId()));
                        }

                        this.setCursorPosition(start);
                    }
                }
            }
        }
    }

    /**
     * True when the command starts with the typed part, suggestion excluded; an empty field
     * matches every command.
     */
    @Override
    public boolean handleCommand(String command) {
        command.getClass();
        CharSequence inputText = this.getEditText().getText();
        CharSequence text2 = this.applyFormatting(inputText);
        return StringsKt.startsWith(command, text2, false);
    }

    /**
     * Accepts the suggestion when the span starts after position 0, the caret is past index 1 and
     * before the end, and the character two before the caret is a space. It then removes the span
     * so the remainder becomes normal text, moves the caret to the end and returns true.
     */
    @Override
    public boolean isEditable() {
        if (this.grayTextColorSpan != null) {
            Spanned inputText = this.getEditText().getEditableText();
            ForegroundColorSpan colorSpan = grayTextColorSpan;

            int suggestionStart = inputText.getSpanStart(colorSpan);
            if (suggestionStart > 0 && this.getEditText().getSelectionStart() > 1 && this.getEditText().getSelectionStart() < this.getEditText().length() &&
                    this.getEditText().getEditableText().charAt(this.getEditText().getSelectionStart() - 2) == ' ') {
                this.getEditText().getEditableText().removeSpan(grayTextColorSpan);
                this.getEditText().setSelection(this.getEditText().length());
                return true;
            }
        }

        return false;
    }

}
