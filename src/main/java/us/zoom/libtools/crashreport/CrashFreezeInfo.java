package us.zoom.libtools.crashreport;

import androidx.annotation.NonNull;

/** One kind of recorded crash or freeze: the process and module it happened in, and how often. */
public class CrashFreezeInfo {
    @NonNull
    public final String procName;
    @NonNull
    public final String modName;
    public final int count;

    public CrashFreezeInfo(@NonNull String procName, @NonNull String modName, int count) {
        this.procName = procName;
        this.modName = modName;
        this.count = count;
    }
}
