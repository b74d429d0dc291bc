package us.zoom.zmsg.util;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The chat utilities of one messaging context (Team Chat's, or the meeting's chat); each context
 * makes one, bound to its messenger instance.
 */
public abstract class MessengerUtil {
  @NonNull
  protected final MessengerInstance messengerInstance;

  public MessengerUtil(@NonNull MessengerInstance messengerInstance) {
    this.messengerInstance = messengerInstance;
  }
}
