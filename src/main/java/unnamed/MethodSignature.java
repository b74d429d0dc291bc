/*
 * Equality key for a method built from its name and parameter types only, so methods that differ
 * just in declaring class or return type compare equal.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public final class MethodSignature {
    public final String methodName;
    public final List parameterTypes;

    public MethodSignature(Method method) {
        this.methodName = method.getName();
        // Arrays.asList gives element-wise equals and hashCode, so two signatures compare their
        // parameter types by content.
        this.parameterTypes = Arrays.asList(method.getParameterTypes());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MethodSignature) {
            MethodSignature methodSignature = (MethodSignature) obj;
            if (this.methodName.equals(methodSignature.methodName) && this.parameterTypes.equals(methodSignature.parameterTypes)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.methodName;
        return Arrays.hashCode(new Object[]{str, this.parameterTypes});
    }
}
