/*
 * Single-constant enum used as a completion marker with a fixed toString label.
 */
package unnamed;

public enum CompleteSignal {
COMPLETE;



  @Override
  public final String toString() {
    return "NotificationLite.Complete";
  }
}
