/*
 * Stand-in for the native client engine's structured memory log (cmmlib, whose library can't be
 * had): a log point (its id), a log type and a level, with the message given in parts. The engine
 * keeps such lines for its crash and issue reports; here the line (id, then the parts joined) goes
 * to the memory log MemLog writes, under the same type. The level is not kept.
 */
package com.belrozo.cmmlib;

import com.belrozo.videobox.util.MemLog;

public final class MemLogEx {

    private MemLogEx() {
    }

    public static void memlog(String logId, int type, int level, Object... parts) {
        StringBuilder line = new StringBuilder();
        line.append(logId).append(' ');
        if (parts != null) {
            for (Object part : parts) {
                line.append(part);
            }
        }
        MemLog.memLog(type, line.toString());
    }
}
