/*
 * Holds the asset fields of a message template element and converts them to and from JSON with
 * Gson. fromJson first lets TemplateElement.parse fill the base fields into a fresh instance. It
 * then reads each asset key it finds, turns the local thumbnail state into a numeric code, and
 * derives the enabled flag from the banner bits. write mirrors this inside one JSON object,
 * emitting the base output before this class's keys, so its output can be read back by fromJson.
 * The enabled flag is never written; it is recomputed from banner_type_local on each read.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

/**
 * 代表包含资产的消息。
 */
public class MessageAssetBean extends TemplateElement {

    /**
     * Member names shared by fromJson and write; renaming one changes both the input that is
     * accepted and the output that is emitted.
     */
    private static final String KEY_EVENT_ID = "event_id";
    private static final String KEY_IS_MEETING_ASSET = "is_meeting_asset";
    private static final String KEY_RECORDING_THUMBNAIL = "recording_thumbnail";
    private static final String KEY_THUMBNAIL_TS = "thumbnail_ts";
    private static final String KEY_THUMBNAIL_URL = "thumbnail_url";
    /**
     * These are not member names but the string values of thumbnail_type_local that fromJson maps
     * to the codes 1, 2 and 3.
     */
    private static final String KEY_PLAY = "play";
    private static final String KEY_PEND = "pend";
    private static final String KEY_LOAD = "load";
    private static final String KEY_ASSETS_TYPE = "assets_type";
    private static final String KEY_SUMMARY = "summary";

    private static final String KEY_THUMBNAIL_TYPE_LOCAL = "thumbnail_type_local";
    private static final String KEY_BANNER_TYPE_LOCAL = "banner_type_local";
    private static final String KEY_DOC_SUMMARY_EDITED = "doc_summary_edited";

    private boolean isMeetingAsset = false;

    /**
     * Thumbnail state code: 0 by default and for unrecognised strings, 1 for play, 2 for pend, 3
     * for load, or any number found under the key.
     */
    private int thumbnailType = 0;

    /**
     * Starts true and is only ever cleared, by fromJson when the banner bits match; write does not
     * emit it.
     */
    private boolean enabled = true;

    //event id
    private String eventId;
    private String thumbnailUrl;
    private String thumbnailTs;
    //资产类型
    private int assetsType;
    //总结
    private String summary;
    //bannerType
    private int bannerType;

    private boolean docSummaryEdited = false;

    /**
     * Returns null for null input or when the base parse fails. Each field is set only when its
     * key is present and its value is an JsonPrimitive; otherwise the field keeps its default.
     */
    public static MessageAssetBean fromJson(JsonObject obj) {
        if (obj == null) {
            return null;
        }
        // Key presence is checked through this map view and values are fetched through obj.get. A
        // key mapped to JSON null counts as present, but JsonNull is not a JsonPrimitive, so the
        // field is skipped.
        Map jMember = obj.asMap();
        MessageAssetBean assetBean = TemplateElement.parse(obj, new MessageAssetBean());
        if (assetBean == null) {
            return null;
        }
        if (jMember.containsKey(KEY_EVENT_ID)) {
            JsonElement eventId = obj.get(KEY_EVENT_ID);
            if (eventId instanceof JsonPrimitive) {
                assetBean.setEventId(eventId.getAsString());
            }
        }
        if (jMember.containsKey(KEY_IS_MEETING_ASSET)) {
            JsonElement isMeetingAsset = obj.get(KEY_IS_MEETING_ASSET);
            if (isMeetingAsset instanceof JsonPrimitive) {
                // For a string primitive, getAsBoolean is true only when the text equals "true",
                // ignoring case; a number such as 1 yields false.
                assetBean.setMeetingAsset(isMeetingAsset.getAsBoolean());
            }
        }
        if (jMember.containsKey(KEY_THUMBNAIL_TS)) {
            JsonElement thumbTs = obj.get(KEY_THUMBNAIL_TS);
            if (thumbTs instanceof JsonPrimitive) {
                assetBean.setThumbnailTs(thumbTs.getAsString());
            }
        }
        //缩略图的url
        if (jMember.containsKey(KEY_THUMBNAIL_URL)) {
            JsonElement thumbUrl = obj.get(KEY_THUMBNAIL_URL);
            if (thumbUrl instanceof JsonPrimitive) {
                assetBean.setThumbnailUrl(thumbUrl.getAsString());
            }
        }
        //设置assets type
        if (jMember.containsKey(KEY_ASSETS_TYPE)) {
            JsonElement jAssetsType = obj.get(KEY_ASSETS_TYPE);
            if (jAssetsType instanceof JsonPrimitive) {
                // getAsInt on a primitive that is not numeric, such as "abc", throws
                // NumberFormatException, which fromJson does not catch; the same holds for
                // banner_type_local.
                assetBean.setAssetsType(jAssetsType.getAsInt());
            }
        }
        //设置摘要
        if (jMember.containsKey(KEY_SUMMARY)) {
            JsonElement jSummary = obj.get(KEY_SUMMARY);
            if (jSummary instanceof JsonPrimitive) {
                assetBean.setSummary(jSummary.getAsString());
            }
        }
        // Maps the local thumbnail state string to a code: "play" 1, "pend" 2, "load" 3, anything
        // else 0. write() stores the numeric code under this same key, which is read back as is.
        if (jMember.containsKey(KEY_THUMBNAIL_TYPE_LOCAL)) {
            JsonElement thumbType = obj.get(KEY_THUMBNAIL_TYPE_LOCAL);
            if (thumbType instanceof JsonPrimitive) {
                String type = thumbType.getAsString();
                // Numbers are checked first because write stores the code as a number. A numeric
                // string such as "2" is not a number primitive, so it falls through the string
                // comparisons and ends at 0.
                if (thumbType.getAsJsonPrimitive().isNumber()) {
                    assetBean.setThumbnailType(thumbType.getAsInt());
                } else if (KEY_PEND.equals(type)) {
                    assetBean.setThumbnailType(2);
                } else if (KEY_LOAD.equals(type)) {
                    assetBean.setThumbnailType(3);
                } else if (KEY_PLAY.equals(type)) {
                    assetBean.setThumbnailType(1);
                } else {
                    assetBean.setThumbnailType(0);
                }
            }
        }
        if (jMember.containsKey(KEY_BANNER_TYPE_LOCAL)) {
            JsonElement bannerType = obj.get(KEY_BANNER_TYPE_LOCAL);
            if (bannerType instanceof JsonPrimitive) {
                assetBean.setBannerType(bannerType.getAsInt());
            }
        }

        //banner 类型含以下标志位时禁用
        if ((assetBean.getBannerType() & 5) == 5
                || (assetBean.getBannerType() & 4) == 4
                || (assetBean.getBannerType() & 6) == 6
        ) {
            // The test is true exactly when the 4 bit is set, since 5 and 6 both contain it. A
            // bannerType of 4, 5, 6, 7 or 12 disables the asset, while 0, 1, 2, 3 or 8 leaves it
            // enabled; a missing key leaves bannerType at 0.
            assetBean.setEnabled(false);
        }
        if (jMember.containsKey(KEY_DOC_SUMMARY_EDITED)) {
            JsonElement docSummaryEdited = obj.get(KEY_DOC_SUMMARY_EDITED);
            if (docSummaryEdited instanceof JsonPrimitive) {
                assetBean.setDocSummaryEdited(docSummaryEdited.getAsBoolean());
            }
        }

        return assetBean;
    }

    public void setMeetingAsset(boolean meetingAsset) {
        isMeetingAsset = meetingAsset;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailType(int thumbnailType) {
        this.thumbnailType = thumbnailType;
    }

    public void setThumbnailTs(String thumbnailTs) {
        this.thumbnailTs = thumbnailTs;
    }

    public String getEventId() {
        return eventId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getSummary() {
        return summary;
    }
    public int getThumbnailType() {
        return thumbnailType;
    }

    public String getThumbnailTs() {
        return thumbnailTs;
    }

    public boolean isDocSummaryEdited() {
        return docSummaryEdited;
    }

    public boolean isMeetingAsset() {
        return isMeetingAsset;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAssetsType(int assetsType) {
        this.assetsType = assetsType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public int getAssetsType() {
        return assetsType;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // A null writer is ignored, so not even an empty object is written.
        if (writer == null) {
            return;
        }
        writer.beginObject();
        // Base fields are emitted after beginObject, so they land in the same object as the asset
        // keys and ahead of them.
        super.write(writer);
        // Null strings are left out rather than written as JSON null, and fromJson then leaves
        // them null on read.
        if (eventId != null) {
            writer.name(KEY_EVENT_ID).value(eventId);
        }
        writer.name(KEY_IS_MEETING_ASSET).value(isMeetingAsset);
        if (thumbnailTs != null) {
            writer.name(KEY_THUMBNAIL_TS).value(thumbnailTs);
        }
        if (thumbnailUrl != null) {
            writer.name(KEY_THUMBNAIL_URL).value(thumbnailUrl);
        }
        // Primitive fields are always written, defaults included. The thumbnail code goes out as a
        // number, which fromJson's isNumber branch restores unchanged.
        writer.name(KEY_THUMBNAIL_TYPE_LOCAL).value(thumbnailType);
        writer.name(KEY_ASSETS_TYPE).value(assetsType);
        if (summary != null) {
            writer.name(KEY_SUMMARY).value(summary);
        }
        writer.name(KEY_BANNER_TYPE_LOCAL).value(bannerType);
        // doc summary edited
        writer.name(KEY_DOC_SUMMARY_EDITED).value(docSummaryEdited);
        writer.endObject();
    }

    public void setDocSummaryEdited(boolean docSummaryEdited) {
        this.docSummaryEdited = docSummaryEdited;
    }
}
