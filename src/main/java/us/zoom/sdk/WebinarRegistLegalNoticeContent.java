package us.zoom.sdk;

/**
 * The legal notices a webinar's registration shows: a title, the prompt, the notice and the
 * privacy statement.
 */
public class WebinarRegistLegalNoticeContent {
    public final String title;
    public final String prompt;
    public final String noticeContent;
    public final String privacyStatementContent;

    public WebinarRegistLegalNoticeContent(String title, String prompt, String noticeContent, String privacyStatementContent) {
        this.title = title;
        this.prompt = prompt;
        this.noticeContent = noticeContent;
        this.privacyStatementContent = privacyStatementContent;
    }
}
