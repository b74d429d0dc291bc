/*
 * Implements each HeadsetListener callback by wrapping the event in a small Runnable-style task
 * and posting it to one Handler. No work happens on the caller's thread. Tasks run on the
 * handler's thread in the order they were posted. Events that carry no payload use
 * HeadsetEventTask with a tag byte. Events with an int use HeadsetCodeTask or IntDispatchTask, and
 * the log string uses UpdateTask.
 */
package unnamed;

import android.os.Handler;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Re-posts every headset callback onto the handler's thread. */
public final class HeadsetEventDispatcher
  implements HeadsetListener
{
  /**
   * The no-argument Handler constructor binds to the Looper of the thread that creates this
   * object, so construction must happen on a thread that has one.
   */
  public final Handler handler = new Handler();
  /**
   * A set backed by ConcurrentHashMap can be changed and iterated from different threads without
   * ConcurrentModificationException.
   */
  public final Set listeners = Collections.newSetFromMap(new ConcurrentHashMap());
  
  @Override
  public final void onButtonDown(int paramInt)
  {
    // Within HeadsetEventTask the tags 0 to 9 each name one event. Any new event needs an unused
    // tag. The int argument here is not passed to the task.
    HeadsetEventTask localTask = new HeadsetEventTask(this, (byte)6);
    handler.post(localTask);
  }
  
  @Override
  public final void onButtonUp(int paramInt)
  {
    HeadsetEventTask localTask = new HeadsetEventTask(this, (byte)8);
    handler.post(localTask);
  }
  
  @Override
  public final void onConnect()
  {
    HeadsetEventTask localTask = new HeadsetEventTask(this, (byte)5);
    handler.post(localTask);
  }
  
  @Override
  public final void onConnectFailure(int paramInt)
  {
    // HeadsetCodeTask tags 0, 1 and 2 tell connect progress, mode-update failure and connect
    // failure apart, and the int code travels with the task.
    HeadsetCodeTask localTask = new HeadsetCodeTask(this, paramInt, (byte)2);
    handler.post(localTask);
  }
  
  @Override
  public final void onConnectProgress(int paramInt)
  {
    HeadsetCodeTask localTask = new HeadsetCodeTask(this, paramInt, (byte)0);
    handler.post(localTask);
  }
  
  @Override
  public final void onDisconnect()
  {
    HeadsetEventTask localTask = new HeadsetEventTask(this, (byte)4);
    handler.post(localTask);
  }
  
  @Override
  public final void onDoubleTap(int paramInt)
  {
    HeadsetEventTask localTask = new HeadsetEventTask(this, (byte)2);
    handler.post(localTask);
  }
  
  @Override
  public final void onEnterpriseValuesRead()
  {
    HeadsetEventTask localTask = new HeadsetEventTask(this, (byte)1);
    handler.post(localTask);
  }
  
  @Override
  public final void onHeadsetLogChange(String paramString)
  {
    UpdateTask localUpdateTask = new UpdateTask(this, paramString, (byte)5);
    handler.post(localUpdateTask);
  }
  
  @Override
  public final void onLongPress(int paramInt)
  {
    HeadsetEventTask localTask = new HeadsetEventTask(this, (byte)7);
    handler.post(localTask);
  }
  
  @Override
  public final void onModeUpdate()
  {
    HeadsetEventTask localTask = new HeadsetEventTask(this, (byte)9);
    handler.post(localTask);
  }
  
  @Override
  public final void onModeUpdateFailure(int paramInt)
  {
    HeadsetCodeTask localTask = new HeadsetCodeTask(this, paramInt, (byte)1);
    handler.post(localTask);
  }
  
  @Override
  public final void onProximityChange(int paramInt)
  {
    // Proximity is the only event routed through IntDispatchTask, tagged 2.
    IntDispatchTask localTask = new IntDispatchTask(this, paramInt, (byte)2);
    handler.post(localTask);
  }
  
  @Override
  public final void onTap(int paramInt)
  {
    HeadsetEventTask localTask = new HeadsetEventTask(this, (byte)0);
    handler.post(localTask);
  }
  
  @Override
  public final void onValuesRead()
  {
    HeadsetEventTask localTask = new HeadsetEventTask(this, (byte)3);
    handler.post(localTask);
  }
}
