// Stand-in for the native phone engine's block session sink (CmmBlockSessionServiceSinkUI). The engine
// reports the numbers whose blocked state changed to the listeners kept here; without the engine they
// hear of the numbers the block sessions of CmmBlockService block or unblock.
package us.zoom.zphone.zpbx.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CmmBlockSessionServiceSinkUI {
    private static final CmmBlockSessionServiceSinkUI instance = new CmmBlockSessionServiceSinkUI();

    private final List<BlockSessionSinkAdapter> listeners = new CopyOnWriteArrayList<>();

    public static CmmBlockSessionServiceSinkUI getInstance() {
        return instance;
    }

    public void addListener(BlockSessionSinkAdapter listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BlockSessionSinkAdapter listener) {
        listeners.remove(listener);
    }

    /** The blocked state of these numbers changed. */
    public void onBlockDataChange(List<String> numbers) {
        for (BlockSessionSinkAdapter listener : listeners) {
            listener.onBlockDataChange(numbers);
        }
    }

    /** A listener that handles only the events it overrides. */
    public static class BlockSessionSinkAdapter {
        public void onBlockDataChange(List<String> numbers) {
        }
    }
}
