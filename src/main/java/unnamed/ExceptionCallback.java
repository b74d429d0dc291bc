/*
 * Declares a single callback that receives the exception of a failed operation.
 */
package unnamed;

public interface ExceptionCallback {
    void onFailure(Exception exc);
}
