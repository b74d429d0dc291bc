package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class SynchronizedLazy2
  implements LazyValue, Serializable
{
  public static final long VALUE_OFFSET;
  
  static
  {
    try
    {
      // the field is looked up by name, so "B" must stay its name
      VALUE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(SynchronizedLazy2.class.getDeclaredField("B"));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
    
  }
  
  public volatile Object B = SharedConstants.UNINITIALIZED;
  public volatile Function0 initializer;
  
  @Override
  public final Object getValue()
  {
    Object oObj = this.B;
    // UNINITIALIZED marks "no value yet", so null can be a real computed value.
    Object uninitialized = SharedConstants.UNINITIALIZED;
    if (oObj != uninitialized) {
      return oObj;
    }
    Function0 function0 = initializer;
    if (function0 != null)
    {
      // Several threads may run the initializer at once; only the first value stored is kept.
      Object objInt = function0.invoke();
      // publish the computed value only if no other thread has done so yet
      do
      {
        // Retry only while still unset; once another thread has stored a value, that value wins.
        if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, VALUE_OFFSET, uninitialized, objInt)) {
          // Only the winning thread drops the initializer.
          initializer = null;
          return objInt;
        }
      } while (UnsafeAccess.UNSAFE.getObjectVolatile(this, VALUE_OFFSET) == uninitialized);
    }
    // Reached when another thread stored first or the initializer was already cleared.
    return B;
  }

  public final String toString()
  {
    if (B != SharedConstants.UNINITIALIZED) {
      return String.valueOf(getValue());
    }
    return "Lazy value not initialized yet.";
  }

  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
