package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

/**
 * 代表包含资产的消息。
 */
public class MessageAssetBean extends TemplateElement {

    private static final String KEY_EVENT_ID = "event_id";
    private static final String KEY_IS_MEETING_ASSET = "is_meeting_asset";
    private static final String KEY_RECORDING_THUMBNAIL = "recording_thumbnail";
    private static final String KEY_THUMBNAIL_TS = "thumbnail_ts";
    private static final String KEY_THUMBNAIL_URL = "thumbnail_url";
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
     * Stays 0 unless set; fromJson assigns the codes 0 to 3.
     */
    private int thumbnailType = 0;

    /**
     * Stays true unless fromJson finds a disabling banner type bit.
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
     * key is present and its value is an sq2; otherwise the field keeps its default.
     */
    public static MessageAssetBean fromJson(rq2 obj) {
        if (obj == null) {
            return null;
        }
        x13 jMember = obj.p;
        MessageAssetBean assetBean = TemplateElement.parse(obj, new MessageAssetBean());
        if (assetBean == null) {
            return null;
        }
        if (jMember.containsKey(KEY_EVENT_ID)) {
            oq2 eventId = obj.o(KEY_EVENT_ID);
            if (eventId instanceof sq2) {
                assetBean.setEventId(eventId.j());
            }
        }
        if (jMember.containsKey(KEY_IS_MEETING_ASSET)) {
            oq2 isMeetingAsset = obj.o(KEY_IS_MEETING_ASSET);
            if (isMeetingAsset instanceof sq2) {
                assetBean.setMeetingAsset(isMeetingAsset.b());
            }
        }
        if (jMember.containsKey(KEY_THUMBNAIL_TS)) {
            oq2 thumbTs = obj.o(KEY_THUMBNAIL_TS);
            if (thumbTs instanceof sq2) {
                assetBean.setThumbnailTs(thumbTs.j());
            }
        }
        //缩略图的url
        if (jMember.containsKey(KEY_THUMBNAIL_URL)) {
            oq2 thumbUrl = obj.o(KEY_THUMBNAIL_URL);
            if (thumbUrl instanceof sq2) {
                assetBean.setThumbnailUrl(thumbUrl.j());
            }
        }
        //设置assets type
        if (jMember.containsKey(KEY_ASSETS_TYPE)) {
            oq2 jAssetsType = obj.o(KEY_ASSETS_TYPE);
            if (jAssetsType instanceof sq2) {
                assetBean.setAssetsType(jAssetsType.d());
            }
        }
        //设置摘要
        if (jMember.containsKey(KEY_SUMMARY)) {
            oq2 jSummary = obj.o(KEY_SUMMARY);
            if (jSummary instanceof sq2) {
                assetBean.setSummary(jSummary.j());
            }
        }
        // Maps the local thumbnail state string to a code: "play" 1, "pend" 2, "load" 3, anything
        // else 0. write() stores the numeric code under this same key.
        if (jMember.containsKey(KEY_THUMBNAIL_TYPE_LOCAL)) {
            oq2 thumbType = obj.o(KEY_THUMBNAIL_TYPE_LOCAL);
            if (thumbType instanceof sq2) {
                String type = thumbType.j();
                if (KEY_PEND.equals(type)) {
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
        // An absent key leaves the banner type at 0, which never disables the asset.
        if (jMember.containsKey(KEY_BANNER_TYPE_LOCAL)) {
            oq2 bannerType = obj.o(KEY_BANNER_TYPE_LOCAL);
            if (bannerType instanceof sq2) {
                assetBean.setBannerType(bannerType.d());
            }
        }

        //banner 类型含以下标志位时禁用
        if ((assetBean.getBannerType() & 5) == 5
                || (assetBean.getBannerType() & 4) == 4
                || (assetBean.getBannerType() & 6) == 6
        ) {
            assetBean.setEnabled(false);
        }
        if (jMember.containsKey(KEY_DOC_SUMMARY_EDITED)) {
            oq2 docSummaryEdited = obj.o(KEY_DOC_SUMMARY_EDITED);
            if (docSummaryEdited instanceof sq2) {
                assetBean.setDocSummaryEdited(docSummaryEdited.b());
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

    /**
     * A null writer writes nothing. Null string fields are left out, so a later fromJson keeps
     * them null. The booleans and int codes are always written.
     */
    @Override
    public void write(dr2 writer) {
        if (writer == null) {
            return;
        }
        writer.j();
        super.write(writer);
        if (eventId != null) {
            writer.E(KEY_EVENT_ID).b0(eventId);
        }
        writer.E(KEY_IS_MEETING_ASSET).c0(isMeetingAsset);
        if (thumbnailTs != null) {
            writer.E(KEY_THUMBNAIL_TS).b0(thumbnailTs);
        }
        if (thumbnailUrl != null) {
            writer.E(KEY_THUMBNAIL_URL).b0(thumbnailUrl);
        }
        writer.E(KEY_THUMBNAIL_TYPE_LOCAL).Y(thumbnailType);
        writer.E(KEY_ASSETS_TYPE).Y(assetsType);
        if (summary != null) {
            writer.E(KEY_SUMMARY).b0(summary);
        }
        writer.E(KEY_BANNER_TYPE_LOCAL).Y(bannerType);
        // doc summary edited
        writer.E(KEY_DOC_SUMMARY_EDITED).c0(docSummaryEdited);
        writer.v();
    }

    public void setDocSummaryEdited(boolean docSummaryEdited) {
        this.docSummaryEdited = docSummaryEdited;
    }
}
