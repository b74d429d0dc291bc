package us.zoom.internal.impl;

import us.zoom.internal.jni.bean.CmmQueryRequestResponse;

/**
 * The engine's answer to an AI Companion question, with the question it answers.
 */
public class QueryAnswer {
    private String queryRequest;
    private CmmQueryRequestResponse response;
    private boolean success;

    public String getQueryRequest() {
        return queryRequest;
    }

    public void setQueryRequest(String queryRequest) {
        this.queryRequest = queryRequest;
    }

    /** The answer's text; null when the question failed. */
    public String getAnswer() {
        return success && response != null ? response.answer : null;
    }

    public void setResponse(CmmQueryRequestResponse response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
