/*
 * Event value that carries only a session id. Two events are equal exactly when their ids are
 * equal, and hashCode is the id's own hash, which keeps it consistent with equals. copy and
 * copy$default build a new event instead of changing this one, and component1 returns the id for
 * destructuring.
 */
package us.zoom.zimmsg.event;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import unnamed.ListUtils;

public final class HideChatEvent {
  public static final int $stable = 0;
  
  @NotNull
  private final String sessionId;
  
  public HideChatEvent(@NotNull String sessionId) {
    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
    this.sessionId = sessionId;
  }
  
  // The session id of the given event is kept when bit 1 of the mask is set.
  public static HideChatEvent copy$default(HideChatEvent event, String sessionId, int mask, Object unused) {
    // Mask 1 returns an event with the same id. Mask 0 uses the sessionId argument, which copy
    // then checks for null.
    return event.copy((mask & 1) != 0 ? event.sessionId : sessionId);
  }
  
  @NotNull
  public final String getSessionId() {
    return this.sessionId;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof HideChatEvent))
      return false; 
    HideChatEvent event = (HideChatEvent)other;
    if (!Intrinsics.areEqual(this.sessionId, event.sessionId))
      return false; 
    return true;
  }
  
  @Override
  public int hashCode() {
    return this.sessionId.hashCode();
  }
  
  @NotNull
  @Override
  public String toString() {
    // The text starts with ZmHideChatEvent(sessionId= although the class is named HideChatEvent.
    return ListUtils.concat("ZmHideChatEvent(sessionId=", this.sessionId, ")");
  }
  
  @NotNull
  public final HideChatEvent copy(@NotNull String sessionId) {
    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
    return new HideChatEvent(sessionId);
  }
  
  @NotNull
  public final String component1() {
    return this.sessionId;
  }
}
