/*
 * Adapts a BaseMeetingControlContainer to a Kotlin Function0. Each invoke runs one of two static
 * container actions, chosen by a mode byte fixed at construction, and returns that action's
 * result.
 */
package unnamed;

import com.belrozo.videobox.conference.ui.container.control.BaseMeetingControlContainer;

import kotlin.jvm.functions.Function0;

public final class ConferenceControlInvoker
  implements Function0
{
  /**
   * Both fields are final, so each instance always takes the same branch on every invoke.
   */
  public final byte mode;
  public final BaseMeetingControlContainer control;
  
  public ConferenceControlInvoker(BaseMeetingControlContainer control, byte mode)
  {
    this.mode = mode;
    this.control = control;
  }
  
  @Override
  public final Object invoke()
  {
    byte mode = this.mode;
    BaseMeetingControlContainer control = this.control;
    // Mode 0 calls callHandleUnmuteAudio; every other mode value falls through to callHandleShowModeratedUnmuteTip.
    switch (mode) {
    case 0: 
      return BaseMeetingControlContainer.callHandleUnmuteAudio(control);
    default: 
      return BaseMeetingControlContainer.callHandleShowModeratedUnmuteTip(control);
    }
  }
}
