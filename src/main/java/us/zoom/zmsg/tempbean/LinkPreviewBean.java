package us.zoom.zmsg.tempbean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.dr2;
import unnamed.hq2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * A link preview element. The title and description are RichTextBlock objects and the player is a
 * PlayerBlock. Every other field is a string that is left out of the output when null.
 */
public class LinkPreviewBean extends TemplateElement {
    private String authorName;
    private RichTextBlock description;
    private String videoUrl;
    private String providerName;
    private String thumbnailUrl;
    private RichTextBlock title;
    private String titleUrl;
    private String providerIconUrl;
    private PlayerBlock player;

    /**
     * Text with optional extracted messages. A missing extracted_messages key leaves the list
     * null, and writeTo then skips it. An empty list in the input parses to an empty list, which
     * is written back with no entries.
     */
    public static class RichTextBlock {
        private String text;
        private List<ExtractedMessage> extractedMessages;

        public String getText() {
            return this.text;
        }

        /**
         * The writer must be non-null. Messages are written in list order. A list built by parse
         * never holds null entries.
         */
        public void writeTo(dr2 InWriter) throws IOException {
            InWriter.j();
            if (this.text != null) {
                InWriter.E("text").b0(this.text);
            }
            if (this.extractedMessages != null) {
                InWriter.E("extracted_messages");
                InWriter.d();
                for (ExtractedMessage message : this.extractedMessages) {
                    message.writeTo(InWriter);
                }
                InWriter.u();
            }
            InWriter.v();
        }

        /**
         * The messenger is passed unchanged to ExtractedMessage.parse for every entry.
         */
        public static RichTextBlock parse(rq2 obj, MessengerInstance messenger) {
            if (obj == null) {
                return null;
            }
            x13 named = obj.p;
            RichTextBlock rt = new RichTextBlock();
            if (named.containsKey("text")) {
                oq2 text = obj.o("text");
                if (text instanceof sq2) {
                    rt.text = text.j();
                }
            }
            if (named.containsKey("extracted_messages")) {
                oq2 eJsonNode = obj.o("extracted_messages");
                // Only an hq2 value is accepted. Any other value type leaves the list null.
                if (eJsonNode instanceof hq2) {
                    hq2 eArray = eJsonNode.e();
                    List<ExtractedMessage> msgs = new ArrayList<>();
                    for (int i = 0; i < eArray.p.size(); i++) {
                        oq2 eJsonNode2 = eArray.m(i);
                        // Entries that are not rq2 nodes, or that ExtractedMessage.parse rejects
                        // with null, are dropped, so positions can shift. Example: three entries
                        // where the second is a string give a two-element list.
                        if (eJsonNode2 instanceof rq2) {
                            ExtractedMessage em = ExtractedMessage.parse(eJsonNode2.f(), messenger);
                            if (em != null) {
                                msgs.add(em);
                            }
                        }
                    }
                    rt.extractedMessages = msgs;
                }
            }
            return rt;
        }

        public List<ExtractedMessage> getExtractedMessages() {
            return this.extractedMessages;
        }
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setProviderIconUrl(String providerIconUrl) {
        this.providerIconUrl = providerIconUrl;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public RichTextBlock getDescription() {
        return this.description;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getProviderName() {
        return this.providerName;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public RichTextBlock getTitle() {
        return this.title;
    }

    public String getTitleUrl() {
        return this.titleUrl;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public PlayerBlock getPlayer() {
        return this.player;
    }

    public String getProviderIconUrl() {
        return this.providerIconUrl;
    }

    /**
     * A null writer is ignored. Inherited fields go first. After them, each non-null field is
     * written under the same key that parse reads for it.
     */
    @Override
    public void write(dr2 InWriter) throws IOException {
        if (InWriter == null) {
            return;
        }
        InWriter.j();
        super.write(InWriter);
        if (this.title != null) {
            InWriter.E("title");
            this.title.writeTo(InWriter);
        }
        if (this.titleUrl != null) {
            InWriter.E("title_url").b0(this.titleUrl);
        }
        if (this.description != null) {
            InWriter.E("description");
            this.description.writeTo(InWriter);
        }
        if (this.videoUrl != null) {
            InWriter.E("video_url").b0(this.videoUrl);
        }
        if (this.thumbnailUrl != null) {
            InWriter.E("thumbnail_url").b0(this.thumbnailUrl);
        }
        if (this.authorName != null) {
            InWriter.E("author_name").b0(this.authorName);
        }
        if (this.providerName != null) {
            InWriter.E("provider_name").b0(this.providerName);
        }
        if (this.providerIconUrl != null) {
            InWriter.E("provider_icon_url").b0(this.providerIconUrl);
        }
        if (this.player != null) {
            InWriter.E("player");
            this.player.writeTo(InWriter);
        }
        InWriter.v();
    }

    /**
     * Returns null for a null node or when TemplateElement.parse yields null. Title, description
     * and player are read only from rq2 nodes, and the string fields only from sq2 values. The
     * messenger is forwarded to the nested parsers.
     */
    public static LinkPreviewBean parse(rq2 obj, MessengerInstance messenger) {
        if (obj == null) {
            return null;
        }
        x13 named = obj.p;
        LinkPreviewBean linkPreviewBean = TemplateElement.parse(obj, new LinkPreviewBean());
        if (linkPreviewBean == null) {
            return null;
        }
        if (named.containsKey("title")) {
            oq2 title2 = obj.o("title");
            if (title2 instanceof rq2) {
                linkPreviewBean.setTitle(RichTextBlock.parse(title2.f(), messenger));
            }
        }
        if (named.containsKey("title_url")) {
            oq2 titleUrl2 = obj.o("title_url");
            if (titleUrl2 instanceof sq2) {
                linkPreviewBean.setTitleUrl(titleUrl2.j());
            }
        }
        if (named.containsKey("description")) {
            oq2 description2 = obj.o("description");
            if (description2 instanceof rq2) {
                linkPreviewBean.setDescription(RichTextBlock.parse(description2.f(), messenger));
            }
        }
        if (named.containsKey("video_url")) {
            oq2 videoUrl2 = obj.o("video_url");
            if (videoUrl2 instanceof sq2) {
                linkPreviewBean.setVideoUrl(videoUrl2.j());
            }
        }
        if (named.containsKey("thumbnail_url")) {
            oq2 thumbnailUrl2 = obj.o("thumbnail_url");
            if (thumbnailUrl2 instanceof sq2) {
                linkPreviewBean.setThumbnailUrl(thumbnailUrl2.j());
            }
        }
        if (named.containsKey("author_name")) {
            oq2 authorName2 = obj.o("author_name");
            if (authorName2 instanceof sq2) {
                linkPreviewBean.setAuthorName(authorName2.j());
            }
        }
        if (named.containsKey("provider_name")) {
            oq2 providerName2 = obj.o("provider_name");
            if (providerName2 instanceof sq2) {
                linkPreviewBean.setProviderName(providerName2.j());
            }
        }
        if (named.containsKey("provider_icon_url")) {
            oq2 providerIconUrl2 = obj.o("provider_icon_url");
            if (providerIconUrl2 instanceof sq2) {
                linkPreviewBean.setProviderIconUrl(providerIconUrl2.j());
            }
        }
        if (named.containsKey("player")) {
            oq2 player2 = obj.o("player");
            if (player2 instanceof rq2) {
                linkPreviewBean.setPlayer(PlayerBlock.parse(player2.f(), messenger));
            }
        }
        return linkPreviewBean;
    }

    public void setTitle(RichTextBlock title2) {
        this.title = title2;
    }

    public void setDescription(RichTextBlock description2) {
        this.description = description2;
    }

    public void setPlayer(PlayerBlock player2) {
        this.player = player2;
    }

    /**
     * Embedded player settings. Both hide flags are always written, false included. The ids, video
     * URL and title are written only when non-null.
     */
    public static class PlayerBlock {
        private String actionId;
        private boolean hideApp;
        private boolean hideTitle;
        private TitleText title;
        private String videoUrl;
        private String zoomAppId;

        public void setVideoUrl(String videoUrl2) {
            this.videoUrl = videoUrl2;
        }

        public void setZoomAppId(String zoomAppId2) {
            this.zoomAppId = zoomAppId2;
        }

        public void setHideTitle(boolean hideTitle2) {
            this.hideTitle = hideTitle2;
        }

        public String getVideoUrl() {
            return this.videoUrl;
        }

        public String getZoomAppId() {
            return this.zoomAppId;
        }

        public boolean isHideApp() {
            return this.hideApp;
        }

        public boolean isHideTitle() {
            return this.hideTitle;
        }

        public TitleText getTitle() {
            return this.title;
        }

        /**
         * The writer must be non-null because nothing guards it here.
         */
        public void writeTo(dr2 InWriter) throws IOException {
            InWriter.j();
            if (this.zoomAppId != null) {
                InWriter.E("zoomapp_id").b0(this.zoomAppId);
            }
            if (this.videoUrl != null) {
                InWriter.E("video_url").b0(this.videoUrl);
            }
            if (this.actionId != null) {
                InWriter.E("action_id").b0(this.actionId);
            }
            InWriter.E("hide_app").c0(this.hideApp);
            InWriter.E("hide_title").c0(this.hideTitle);
            if (this.title != null) {
                InWriter.E("title");
                this.title.writeTo(InWriter);
            }
            InWriter.v();
        }

        /**
         * Never returns null for a non-null node. Absent or mistyped keys leave fields null or
         * false.
         */
        public static PlayerBlock parse(rq2 obj, MessengerInstance messenger) {
            if (obj == null) {
                return null;
            }
            x13 named = obj.p;
            PlayerBlock flpb = new PlayerBlock();
            if (named.containsKey("zoomapp_id")) {
                oq2 zoomAppId2 = obj.o("zoomapp_id");
                if (zoomAppId2 instanceof sq2) {
                    flpb.setZoomAppId(zoomAppId2.j());
                }
            }
            if (named.containsKey("video_url")) {
                oq2 videoUrl2 = obj.o("video_url");
                if (videoUrl2 instanceof sq2) {
                    flpb.setVideoUrl(videoUrl2.j());
                }
            }
            if (named.containsKey("action_id")) {
                oq2 actionId2 = obj.o("action_id");
                if (actionId2 instanceof sq2) {
                    flpb.setActionId(actionId2.j());
                }
            }
            if (named.containsKey("hide_app")) {
                oq2 hideApp2 = obj.o("hide_app");
                if (hideApp2 instanceof sq2) {
                    flpb.setHideApp(hideApp2.b());
                }
            }
            if (named.containsKey("hide_title")) {
                oq2 hideTitle2 = obj.o("hide_title");
                if (hideTitle2 instanceof sq2) {
                    flpb.setHideTitle(hideTitle2.b());
                }
            }
            if (named.containsKey("title")) {
                oq2 title2 = obj.o("title");
                if (title2 instanceof rq2) {
                    flpb.setTitle(TitleText.parse(title2.f()));
                }
            }
            return flpb;
        }

        public String getActionId() {
            return this.actionId;
        }

        public void setActionId(String actionId2) {
            this.actionId = actionId2;
        }

        public void setHideApp(boolean hideApp2) {
            this.hideApp = hideApp2;
        }

        public void setTitle(TitleText title2) {
            this.title = title2;
        }

        /**
         * Holds a single optional text string. When text is null it is written with no "text" key.
         */
        public static class TitleText {
            private String text;

            public String getText() {
                return this.text;
            }

            public void writeTo(dr2 InWriter) throws IOException {
                InWriter.j();
                if (this.text != null) {
                    InWriter.E("text").b0(this.text);
                }
                InWriter.v();
            }

            /**
             * A "text" value that is not sq2 leaves text null.
             */
            public static TitleText parse(rq2 obj) {
                if (obj == null) {
                    return null;
                }
                TitleText tt = new TitleText();
                if (obj.p.containsKey("text")) {
                    oq2 text = obj.o("text");
                    if (text instanceof sq2) {
                        tt.text = text.j();
                    }
                }
                return tt;
            }
        }
    }
}
