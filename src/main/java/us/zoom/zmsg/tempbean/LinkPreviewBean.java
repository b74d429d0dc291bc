/*
 * Models a link-preview element that extends TemplateElement and maps to and from JSON with Gson.
 * parse first lets TemplateElement.parse build the base part, then reads title and description as
 * RichTextBlock objects, a player as PlayerBlock, and six plain string fields. write opens one
 * JSON object, lets the superclass add its part, and then emits each non-null field. RichTextBlock
 * carries text plus a list of ExtractedMessage entries, whose parser receives the
 * MessengerInstance passed down from the top-level parse. PlayerBlock holds player settings and
 * nests a TitleText that carries a single string.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class LinkPreviewBean extends TemplateElement {
    private String authorName;
    /**
     * Uses rich blocks rather than strings so that extracted messages can travel with the text.
     * parse fills these only from JsonObject values.
     */
    private RichTextBlock description;
    private String videoUrl;
    private String providerName;
    private String thumbnailUrl;
    private RichTextBlock title;
    private String titleUrl;
    private String providerIconUrl;
    /**
     * Optional embedded player. It stays null unless parse saw a JsonObject under "player" or
     * setPlayer was called.
     */
    private PlayerBlock player;

    /**
     * Text together with its extracted messages. extractedMessages stays null when the key is
     * missing or is not an array, and writeTo keeps that case distinct from an empty list.
     */
    public static class RichTextBlock {
        private String text;
        private List<ExtractedMessage> extractedMessages;

        public String getText() {
            return this.text;
        }

        /**
         * Null text and a null list are left out. An empty list is written as
         * "extracted_messages": [], so an empty array read by parse comes back out unchanged.
         */
        public void writeTo(JsonWriter InWriter) throws IOException {
            InWriter.beginObject();
            if (this.text != null) {
                InWriter.name("text").value(this.text);
            }
            if (this.extractedMessages != null) {
                InWriter.name("extracted_messages");
                InWriter.beginArray();
                // Each entry writes its own value into the open array. Lists built by parse hold
                // no null entries.
                for (ExtractedMessage message : this.extractedMessages) {
                    message.writeTo(InWriter);
                }
                InWriter.endArray();
            }
            InWriter.endObject();
        }

        public static RichTextBlock parse(JsonObject obj, MessengerInstance messenger) {
            if (obj == null) {
                return null;
            }
            // Presence is checked on the map view and values are read through obj.get. A JSON null
            // value fails both instanceof tests below and is ignored.
            Map named = obj.asMap();
            RichTextBlock rt = new RichTextBlock();
            if (named.containsKey("text")) {
                JsonElement text = obj.get("text");
                if (text instanceof JsonPrimitive) {
                    rt.text = text.getAsString();
                }
            }
            if (named.containsKey("extracted_messages")) {
                JsonElement eJsonNode = obj.get("extracted_messages");
                // Only an JsonArray value is accepted. Any other value type leaves the list null.
                if (eJsonNode instanceof JsonArray) {
                    JsonArray eArray = eJsonNode.getAsJsonArray();
                    // The list is built fresh and assigned only after the loop. An array whose
                    // entries are all dropped still yields an empty, non-null list.
                    List<ExtractedMessage> msgs = new ArrayList<>();
                    for (int i = 0; i < eArray.size(); i++) {
                        JsonElement eJsonNode2 = eArray.get(i);
                        // Entries that are not JsonObject nodes, or that ExtractedMessage.parse rejects
                        // with null, are dropped, so positions can shift. Example: three entries
                        // where the second is a string give a two-element list.
                        if (eJsonNode2 instanceof JsonObject) {
                            ExtractedMessage em = ExtractedMessage.parse(eJsonNode2.getAsJsonObject(), messenger);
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
     * A null writer makes this a no-op rather than an error. Otherwise exactly one object is
     * written, with keys in the order title, title_url, description, video_url, thumbnail_url,
     * author_name, provider_name, provider_icon_url, player, each skipped when null.
     */
    @Override
    public void write(JsonWriter InWriter) throws IOException {
        if (InWriter == null) {
            return;
        }
        InWriter.beginObject();
        // This call comes after beginObject, so anything the superclass emits becomes keys of this
        // same object, ahead of the link-preview keys.
        super.write(InWriter);
        if (this.title != null) {
            // name() must be followed by exactly one value, which RichTextBlock.writeTo supplies
            // as a nested object.
            InWriter.name("title");
            this.title.writeTo(InWriter);
        }
        if (this.titleUrl != null) {
            InWriter.name("title_url").value(this.titleUrl);
        }
        if (this.description != null) {
            InWriter.name("description");
            this.description.writeTo(InWriter);
        }
        if (this.videoUrl != null) {
            InWriter.name("video_url").value(this.videoUrl);
        }
        if (this.thumbnailUrl != null) {
            InWriter.name("thumbnail_url").value(this.thumbnailUrl);
        }
        if (this.authorName != null) {
            InWriter.name("author_name").value(this.authorName);
        }
        if (this.providerName != null) {
            InWriter.name("provider_name").value(this.providerName);
        }
        if (this.providerIconUrl != null) {
            InWriter.name("provider_icon_url").value(this.providerIconUrl);
        }
        if (this.player != null) {
            InWriter.name("player");
            this.player.writeTo(InWriter);
        }
        InWriter.endObject();
    }

    /**
     * Returns null for a null node or when TemplateElement.parse yields null. Title, description
     * and player are read only from JsonObject nodes, and the string fields only from JsonPrimitive values. The
     * messenger is forwarded to the nested parsers.
     */
    public static LinkPreviewBean parse(JsonObject obj, MessengerInstance messenger) {
        if (obj == null) {
            return null;
        }
        Map named = obj.asMap();
        // The superclass parser is given a fresh instance. Its return value, not that fresh
        // instance, is what the remaining keys are applied to and what this method returns.
        LinkPreviewBean linkPreviewBean = TemplateElement.parse(obj, new LinkPreviewBean());
        if (linkPreviewBean == null) {
            return null;
        }
        if (named.containsKey("title")) {
            JsonElement title2 = obj.get("title");
            if (title2 instanceof JsonObject) {
                // title and description both go through RichTextBlock.parse with the same
                // messenger. A title that is a plain string rather than an object is skipped and
                // stays null.
                linkPreviewBean.setTitle(RichTextBlock.parse(title2.getAsJsonObject(), messenger));
            }
        }
        if (named.containsKey("title_url")) {
            JsonElement titleUrl2 = obj.get("title_url");
            if (titleUrl2 instanceof JsonPrimitive) {
                linkPreviewBean.setTitleUrl(titleUrl2.getAsString());
            }
        }
        if (named.containsKey("description")) {
            JsonElement description2 = obj.get("description");
            if (description2 instanceof JsonObject) {
                linkPreviewBean.setDescription(RichTextBlock.parse(description2.getAsJsonObject(), messenger));
            }
        }
        if (named.containsKey("video_url")) {
            JsonElement videoUrl2 = obj.get("video_url");
            if (videoUrl2 instanceof JsonPrimitive) {
                linkPreviewBean.setVideoUrl(videoUrl2.getAsString());
            }
        }
        if (named.containsKey("thumbnail_url")) {
            JsonElement thumbnailUrl2 = obj.get("thumbnail_url");
            if (thumbnailUrl2 instanceof JsonPrimitive) {
                // Strings come from getAsString, so a numeric or boolean primitive is stored as
                // its text; for example, 42 becomes "42".
                linkPreviewBean.setThumbnailUrl(thumbnailUrl2.getAsString());
            }
        }
        if (named.containsKey("author_name")) {
            JsonElement authorName2 = obj.get("author_name");
            if (authorName2 instanceof JsonPrimitive) {
                linkPreviewBean.setAuthorName(authorName2.getAsString());
            }
        }
        if (named.containsKey("provider_name")) {
            JsonElement providerName2 = obj.get("provider_name");
            if (providerName2 instanceof JsonPrimitive) {
                linkPreviewBean.setProviderName(providerName2.getAsString());
            }
        }
        if (named.containsKey("provider_icon_url")) {
            JsonElement providerIconUrl2 = obj.get("provider_icon_url");
            if (providerIconUrl2 instanceof JsonPrimitive) {
                linkPreviewBean.setProviderIconUrl(providerIconUrl2.getAsString());
            }
        }
        if (named.containsKey("player")) {
            JsonElement player2 = obj.get("player");
            if (player2 instanceof JsonObject) {
                // PlayerBlock.parse also receives the messenger. A value that is not an object,
                // such as a string, leaves player null.
                linkPreviewBean.setPlayer(PlayerBlock.parse(player2.getAsJsonObject(), messenger));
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
     * Player settings for a preview. It shares the keys zoomapp_id, hide_app, hide_title and title
     * with AppLinkBean and adds video_url and action_id. Its title is a TitleText rather than a
     * TextBean.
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
         * String fields and the title are left out when null. hide_app and hide_title are always
         * written, as false when never set. Keys come out in the order zoomapp_id, video_url,
         * action_id, hide_app, hide_title, title.
         */
        public void writeTo(JsonWriter InWriter) throws IOException {
            InWriter.beginObject();
            if (this.zoomAppId != null) {
                InWriter.name("zoomapp_id").value(this.zoomAppId);
            }
            if (this.videoUrl != null) {
                InWriter.name("video_url").value(this.videoUrl);
            }
            if (this.actionId != null) {
                InWriter.name("action_id").value(this.actionId);
            }
            InWriter.name("hide_app").value(this.hideApp);
            InWriter.name("hide_title").value(this.hideTitle);
            if (this.title != null) {
                InWriter.name("title");
                this.title.writeTo(InWriter);
            }
            InWriter.endObject();
        }

        public static PlayerBlock parse(JsonObject obj, MessengerInstance messenger) {
            if (obj == null) {
                return null;
            }
            // Each key is applied only when present with the expected node type: strings and
            // booleans need JsonPrimitive, and title needs JsonObject. A missing or mistyped key
            // leaves the default null or false, and a non-null node always yields a non-null
            // result.
            Map named = obj.asMap();
            PlayerBlock flpb = new PlayerBlock();
            if (named.containsKey("zoomapp_id")) {
                JsonElement zoomAppId2 = obj.get("zoomapp_id");
                if (zoomAppId2 instanceof JsonPrimitive) {
                    flpb.setZoomAppId(zoomAppId2.getAsString());
                }
            }
            if (named.containsKey("video_url")) {
                JsonElement videoUrl2 = obj.get("video_url");
                if (videoUrl2 instanceof JsonPrimitive) {
                    flpb.setVideoUrl(videoUrl2.getAsString());
                }
            }
            if (named.containsKey("action_id")) {
                JsonElement actionId2 = obj.get("action_id");
                if (actionId2 instanceof JsonPrimitive) {
                    flpb.setActionId(actionId2.getAsString());
                }
            }
            if (named.containsKey("hide_app")) {
                JsonElement hideApp2 = obj.get("hide_app");
                if (hideApp2 instanceof JsonPrimitive) {
                    // A primitive that is not a boolean goes through its string form, so the
                    // string "TRUE" gives true and 0 gives false.
                    flpb.setHideApp(hideApp2.getAsBoolean());
                }
            }
            if (named.containsKey("hide_title")) {
                JsonElement hideTitle2 = obj.get("hide_title");
                if (hideTitle2 instanceof JsonPrimitive) {
                    flpb.setHideTitle(hideTitle2.getAsBoolean());
                }
            }
            if (named.containsKey("title")) {
                JsonElement title2 = obj.get("title");
                if (title2 instanceof JsonObject) {
                    flpb.setTitle(TitleText.parse(title2.getAsJsonObject()));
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
         * Minimal title holder for PlayerBlock with a single optional "text" key.
         */
        public static class TitleText {
            private String text;

            public String getText() {
                return this.text;
            }

            /**
             * An unset text produces an empty object {} rather than no value, so the preceding
             * name() always receives a value.
             */
            public void writeTo(JsonWriter InWriter) throws IOException {
                InWriter.beginObject();
                if (this.text != null) {
                    InWriter.name("text").value(this.text);
                }
                InWriter.endObject();
            }

            /**
             * A "text" value that is not JsonPrimitive leaves text null.
             */
            public static TitleText parse(JsonObject obj) {
                if (obj == null) {
                    return null;
                }
                TitleText tt = new TitleText();
                if (obj.has("text")) {
                    JsonElement text = obj.get("text");
                    if (text instanceof JsonPrimitive) {
                        tt.text = text.getAsString();
                    }
                }
                return tt;
            }
        }
    }
}
