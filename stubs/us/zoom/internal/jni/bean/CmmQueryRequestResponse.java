/*
 * Stand-in for the native client engine's answer to an AI Companion query (JNI bean; the engine
 * and the AI Companion servers can't be had): the id of the request it answers (null when it
 * answers whatever query is pending) and the answer's text.
 */
package us.zoom.internal.jni.bean;

public class CmmQueryRequestResponse {

    public String reqId;
    public String answer;

    public CmmQueryRequestResponse(String reqId, String answer) {
        this.reqId = reqId;
        this.answer = answer;
    }
}
