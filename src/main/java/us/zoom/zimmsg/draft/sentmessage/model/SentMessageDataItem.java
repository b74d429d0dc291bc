/*
 * Pairs a MessageKey with its MessageItem and a CharSequence body as one immutable list item.
 * Equality covers all three fields, and hashCode combines them with multiply-by-31 steps.
 * getDisplayText prefers the message's messageId and falls back to the full toString text only
 * when that id is null.
 */
package us.zoom.zimmsg.draft.sentmessage.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;


import us.zoom.zimmsg.draft.sentmessage.model.base.ListItem;
import us.zoom.zmsg.view.mm.MessageItem;

public final class SentMessageDataItem implements ListItem {
  public static final int $stable = 8;
  
  @NotNull
  private final MessageKey key;
  
  @NotNull
  private final MessageItem message;
  
  @NotNull
  private final CharSequence contentBody;
  
  /**
   * All three arguments are null-checked and stored by reference. Later changes to the MessageItem
   * or the body are therefore visible through this item.
   */
  public SentMessageDataItem(@NotNull MessageKey key, @NotNull MessageItem message, @NotNull CharSequence contentBody) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(contentBody, "contentBody");
    this.key = key;
    this.message = message;
    this.contentBody = contentBody;
  }
  
  // Fields whose bit is set in the mask keep the value of the given item.
  public static SentMessageDataItem copy$default(SentMessageDataItem item, MessageKey key, MessageItem message, CharSequence contentBody, int mask, Object unused) {
    // Example: mask 3 keeps key and message from item and takes only contentBody from the
    // arguments.
    return item.copy((mask & 1) != 0 ? item.key : key, (mask & 2) != 0 ? item.message : message, (mask & 4) != 0 ? item.contentBody : contentBody);
  }
  
  @NotNull
  public final MessageKey getKey() {
    return this.key;
  }
  
  @NotNull
  public final MessageItem getMessage() {
    return this.message;
  }
  
  /**
   * getContent and component3 both return contentBody.
   */
  @NotNull
  public final CharSequence getContent() {
    return this.contentBody;
  }
  
  @NotNull
  public final CharSequence component3() {
    return this.contentBody;
  }
  
  @NotNull
  public final MessageKey component1() {
    return this.key;
  }
  
  @NotNull
  public final MessageItem component2() {
    return this.message;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof SentMessageDataItem))
      return false; 
    SentMessageDataItem item = (SentMessageDataItem)other;
    // Each field is compared through its own equals via Intrinsics.areEqual.
    if (!Intrinsics.areEqual(this.key, item.key))
      return false; 
    if (!Intrinsics.areEqual(this.message, item.message))
      return false; 
    if (!Intrinsics.areEqual(this.contentBody, item.contentBody))
      return false; 
    return true;
  }
  
  @Override
  public int hashCode() {
    // With key hash k, message hash m and body hash c, the result is (k*31 + m)*31 + c. Int
    // overflow wraps silently.
    int hash = this.key.hashCode() * 31;
    int hash2 = (this.message.hashCode() + hash) * 31;
    return this.contentBody.hashCode() + hash2;
  }
  
  @NotNull
  @Override
  public String toString() {
    MessageKey key1 = this.key;
    MessageItem message1 = this.message;
    CharSequence contentBody1 = this.contentBody;
    return "SentMessageDataItem(key=" + key1 + ", message=" + message1 + ", contentBody=" + contentBody1 + ")";
  }
  
  @NotNull
  public final SentMessageDataItem copy(@NotNull MessageKey key, @NotNull MessageItem message, @NotNull CharSequence contentBody) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(contentBody, "contentBody");
    return new SentMessageDataItem(key, message, contentBody);
  }
  
  @NotNull
  @Override
  public String getDisplayText() {
    // messageId is read directly as a field and may be null. The fallback string then contains the
    // key, the message and the body.
    String str = this.message.messageId;
    if (str == null)
      str = toString(); 
    return str;
  }
  
  @Override
  public int getType() {
    return 1;
  }
}
