/*
 * Abstract base for a request bound to a client: it holds a request id, an extras bundle and the
 * active and delivered flags, and leaves readiness and result delivery to subclasses.
 */
package unnamed;

import android.os.Bundle;

public abstract class BaseConnectionTask {
  public final int requestId;

  public Boolean active;

  public boolean delivered;

  public final Bundle extras;

  public final com.google.android.gms.common.internal.a owner;

  public final com.google.android.gms.common.internal.a client;

  public BaseConnectionTask(
      com.google.android.gms.common.internal.a client,
      int requestId,
      Bundle extras) {
    this.owner = client;
    this.active = true;
    this.client = client;
    this.delivered = false;
    this.requestId = requestId;
    this.extras = extras;
  }

  public abstract boolean isReady();

  public abstract void deliverResult(ResultData result);

  public final void cancel() {
    synchronized (this) {
      // Cancelling stores null rather than false in active, under this object's lock; it then
      // removes this task from the client's k while holding the lock on k.
      this.active = null;
    }
    synchronized (this.client.k) {
      this.client.k.remove(this);
    }
  }
}
