package unnamed;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineUtils {
  public static final Object COROUTINE_SUSPENDED = new Object();

  /**
   * ux blocks build their own continuation. Other blocks get a wrapper chosen by whether the
   * completion context is xj1.p.
   */
  public static jv0 createContinuation(jv0 receiver, jv0 completion, Function2 block) {
    block.getClass();
    if(block instanceof ux) {
      return ((ux)block).create(receiver, completion);
    } else {
      CoroutineContext context = completion.getContext();
      return (jv0)(context == xj1.p?new yn2(completion, receiver, block):new zn2(completion, context, block, receiver));
    }
  }

  /**
   * Returns the input unchanged when it is not an lv0 or its intercepted() is null.
   */
  public static jv0 intercepted(jv0 continuation) {
    continuation.getClass();
    lv0 impl;
    if(continuation instanceof lv0) {
      impl = (lv0)continuation;
    } else {
      impl = null;
    }

    if(impl != null) {
      jv0 interceptedContinuation = impl.intercepted();
      if(interceptedContinuation != null) {
        continuation = interceptedContinuation;
      }
    }

    return continuation;
  }

  /**
   * Calls the block directly on the current thread with a wrapped completion, without going
   * through intercepted().
   */
  public static Object invokeUnintercepted(Function2 block, Object receiver, jv0 completion) {
    block.getClass();
    CoroutineContext context = completion.getContext();
    Object wrapper;
    if(context == xj1.p) {
      wrapper = new ao2(completion);
    } else {
      wrapper = new bo2(completion, context);
    }

    k66.d(2, block);
    return block.invoke(receiver, wrapper);
  }

  public static AbstractList transformList(List list, yd8 transform) {
    Object result;
    // RandomAccess sources get zb7, other lists ac7; the list is wrapped, not copied.
    if(list instanceof RandomAccess) {
      result = new zb7(list, transform);
    } else {
      result = new ac7(list, transform);
    }

    return (AbstractList)result;
  }
}
