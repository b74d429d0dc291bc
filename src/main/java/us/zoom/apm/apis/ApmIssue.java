/*
 * Holds one performance issue record: the reporting founder, its IssueType, a timestamp and
 * duration, a call stack, free-form extra data, attachment files and a JSON content object. The
 * title, description, origin-report and call-stack setters write the value into content under a
 * fixed key and also into their own field, so content mirrors those four values. Timestamp,
 * duration, extra and attachments live only in their fields. setContent swaps in a whole new JSON
 * object.
 */
package us.zoom.apm.apis;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApmIssue {
    private final String founder;
    private final IssueType issueType;
    private JSONObject content;
    private String callStackInfo;
    private Object extra;
    private String originReport;
    private String reportDescription;
    private File[] attachments;
    private String reportTitle;
    private long timestamp;
    private long duration;

    /**
     * Yields labels such as Apm(main#ANR) for founder "main" and type ANR. issueType must be
     * non-null here and in toString, since both call name() on it.
     */
    public final String describe() {
        StringBuilder builder = new StringBuilder("Apm(");
        builder.append(founder).append("#").append(issueType.name()).append(")");
        return builder.toString();
    }

    /**
     * The JSON put runs before the field is assigned, so if put throws, the field keeps its old
     * value. JSONObject.put with a null value removes the key rather than storing it.
     */
    public final void setOriginReport(String value) throws JSONException {
        this.getContent().put("originReport", value);
        this.originReport = value;
    }

    public final void setReportDescription(String value) throws JSONException {
        this.getContent().put("reportDesc", value);
        this.reportDescription = value;
    }

    public final void setReportTitle(String value) throws JSONException {
        this.getContent().put("reportTitle", value);
        this.reportTitle = value;
    }

    public final Object getExtra() {
        return this.extra;
    }

    public final File[] getAttachments() {
        return this.attachments;
    }

    public final String getFounder() {
        return this.founder;
    }

    public final String getOriginReport() {
        return this.originReport;
    }

    public final String getReportDescription() {
        return this.reportDescription;
    }

    public final String getReportTitle() {
        return this.reportTitle;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public ApmIssue(String founder, IssueType type) {
        this.founder = founder;
        this.issueType = type;
        content = new JSONObject();
    }

    public final IssueType getIssueType() {
        return this.issueType;
    }

    @Override
    public String toString() {
        String founder = this.founder;
        String desc = this.issueType.name();
        long timestamp = this.timestamp;
        JSONObject content = this.content;
        Object extra = this.extra;
        // Duration, attachments and the cached title, description and call-stack fields are not
        // printed directly; the last three appear only through content.
        return "ApmIssue(founder=" + founder + ", desc='" + desc + "', timestamp=" + timestamp + ", content=" + content + ", extra=" + extra + ")";
    }

    public final JSONObject getContent() {
        return this.content;
    }

    public final String getCallStackInfo() {
        return this.callStackInfo;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setExtra(Object extra) {
        this.extra = extra;
    }

    public final void setAttachments(File[] attachments) {
        this.attachments = attachments;
    }

    public final void setCallStackInfo(String value) throws JSONException {
        this.getContent().put("callStackInfo", value);
        this.callStackInfo = value;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * The cached title, description, origin-report and call-stack fields are not resynced with the
     * new object, so the getters can disagree with content afterwards.
     */
    public final void setContent(JSONObject param) {
        this.content = param;
    }
}
