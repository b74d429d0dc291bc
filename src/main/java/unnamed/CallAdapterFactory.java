/*
 * Builds a response adapter only for return types whose raw type is Cancellable, and gives null
 * for every other type. A raw Cancellable with no type argument is reported as an error and also
 * yields null.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class CallAdapterFactory extends AdapterFactoryBase {
    public final CallbackRunner executor;

    public CallAdapterFactory(CallbackRunner executor) {
        this.executor = executor;
    }

    @Override
    public final ResponseAdapter forReturnType(Type returnType, Annotation[] annotations) {
        if (TypeUtils.getRawType(returnType) != Cancellable.class) {
            return null;
        } else if (returnType instanceof ParameterizedType) {
            // The upper bound of the first type argument becomes the DecoderContext type, so
            // Cancellable<Foo> and Cancellable<? extends Foo> both give Foo.
            Type callReturnType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) returnType);
            // A SkipExecutor annotation on the method makes the adapter get null instead of the
            // shared executor.
            CallbackRunner callbackRunner =
                    !TypeUtils.isAnnotationPresent(annotations, SkipExecutor.class) ? this.executor : null;
            return new DecoderContext(callReturnType, callbackRunner, (byte) 1);
        } else {
            Log2.reportError("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
            return null;
        }
    }
}
