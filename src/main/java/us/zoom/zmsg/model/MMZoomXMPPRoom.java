package us.zoom.zmsg.model;

import java.io.Serializable;

/**
 * A public channel as a channel search or its preview gives it: its id (jid) and name, carried in a
 * page's result bundle under "room".
 */
public class MMZoomXMPPRoom implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String jid;
    private final String name;

    public MMZoomXMPPRoom(String jid, String name) {
        this.jid = jid;
        this.name = name;
    }

    public String getJid() {
        return jid;
    }

    public String getName() {
        return name;
    }
}
