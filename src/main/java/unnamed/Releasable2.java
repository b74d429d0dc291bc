/*
 * Single-method interface for objects that release what they hold.
 */
package unnamed;

public interface Releasable2 {
    void release();
}
