/*
 * Keeps observers in insertion order and calls a function on each of them in that order.
 * Duplicates are allowed, and remove drops only the first match. Adding or removing an observer
 * from inside forEach makes the ArrayList iterator throw ConcurrentModificationException.
 */
package us.zoom.unifywebview.internal.widget;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import us.zoom.unifywebview.internal.observer.UnifyWebViewObserver;

public class ObserverList<T extends UnifyWebViewObserver> {
    public static final int DEFAULT_CAPACITY = 8;
    private final List<T> observers = new ArrayList<>();

    public void forEach(@NonNull Function1<? super T, Unit> function1) {
        for (T observer : observers) {
            function1.invoke(observer);
        }
    }

    public void remove(@NonNull T observer) {
        observers.remove(observer);
    }

    public void add(@NonNull T observer) {
        observers.add(observer);
    }
}
