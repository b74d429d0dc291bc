/*
 * Holds an app-link record that is read from and written to JSON with Gson. parse fills a new
 * instance from a JsonObject one key at a time, and writeTo emits part of the fields back through
 * a streaming JsonWriter. Two long bitmasks travel with the record: features from the key
 * "feature" and dialogFeature from "dialog_feature". The static is*Feature and isNeed* helpers
 * each test one bit of whatever mask the caller passes in, while isDefaultFeature tests the
 * instance's own features. The title is read and written by TextBean.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class AppLinkBean {
    /**
     * Bit values of the features mask. Each helper ANDs the mask with one bit and compares the
     * result to that bit, so other set bits do not matter. Example: 66 (64 + 2) passes
     * isExtFeature and isLinkFeature but not isHideFeature or isDefaultFeature.
     */
    private static final long FEATURE_DEFALUT = 1;
    private static final long FEATURE_EXT = 64;
    private static final long FEATURE_HIDE = 128;
    private static final long FEATURE_LINK = 2;
    /** The bits of an app dialog's features: the dialog's menu offers reload, forward, copy link. */
    private static final long DIALOG_FEATURE_RELOAD = 1;
    private static final long DIALOG_FEATURE_FORWARD = 2;
    private static final long DIALOG_FEATURE_COPY_LINK = 4;
    /**
     * Bitmask from the JSON key "feature", set only through setFeatures, which parse also uses.
     */
    private long features;
    /** The dialog's feature bits (DIALOG_FEATURE_*), from "dialog_feature". */
    private long dialogFeature;
    private String zoomAppId;
    private boolean hideApp;
    private boolean hideTitle;

    private String link;
    private TextBean title;
    private String ext;

    public AppLinkBean() {

    }

    public void setFeatures(long features) {
        this.features = features;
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

    /**
     * Tests bit 1 of this instance's own features, unlike the static helpers, which take a mask
     * argument. An unset mask of 0 gives false.
     */
    public boolean isDefaultFeature() {
        return (this.features & FEATURE_DEFALUT) == FEATURE_DEFALUT;
    }

    public String getExt() {
        return this.ext;
    }

    public String getLink() {
        return this.link;
    }

    public void setZoomAppId(String zoomAppId) {
        this.zoomAppId = zoomAppId;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public TextBean getTitle() {
        return this.title;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Writes exactly one JSON object, so the writer must be at a point where a value is allowed,
     * such as right after name() or inside an array. Null strings and a null title are left out.
     * hide_app and hide_title are always written, as false when never set. Keys come out in the
     * order zoomapp_id, link, hide_app, hide_title, title.
     */
    public void writeTo(JsonWriter InWriter) throws IOException {
        InWriter.beginObject();
        if (this.zoomAppId != null) {
            InWriter.name("zoomapp_id").value(this.zoomAppId);
        }
        if (this.link != null) {
            InWriter.name("link").value(this.link);
        }
        InWriter.name("hide_app").value(this.hideApp);
        InWriter.name("hide_title").value(this.hideTitle);
        if (this.title != null) {
            // The name is written first, and TextBean.writeTo then supplies its value as a nested
            // object. The two calls must stay paired, or the writer is left expecting a value.
            InWriter.name("title");
            this.title.writeTo(InWriter);
        }
        InWriter.endObject();
    }

    public static boolean isLinkFeature(long features) {
        return (features & FEATURE_LINK) == FEATURE_LINK;
    }

    public void setLink(String link2) {
        this.link = link2;
    }

    public void setHideApp(boolean hideApp) {
        this.hideApp = hideApp;
    }

    public void setTitle(TextBean tb) {
        this.title = tb;
    }

    public static boolean isExtFeature(long features) {
        return (features & FEATURE_EXT) == FEATURE_EXT;
    }

    public long getDialogFeature() {
        return dialogFeature;
    }

    public void setDialogFeature(long dialogFeature) {
        this.dialogFeature = dialogFeature;
    }

    public long getFeatures() {
        return this.features;
    }

    public static boolean isHideFeature(long features) {
        return (features & FEATURE_HIDE) == FEATURE_HIDE;
    }

    /**
     * Tests the dialog mask. Example: 5 (1 + 4) makes isNeedReload and isNeedCopyLink true and
     * isNeedForwardMsg false.
     */
    public static boolean isNeedReload(long dialogFeature) {
        return (dialogFeature & DIALOG_FEATURE_RELOAD) == DIALOG_FEATURE_RELOAD;
    }

    public static boolean isNeedForwardMsg(long dialogFeature) {
        return (dialogFeature & DIALOG_FEATURE_FORWARD) == DIALOG_FEATURE_FORWARD;
    }

    public static boolean isNeedCopyLink(long dialogFeature) {
        return (dialogFeature & DIALOG_FEATURE_COPY_LINK) == DIALOG_FEATURE_COPY_LINK;
    }

    /**
     * Never returns null for a non-null node. Absent or mistyped keys leave fields null, false or
     * 0. The bitmask comes from the singular key "feature", and the title is read only when its
     * value is an JsonObject node.
     */
    public static AppLinkBean parse(JsonObject obj) {
        if (obj == null) {
            return null;
        }
        // The map view is used only to check whether a key is present; values are fetched through
        // obj.get. A key mapped to JSON null is present but fails the JsonPrimitive test, so the
        // field keeps its default.
        Map named = obj.asMap();
        AppLinkBean appLinkBean = new AppLinkBean();
        if (named.containsKey("zoomapp_id")) {
            JsonElement zoomAppId2 = obj.get("zoomapp_id");
            if (zoomAppId2 instanceof JsonPrimitive) {
                appLinkBean.setZoomAppId(zoomAppId2.getAsString());
            }
        }
        if (named.containsKey("link")) {
            JsonElement link2 = obj.get("link");
            if (link2 instanceof JsonPrimitive) {
                appLinkBean.setLink(link2.getAsString());
            }
        }
        if (named.containsKey("hide_app")) {
            JsonElement hideApp2 = obj.get("hide_app");
            if (hideApp2 instanceof JsonPrimitive) {
                // Gson's getAsBoolean on a primitive that is not a boolean parses its string form,
                // so the string "true" gives true and a number such as 1 gives false.
                appLinkBean.setHideApp(hideApp2.getAsBoolean());
            }
        }
        if (named.containsKey("hide_title")) {
            JsonElement hideTitle2 = obj.get("hide_title");
            if (hideTitle2 instanceof JsonPrimitive) {
                appLinkBean.setHideTitle(hideTitle2.getAsBoolean());
            }
        }
        if (named.containsKey("title")) {
            JsonElement text = obj.get("title");
            if (text instanceof JsonObject) {
                appLinkBean.setTitle(TextBean.parse(text.getAsJsonObject()));
            }
        }
        if (named.containsKey("feature")) {
            JsonElement feature = obj.get("feature");
            if (feature instanceof JsonPrimitive) {
                // getAsLong on a primitive whose text is not a number throws NumberFormatException
                // out of parse, so no bean is returned in that case.
                appLinkBean.setFeatures(feature.getAsLong());
            }
        }
        if (named.containsKey("dialog_feature")) {
            JsonElement dialogFeature = obj.get("dialog_feature");
            if (dialogFeature instanceof JsonPrimitive) {
                appLinkBean.setDialogFeature(dialogFeature.getAsLong());
            }
        }
        if (named.containsKey("ext")) {
            JsonElement ext2 = obj.get("ext");
            if (ext2 instanceof JsonPrimitive) {
                appLinkBean.setExt(ext2.getAsString());
            }
        }
        return appLinkBean;
    }
}
