/*
 * Closeable wrapper around a response result; session state is null unless a subclass overrides
 * it.
 */
package unnamed;

import java.io.Closeable;

public abstract class CloseableResponse implements Closeable {
  public abstract ResponseResult getResponse();

  public SessionState getSessionState() {
    return null;
  }
}
