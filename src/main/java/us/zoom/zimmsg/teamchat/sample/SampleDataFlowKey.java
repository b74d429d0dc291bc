/*
 * Data-flow key that runs the empty prepare hook and then returns Unit, so every instance yields
 * the same key.
 */
package us.zoom.zimmsg.teamchat.sample;

import kotlin.Unit;

import us.zoom.zmsg.dataflow.DataFlowKey;

public final class SampleDataFlowKey implements DataFlowKey {
   public static final int STABILITY = 0;

   public void prepare() {
   }

   @Override
   public Object getKey() {
      this.prepare();
      return Unit.INSTANCE;
   }
}
