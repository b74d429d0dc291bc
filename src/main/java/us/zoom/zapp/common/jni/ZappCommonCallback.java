/*
 * Receives results through overridable hooks for codes, values, flags, data, commands and headers,
 * and ties its lifetime to an optional LifecycleOwner. The constructor registers an observer, so
 * destroy runs once the owner is destroyed. destroy then destroys the attached sink, unregisters
 * the observer and drops the owner. The sink is attached separately through setSink and is never
 * created here.
 */
package us.zoom.zapp.common.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import java.util.Map;

import org.json.JSONException;

import java.util.Collections;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

public class ZappCommonCallback {

  public static final int STABILITY = 8;

  private ZappCommonSink sink;

  private LifecycleOwner owner;

  // Destroys this callback once its owner is destroyed.
  private final LifecycleEventObserver destroyObserver = new LifecycleEventObserver() {
    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event state) {
      // The owner is matched by equals. Once destroy has nulled the owner, no event matches.
      if (lifecycleOwner.equals(owner)) {
        if (state == Lifecycle.Event.ON_DESTROY) {
          destroy();
        }
      }
    }
  };

  public ZappCommonCallback(LifecycleOwner owner) {
    this.owner = owner;
    LifecycleOwner currentOwner = this.owner;
    if (currentOwner != null) {
      Lifecycle lifecycle = currentOwner.getLifecycle();
      // With a null owner nothing is registered, so destroy must be called explicitly.
      if (lifecycle != null) {
        lifecycle.addObserver(destroyObserver);
      }
    }
  }

  @Nullable
  public final ZappCommonSink getSink() {
    ZappCommonSink sink = this.sink;
    if (sink != null) {
      return sink;
    }
    return null;
  }

  /**
   * Returns an empty map by default, and subclasses override it to supply headers for the given
   * URL.
   */
  @NonNull
  public Map<String, String> getHeaders(@NonNull String url) throws JSONException {
    return Collections.emptyMap();
  }

  public void onCode(int code) {
  }

  public void onValue(@NonNull String name, int value) {
  }

  public void onFlag(@NonNull String name, boolean value) {
  }

  public void onData(@NonNull String name, @NonNull byte[] data) {
  }

  /**
   * By default no command is handled and false is returned.
   */
  public boolean onCommand(@NonNull String event, @NonNull String data) {
    return false;
  }

  /**
   * The sink is kept after destroy, so a repeated call reaches sink.destroy again. The owner step
   * runs only once because owner is nulled here.
   */
  public void destroy() {
    ZappCommonSink sink = this.sink;
    if (sink != null) {
      sink.destroy();
    }
    LifecycleOwner owner = this.owner;
    if (owner != null) {
      Lifecycle lifecycle = owner.getLifecycle();
      if (lifecycle != null) {
        lifecycle.removeObserver(destroyObserver);
      }
    }
    this.owner = null;
  }

  public final void setSink(@NonNull ZappCommonSink sink) {
    this.sink = sink;
  }

  /**
   * Works like setSink but accepts null, which detaches the sink so destroy skips it.
   */
  public final void setSinkUnchecked(ZappCommonSink sink) {
    this.sink = sink;
  }

  /**
   * Static accessor for the owner, which returns null after destroy.
   */
  public static final LifecycleOwner getOwner(ZappCommonCallback callback) {
    return callback.owner;
  }
};
