/*
 * Builds a ViewModel through a given reflective constructor and rethrows each checked reflection
 * failure as a RuntimeException whose message names the class.
 */
package us.zoom.zimmsg.teamchat.viewmodel;

import androidx.lifecycle.ViewModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class ViewModelInstantiator {

    public static final <T extends ViewModel> T createViewModel(Class<T> viewModelClass, Constructor<T> viewModelConstructor, Object... layoutIds) {
        try {
            // The argument array is copied before the call, so the constructor never receives the
            // caller's own array; a wrong argument count or type throws IllegalArgumentException,
            // which is not caught here.
            return viewModelConstructor.newInstance(Arrays.copyOf(layoutIds, layoutIds.length));
        } catch (IllegalAccessException e2) {
            throw new RuntimeException("Failed to access " + viewModelClass, e2);
        } catch (InstantiationException e3) {
            throw new RuntimeException("A " + viewModelClass + " cannot be instantiated.", e3);
        } catch (InvocationTargetException e4) {
            // Passes on the constructor's own exception as the cause, so the trace points at the
            // constructor body rather than at the reflection wrapper.
            throw new RuntimeException("An exception happened in constructor of " + viewModelClass, e4.getCause());
        }
    }
}
