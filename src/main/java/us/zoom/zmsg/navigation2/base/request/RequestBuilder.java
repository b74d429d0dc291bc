/*
 * Builds a navigation result of type T from parameters and a callback; buildWith returns null
 * unless an implementation overrides it.
 */
package us.zoom.zmsg.navigation2.base.request;

import kotlin.jvm.functions.Function1;

import us.zoom.bridge.core.interfaces.BridgeTarget;

public interface RequestBuilder<T, PARAM> {
    RequestBuilder<T, PARAM> setParams(PARAM param);

    T build(Function1 function);

    default T buildWith(Function1 function, BridgeTarget bridgeTarget) {
        return null;
    }

    RequestBuilder<T, PARAM> setCallback(Function1 callback);
}
