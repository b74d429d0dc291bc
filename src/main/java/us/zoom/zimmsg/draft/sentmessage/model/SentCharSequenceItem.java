/*
 * Wraps a non-null CharSequence as a CharSequenceItem. getText returns the stored sequence itself,
 * and getDisplayText returns a String of its characters.
 */
package us.zoom.zimmsg.draft.sentmessage.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import us.zoom.zimmsg.draft.sentmessage.model.base.CharSequenceItem;

public final class SentCharSequenceItem implements CharSequenceItem {
  public static final int $stable = 8;
  
  @NotNull
  private final CharSequence text;
  
  @Override
  public int getType() {
    // Each shown item class returns its own constant: 2 here, 1 for sent message data, 4 for sent
    // text.
    return 2;
  }
  
  public SentCharSequenceItem(@NotNull CharSequence text) {
    Intrinsics.checkNotNullParameter(text, "text");
    this.text = text;
  }
  
  @NotNull
  @Override
  public String getDisplayText() {
    CharSequence text1 = getText();
    return text1.toString();
  }
  
  @NotNull
  @Override
  public CharSequence getText() {
    return this.text;
  }
}
