/*
 * Adds dispatchToObservers to Observable, taking a Kotlin Function1 that accepts a T and returns
 * Unit.
 */
package us.zoom.component.sdk.meetingsdk.api.sink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.api.Observable;

public interface ObservableSink<T> extends Observable<T> {
    void dispatchToObservers(Function1<? super T, Unit> act);
}
