package unnamed;

/**
 * A task handed to DispatchRunnable2 whose own kind it has no case for: posted, it executes.
 */
public interface Runner {
    void execute();
}
