package us.zoom.zmsg.util;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The chat helper of one messaging context (Team Chat's, or the meeting's chat); each context
 * makes one, bound to its messenger instance.
 */
public abstract class MessengerUtilHelper {
  @NonNull
  protected final MessengerInstance messengerInstance;

  public MessengerUtilHelper(@NonNull MessengerInstance messengerInstance) {
    this.messengerInstance = messengerInstance;
  }
}
