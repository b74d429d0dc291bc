/*
 * Event value that carries a search filter string. equals, hashCode and toString all depend only
 * on that field. setFilter can replace the filter, so the same instance can compare differently
 * over time. copy builds a fresh event and leaves the receiver untouched.
 */
package us.zoom.zimmsg.event;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import unnamed.ListUtils;

public final class StartSearchEvent {
  public static final int $stable = 8;
  
  @NotNull
  private String filter;
  
  public StartSearchEvent(@NotNull String filter) {
    Intrinsics.checkNotNullParameter(filter, "filter");
    this.filter = filter;
  }
  
  // The filter of the given event is kept when bit 1 of the mask is set.
  public static StartSearchEvent copy$default(StartSearchEvent event, String filter, int mask, Object unused) {
    // Mask 1 keeps the event's filter as it is at call time, including any value set earlier by
    // setFilter. Mask 0 takes the filter argument.
    return event.copy((mask & 1) != 0 ? event.filter : filter);
  }
  
  @NotNull
  public final String getFilter() {
    return this.filter;
  }
  
  /**
   * Changing the filter changes what equals and hashCode return. Do not change an event while it
   * is a key in a hash set or map, or lookups will stop finding it.
   */
  public final void setFilter(@NotNull String filter) {
    Intrinsics.checkNotNullParameter(filter, "<set-?>");
    this.filter = filter;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof StartSearchEvent))
      return false; 
    StartSearchEvent event = (StartSearchEvent)other;
    if (!Intrinsics.areEqual(this.filter, event.filter))
      return false; 
    return true;
  }
  
  @Override
  public int hashCode() {
    return this.filter.hashCode();
  }
  
  @NotNull
  @Override
  public String toString() {
    // The text starts with ZmStartSearchEvent(filter= rather than the class name.
    return ListUtils.concat("ZmStartSearchEvent(filter=", this.filter, ")");
  }
  
  @NotNull
  public final StartSearchEvent copy(@NotNull String filter) {
    Intrinsics.checkNotNullParameter(filter, "filter");
    return new StartSearchEvent(filter);
  }
  
  @NotNull
  public final String component1() {
    return this.filter;
  }
}
