package unnamed;

import com.belrozo.videobox.conference.ui.container.control.c;

import kotlin.jvm.functions.Function0;

public final class ConferenceControlInvoker
  implements Function0
{
  public final byte mode;
  public final c control;
  
  public ConferenceControlInvoker(c control, byte mode)
  {
    // The mode byte selects which static call on control invoke makes.
    this.mode = mode;
    this.control = control;
  }
  
  @Override
  public final Object invoke()
  {
    byte mode = this.mode;
    c control = this.control;
    // Mode 0 calls J0; every other mode value falls through to P0.
    switch (mode) {
    case 0: 
      return c.J0(control);
    default: 
      return c.P0(control);
    }
  }
}
