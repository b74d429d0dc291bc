/*
 * Stand-in for the engine's meeting sidecar app (apps shown beside the meeting), a Zoom App whose body lives in the engine's libraries, which
 * can't be had. No feature bit turns the stand-in on (its bit is the engine's), so it stays off. It keeps what the meeting tells it the side
 * car shows (documents, speakers, calls to action, by id) and the user's last answer to a side car question; the addresses the engine would
 * ask the app's server for can't be had, and it makes no page context.
 */
package us.zoom.zapp.internal.jni;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.core.helper.LogHelper;
import us.zoom.zapp.internal.app.base.ZappBaseApp;

public class ZmSideCarApp extends ZappBaseApp {

    private final List<String> activeDocuments = new ArrayList<>();
    private final List<String> activeSpeakers = new ArrayList<>();
    private final Map<String, String> activeCtas = new LinkedHashMap<>();
    private final Map<String, Integer> documentStates = new LinkedHashMap<>();
    private final Map<String, Integer> speakerStates = new LinkedHashMap<>();
    private final Map<String, Integer> ctaStates = new LinkedHashMap<>();
    private final Map<String, String> confirmResults = new LinkedHashMap<>();

    @Override
    public int featureFlag() {
        return 0;
    }

    @Override
    public String getTag() {
        return "ZmSideCarApp";
    }

    /** The documents the side car shows now, by id. */
    public synchronized void updateActiveDocuments(List<String> documentIds) {
        activeDocuments.clear();
        activeDocuments.addAll(documentIds);
    }

    /** A document's change: 1 created, 2 deleted, 3 updated. */
    public synchronized void updateDocument(String documentId, int status) {
        documentStates.put(documentId, status);
    }

    /** The speakers the side car shows now, by id. */
    public synchronized void updateActiveSpeakers(List<String> speakerIds) {
        activeSpeakers.clear();
        activeSpeakers.addAll(speakerIds);
    }

    /** A speaker's change: 1 created, 2 deleted, 3 edited. */
    public synchronized void updateSpeaker(String speakerId, int action) {
        speakerStates.put(speakerId, action);
    }

    /** The calls to action the side car shows now: id to name. */
    public synchronized void updateActiveCtas(Map<String, String> ctas) {
        activeCtas.clear();
        activeCtas.putAll(ctas);
    }

    /** A call to action's change: 1 created, 2 edited, 3 deleted. */
    public synchronized void updateCta(String ctaId, int status) {
        ctaStates.put(ctaId, status);
    }

    /** The engine asks the app's server for the calls to action's address; no server here. */
    public void requestCtaUrl() {
        LogHelper.info("ZmSideCarApp", "requestCtaUrl => no engine");
    }

    /** The engine asks the app's server for the resources' address; no server here. */
    public void requestResourceUrl() {
        LogHelper.info("ZmSideCarApp", "requestResourceUrl => no engine");
    }

    /** The context a side car page opens with, which the engine makes for the app; none without it: empty. */
    public String doGetOpenSidecarContext(String appId, String appUrl, String owner) {
        return "";
    }

    /** The user's answer (positive or negative) to the side car's question under confirmId. */
    public synchronized void userConfirmDialogResult(String confirmId, String result) {
        confirmResults.put(confirmId, result);
    }
}
