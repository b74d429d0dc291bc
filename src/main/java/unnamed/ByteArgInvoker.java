/*
 * Kotlin one-argument lambda that casts its argument to ByteHandler and passes the stored byte to
 * handleByte; every kind branch, including the fallback, makes the same call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ByteArgInvoker extends Lambda implements Function1 {
  public final byte kind;
  public final byte value;
    
  /**
   * The int is the value and the byte is the kind.
   */
  public ByteArgInvoker(int i, byte b) {
    super(1);
    this.kind = b;
    // The cast keeps only the low 8 bits, so 300 becomes 44 and 200 becomes -56.
    this.value = (byte) i;
  }

  @Override
  public final Object invoke(Object obj) {
     switch (this.kind) {
      case 0:
        return ((ByteHandler) obj).handleByte(this.value);
       case 1:
         return ((ByteHandler) obj).handleByte(this.value);
       case 2:
         return ((ByteHandler) obj).handleByte(this.value);
    }
    return ((ByteHandler) obj).handleByte(this.value);
  }


}
