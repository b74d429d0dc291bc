package us.zoom.internal.impl;

import us.zoom.sdk.MobileRTCSDKError;

/**
 * A started AI Companion query as its listeners see it: the one question asked and waiting for an
 * answer, under the request id the engine gave it.
 */
public interface QueryState {

    /** Asks the question; fails while another one waits for its answer. */
    MobileRTCSDKError sendQuery(String question);

    /** The id of the question waiting for its answer, or null. */
    String getRequestId();

    /** The question waiting for its answer, or null. */
    String getQueryRequest();

    /** Forgets the question, answered or not. */
    void reset();
}
