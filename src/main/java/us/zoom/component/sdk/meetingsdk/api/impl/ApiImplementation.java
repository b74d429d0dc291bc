/*
 * delegateToImpl hands a T to send and returns whatever send returns, typed R.
 */
package us.zoom.component.sdk.meetingsdk.api.impl;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.api.Injector;

public interface ApiImplementation<T> extends Injector<T> {
    <R> R delegateToImpl(Function1<? super T, ? extends R> send);
}
