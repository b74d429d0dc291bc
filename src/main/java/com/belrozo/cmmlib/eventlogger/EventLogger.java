/*
 * Passes event entries, tagged with the source fixed at construction, to a native method, but only
 * after EventLogHelper reports that it is initialized; earlier entries are dropped.
 */
package com.belrozo.cmmlib.eventlogger;

import us.zoom.libtools.utils.StringUtils;

public class EventLogger {
    private int source = 0;

    public EventLogger(int source) {
        this.source = source;
    }

    public void addEntry(int category, int eventid, String content) {
        if (EventLogHelper.isInit()) {
            // safeString is applied to the content before the native call.
            this.addEntryImpl(this.source, category, eventid, StringUtils.safeString(content));
        }

    }

    public void addEntry(int category, int eventid) {
        this.addEntry(category, eventid, "");
    }

    private native void addEntryImpl(int source, int category, int eventid, String content);
}
