package us.zoom.xbinder.serialize;

import us.zoom.xbinder.XBinderException;
import us.zoom.xbinder.XBinderGlobalKt;

/**
 * Loads the classes that call descriptions name.
 */
public final class TypeSerializer {

    private TypeSerializer() {
    }

    /**
     * The class through the framework's class loader; a name it can't find is reported and gives
     * null.
     */
    public static Class<?> loadClass(String name) {
        try {
            return Class.forName(name, false, XBinderGlobalKt.getClassLoader());
        } catch (ClassNotFoundException e) {
            XBinderGlobalKt.getErrorReporter().report(
                    new XBinderException(XBinderException.EXCEPTION_CLASS_NOT_FOUND, "class not found: " + name, e));
            return null;
        }
    }
}
