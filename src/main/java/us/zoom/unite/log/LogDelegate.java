package us.zoom.unite.log;

/**
 * Where UniteLogger sends its messages; the message may hold format arguments given in args.
 */
public interface LogDelegate {
    void verbose(String tag, String message, Object... args);

    void debug(String tag, String message, Object... args);

    void info(String tag, String message, Object... args);

    void error(String tag, String message, Object... args);

    void logException(Throwable throwable);
}
