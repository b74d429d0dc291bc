/*
 * Kotlin function object applied to each TimeChangeListener when the service's 24-hour flag
 * changes. It reads the flag from UnifyWebViewServiceImpl at call time, after the new value is
 * stored, so every listener sees the current setting. It holds no state, so one shared instance
 * serves all calls.
 */
package us.zoom.unifywebview.internal;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.unifywebview.internal.observer.TimeChangeListener;

final class TimeFormatChangedCallback extends Lambda implements Function1 {
        public static final TimeFormatChangedCallback INSTANCE = new TimeFormatChangedCallback();

            public TimeFormatChangedCallback() {
                super(1);
            }

            public final void invoke(TimeChangeListener listener) {
              listener.onTimeFormatChanged(UnifyWebViewServiceImpl.is24HourFormat());
            }

            @Override // kotlin.jvm.functions.Function1
            public /* bridge */ Object invoke(Object p1) {
              invoke((TimeChangeListener) p1);
              return Unit.INSTANCE;
            }
          }
