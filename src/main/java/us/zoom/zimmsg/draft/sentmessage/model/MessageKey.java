/*
 * Identifies one sent message by sessionId, messageId, messageSvr, threadId and threadSvr as an
 * immutable value object. The constructor and copy throw on a null string, because
 * Intrinsics.checkNotNullParameter rejects null. equals compares all five fields, and hashCode is
 * built from the same five, so the key works in hash maps and sets. The componentN methods return
 * the fields for destructuring, and copy$default takes the fields chosen by a bit mask from an
 * existing key and then delegates to copy.
 */
package us.zoom.zimmsg.draft.sentmessage.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import unnamed.HashUtils;

public final class MessageKey {
  public static final int $stable = 0;
  
  @NotNull
  private final String sessionId;
  
  @NotNull
  private final String messageId;
  
  private final long messageSvr;
  
  @NotNull
  private final String threadId;
  
  private final long threadSvr;
  
  /**
   * Throws on a null sessionId, messageId or threadId. The two long values take any number,
   * including zero or negative.
   */
  public MessageKey(@NotNull String sessionId, @NotNull String messageId, long messageSvr, @NotNull String threadId, long threadSvr) {
    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
    Intrinsics.checkNotNullParameter(messageId, "messageId");
    Intrinsics.checkNotNullParameter(threadId, "threadId");
    this.sessionId = sessionId;
    this.messageId = messageId;
    this.messageSvr = messageSvr;
    this.threadId = threadId;
    this.threadSvr = threadSvr;
  }
  
  // Fields whose bit is set in the mask keep the value of the given key.
  public static MessageKey copy$default(MessageKey key, String sessionId, String messageId, long messageSvr, String threadId, long threadSvr, int mask, Object unused) {
    // Example: mask 5 (bits 1 and 4) keeps sessionId and messageSvr from key and takes messageId,
    // threadId and threadSvr from the arguments. Mask 0 uses only the arguments. The trailing
    // Object is never read.
    return key.copy((mask & 1) != 0 ? key.sessionId : sessionId, (mask & 2) != 0 ? key.messageId : messageId, (mask & 4) != 0 ? key.messageSvr : messageSvr,
        (mask & 8) != 0 ? key.threadId : threadId, (mask & 0x10) != 0 ? key.threadSvr : threadSvr);
  }
  
  @NotNull
  public final String getMessageId() {
    return this.messageId;
  }
  
  public final long getMessageSvr() {
    return this.messageSvr;
  }
  
  @NotNull
  public final String getThreadId() {
    return this.threadId;
  }
  
  public final long getThreadSvr() {
    return this.threadSvr;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof MessageKey))
      return false; 
    MessageKey key = (MessageKey)other;
    // Strings are compared by value and the longs by ==. Any one field that differs makes the keys
    // unequal.
    if (!Intrinsics.areEqual(this.sessionId, key.sessionId))
      return false; 
    if (!Intrinsics.areEqual(this.messageId, key.messageId))
      return false; 
    if (this.messageSvr != key.messageSvr)
      return false; 
    if (!Intrinsics.areEqual(this.threadId, key.threadId))
      return false; 
    return this.threadSvr == key.threadSvr;
  }
  
  /**
   * component1 to component5 return the fields in constructor order: sessionId, messageId,
   * messageSvr, threadId, threadSvr.
   */
  @NotNull
  public final String component2() {
    return this.messageId;
  }
  
  public final long component3() {
    return this.messageSvr;
  }
  
  @NotNull
  public final String component1() {
    return this.sessionId;
  }
  
  @Override
  public int hashCode() {
    // The running value starts from sessionId's hash times 31. HashUtils.combine then folds in
    // messageId, messageSvr and threadId in that order, with 31 passed each time, and threadSvr's
    // hash is added last.
    int hash = HashUtils.combine(HashUtils.combine(HashUtils.combine(this.sessionId.hashCode() * 31, 31, this.messageId), 31, this.messageSvr), 31, this.threadId);
    return Long.hashCode(this.threadSvr) + hash;
  }
  
  @NotNull
  public final String component4() {
    return this.threadId;
  }
  
  public final long component5() {
    return this.threadSvr;
  }
  
  @NotNull
  @Override
  public String toString() {
    String str1 = this.sessionId, str2 = this.messageId;
    long l1 = this.messageSvr;
    // Produces text such as MessageKey(sessionID=s, messageID=m, messageSvr=1, threadID=t,
    // threadSvr=2). The labels spell ID in capitals, unlike the field names.
    StringBuilder stringBuilder = (new StringBuilder()).append("MessageKey(sessionID=").append(str1).append(", messageID=").append(str2).append(", messageSvr=");
    StringBuilder stringBuilder2 = stringBuilder.append(l1).append(", threadID=");
    String str3 = this.threadId;
    long l2 = this.threadSvr;
    return stringBuilder2.append(str3).append(", threadSvr=").append(l2).append(')').toString();
  }
  
  @NotNull
  public final MessageKey copy(@NotNull String sessionId, @NotNull String messageId, long messageSvr, @NotNull String threadId, long threadSvr) {
    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
    Intrinsics.checkNotNullParameter(messageId, "messageId");
    Intrinsics.checkNotNullParameter(threadId, "threadId");
    return new MessageKey(sessionId, messageId, messageSvr, threadId, threadSvr);
  }
  
  @NotNull
  public final String getSessionId() {
    return this.sessionId;
  }
}
