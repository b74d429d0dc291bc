package us.zoom.zphone.zpbx.ui;

import androidx.annotation.Nullable;

/**
 * The party of a phone list row that the user picked: its kind, number, shown name and jid.
 */
public final class PbxSipItem {
    private final int type;
    @Nullable
    private final String number;
    @Nullable
    private final String name;
    @Nullable
    private final String jid;

    public PbxSipItem(int type, @Nullable String number, @Nullable String name, @Nullable String jid) {
        this.type = type;
        this.number = number;
        this.name = name;
        this.jid = jid;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getNumber() {
        return number;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getJid() {
        return jid;
    }
}
