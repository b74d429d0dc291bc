/*
 * Holds a mutable String as a ListItem. getText and getMessageText return the same field, and
 * setText replaces it after a null check. There is no equals or hashCode here, so two items with
 * the same text are not equal.
 */
package us.zoom.zimmsg.draft.sentmessage.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import us.zoom.zimmsg.draft.sentmessage.model.base.ListItem;

public final class SentTextItem implements ListItem {
  public static final int $stable = 8;
  
  @NotNull
  private String text;
  
  public SentTextItem(@NotNull String text) {
    Intrinsics.checkNotNullParameter(text, "text");
    this.text = text;
  }
  
  @NotNull
  public final String getText() {
    return this.text;
  }
  
  public final void setText(@NotNull String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.text = str;
  }
  
  @NotNull
  public final String getMessageText() {
    return this.text;
  }
  
  @NotNull
  @Override
  public String getDisplayText() {
    // toString is not overridden in this class, so this returns Object's class-name-and-hash text
    // rather than the stored text.
    return toString();
  }
  
  @Override
  public int getType() {
    return 4;
  }
}
