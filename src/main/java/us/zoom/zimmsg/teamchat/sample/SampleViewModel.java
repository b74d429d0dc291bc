package us.zoom.zimmsg.teamchat.sample;

import androidx.lifecycle.ViewModel;

import unnamed.g08;
import unnamed.nq3;
import unnamed.x81;

@x81
public final class SampleViewModel extends ViewModel {
   public static final int STABILITY = 8;
   private final nq3 eventFlow = g08.b(0, 0, null, 7);

   public final nq3 getEventFlow() {
      return this.eventFlow;
   }
}
