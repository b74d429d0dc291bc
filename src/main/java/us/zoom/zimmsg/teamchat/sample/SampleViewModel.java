/*
 * View model that exposes one shared event flow to its observers.
 */
package us.zoom.zimmsg.teamchat.sample;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class SampleViewModel extends ViewModel {
   public static final int STABILITY = 8;
   /**
    * With no replay and no extra buffer, emit suspends until every current collector takes the
    * event, and an event emitted with no collectors is dropped.
    */
   private final MutableSharedFlow eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

   public final MutableSharedFlow getEventFlow() {
      return this.eventFlow;
   }
}
