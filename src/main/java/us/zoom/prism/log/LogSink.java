package us.zoom.prism.log;

import androidx.annotation.NonNull;

/**
 *  Prism Lib writes log data to this sink API.<br/>
 *
 *  Clients need to implement this interface to enable log when running Prism Lib.
 */
public interface LogSink {

    /**
     * PrismLog calls these only while this sink is set. By contract, tag and message are never
     * null.
     */
    void verbose(@NonNull String tag, @NonNull String message);

    void debug(@NonNull String tag, @NonNull String message);

    void error(@NonNull String tag, @NonNull String message);

    void info(@NonNull String tag, @NonNull String message);

}
