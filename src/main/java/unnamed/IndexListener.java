/*
 * Callback contract for receiving an integer index or a reset signal.
 */
package unnamed;

public interface IndexListener {
    void reset();

    void setIndex(int i);
}
