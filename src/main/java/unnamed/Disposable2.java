/*
 * A single-method contract for releasing a resource through dispose().
 */
package unnamed;

public interface Disposable2 {

    void dispose();

}
