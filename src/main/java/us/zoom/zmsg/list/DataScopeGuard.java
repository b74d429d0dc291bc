package us.zoom.zmsg.list;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the methods that bind or switch a list page's data source: they tie the source's results
 * to a lifecycle owner, so they are called on the main thread while that owner is alive.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface DataScopeGuard {
}
