package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A file shown as a card in the attachments strip of an SMS being written: its kind, size in
 * bytes, name, and the path that tells it from the strip's other items.
 */
public class CardData {
    private int type;
    private long size;
    @Nullable
    private String name;
    @NonNull
    private String path = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    public void setPath(@NonNull String path) {
        this.path = path;
    }
}
