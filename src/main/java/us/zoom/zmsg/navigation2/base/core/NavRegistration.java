/*
 * Pairs the class that NavManager instantiates for a request with the name under which the created
 * builder is cached and shared.
 */
package us.zoom.zmsg.navigation2.base.core;

import us.zoom.zmsg.navigation2.base.NavTarget;

public abstract class NavRegistration implements NavTarget {
    private final Class<?> clazz;
    private final String name;

    public NavRegistration(Class<?> cls, String name) {
        this.clazz = cls;
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final Class<?> getTargetClass() {
        return this.clazz;
    }
}
