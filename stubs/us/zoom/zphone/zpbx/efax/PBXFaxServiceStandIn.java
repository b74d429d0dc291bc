// Stand-in for the native phone engine's fax service (PBXFaxService), which the PBX module hands
// out, and its local fax store (PBXFaxDataService), with no native object (handle 0). No fax server
// is here, so the store has loaded the account's faxes and holds none: every folder reads as empty
// (the wrappers' answers for handle 0), and a request to the server (fetch, send, delete, follow up)
// is not taken.
package us.zoom.zphone.zpbx.efax;

public class PBXFaxServiceStandIn extends PBXFaxService {
    private final PBXFaxDataService store = new FaxStore();

    public PBXFaxServiceStandIn() {
        super(0L);
    }

    @Override
    public PBXFaxDataService getDataService() {
        return store;
    }

    /** The fax store: its local data, no fax and no draft, is loaded from the start. */
    private static final class FaxStore extends PBXFaxDataService {
        FaxStore() {
            super(0L);
        }

        @Override
        public boolean isLocalDataLoaded() {
            return true;
        }
    }
}
