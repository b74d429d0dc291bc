/*
 * Maps a long value, with an EventDispatcher, to a float fraction.
 */
package unnamed;

public interface ProgressFunction {
    float getFraction(long value, EventDispatcher dispatcher);
}
