package unnamed;

/**
 * Single-method callback that is handed a jv0 continuation.
 */
public interface SuspendCallback {
  Object invoke(jv0 continuation);
}
