/*
 * Nested scroll connection for a sheet that passes the vertical velocity left after a fling to a
 * callback and then reports that whole velocity as consumed.
 */
package unnamed;

import androidx.compose.material3.SheetState;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.jvm.functions.Function1;

public final class SheetNestedScrollConnection implements NestedScrollConnection {
  public final SheetState sheetState;

  public final Function1 callback;

  public SheetNestedScrollConnection(SheetState sheetState, Function1 function1) {
    this.sheetState = sheetState;
    this.callback = function1;
  }
  @Override
  public final Object onPostFling(long consumed, long available, Continuation continuation) {
    // A velocity packs x and y into one long; only y is passed, boxed as a Float.
    final float floatVal = Velocity.getY(available);
    Float velocityValue = floatVal;
    callback.invoke(velocityValue);
    // Returning the full available velocity leaves none for the parent.
    return new Velocity(available);
  }

  public final long toPackedVelocity(float num) {
    // Packs x = 0 into the high 32 bits and num into the low 32 bits; for example 1.0f gives
    // 0x000000003F800000.
    return (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(num) & 0xffffffffL;
  }
  

  @Override
  public final Object onPreFling(long available, Continuation continuation) {
    sheetState.getClass();
    throw null;
  }

  @Override
  public final long onPreScroll(int source, long available) {
    // The low 32 bits hold y; only a negative y from source 1 reaches the sheet state, and every
    // other case consumes nothing.
    if (Float.intBitsToFloat((int) (available & 0xffffffffL)) < 0.0f && source == 1) {
          sheetState.getClass();
          throw null;
    }
    return 0L;
  }



  @Override
  public final long onPostScroll(int source, long consumed, long available) {
    final long noConsumption = 0L;
    // Only source 1 reaches the sheet state; other sources report zero consumed.
    if (source == 1) {
        sheetState.getClass();
        throw null;
    }
    return noConsumption;
  }

}
