/*
 * Function object applied to each TimeChangeListener after the service stores a new time zone id.
 * It passes that id together with the zone's current offset in minutes.
 */
package us.zoom.unifywebview.internal;

import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.libtools.utils.TimeZoneUtils;
import us.zoom.unifywebview.internal.observer.TimeChangeListener;

final class TimeZoneChangedCallback extends Lambda implements Function1 {
        public static final TimeZoneChangedCallback INSTANCE = new TimeZoneChangedCallback();

            public TimeZoneChangedCallback() {
                super(1);
              }

            public final void invoke(TimeChangeListener listener) {
              String nextTimeZone = UnifyWebViewServiceImpl.getCurrentTimeZone();
              // Dividing by 60000 turns milliseconds into whole minutes, truncating toward zero,
              // so 19800000 becomes 330. The offset uses the default zone, which the service
              // copied into currentTimeZone just before notifying.
              listener.onTimeZoneChanged(nextTimeZone, TimeZoneUtils.getZoneOffsetMillis(TimeZone.getDefault().getID()) / 60000);
            }

            @Override // kotlin.jvm.functions.Function1
            public /* bridge */ Object invoke(Object p1) {
              invoke((TimeChangeListener) p1);
              return Unit.INSTANCE;
            }
          }
