package us.zoom.zphone.zpbx.ui;

/**
 * An information request of the call history list: the request type with up to three texts.
 */
public final class HistoryInfoEvent {
    private final int requestType;
    private final String text;
    private final String text2;
    private final String text3;

    public HistoryInfoEvent(int requestType, String text, String text2, String text3) {
        this.requestType = requestType;
        this.text = text;
        this.text2 = text2;
        this.text3 = text3;
    }

    public final int getRequestType() {
        return this.requestType;
    }

    public final String getText() {
        return this.text;
    }

    public final String getText2() {
        return this.text2;
    }

    public final String getText3() {
        return this.text3;
    }
}
