/*
 * Routes a five-argument e call by the kind byte. Kinds 0 and 1 run the same body: they fold
 * change bits for scope, state and action into a dirty mask, pass it to the composer's O, and then
 * call either p61.c or R. Every other kind reads the arguments as a context, a ResolveInfo, a
 * read-only flag, a text and a range, and starts the resolved activity with a PROCESS_TEXT intent
 * that carries the selected text.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DispatchingLambda implements b42 {
  public final /* synthetic */ byte kind;

  public /* synthetic */ DispatchingLambda(byte kind) {
    this.kind = kind;
  }

  @Override
  public final Object e(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    int stateUnchangedBits = 16;
    int scopeUnchangedBits = 2;
    boolean noChange = false;
    int actionUnchangedBits = 128;
    q86 unit = Unit.INSTANCE;
    switch (this.kind) {
      case 0:
        {
          gt5 scope = (gt5) arg1;
          vs5 state = (vs5) arg2;
          Function0 action = (Function0) arg3;
          Composer composer = (Composer) arg4;
          int changed = (Integer) arg5;
          // Compose change-tracking bits for the scope, state and action parameters
          int dirty;
          if ((changed & 6) == 0) {
            // When bits 6 of changed are clear, the scope is checked with f if bit 8 is clear and
            // with h otherwise; a true result adds 4 and a false one adds 2.
            dirty = (((changed & 8) == 0 ? ((i52) composer).f(scope) : ((i52) composer).h(scope)) ? 4 : scopeUnchangedBits)
                | changed;
          } else {
            dirty = changed;
          }
          if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? ((i52) composer).f(state) : ((i52) composer).h(state)) ? 32 : stateUnchangedBits;
          }
          if ((changed & 0x180) == 0) {
            dirty |= ((i52) composer).h(action) ? 256 : actionUnchangedBits;
          }
          // 0x493 is 1024+128+16+2+1 and 1170 is the same total without the 1, so anyChanged is
          // false only when the 2, 16, 128 and 1024 values are set and the 1 value is clear. With
          // changed = 0 and all three checks false, dirty is 2|16|128 = 146, which lacks 1024, so
          // anyChanged is true.
          boolean anyChanged = (dirty & 0x493) != 1170 ? true : noChange;
          int forceFlag = dirty & 1;
          i52 composerImpl = (i52) composer;
          if (composerImpl.O(forceFlag, anyChanged)) {
            // dirty & 0x3fe removes the 1 value and every value from 1024 up before the mask is
            // passed on.
            p61.c((pz) scope, state, action, composerImpl, dirty & 0x3fe);
          } else {
            composerImpl.R();
          }
          return unit;
        }
      case 1:
        {
          gt5 scope = (gt5) arg1;
          vs5 state = (vs5) arg2;
          Function0 action = (Function0) arg3;
          Composer composer = (Composer) arg4;
          int changed = (Integer) arg5;
          // Compose change-tracking bits for the scope, state and action parameters
          int dirty;
          if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? ((i52) composer).f(scope) : ((i52) composer).h(scope)) ? 4 : scopeUnchangedBits)
                | changed;
          } else {
            dirty = changed;
          }
          if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? ((i52) composer).f(state) : ((i52) composer).h(state)) ? 32 : stateUnchangedBits;
          }
          if ((changed & 0x180) == 0) {
            dirty |= ((i52) composer).h(action) ? 256 : actionUnchangedBits;
          }
          boolean anyChanged = (dirty & 0x493) != 1170 ? true : noChange;
          int forceFlag = dirty & 1;
          i52 composerImpl = (i52) composer;
          if (composerImpl.O(forceFlag, anyChanged)) {
            p61.c((pz) scope, state, action, composerImpl, dirty & 0x3fe);
          } else {
            composerImpl.R();
          }
          return unit;
        }
      // Every kind other than 0 and 1 lands here, so the arguments must match these casts or a
      // ClassCastException is thrown.
      default:
        Context context = (Context) arg1;
        ResolveInfo resolveInfo = (ResolveInfo) arg2;
        boolean booleanValue = (Boolean) arg3;
        long range = ((dx5) arg5).a;
        // Both offsets come from the long range through dx5.f and dx5.e and bound subSequence, so
        // they must lie inside the text, with the first not above the second.
        String selectedText =
            ((CharSequence) arg4)
                .subSequence(dx5.f(range), dx5.e(range))
                .toString();
        Intent intent = new Intent()
                .setAction("android.intent.action.PROCESS_TEXT")
                .setType("text/plain")
                .putExtra("android.intent.extra.PROCESS_TEXT_READONLY", booleanValue)
                .setClassName(
                        resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        intent.putExtra("android.intent.extra.PROCESS_TEXT", selectedText);
        context.startActivity(intent);
        return unit;
    }
  }
}
