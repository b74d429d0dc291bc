/*
 * Coroutine builders: launch and async combine the scope's context with an extra one and start a
 * new coroutine there, and withContext runs a block in a combined context by one of three paths,
 * chosen by whether the context changed and whether its interceptor did. Bit 1 of the trailing int
 * means use the empty context instead of the argument; in async, bit 2 means default start mode.
 * matchFrom separately wraps a regex match.
 */
package unnamed;

import java.util.regex.Matcher;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import sun.misc.Unsafe;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineBuilders {
  
  /**
   * Example: i = 1 replaces launchContext with the empty context while i = 0 keeps it; the
   * coroutine is started in default mode and returned as its own handle.
   */
  public static CoroutineDispatcherImpl launch$default(CoroutineScope coroutineScope, LaunchContext launchContext, Function2 function2, int i) {
        CoroutineContext coroutineContext = CoroutineContexts.newCoroutineContext(coroutineScope, (i & 1) != 0 ? EmptyContext.INSTANCE : launchContext);
        CoroutineDispatcherImpl coroutine = new CoroutineDispatcherImpl(coroutineContext, true);
        coroutine.start(CoroutineStartMode.DEFAULT, coroutine, function2);
        return coroutine;
  }
  
  /**
   * Matcher.find(index) resets the matcher and searches from index, throwing if index lies outside
   * the input; no match gives null.
   */
  public static final Channel matchFrom(Matcher matcher, int index, CharSequence charSequence) {
        if (!matcher.find(index)) {
            return null;
        }
        return new Channel(matcher, charSequence);
  }

  public static DeferredCoroutine async(CoroutineScope coroutineScope, NavigationUserInfo navigationUserInfo, CoroutineStartMode startMode, Function2 function2, int i) {
    DeferredCoroutine deferred;
    CoroutineContext context;
    if ((i & 1) != 0) {
      context = EmptyContext.INSTANCE;
    } else {
      context = navigationUserInfo;
    }
    if ((i & 2) != 0) {
      startMode = CoroutineStartMode.DEFAULT;
    }
    CoroutineContext newContext = CoroutineContexts.newCoroutineContext(coroutineScope, context);
    startMode.getClass();
    // LAZY gets its own coroutine type that is also handed the block; every other mode uses the
    // plain deferred type.
    if (startMode == CoroutineStartMode.LAZY) {
      deferred = new LazyDeferredCoroutine(newContext, function2);
    } else {
      deferred = new DeferredCoroutine(newContext, true);
    }
    deferred.start(startMode, deferred, function2);
    return deferred;
  }

  
  public static final Object withContext(CoroutineContext context, final Function2 block, Continuation continuation) {
    try {
      CoroutineContext oldContext = continuation.getContext();
      CoroutineContext newContext;
      if (!(Boolean) context.fold(Boolean.FALSE, new ContextFoldOperation((byte) 2))) {
        newContext = oldContext.plus(context);
      } else {
        newContext = CoroutineContexts.mergeContexts(oldContext, context, false);
      }
      ContextChecks.ensureActive(newContext);
      Object result;
      // Unchanged context: the block starts right away in a scope coroutine without being
      // dispatched.
      if (newContext == oldContext) {
        ScopeCoroutine scopeCoroutine = new ScopeCoroutine(continuation, newContext);
        result = CoroutineStarts.startUndispatchedOrReturn(scopeCoroutine, scopeCoroutine, block);
      } else {
        InterceptorKey key = InterceptorKey.INSTANCE;
        // Different interceptor: the block is dispatched onto the new one, so the caller may have
        // to suspend.
        if (!Intrinsics.areEqual(newContext.get(key), oldContext.get(key))) {
          DispatchedCoroutine dispatched = new DispatchedCoroutine(continuation, newContext);
          try {
            FragmentViewModels.resumeCancellableWith(CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(dispatched, dispatched, block)), Unit.INSTANCE);
          } catch (final Throwable t) {
            dispatched.resumeWith(new FailureResult(t));
            throw t;
          }
          Unsafe unsafe;
          long offset;
          // 0 = undecided, 1 = suspended, 2 = resumed
          do {
            unsafe = UnsafeAccess.UNSAFE;
            offset = DispatchedCoroutine.DECISION_OFFSET;
            int decision = unsafe.getIntVolatile(dispatched, offset);
            if (decision != 0) {
              // 2 means the block already finished, so its result is returned now, or the failure
              // it carried is thrown.
              if (decision == 2) {
                result = TextEllipsisUtils.unwrapValue(dispatched.getState());
                if (result instanceof HandledFailure) {
                  throw ((HandledFailure) result).cause;
                }
                return result;
              }
              Intrinsics.throwIllegalState("Already suspended");
              return null;
            }
          } while (!unsafe.compareAndSwapInt(dispatched, offset, 0, 1));
          return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        // Same interceptor but other elements differ: run undispatched with the new context's
        // thread elements installed, restoring them in finally even if the block throws.
        UndispatchedCoroutine scoped = new UndispatchedCoroutine(continuation, newContext);
        CoroutineContext threadContext = scoped.threadContext;
        final Object d = ThreadContexts.updateThreadContext(threadContext, null);
        try {
          result = CoroutineStarts.startUndispatchedOrReturn(scoped, scoped, block);
        } finally {
           ThreadContexts.restoreThreadContext(threadContext, d);
        }
      }
      return result;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
            
            
  /**
   * Throws any Throwable unchanged, checked or not, since the cast to T is erased at runtime.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
  
  
  
}
