/*
 * Forwards each dispatched node event to the callback field, which must be set before dispatch.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CallbackInvoker extends StateHolder2 implements CallbackInterface {
	public Function1 callback;

	@Override
	public final void dispatch(NodeEvent eventData) {
		this.callback.invoke(eventData);
	}
}
