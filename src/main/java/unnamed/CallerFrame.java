/*
 * Any object that can return another CallerFrame, which lets callers walk a chain of frames.
 */
package unnamed;

public interface CallerFrame {
    CallerFrame getCallerFrame();
}
