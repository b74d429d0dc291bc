package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import unnamed.MessageFormatter;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.AbstractBulletSpan;
import us.zoom.videomeetings.richtext.spans.BulletLeadingMarginSpan;
import us.zoom.videomeetings.richtext.spans.HeadingSpan;
import us.zoom.videomeetings.richtext.spans.IndentLevelSpan;
import us.zoom.videomeetings.richtext.spans.NumberListSpan;
import us.zoom.videomeetings.richtext.spans.QuoteLeadingMarginSpan;
import us.zoom.videomeetings.richtext.spans.RichTextSpan;
import us.zoom.videomeetings.richtext.spans.ToggleSpan;
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan;
import us.zoom.videomeetings.richtext.spans.StrikeSpan;
import us.zoom.videomeetings.richtext.spans.ItalicSpan;

/**
 * The type parameter fixes the span this styler creates and checks for; the EditText, button,
 * context, checked state and description fields it uses are inherited.
 */
public class QuoteStyle extends BaseStyler<QuoteLeadingMarginSpan> {
   private static final String TAG = "ZMQuoteStyle";
   /**
    * Set after applyStyle removes a trailing newline in its empty-range branch; the next call that
    * reaches that branch with end > 1 clears it and returns without acting.
    */
   private boolean ignoreNextDelete;
   /**
    * Set when a leading zero-width marker is removed because a visible character was typed on its
    * line; the next empty-range call clears it and returns right after its collapsed-span check.
    */
   private boolean skipNextStyle;

   /**
    * The button may be null; then no click listener is attached and quoting is driven only through
    * enableQuote and disableQuote.
    */
   public QuoteStyle(Context context, EditText editText, ImageView button) {
      super(context);
      this.editText = editText;
      this.button = button;
      if (button != null) {
         this.setupButton(button);
      }

   }

   /**
    * Shared by the list handlers after they split, shrink or merge list spans, so the indent
    * margins of the affected lines are recomputed.
    */
   public static void refreshRange(Editable editable, int start, int end) {
      ZMRichTextUtil.updateIndentMargin(editable, start, end);
   }

   /**
    * Callers pass the one-character range ending at the edit end, so this asks whether the last
    * edited character lies in a numbered item.
    */
   private boolean hasNumberSpan(Editable editable, int start, int end) {
      NumberListSpan[] spans = editable.getSpans(start, end, NumberListSpan.class);
      return spans != null && spans.length > 0;
   }

   private boolean hasBulletSpan(Editable editable, int start, int end) {
      BulletLeadingMarginSpan[] spans = editable.getSpans(start, end, BulletLeadingMarginSpan.class);
      return spans != null && spans.length > 0;
   }

   /**
    * Collects the selected lines and widens start and end to the lowest line start and highest
    * line end among them, then strips quote spans over that range. Does nothing without an
    * EditText or when no lines are selected.
    */
   private void removeQuoteStyle() {
      EditText editText = this.getEditText();
      if (editText != null) {
         Editable text = editText.getText();
         int[] lines = ZMRichTextUtil.getSelectedLines(editText);
         if (lines != null && lines.length != 0) {
            int start = ZMRichTextUtil.getLineStart(editText, lines[0]);
            int end = ZMRichTextUtil.getLineEnd(editText, lines[lines.length - 1]);
            // Checks each line between the first and last selected line, so the range covers every
            // line in between even if its bounds lie outside the first and last line's bounds.
            for (int line = lines[0]; line <= lines[lines.length - 1]; ++line) {
               int lineStart = ZMRichTextUtil.getLineStart(editText, line);
               int lineEnd = ZMRichTextUtil.getLineEnd(editText, line);
               if (lineStart < start) {
                  start = lineStart;
               }

               if (lineEnd > end) {
                  end = lineEnd;
               }
            }

            // The cursor is put at the end of the unquoted range.
            if (start <= end) {
               this.removeSpans(text, start, end, QuoteLeadingMarginSpan.class);
               editText.setSelection(end);
            }
         }
      }
   }

   /**
    * Static entry point used by the button's click listener when the toggle turns on.
    */
   public static void enableQuote(QuoteStyle style) {
      style.addQuoteStyle();
   }

   /**
    * Static entry point used by the button's click listener when the toggle turns off.
    */
   public static void disableQuote(QuoteStyle style) {
      style.removeQuoteStyle();
   }

   /**
    * Per-edit handler. Nothing happens unless the range is valid, the globalEnabled flag is clear
    * and at least one quote span touches the range. A non-empty range (end > start) is treated as
    * inserted text and an empty range as a deletion.
    */
   @Override
   public void applyStyle(Editable editable, int start, int end) {
      if (ZMRichTextUtil.isValidRange(editable, start, end)) {
         if (globalEnabled) {
            LogHelper.log("ZMQuoteStyle", "[applyStyle] ignore the current function calling.", new Object[0]);
            return;
         }

         EditText editText = this.getEditText();
         if (editText != null) {
            QuoteLeadingMarginSpan[] spans = editable.getSpans(start, end, QuoteLeadingMarginSpan.class);
            if (spans != null && spans.length != 0) {
               // If the last edited character is in a numbered item and that character, or the one
               // right after end, is a newline, the numbered-list logic takes over. Example: Enter
               // pressed at the end of item 3 inside a quote.
               if (end > 0) {
                  int lastIndex = end - 1;
                  if (this.hasNumberSpan(editable, lastIndex, end) && (editable.charAt(lastIndex) == '\n' || end < editable.length() && editable.charAt(end) == '\n')) {
                     this.applyNumberListStyle(editable, start, end);
                     return;
                  }
               }

               // Bullets take over only when the last edited character itself is a newline; unlike
               // numbered items, a newline just after end does not count.
               if (end > 0) {
                  int lastIndex = end - 1;
                  if (this.hasBulletSpan(editable, lastIndex, end) && editable.charAt(lastIndex) == '\n') {
                     this.applyBulletStyle(editable, start, end);
                     return;
                  }
               }

               if (end > start) {
                  int lastIndex = end - 1;
                  char lastChar = editable.charAt(lastIndex);
                  // A newline was just typed inside the quote.
                  if (lastChar == '\n') {
                     // keep a zero-width space at the start of the new quoted line
                     if (end <= 1) {
                        globalEnabled = true;
                        editable.insert(end, "\u200b");
                        globalEnabled = false;
                        return;
                     }

                     // When the character before the new newline is not a marker, the line just
                     // left had content, so a marker is inserted to start the next quoted line and
                     // the method stops.
                     int beforeLast = end - 2;
                     if (editable.charAt(beforeLast) != '\u200b') {
                        globalEnabled = true;
                        editable.insert(end, "\u200b");
                        globalEnabled = false;
                        return;
                     }

                     // Reaching here means the line just left holds only a marker, so Enter was
                     // pressed on an empty quoted line; the last quote span is the one examined.
                     QuoteLeadingMarginSpan lastSpan = spans[spans.length - 1];
                     int spanStart = editable.getSpanStart(lastSpan);
                     int spanEnd = editable.getSpanEnd(lastSpan);
                     editable.subSequence(spanStart, spanEnd);
                     if (end == spanEnd && editable.charAt(lastIndex) == '\u200b' && editable.charAt(beforeLast) == '\n') {
                        editable.removeSpan(lastSpan);
                        editable.setSpan(lastSpan, spanStart, spanEnd - 2, 18);
                        globalEnabled = true;
                        editable.delete(spanEnd - 1, spanEnd);
                        globalEnabled = false;
                        return;
                     }

                     if (end > 2 && end == spanEnd) {
                        int quoteEnd = end - 3;
                        if (editable.charAt(quoteEnd) == '\n') {
                           // Every quote span from spanStart to spanEnd is dropped before the
                           // shorter one is set, so no stale span still covers the removed empty
                           // line.
                           this.removeSpans(editable, spanStart, spanEnd, QuoteLeadingMarginSpan.class);
                           if (spanStart <= quoteEnd && quoteEnd <= editable.length()) {
                              // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, the same mode
                              // addQuoteStyle uses, so text typed at the new quote edges still
                              // joins it.
                              editable.setSpan(new QuoteLeadingMarginSpan(), spanStart, quoteEnd, 18);
                              // Every link span in the whole text is then attached again after the
                              // new quote span.
                              this.recreateQuoteSpans((Spannable) editable, 0, editable.length());
                           }

                           globalEnabled = true;
                           // Removes the marker and the second newline; this happens even when no
                           // shorter quote span was set.
                           editable.delete(beforeLast, end);
                           globalEnabled = false;
                           return;
                        }
                     }
                  } else if (lastChar != '\u200b') {
                     // A visible character was typed. If the current line still starts with its
                     // placeholder marker, the marker is dropped because the line now has real
                     // content.
                     int line = ZMRichTextUtil.getCurrentLine(editText);
                     int lineStart = ZMRichTextUtil.getLineStart(editText, line);
                     ZMRichTextUtil.getLineStart(editText, line);
                     if (editable.charAt(lineStart) == '\u200b') {
                        this.skipNextStyle = true;
                        globalEnabled = true;
                        editable.delete(lineStart, lineStart + 1);
                        globalEnabled = false;
                        return;
                     }
                  }
               } else {
                  // Empty range. Only the first quote span touching the position is checked; the
                  // log line records its bounds for tracing.
                  QuoteLeadingMarginSpan firstSpan = spans[0];
                  int spanStart = editable.getSpanStart(firstSpan);
                  int spanEnd = editable.getSpanEnd(firstSpan);
                  LogHelper.e("ZMQuoteStyle", MessageFormatter.joinInts(spanStart, spanEnd, "Delete spanStart = ", ", spanEnd = ", " ,, start == ").append(start).toString());
                  // A quote span of zero length means all its text was deleted, so the button is
                  // unchecked and quote spans are stripped from the selected lines.
                  if (spanStart == spanEnd) {
                     this.setChecked(false);
                     ZMRichTextUtil.updateCheckStatus(this, false);
                     this.removeQuoteStyle();
                  }

                  if (this.skipNextStyle) {
                     this.skipNextStyle = false;
                     return;
                  }

                  // textShrunk is true only when the inherited description is non-null and longer
                  // than the current text.
                  CharSequence previousText = this.description;
                  boolean textShrunk = previousText != null && previousText.length() > editable.length();
                  if (end > 1) {
                     if (this.ignoreNextDelete) {
                        this.ignoreNextDelete = false;
                        return;
                     }

                     // A newline just before end is deleted when the text shrank, or when neither
                     // bullet nor numbered spans sit on both sides of an empty line at this
                     // position; ignoreNextDelete is set beforehand so the following call does not
                     // repeat the work.
                     if (textShrunk || !this.isEmptyLineAround(editable, start, end, false) && !this.isEmptyLineAround(editable, start, end, true)) {
                        int lastIndex = end - 1;
                        if (editable.charAt(lastIndex) == '\n') {
                           this.ignoreNextDelete = true;
                           globalEnabled = true;
                           editable.delete(lastIndex, end);
                           globalEnabled = false;
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Handles edits that end in a numbered item inside a quote. Needs both a numbered span and a
    * quote span in the range; the current line's bounds and the first quote span's bounds are read
    * up front for the cases below.
    */
   private void applyNumberListStyle(Editable editable, int start, int end) {
      NumberListSpan[] spans = editable.getSpans(start, end, NumberListSpan.class);
      if (spans != null && spans.length != 0) {
         EditText editText = this.getEditText();
         if (editText != null) {
            QuoteLeadingMarginSpan[] quoteSpans = editable.getSpans(start, end, QuoteLeadingMarginSpan.class);
            if (quoteSpans != null && quoteSpans.length != 0) {
               int quoteStart = editable.getSpanStart(quoteSpans[0]);
               int quoteEnd = editable.getSpanEnd(quoteSpans[0]);
               int line = ZMRichTextUtil.getCurrentLine(editText);
               int lineStart = ZMRichTextUtil.getLineStart(editText, line);
               int lineEnd = ZMRichTextUtil.getLineEnd(editText, line);
               if (end > start) {
                  int lastIndex = end - 1;
                  char lastChar = editable.charAt(lastIndex);
                  NumberListSpan lastSpan = spans[spans.length - 1];
                  int spanStart = editable.getSpanStart(lastSpan);
                  int spanEnd = editable.getSpanEnd(lastSpan);
                  // Exactly one character was inserted, typically Enter or a single keystroke.
                  if (end - start == 1) {
                     LogHelper.e("ZMQuoteStyle", "[applyNumberListStyle] case 1");
                     // Case 1-1: a newline typed right after a marker means Enter on an empty
                     // item, so that item's number span and the indent spans at end are removed
                     // and the newline is deleted, leaving the list.
                     if (end > 1 && editable.charAt(lastIndex) == '\n' && editable.charAt(end - 2) == '\u200b') {
                        LogHelper.e("ZMQuoteStyle", "[applyNumberListStyle] case 1-1");
                        globalEnabled = true;
                        editable.removeSpan(lastSpan);
                        IndentLevelSpan[] indentSpans = editable.getSpans(end, end, IndentLevelSpan.class);
                        for (IndentLevelSpan indentSpan : indentSpans) {
                           editable.removeSpan(indentSpan);
                        }

                        editable.delete(lastIndex, end);
                        globalEnabled = false;
                        return;
                     }

                     if (lastChar == '\n') {
                        LogHelper.e("ZMQuoteStyle", "[applyNumberListStyle] case 1-2");
                        // Case 1-2 with a marker already sitting at the quote end just after the
                        // newline: only the old number and indent spans are dropped, and no new
                        // item is made.
                        if (end < editable.length() && end == quoteEnd && editable.charAt(end) == '\u200b') {
                           editable.removeSpan(lastSpan);
                           IndentLevelSpan[] indentSpans = editable.getSpans(end, end, IndentLevelSpan.class);
                           int length = indentSpans.length;
                           for (int index = 0; index < length; index++) {
                              editable.removeSpan(indentSpans[index]);
                           }
                        } else {
                           globalEnabled = true;
                           // A marker is inserted after the newline when the next character is
                           // another newline or the newline ends the text, so the new item has a
                           // character to number.
                           if (end < editable.length() && editable.charAt(end) == '\n' || end == editable.length() && editable.charAt(lastIndex) == '\n') {
                              editable.insert(end, "\u200b");
                           }

                           // When the old item's span runs into the next line's text, it is cut
                           // back by one so it stops before the new item.
                           if (spanEnd < editable.length() && editable.charAt(spanEnd) != '\n') {
                              editable.removeSpan(lastSpan);
                              editable.setSpan(lastSpan, spanStart, spanEnd - 1, 18);
                           }

                           // The new item continues the numbering with the same indent width and
                           // level and covers just the one character at end. Example: Enter after
                           // item 3 yields a span numbered 4.
                           editable.setSpan(new NumberListSpan(lastSpan.getNumber() + 1, lastSpan.getIndentWidth(), lastSpan.getLevel()), end, end + 1, 18);
                           globalEnabled = false;
                           // Margins are refreshed only when text follows the new item; the
                           // refresh runs from it to the end of the text.
                           if (end < editable.length()) {
                              refreshRange(editable, end, editable.length());
                              return;
                           }
                        }
                     } else if (lastChar != '\u200b') {
                        LogHelper.e("ZMQuoteStyle", "[applyNumberListStyle] case 1-3");
                        // Case 1-3: a visible character typed on a line that starts with a marker;
                        // the marker is removed.
                        if (editable.charAt(lineStart) == '\u200b') {
                           globalEnabled = true;
                           editable.delete(lineStart, lineStart + 1);
                           globalEnabled = false;
                           return;
                        }

                        // A line shorter than four characters that starts with a space loses that
                        // space once a non-space character is typed. Example: lineStart 10 and
                        // lineEnd 12 give 10 > 8, so the check passes.
                        if (lineStart > lineEnd - 4 && editable.charAt(lineStart) == ' ' && lastChar != ' ') {
                           globalEnabled = true;
                           editable.delete(lineStart, lineStart + 1);
                           globalEnabled = false;
                           return;
                        }
                     }
                  } else {
                     // Several characters were inserted at once. Case 2 applies when the inherited
                     // isEmptyLineMarker check reports true: the last number span is dropped and
                     // the margins are refreshed.
                     if (this.isEmptyLineMarker(editable)) {
                        LogHelper.e("ZMQuoteStyle", "[applyNumberListStyle] case 2");
                        editable.removeSpan(lastSpan);
                        refreshRange(editable, start, end);
                        return;
                     }

                     // Case 3: the item starts with a marker directly followed by a newline, so
                     // everything from that newline to the item's end is deleted.
                     if (editable.charAt(spanStart) == '\u200b' && spanStart < editable.length() - 1) {
                        int next = spanStart + 1;
                        if (editable.charAt(next) == '\n') {
                           LogHelper.e("ZMQuoteStyle", "[applyNumberListStyle] case 3");
                           globalEnabled = true;
                           editable.delete(next, spanEnd);
                           globalEnabled = false;
                           refreshRange(editable, start, end);
                           return;
                        }
                     }

                     // Case 4: the last item is cut back to end before the last inserted
                     // character, and the current line is given a new numbered span one higher;
                     // margins are refreshed up to that span's end.
                     if (end > spanStart) {
                        LogHelper.e("ZMQuoteStyle", "[applyNumberListStyle] case 4");
                        editable.removeSpan(lastSpan);
                        editable.setSpan(lastSpan, spanStart, lastIndex, 18);
                        refreshRange(editable, start, editable.getSpanEnd(this.insertSpanAtLine(lastSpan.getNumber() + 1, true)));
                        return;
                     }

                     // Case 6: the insertion ends with a marker, so nothing is changed.
                     if (lastChar == '\u200b') {
                        LogHelper.e("ZMQuoteStyle", "[applyNumberListStyle] case 6");
                        return;
                     }

                     // Case 5 repeats the single-character cleanup: a leading marker, or a leading
                     // space on a line shorter than four characters, is removed.
                     LogHelper.e("ZMQuoteStyle", "[applyNumberListStyle] case 5");
                     if (editable.charAt(lineStart) == '\u200b') {
                        globalEnabled = true;
                        editable.delete(lineStart, lineStart + 1);
                        globalEnabled = false;
                        return;
                     }

                     if (lineStart > lineEnd - 4 && editable.charAt(lineStart) == ' ' && lastChar != ' ') {
                        globalEnabled = true;
                        editable.delete(lineStart, lineStart + 1);
                        globalEnabled = false;
                        return;
                     }
                  }
               } else {
                  // Empty range. With several number spans, firstSpan becomes the last one whose
                  // number is below that of spans[0], and its bounds are used from then on.
                  int spanStart = editable.getSpanStart(spans[0]);
                  int spanEnd = editable.getSpanEnd(spans[0]);
                  NumberListSpan firstSpan = spans[0];
                  if (spans.length > 1) {
                     int firstNumber = firstSpan.getNumber();
                     for (NumberListSpan span : spans) {
                        if (span.getNumber() < firstNumber) {
                           firstSpan = span;
                        }
                     }

                     spanStart = editable.getSpanStart(firstSpan);
                     spanEnd = editable.getSpanEnd(firstSpan);
                  }

                  LogHelper.e("ZMRichText", MessageFormatter.joinInts(spanStart, spanEnd, "Delete firstSpanStart = ", ", firstSpanEnd = ", " ,, start == ").append(start).toString());
                  // Case 7: the chosen item collapsed to zero length. All number spans here are
                  // removed, plus indent spans when that item was number 1, since the list is then
                  // gone.
                  if (spanStart >= spanEnd) {
                     LogHelper.e("ZMQuoteStyle", "[applyNumberListStyle] case 7");
                     for (NumberListSpan span : spans) {
                        editable.removeSpan(span);
                     }

                     if (firstSpan.getNumber() == 1) {
                        IndentLevelSpan[] indentSpans = editable.getSpans(start, end, IndentLevelSpan.class);
                        for (IndentLevelSpan indentSpan : indentSpans) {
                           editable.removeSpan(indentSpan);
                        }
                     }

                     // The character before spanEnd is deleted; if the item ended at the quote end
                     // with text after it, the quote span is also shortened by one so it keeps
                     // ending at the same character.
                     if (spanStart > 0) {
                        globalEnabled = true;
                        editable.delete(spanEnd - 1, spanEnd);
                        if (spanEnd == quoteEnd && spanEnd < editable.length()) {
                           editable.removeSpan(quoteSpans[0]);
                           QuoteLeadingMarginSpan quoteSpan = quoteSpans[0];
                           quoteEnd--;
                           editable.setSpan(quoteSpan, quoteStart, quoteEnd, 18);
                        }

                        globalEnabled = false;
                     }

                     // If a numbered span still sits one character past the old item's end,
                     // margins are refreshed over the old item's range.
                     if (editable.length() > spanEnd) {
                        int next = spanEnd + 1;
                        if (editable.getSpans(next, next, NumberListSpan.class).length > 0) {
                           firstSpan.getNumber();
                           refreshRange(editable, spanStart, spanEnd);
                           return;
                        }
                     }
                  } else {
                     // Case 8: the deletion is at the item's start, so nothing changes.
                     if (start == spanStart) {
                        LogHelper.e("ZMQuoteStyle", "[applyNumberListStyle] case 8");
                        return;
                     }

                     // Case 8-1: the deletion sits at the item's end before a newline, and end is
                     // followed by a real character. The number spans at start, and the indent
                     // spans too when the item is number 1, are removed; margins are refreshed up
                     // to the end of the text.
                     if (start == spanEnd && editable.length() > start) {
                        if (editable.charAt(start) == '\n' && end < editable.length() && editable.charAt(end) != '\n' && editable.charAt(end) != '\u200b') {
                           LogHelper.e("ZMQuoteStyle", "[applyNumberListStyle] case 8-1");
                           NumberListSpan[] startSpans = editable.getSpans(start, start, NumberListSpan.class);
                           for (NumberListSpan span : startSpans) {
                              editable.removeSpan(span);
                           }

                           if (firstSpan.getNumber() == 1) {
                              IndentLevelSpan[] indentSpans = editable.getSpans(start, start, IndentLevelSpan.class);
                              for (IndentLevelSpan indentSpan : indentSpans) {
                                 editable.removeSpan(indentSpan);
                              }
                           }

                           refreshRange(editable, start, editable.length());
                           return;
                        }

                        refreshRange(editable, spanStart, spanEnd);
                        return;
                     }

                     // Case 9: deletion strictly inside the item leaves the spans alone.
                     if (start > spanStart && end < spanEnd) {
                        LogHelper.e("ZMQuoteStyle", "[applyNumberListStyle] case 9");
                        return;
                     }

                     // Case X: indent spans lying wholly inside the range are removed. If none
                     // were, and several number spans meet at an empty range, each zero-length
                     // number span that follows a newline is dropped.
                     LogHelper.e("ZMQuoteStyle", "[applyNumberListStyle] case X");
                     IndentLevelSpan[] indentSpans = editable.getSpans(start, end, IndentLevelSpan.class);
                     boolean removedIndent = false;
                     for (IndentLevelSpan indentSpan : indentSpans) {
                        int indentStart = editable.getSpanStart(indentSpan);
                        int indentEnd = editable.getSpanEnd(indentSpan);
                        if (start <= indentStart && end >= indentEnd) {
                           editable.removeSpan(indentSpan);
                           removedIndent = true;
                        }
                     }

                     if (!removedIndent && spans.length > 1 && start == end) {
                        for (NumberListSpan span : spans) {
                           int numberStart = editable.getSpanStart(span);
                           int numberEnd = editable.getSpanEnd(span);
                           if (numberStart > 0 && numberStart == numberEnd) {
                              numberEnd--;
                              if (editable.charAt(numberEnd) == '\n') {
                                 editable.removeSpan(span);
                              }
                           }
                        }
                     }

                     firstSpan.getNumber();
                     refreshRange(editable, spanStart, spanEnd);
                  }
               }
            }
         }
      }
   }

   /**
    * True only when spans of the requested list kind sit at start - 1 and at end + 1 and the
    * characters at end - 1 and end are both newlines, that is, an empty line between two list
    * items.
    */
   private boolean isEmptyLineAround(Editable editable, int start, int end, boolean numbered) {
      int before = start - 1;
      AbstractBulletSpan[] spansBefore = this.getSpansOfType(editable, before, before, numbered);
      int after = end + 1;
      AbstractBulletSpan[] spansAfter = this.getSpansOfType(editable, after, after, numbered);
      return spansBefore.length > 0 && spansAfter.length > 0 && editable.charAt(end - 1) == '\n' && editable.charAt(end) == '\n';
   }

   /**
    * Numbers each bullet span that touches the two characters after position, one higher than the
    * last, then recurses from the end of the last span in that batch. It stops when no span is
    * found. Example: number 0 gives the next bullet 1, the one after it 2.
    */
   public void renumberBulletSpans(int position, Editable editable, int number) {
      BulletLeadingMarginSpan[] spans = editable.getSpans(position + 1, position + 2, BulletLeadingMarginSpan.class);
      if (spans != null && spans.length > 0) {
         int length = spans.length;
         int index = 0;
         for (BulletLeadingMarginSpan span : spans) {
            number++;
            LogHelper.e("ZMQuoteStyle", "[reNumberBehindBulletSpans] Change old number == " + span.getNumber() + " to new number == " + number);
            // For bullets the running count is passed to setMargin rather than stored as a number.
            span.setMargin(number);
            if (length == ++index) {
               this.renumberBulletSpans(editable.getSpanEnd(span), editable, number);
            }
         }
      }
   }

   /**
    * Same walk as renumberBulletSpans for numbered items. Example: number 0 renumbers the
    * following items as 1, 2, 3 until a gap with no number span.
    */
   public void renumberNumberSpans(int position, Editable editable, int number) {
      NumberListSpan[] spans = editable.getSpans(position + 1, position + 2, NumberListSpan.class);
      if (spans != null && spans.length > 0) {
         int length = spans.length;
         int index = 0;
         for (NumberListSpan span : spans) {
            number++;
            LogHelper.e("ZMQuoteStyle", "Change old number == " + span.getNumber() + " to new number == " + number);
            span.setNumber(number);
            if (length == ++index) {
               this.renumberNumberSpans(editable.getSpanEnd(span), editable, number);
            }
         }
      }
   }

   /**
    * Both span classes fit the AbstractBulletSpan array, so isEmptyLineAround can test either list
    * kind with one call.
    */
   private AbstractBulletSpan[] getSpansOfType(Editable editable, int start, int end, boolean numbered) {
      if (numbered) {
         return editable.getSpans(start, end, NumberListSpan.class);
      }

      return editable.getSpans(start, end, BulletLeadingMarginSpan.class);
   }

   /**
    * Extends span over the list that follows it. Spans touching end..end + 1 are scanned for the
    * lowest and highest number, and the span is stretched by that list's length. Example: span
    * 0..5 and a following list 5..12 give mergedEnd = 12 - 5 + 5 = 12.
    */
   public void mergeForward(Editable editable, AbstractBulletSpan span, int start, int end) {
      LogHelper.e("ZMQuoteStyle", "merge forward 1");
      int length = editable.length();
      int next = end + 1;
      // Returns unless at least two characters exist past end.
      if (length <= next) {
         return;
      }

      LogHelper.e("ZMQuoteStyle", "merge forward 2");
      AbstractBulletSpan[] spans = editable.getSpans(end, next, AbstractBulletSpan.class);
      if (spans != null && spans.length != 0) {
         AbstractBulletSpan lastSpan = spans[0];
         int minNumber = lastSpan.getNumber();
         int maxNumber = lastSpan.getNumber();
         AbstractBulletSpan firstSpan = lastSpan;
         for (AbstractBulletSpan candidate : spans) {
            int number = candidate.getNumber();
            if (number < minNumber) {
               firstSpan = candidate;
               minNumber = number;
            }

            if (number > maxNumber) {
               lastSpan = candidate;
               maxNumber = number;
            }
         }

         int spanStart = editable.getSpanStart(firstSpan);
         int spanEnd = editable.getSpanEnd(lastSpan);
         LogHelper.e("ZMQuoteStyle", MessageFormatter.joinInts(spanStart, spanEnd, "merge to remove span start == ", ", target end = ", ", target number = ").append(firstSpan.getNumber()).toString());
         int mergedEnd = spanEnd - spanStart + end;
         for (AbstractBulletSpan following : spans) {
            editable.removeSpan(following);
         }

         // Every list span inside the merged range is removed, including span itself if it is
         // attached, before span is set once over the whole range, so no overlapping list spans
         // remain.
         AbstractBulletSpan[] covered = editable.getSpans(start, mergedEnd, AbstractBulletSpan.class);
         for (AbstractBulletSpan coveredSpan : covered) {
            editable.removeSpan(coveredSpan);
         }

         editable.setSpan(span, start, mergedEnd, 18);
         LogHelper.e("ZMQuoteStyle", MessageFormatter.format(start, mergedEnd, "merge span start == ", " end == "));
         refreshRange(editable, start, mergedEnd);
         return;
      }

      // With nothing to merge, only the margins of the original range are refreshed.
      refreshRange(editable, start, end);
   }

   /**
    * Bullet counterpart of applyNumberListStyle. It follows the same case layout, but new bullets
    * need no number, and no indent spans are removed.
    */
   private void applyBulletStyle(Editable editable, int start, int end) {
      BulletLeadingMarginSpan[] spans = editable.getSpans(start, end, BulletLeadingMarginSpan.class);
      if (spans != null && spans.length != 0) {
         EditText editText = this.getEditText();
         if (editText != null) {
            int line = ZMRichTextUtil.getCurrentLine(editText);
            int lineStart = ZMRichTextUtil.getLineStart(editText, line);
            int lineEnd = ZMRichTextUtil.getLineEnd(editText, line);
            if (end > start) {
               int lastIndex = end - 1;
               char lastChar = editable.charAt(lastIndex);
               BulletLeadingMarginSpan lastSpan = spans[spans.length - 1];
               int spanStart = editable.getSpanStart(lastSpan);
               int spanEnd = editable.getSpanEnd(lastSpan);
               if (end - start == 1) {
                  LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case 1");
                  // Case 1-1: Enter right after a marker ends the bullet list; the item's span and
                  // the new newline are removed.
                  if (end > 1 && editable.charAt(lastIndex) == '\n' && editable.charAt(end - 2) == '\u200b') {
                     LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case 1-1");
                     globalEnabled = true;
                     editable.removeSpan(lastSpan);
                     editable.delete(lastIndex, end);
                     globalEnabled = false;
                     return;
                  }

                  // Case 1-2: Enter in a bullet. A marker is inserted after the newline, the
                  // current bullet is cut back by one, and a new bullet span covers the marker.
                  if (editable.charAt(lastIndex) == '\n') {
                     LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case 1-2");
                     globalEnabled = true;
                     editable.insert(end, "\u200b");
                     editable.removeSpan(lastSpan);
                     editable.setSpan(lastSpan, spanStart, spanEnd - 1, 18);
                     editable.setSpan(new BulletLeadingMarginSpan(), end, end + 1, 18);
                     globalEnabled = false;
                     return;
                  }
               } else {
                  // Case 2 applies when the inherited isEmptyLineMarker check reports true; the
                  // last bullet span is dropped.
                  if (this.isEmptyLineMarker(editable)) {
                     LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case 2");
                     editable.removeSpan(lastSpan);
                     return;
                  }

                  if (editable.charAt(spanStart) == '\u200b' && spanStart < editable.length() - 1) {
                     int next = spanStart + 1;
                     if (editable.charAt(next) == '\n') {
                        LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case 3");
                        globalEnabled = true;
                        editable.delete(next, spanEnd);
                        globalEnabled = false;
                        return;
                     }
                  }

                  // Case 4: the last bullet is cut back to end before the last inserted character,
                  // and the current line gets a fresh bullet span; the number argument is not used
                  // for bullets.
                  if (end > spanStart) {
                     LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case 4");
                     editable.removeSpan(lastSpan);
                     editable.setSpan(lastSpan, spanStart, lastIndex, 18);
                     editable.getSpanEnd(this.insertSpanAtLine(lastSpan.getNumber() + 1, false));
                     return;
                  }

                  if (lastChar == '\u200b') {
                     LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case 6");
                     return;
                  }

                  LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case 5");
                  if (editable.charAt(lineStart) == '\u200b') {
                     globalEnabled = true;
                     editable.delete(lineStart, lineStart + 1);
                     globalEnabled = false;
                     return;
                  }

                  // lineEnd is lowered by four so the next test matches lines shorter than four
                  // characters, as in the numbered version.
                  lineEnd -= 4;
                  if (lineStart > lineEnd && editable.charAt(lineStart) == ' ' && lastChar != ' ') {
                     globalEnabled = true;
                     editable.delete(lineStart, lineStart + 1);
                     globalEnabled = false;
                     return;
                  }
               }
            } else {
               int spanStart = editable.getSpanStart(spans[0]);
               int spanEnd = editable.getSpanEnd(spans[0]);
               BulletLeadingMarginSpan firstSpan = spans[0];
               // As in the numbered handler, firstSpan becomes the last span whose number is below
               // that of spans[0].
               if (spans.length > 1) {
                  int firstNumber = firstSpan.getNumber();
                  for (BulletLeadingMarginSpan span : spans) {
                     if (span.getNumber() < firstNumber) {
                        firstSpan = span;
                     }
                  }

                  spanStart = editable.getSpanStart(firstSpan);
                  spanEnd = editable.getSpanEnd(firstSpan);
               }

               LogHelper.e("ZMRichText", MessageFormatter.joinInts(spanStart, spanEnd, "Delete firstSpanStart = ", ", firstSpanEnd = ", " ,, start == ").append(start).toString());
               if (spanStart >= spanEnd) {
                  LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case 7");
                  for (BulletLeadingMarginSpan span : spans) {
                     editable.removeSpan(span);
                  }

                  // When the collapsed bullet is not at the text start, the characters from
                  // spanStart - 1 to spanEnd are deleted, one character when the span has zero
                  // length.
                  if (spanStart > 0) {
                     globalEnabled = true;
                     spanStart--;
                     editable.delete(spanStart, spanEnd);
                     globalEnabled = false;
                     return;
                  }
               } else {
                  if (start == spanStart) {
                     LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case 8");
                     return;
                  }

                  // When a newline follows the deletion point and a bullet still touches it, the
                  // bullet is merged with the list that follows; case 8-1-2 leaves things as they
                  // are. When the character at start is not a newline, the merge always happens.
                  if (editable.length() > start) {
                     if (editable.charAt(start) == '\n') {
                        LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case 8-1");
                        if (editable.getSpans(start, start, BulletLeadingMarginSpan.class).length > 0) {
                           LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case 8-1-1");
                           this.mergeForward(editable, firstSpan, spanStart, spanEnd);
                           return;
                        }

                        LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case 8-1-2");
                        return;
                     }

                     this.mergeForward(editable, firstSpan, spanStart, spanEnd);
                     return;
                  }

                  if (start > spanStart && end < spanEnd) {
                     LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case 9");
                     return;
                  }

                  LogHelper.e("ZMQuoteStyle", "[applyBulletStyle] case X");
               }
            }
         }
      }
   }

   /**
    * Puts a fresh list span on the current line. A marker is inserted at the line start and the
    * line bounds are read again without the trailing newline. The marker is kept only if it is the
    * line's sole character. Returns null without an EditText or on an invalid range.
    */
   private AbstractBulletSpan insertSpanAtLine(int number, boolean numbered) {
      EditText editText = this.getEditText();
      if (editText == null) {
         return null;
      }

      int line = ZMRichTextUtil.getCurrentLine(editText);
      int lineStart = ZMRichTextUtil.getLineStart(editText, line);
      ZMRichTextUtil.getLineEnd(editText, line);
      Editable text = editText.getText();
      globalEnabled = true;
      text.insert(lineStart, "\u200b");
      globalEnabled = false;
      int spanStart = ZMRichTextUtil.getLineStart(editText, line);
      int spanEnd = ZMRichTextUtil.getLineEnd(editText, line);
      if (spanEnd > 0 && text.charAt(spanEnd - 1) == '\n') {
         spanEnd--;
      }

      if (spanStart != spanEnd - 1) {
         globalEnabled = true;
         text.delete(spanStart, spanStart + 1);
         globalEnabled = false;
         spanEnd = ZMRichTextUtil.getLineEnd(editText, line);
         if (spanEnd > 0 && text.charAt(spanEnd - 1) == '\n') {
            spanEnd--;
         }
      }

      if (!ZMRichTextUtil.isValidRange(text, spanStart, spanEnd)) {
         return null;
      }

      // Any list span already on the line is removed first, so the line never holds two list
      // markers.
      AbstractBulletSpan[] spans = text.getSpans(spanStart, spanEnd, AbstractBulletSpan.class);
      for (int index = 0; index < spans.length; index++) {
         text.removeSpan(spans[index]);
      }

      AbstractBulletSpan span;
      if (numbered) {
         // Numbered spans made here always start at indent width 0 and level 0.
         span = new NumberListSpan(number, 0, 0);
      } else {
         span = new BulletLeadingMarginSpan();
      }

      text.setSpan(span, spanStart, spanEnd, 18);
      // The cursor goes to the span end, or one earlier when the character before the span end is
      // a newline, keeping it on the new item's line.
      int lastIndex = spanEnd - 1;
      if (text.charAt(lastIndex) == '\n') {
         editText.setSelection(lastIndex);
         return span;
      }

      editText.setSelection(spanEnd);
      return span;
   }

   /**
    * Mirrors removeQuoteStyle's range computation over the selected lines, then sets one quote
    * span over the whole range. Does nothing on an invalid range.
    */
   private void addQuoteStyle() {
      EditText editText = this.getEditText();
      if (editText != null) {
         int[] lines = ZMRichTextUtil.getSelectedLines(editText);
         if (lines != null && lines.length != 0) {
            int start = ZMRichTextUtil.getLineStart(editText, lines[0]);
            int end = ZMRichTextUtil.getLineEnd(editText, lines[lines.length - 1]);
            for (int line = lines[0]; line <= lines[lines.length - 1]; ++line) {
               int lineStart = ZMRichTextUtil.getLineStart(editText, line);
               int lineEnd = ZMRichTextUtil.getLineEnd(editText, line);
               if (lineStart < start) {
                  start = lineStart;
               }

               if (lineEnd > end) {
                  end = lineEnd;
               }
            }

            Editable text = editText.getText();
            if (ZMRichTextUtil.isValidRange(text, start, end)) {
               int firstLine = lines[0];
               // an empty line gets a zero-width space so the quote span has something to cover
               if (StringUtils.isEmptyOrNull(text.subSequence(ZMRichTextUtil.getLineStart(editText, firstLine), ZMRichTextUtil.getLineEnd(editText, firstLine)))) {
                  // The marker goes on the cursor's current line, and start and end are taken from
                  // that line, not from the selection.
                  int currentLine = ZMRichTextUtil.getCurrentLine(editText);
                  int lineStart = ZMRichTextUtil.getLineStart(editText, currentLine);
                  globalEnabled = true;
                  text.insert(lineStart, "\u200b");
                  globalEnabled = false;
                  start = ZMRichTextUtil.getLineStart(editText, currentLine);
                  end = ZMRichTextUtil.getLineEnd(editText, currentLine);
               }

               // Inclusive at both ends, so text typed at either edge of the
               // quote joins it.
               text.setSpan(new QuoteLeadingMarginSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
               // Marks the toolbar state as checked so it matches the new quote span.
               ZMRichTextUtil.updateCheckStatus(this, true);
               editText.setSelection(end);
            }
         }
      }
   }

   /**
    * Refreshes only the first IndentLevelSpan found in the range.
    */
   private void refreshIndentSpan(Editable editable, int start, int end) {
      IndentLevelSpan[] spans = editable.getSpans(start, end, IndentLevelSpan.class);
      if (spans != null && spans.length != 0) {
         spans[0].refresh();
      }
   }

   /**
    * With keepHead set, a span starting before position is replaced by a fresh copy covering
    * spanStart up to position - 1. When copySpan returns null, or the result would be empty, the
    * original is simply removed. Example: span 4..10 and position 7 give a copy over 4..6. Without
    * keepHead the span is removed outright.
    */
   private void cutSpan(boolean keepHead, RichTextSpan[] spans, Editable editable, int index, int position) {
      if (keepHead) {
         int spanStart = editable.getSpanStart(spans[index]);
         if (spanStart < position) {
            editable.removeSpan(spans[index]);
            RichTextSpan copy = this.copySpan(spans[index]);
            if (copy != null && spanStart >= 0) {
               int newEnd = position - 1;
               if (newEnd >= spanStart) {
                  editable.setSpan(copy, spanStart, newEnd, 18);
               }
            }
         }

         return;
      }

      editable.removeSpan(spans[index]);
   }

   /**
    * Returns a new instance of the matching known type. Only NumberListSpan carries values across
    * (number, indent width, level); the other types are rebuilt with their default constructor.
    * Any other type yields null.
    */
   public RichTextSpan copySpan(RichTextSpan span) {
      if (span instanceof HeadingSpan) {
         return new HeadingSpan();
      }

      if (span instanceof ToggleSpan) {
         return new ToggleSpan();
      }

      if (span instanceof StrikeSpan) {
         return new StrikeSpan();
      }

      if (span instanceof ItalicSpan) {
         return new ItalicSpan();
      }

      if (span instanceof BulletLeadingMarginSpan) {
         return new BulletLeadingMarginSpan();
      }

      if (span instanceof NumberListSpan) {
         NumberListSpan numberSpan = (NumberListSpan) span;
         return new NumberListSpan(numberSpan.getNumber(), numberSpan.getIndentWidth(), numberSpan.getLevel());
      }

      return null;
   }

   /**
    * Null is ignored. A marker is placed at the item's end, the items after it are renumbered
    * starting at 1, and the item's own span is removed.
    */
   private void detachNumberSpan(Editable editable, NumberListSpan span) {
      if (span == null) {
         return;
      }

      int spanEnd = editable.getSpanEnd(span);
      editable.insert(spanEnd, "\u200b");
      int next = spanEnd + 1;
      editable.delete(next, next);
      this.renumberNumberSpans(next, editable, 0);
      editable.removeSpan(span);
   }

   /**
    * Clamps the range to the text, then replaces each UrlClickableSpan in it with a new one with
    * the same text, URL, description and bounds. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so
    * text typed at a link's edges does not extend it.
    */
   private void recreateQuoteSpans(Spannable spannable, int start, int end) {
      if (spannable != null) {
         UrlClickableSpan[] spans = spannable.getSpans(start < 0 ? 0 : start, end > spannable.length() ? spannable.length() : end, UrlClickableSpan.class);
         if (spans != null) {
            for (UrlClickableSpan span : spans) {
               int spanStart = spannable.getSpanStart(span);
               int spanEnd = spannable.getSpanEnd(span);
               spannable.removeSpan(span);
               spannable.setSpan(new UrlClickableSpan(span.getText(), span.getUrl(), span.getDescription()), spanStart, spanEnd, 33);
            }
         }
      }
   }

   public void setEditText(EditText editText) {
      this.editText = editText;
   }

   @Override
   public QuoteLeadingMarginSpan createSpan() {
      return new QuoteLeadingMarginSpan();
   }

   @Override
   public EditText getEditText() {
      return this.editText;
   }

   @Override
   public ImageView getButton() {
      return this.button;
   }

   /**
    * Each click flips the checked state, syncs it to the toolbar, and adds or removes the quote
    * when an EditText is attached. It then announces the change for accessibility, using the
    * button's tag as the style name inside the add or remove message.
    */
   @Override
   public void setupButton(ImageView view) {
      view.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clicked) {
            QuoteStyle style = QuoteStyle.this;
            style.checked = !style.checked;
            ZMRichTextUtil.updateCheckStatus(style, style.checked);
            if (style.editText != null) {
               if (style.checked) {
                  QuoteStyle.enableQuote(style);
               } else {
                  QuoteStyle.disableQuote(style);
               }
            }

            View button = style.button;
            if (button != null) {
               // The tag must be a CharSequence or null, or this cast throws. With no tag or no
               // context, the state still changes but nothing is announced.
               CharSequence tag = (CharSequence) button.getTag();
               if (tag != null) {
                  Context context = style.context;
                  if (context != null) {
                     if (style.checked) {
                        AccessibilityUtils.announceForAccessibilityInterrupt(clicked, (CharSequence) context.getString(R.string.zm_richtext_menu_add_style_268214, tag));
                        return;
                     }

                     AccessibilityUtils.announceForAccessibilityInterrupt(clicked, (CharSequence) context.getString(R.string.zm_richtext_menu_remove_style_268214, tag));
                  }
               }
            }
         }
      });
   }
}
