package us.zoom.zimmsg.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/** The contacts a directory search found for one key: their jids in the order found, with each one's details. */
public class WebSearchResult {
    @Nullable
    private String key;
    private final Map<String, ZmBuddyMetaInfo> items = new LinkedHashMap<>();

    @Nullable
    public String getKey() {
        return key;
    }

    public void setKey(@Nullable String key) {
        this.key = key;
    }

    public List<String> getJids() {
        return new ArrayList<>(items.keySet());
    }

    public void putItem(String jid, ZmBuddyMetaInfo item) {
        items.put(jid, item);
    }

    @Nullable
    public ZmBuddyMetaInfo findByJid(@Nullable String jid) {
        return jid == null ? null : items.get(jid);
    }
}
