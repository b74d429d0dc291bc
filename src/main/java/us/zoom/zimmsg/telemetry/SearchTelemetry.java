/*
 * Records search interaction telemetry through one shared, mutable tracker. Callers set fields
 * with chained setters, pick an event type and call trackSearch. trackSearch checks the init and
 * display gates, resets fields that do not apply to the event, fills in missing ids, logs the
 * values and sends a Bundle plus three id lists to the search telemetry service. trackSearchSubmit
 * and trackDocInteraction send one-off events built from fixed cluster values and neither check
 * nor change the gates. A close event drops the shared instance, so the next getInstance starts
 * from defaults.
 */
package us.zoom.zimmsg.telemetry;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.telemetry.ISearchTelemetryService;

public class SearchTelemetry {
    public static final String TAG = "us.zoom.zimmsg.telemetry.b";

    public static final String CLUSTER_LVL2_DEFAULT = "1";
    public static final String EVENT_TYPE_NONE = "0";
    public static final int SUB_EVENT_TYPE_DEFAULT = 4;
    public static final String CLUSTER_TYPE_NONE = "0";
    /**
     * Sent instead of the count when a submit count is above 4; counts up to 4 are sent as their
     * own digits.
     */
    public static final String FOUR_PLUS = "4+";
    public static final String DEFAULT_EVENT_LOC = "1";

    /**
     * Only instance creation is synchronized; setters and the track methods read and write the
     * fields without locking.
     */
    public static class SearchTelemetryTracker {
        static SearchTelemetryTracker instance;

        int productType = 1;
        int eventLoc = 1;
        int clusterType = 0;
        int clusterLvl2Type = 0;
        int eventType = 0;
        int subEventType = 0;
        /**
         * An empty eventId or sessionId counts as unset: trackSearch fills it with the main
         * service GUID on every event type except 4 and 5.
         */
        String eventId = "";
        String sessionId = "";
        String docId = "";
        /**
         * -1 means no document; init and display events reset it to -1.
         */
        int docPos = -1;
        String sequenceId = "";
        /**
         * incrementTriggeringId moves the current value into prevTriggeringId before adding one; a
         * repeated init event rolls both back.
         */
        int triggeringId = 0;
        int prevTriggeringId = 0;
        int sourceType = 0;
        int sortOrderFilter = 0;
        int userMentioned = 0;
        int fileTypeFilter = 0;
        String sessionFilter = "";
        String senderFilter = "";
        long searchStartTime = 0;
        long searchEndTime = 0;
        int queryLength = 0;

        /**
         * enabled and started are only stored and returned. initialized and displayed gate which
         * events trackSearch accepts: a new eventId clears both, and a new sessionId clears
         * displayed.
         */
        boolean enabled = false;
        boolean started = false;
        boolean initialized = false;
        boolean displayed = false;

        // Interaction data
        List<Integer> clusterIds;
        /**
         * setClusterIds nulls these, and setClusterLvl2Ids nulls clusterIds, so after either
         * setter at most one of the two lists is set. trackSearch swaps any null list for an empty
         * one before sending, and those empty lists stay on the tracker.
         */
        List<Integer> clusterLvl2Ids;
        List<String> subEventIds;

        private SearchTelemetryTracker() {
            // Private constructor for singleton
        }

        /**
         * Lazily creates the shared tracker. The second null check inside the lock stops two
         * threads that both saw null from each creating an instance.
         */
        public static SearchTelemetryTracker getInstance() {
            if (instance == null) {
                synchronized (SearchTelemetryTracker.class) {
                    if (instance == null) {
                        instance = new SearchTelemetryTracker();
                    }
                }
            }
            return instance;
        }

        public void trackSearch() {
            // Type 1 marks the tracker initialized, type 2 needs 1 and marks it displayed, and
            // type 3 needs both. Types 4 and 5 only log before sending. Any other type is logged
            // and nothing is sent.
            switch (eventType) {
                case 2:
                    if (!initialized) {
                        LogHelper.log(TAG, "search not init!");
                        return;
                    }
                    // Clears level-2 and document fields so a display event never carries a
                    // document from an earlier event.
                    displayed = true;
                    clusterLvl2Type = 0;
                    subEventType = 0;
                    docId = "";
                    docPos = -1;

                    // Filters survive only for the cluster they belong to. Cluster 8 keeps
                    // fileTypeFilter, cluster 7 keeps sourceType and userMentioned, and either
                    // keeps the sort, sender, session and time filters. For example, clusterType 7
                    // resets fileTypeFilter to 0 but keeps sortOrderFilter.
                    if (clusterType != 8) {
                        fileTypeFilter = 0;
                    }
                    if (clusterType != 7) {
                        sourceType = 0;
                        userMentioned = 0;
                    }
                    if (clusterType != 8 && clusterType != 7) {
                        sortOrderFilter = 0;
                        senderFilter = "";
                        sessionFilter = "";
                        searchStartTime = 0;
                        searchEndTime = 0;
                    }
                    break;

                case 1:
                    if (initialized) {
                        LogHelper.log(TAG, "cannot init search twice!");
                        // A repeated init restores triggeringId to prevTriggeringId and lowers
                        // prevTriggeringId by one. For example, after an increment from 4 (prev 4,
                        // current 5) it leaves current 4, prev 3, and nothing is sent.
                        triggeringId = prevTriggeringId;
                        prevTriggeringId--;
                        return;
                    }
                    // A valid init clears all cluster, document and list state, so nothing from a
                    // previous flow is reported.
                    initialized = true;
                    clusterType = 0;
                    clusterLvl2Type = 0;
                    subEventType = 0;
                    docId = "";
                    docPos = -1;
                    clusterIds = null;
                    clusterLvl2Ids = null;
                    subEventIds = null;
                    break;

                case 3:
                    if (!initialized || !displayed) {
                        LogHelper.log(TAG, "search not init/display!");
                        return;
                    }
                    // Lists set before a type 3 event are dropped here, so this event always sends
                    // three empty lists.
                    clusterIds = null;
                    clusterLvl2Ids = null;
                    subEventIds = null;
                    // Without a level-2 cluster, the top-level cluster is reported as level 2. For
                    // example, clusterType 5 with clusterLvl2Type 0 sends clusterLvl2Type 5.
                    if (clusterLvl2Type == 0) {
                        clusterLvl2Type = clusterType;
                    }
                    break;

                case 4:
                    LogHelper.log(TAG, "search launch");
                    break;

                case 5:
                    LogHelper.log(TAG, "search close");
                    break;

                default:
                    LogHelper.log(TAG, "unknown eventType!");
                    // Unknown types return before any id fill-in or send, so tracker state stays
                    // as it was.
                    return;
            }

            String guid = "";
            // If the main service is missing, guid stays empty and so do any ids that were not
            // already set.
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

            if (mainService != null) {
                guid = mainService.getGuid();
            }

            if (StringUtils.isEmptyOrNull(eventId)) {
                // Types 4 and 5 never assign ids, so a launch before any id is set sends an empty
                // eventId and sessionId.
                if (eventType != 4 && eventType != 5) {
                    eventId = guid;
                }
            }

            if (StringUtils.isEmptyOrNull(sessionId)) {
                if (eventType != 4 && eventType != 5) {
                    sessionId = guid;
                }
            }

            Bundle bundle = new Bundle();
            bundle.putInt("productType", productType);
            bundle.putInt("eventLoc", eventLoc);
            bundle.putInt("clusterType", clusterType);
            bundle.putInt("clusterLvl2Type", clusterLvl2Type);
            bundle.putInt("eventType", eventType);
            bundle.putInt("subEventType", subEventType);
            bundle.putString("eventId", eventId);
            bundle.putString("sessionId", sessionId);
            bundle.putString("docId", docId);
            bundle.putInt("docPos", docPos);
            bundle.putString("sequenceId", sequenceId);
            bundle.putInt("triggeringId", triggeringId);
            bundle.putInt("prevTriggeringId", prevTriggeringId);
            bundle.putInt("sourceType", sourceType);
            bundle.putInt("sortOrderFilter", sortOrderFilter);
            bundle.putInt("fileTypeFilter", fileTypeFilter);
            bundle.putString("sessionFilter", sessionFilter);
            bundle.putString("senderFilter", senderFilter);
            bundle.putLong("searchStartTime", searchStartTime);
            bundle.putLong("searchEndTime", searchEndTime);
            bundle.putInt("userMentioned", userMentioned);
            bundle.putInt("queryLength", queryLength);

            // Null lists become empty lists so the size() calls in the log line and the service
            // call never see null.
            if (clusterIds == null) {
                clusterIds = new ArrayList<>();
            }
            if (clusterLvl2Ids == null) {
                clusterLvl2Ids = new ArrayList<>();
            }
            if (subEventIds == null) {
                subEventIds = new ArrayList<>();
            }

            LogHelper.logFormat(TAG, 
                "Search Telemetry 1.0: %d,%d,%d,%d,%d,%d,%s,%s,%s,%d,%d,%d", 
                new Object[]{
                    productType,
                    eventLoc,
                    clusterType,
                    clusterLvl2Type,
                    eventType,
                    subEventType,
                    eventId,
                    sessionId,
                    docId,
                    docPos,
                    clusterIds.size(),
                    clusterLvl2Ids.size()
                }
            );

            // Looks up the search telemetry service, passing TAG, a format string and the filter
            // values along with it. If it returns null, nothing is sent, but the state changes
            // made above still stand.
            ISearchTelemetryService bridge = (ISearchTelemetryService) AppHelper.getBridgeInstance(
                TAG,
                "Search Telemetry 2.0: %s,%d,%d,%d,%d,%d,%s,%s,%d,%d,%d,%d,%d",
                new Object[]{
                    sequenceId,
                    triggeringId,
                    prevTriggeringId,
                    sourceType,
                    sortOrderFilter,
                    fileTypeFilter,
                    sessionFilter,
                    senderFilter,
                    searchStartTime,
                    searchEndTime,
                    userMentioned,
                    queryLength,
                    subEventIds.size()
                },
                ISearchTelemetryService.class
            );

            if (bridge != null) {
                bridge.trackingPTSearchInteract(bundle, clusterIds, clusterLvl2Ids, subEventIds);
            }

            // Close drops the shared instance after sending, so the next getInstance returns a
            // tracker with defaults. References that callers already hold still point at the old
            // tracker.
            if (eventType == 5) {
                instance = null;
            }
        }

        /**
         * A different event id starts a new flow: both gates are cleared, so the next accepted
         * event must be type 1. Ids are compared by value, so setting the same id again keeps the
         * gates.
         */
        public SearchTelemetryTracker setEventId(String s) {
            if (!eventId.equals(s)) {
                eventId = s;
                initialized = false;
                displayed = false;
            }
            return this;
        }

        /**
         * sequenceId is accepted only while eventType is 4, so setEventType(4) must come first.
         * Otherwise the call is logged and ignored.
         */
        public SearchTelemetryTracker setSequenceId(String s) {
            if (eventType != 4) {
                LogHelper.log(TAG, "error! sequenceId is unique for each search launch");
                return this;
            }
            sequenceId = s;
            return this;
        }

        /**
         * Sends a standalone submit event with clusterType 9, eventType 2 and one cluster id 7,
         * and n as a label: n=3 sends "3", n=6 sends "4+". The values passed with the format use
         * the tracker's current eventType, not 2. No gate is checked and no field is changed.
         */
        public void trackSearchSubmit(int n) {
            Bundle d = new Bundle();
            d.putInt("productType", productType);
            d.putInt("eventLoc", eventLoc);
            d.putInt("clusterType", 9);
            d.putInt("eventType", 2);
            d.putString("sequenceId", sequenceId);
            d.putInt("triggeringId", triggeringId);
            d.putInt("prevTriggeringId", prevTriggeringId);

            ArrayList<Integer> list = new ArrayList<>();
            list.add(7);

            ArrayList<String> list1 = new ArrayList<>();
            list1.add(n > 4 ? FOUR_PLUS : String.valueOf(n));

            ISearchTelemetryService bridge = (ISearchTelemetryService) AppHelper.getBridgeInstance(
                TAG, "%s,%d,%d,%d,%d",
                new Object[]{
                    sequenceId,
                    Integer.valueOf(eventType),
                    Integer.valueOf(triggeringId),
                    Integer.valueOf(prevTriggeringId),
                    Integer.valueOf(n)
                },
                ISearchTelemetryService.class
            );
            if (bridge != null) {
                bridge.trackingPTSearchInteract(d, list, new ArrayList<>(), list1);
            }
        }

        /**
         * A different session id clears only displayed, so after init a new type 2 event is needed
         * before type 3 is accepted again.
         */
        public SearchTelemetryTracker setSessionId(String s) {
            if (!sessionId.equals(s)) {
                displayed = false;
                sessionId = s;
            }
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public SearchTelemetryTracker setProductType(int n) {
            productType = n;
            return this;
        }

        public SearchTelemetryTracker setQueryLength(int n) {
            queryLength = n;
            return this;
        }

        public SearchTelemetryTracker setSortOrderFilter(int n) {
            sortOrderFilter = n;
            return this;
        }

        public SearchTelemetryTracker setSourceType(int n) {
            sourceType = n;
            return this;
        }

        public SearchTelemetryTracker setSubEventType(int n) {
            subEventType = n;
            return this;
        }

        public SearchTelemetryTracker setUserMentioned(int n) {
            userMentioned = n;
            return this;
        }

        public SearchTelemetryTracker setFileTypeFilter(int n) {
            fileTypeFilter = n;
            return this;
        }

        public SearchTelemetryTracker setEventType(int n) {
            eventType = n;
            return this;
        }

        public boolean isStarted() {
            return started;
        }

        public SearchTelemetryTracker setClusterType(int n) {
            clusterType = n;
            return this;
        }

        public void setEnabled(boolean b) {
            enabled = b;
        }

        public String getEventId() {
            return eventId;
        }

        /**
         * Replacing the cluster ids discards any level-2 ids, keeping the two lists exclusive.
         */
        public SearchTelemetryTracker setClusterIds(List<Integer> clusterIds) {
            this.clusterIds = clusterIds;
            clusterLvl2Ids = null;
            return this;
        }

        public String getSessionId() {
            return sessionId;
        }

        public SearchTelemetryTracker setEventLoc(int n) {
            eventLoc = n;
            return this;
        }

        public SearchTelemetryTracker setSearchStartTime(long searchStartTime) {
            this.searchStartTime = searchStartTime;
            return this;
        }

        public SearchTelemetryTracker setDocPos(int docPos) {
            this.docPos = docPos;
            return this;
        }

        public SearchTelemetryTracker setSubEventIds(List<String> subEventIds) {
            this.subEventIds = subEventIds;
            return this;
        }

        public SearchTelemetryTracker setSenderFilter(String senderFilter) {
            this.senderFilter = senderFilter;
            return this;
        }

        public SearchTelemetryTracker setSessionFilter(String sessionFilter) {
            this.sessionFilter = sessionFilter;
            return this;
        }

        /**
         * For example, triggeringId 4 becomes prevTriggeringId 4 and triggeringId 5.
         */
        public SearchTelemetryTracker incrementTriggeringId() {
            prevTriggeringId = triggeringId;
            triggeringId = prevTriggeringId + 1;
            return this;
        }

        /**
         * Ignored while clusterType is 3, 7 or 8, so set clusterType first. For those clusters, a
         * type 3 event falls back to clusterType as level 2.
         */
        public SearchTelemetryTracker setClusterLvl2Type(int n) {
            if (clusterType != 3 && clusterType != 8 && clusterType != 7) {
                clusterLvl2Type = n;
            }
            return this;
        }

        public SearchTelemetryTracker setDocId(String docId) {
            this.docId = docId;
            return this;
        }

        /**
         * Replacing the level-2 ids discards any cluster ids, keeping the two lists exclusive.
         */
        public SearchTelemetryTracker setClusterLvl2Ids(List<Integer> clusterLvl2Ids) {
            this.clusterLvl2Ids = clusterLvl2Ids;
            clusterIds = null;
            return this;
        }

        public SearchTelemetryTracker setSearchEndTime(long searchEndTime) {
            this.searchEndTime = searchEndTime;
            return this;
        }

        /**
         * Sends a standalone document event with clusterType and clusterLvl2Type 9 and eventType
         * 3. n is the subEventType, n1 the query length and n2 the document position. eventId and
         * sessionId are not put in the bundle, all three id lists are empty, and tracker state is
         * neither checked nor changed.
         */
        public void trackDocInteraction(int n, int n1, int n2) {
            Bundle d = new Bundle();
            d.putInt("productType", productType);
            d.putInt("eventLoc", eventLoc);
            d.putInt("clusterType", 9);
            d.putInt("clusterLvl2Type", 9);
            d.putInt("eventType", 3);
            d.putInt("subEventType", n);
            d.putInt("docPos", n2);
            d.putString("sequenceId", sequenceId);
            d.putInt("triggeringId", triggeringId);
            d.putInt("prevTriggeringId", prevTriggeringId);
            d.putInt("queryLength", n1);

            ISearchTelemetryService bridge = (ISearchTelemetryService) AppHelper.getBridgeInstance(
                TAG, "%s,%d,%d,%d,%d,%d",
                new Object[]{
                    sequenceId,
                    Integer.valueOf(eventType),
                    Integer.valueOf(n2),
                    Integer.valueOf(n1),
                    Integer.valueOf(triggeringId),
                    Integer.valueOf(prevTriggeringId)
                },
                ISearchTelemetryService.class
            );
            if (bridge != null) {
                bridge.trackingPTSearchInteract(d, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            }
        }

        public void setStarted(boolean started) {
            this.started = started;
        }
    }
}
