/*
 * Models one button of a message template and the style rules that decide how it looks, reads and
 * acts. parse fills fields only from JSON elements of the expected shape. writeTo emits the
 * non-null ones plus both boolean flags. The style string drives isDisabled, isThumbs, isMessage,
 * the accessibility label and applyStyle, and applyStyle writes "default" back into it when it is
 * empty. parse reads app_id, metrics and the link URL, but writeTo does not emit them, and
 * extraMetrics is only reachable through its setter.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonWriter;
import java.util.Map;
import androidx.core.content.ContextCompat;

import us.zoom.videomeetings.R;

/**
 * Button of a message template, read from and written to JSON.
 */
public class TemplateButton {

    /**
     * Style constants are compared with style ignoring case.
     */
    public static final String STYLE_DEFAULT = "default";
    public static final String STYLE_PRIMARY = "primary";
    public static final String STYLE_DANGER = "danger";
    public static final String STYLE_DISABLED = "disabled";
    /**
     * The thumbs values are also style values, not action values.
     */
    public static final String THUMBS_UP = "Thumbsup";
    public static final String THUMBS_DOWN = "Thumbsdown";
    public static final String THUMBS_UPED = "Thumbsuped";
    public static final String THUMBS_DOWNED = "Thumbsdowned";
    /**
     * Action values for the action field. ACTION_MESSAGE is instead matched against style by
     * isMessage.
     */
    public static final String ACTION_MEETING_DETAILS = "meeting_details";
    public static final String ACTION_MESSAGE = "message";
    public static final String ACTION_DIALOG = "dialog";
    /**
     * Style values recognised by the static isNavigation check.
     */
    public static final String NAV_PREV = "prev";
    public static final String NAV_NEXT = "next";
    public static final String ACTION_TAB = "tab";
    public static final String ACTION_URL = "url";

    public static final String ACTION_WORKFLOWS = "workflows";
    private static final String KEY_THEME = "theme";
    private static final String KEY_SUB_ACTION = "sub_action";
    private String style;
    private String tab;
    private String text;
    private String value;
    private String action;
    private boolean submit;
    /**
     * isDisabled combines this flag with a "disabled" style.
     */
    private boolean disabled;
    private String url;
    private String actionId;
    private String appId;
    private ActionRef metrics;
    private ActionRef extraMetrics;
    // 弹框
    private AppLinkBean dialog;
    private IconBean theme;
    private String subAction;
    /**
     * Filled from the same "url" key as url, but never written by writeTo.
     */
    private String linkUrl;

    /**
     * Returns null only for null input. Otherwise it returns a button holding whichever fields
     * were present with the expected JSON shape. A missing key, a JSON null or a wrongly shaped
     * element leaves that field null or false.
     */
    public static TemplateButton parse(JsonObject button) {
        if (button == null) {
            return null;
        }

        // The raw map is used only to test which keys are present.
        Map keys = button.asMap();
        TemplateButton tb = new TemplateButton();
        if (keys.containsKey("text")) {
            JsonElement element = button.get("text");
            if (element instanceof JsonPrimitive) {
                // getAsString also accepts number and boolean primitives, so a text of 5 becomes
                // "5".
                tb.setText(element.getAsString());
            }
        }

        if (keys.containsKey("value")) {
            JsonElement element = button.get("value");
            if (element instanceof JsonPrimitive) {
                tb.setValue(element.getAsString());
            }
        }

        if (keys.containsKey("style")) {
            JsonElement element = button.get("style");
            if (element instanceof JsonPrimitive) {
                tb.setStyle(element.getAsString());
            }
        }

        if (keys.containsKey("action")) {
            JsonElement element = button.get("action");
            if (element instanceof JsonPrimitive) {
                tb.setAction(element.getAsString());
            }
        }

        if (keys.containsKey("action_id")) {
            JsonElement element = button.get("action_id");
            if (element instanceof JsonPrimitive) {
                tb.setActionId(element.getAsString());
            }
        }

        // The dialog is read only when action equals "dialog" exactly, including case. Because
        // this check reads the action, it must stay after the action block.
        if (ACTION_DIALOG.equals(tb.action)) {
            if (keys.containsKey("dialog")) {
                JsonElement element = button.get("dialog");
                if (element instanceof JsonObject) {
                    tb.setDialog(AppLinkBean.parse(element.getAsJsonObject()));
                }
            }
        }

        if (keys.containsKey("submit")) {
            JsonElement element = button.get("submit");
            if (element instanceof JsonPrimitive) {
                // For a string primitive, Gson parses it as a boolean, so "true" gives true; a
                // number such as 1 gives false.
                tb.setSubmit(element.getAsBoolean());
            }
        }

        if (keys.containsKey("disabled")) {
            JsonElement element = button.get("disabled");
            if (element instanceof JsonPrimitive) {
                tb.setDisabled(element.getAsBoolean());
            }
        }

        if (keys.containsKey("tab")) {
            JsonElement element = button.get("tab");
            if (element instanceof JsonPrimitive) {
                tb.setTab(element.getAsString());
            }
        }

        if (keys.containsKey("url")) {
            JsonElement element = button.get("url");
            if (element instanceof JsonPrimitive) {
                tb.setUrl(element.getAsString());
                // The same string goes into both url and linkUrl.
                tb.setLinkUrl(element.getAsString());
            }
        }

        if (keys.containsKey("app_id")) {
            JsonElement element = button.get("app_id");
            if (element instanceof JsonPrimitive) {
                tb.setAppId(element.getAsString());
            }
        }

        if (keys.containsKey(KEY_THEME)) {
            JsonElement element = button.get(KEY_THEME);
            if (element instanceof JsonObject) {
                tb.setTheme(IconBean.parse(element.getAsJsonObject()));
            }
        }

        if (keys.containsKey("sub_action")) {
            // KEY_SUB_ACTION holds the same "sub_action" key tested just above.
            JsonElement element = button.get(KEY_SUB_ACTION);
            if (element instanceof JsonPrimitive) {
                tb.setSubAction(element.getAsString());
            }
        }

        if (keys.containsKey("metrics")) {
            JsonElement metric = button.get("metrics");
            if (metric instanceof JsonObject) {
                tb.setMetrics(ActionRef.parse(metric.getAsJsonObject()));
            }
        }
        return tb;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public AppLinkBean getDialog() {
        return dialog;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSubAction(String subAction) {
        this.subAction = subAction;
    }

    public String getStyle() {
        return style;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getSubAction() {
        return subAction;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTab() {
        return tab;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public IconBean getTheme() {
        return theme;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public boolean isDisabled() {
        // True when the style is "disabled" in any case or when the disabled flag is set.
        return STYLE_DISABLED.equalsIgnoreCase(style) || disabled;
    }

    /**
     * Tests style, not action, against "message" ignoring case. A null or empty style gives false.
     */
    public boolean isMessage() {
        if (TextUtils.isEmpty(style)) return false;

        if (ACTION_MESSAGE.equalsIgnoreCase(style)) {
            return true;
        }
        return false;
    }

    public boolean isSubmit() {
        return submit;
    }

    /**
     * True for any of the four thumbs styles in any case; for example, "THUMBSUP" counts.
     */
    public boolean isThumbs() {
        if (TextUtils.isEmpty(style)) return false;

        return THUMBS_UP.equalsIgnoreCase(style) || THUMBS_DOWN.equalsIgnoreCase(style)
                || THUMBS_DOWNED.equalsIgnoreCase(style) || THUMBS_UPED.equalsIgnoreCase(style);
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public ActionRef getMetrics() {
        return metrics;
    }

    public ActionRef getExtraMetrics() {
        return extraMetrics;
    }

    public void setExtraMetrics(ActionRef extraMetrics) {
        this.extraMetrics = extraMetrics;
    }

    /**
     * Null string fields and a null dialog or theme are left out, while submit and disabled are
     * always written, even when false. Dialog and theme write their own objects right after their
     * names. The writer must be at a point that accepts a value.
     */
    public void writeTo(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        if (text != null) {
            jsonWriter.name("text").value(this.text);
        }
        if (style != null) {
            jsonWriter.name("style").value(this.style);
        }
        if (value != null) {
            jsonWriter.name("value").value(value);
        }
        if (action != null) {
            jsonWriter.name("action").value(this.action);
        }
        if (actionId != null) {
            jsonWriter.name("action_id").value(this.actionId);
        }
        if (dialog != null) {
            jsonWriter.name("dialog");
            this.dialog.writeTo(jsonWriter);
        }
        jsonWriter.name("submit").value(submit);
        jsonWriter.name("disabled").value(disabled);
        if (tab != null) {
            jsonWriter.name("tab").value(this.tab);
        }
        if (url != null) {
            jsonWriter.name("url").value(this.url);
        }
        if (theme != null) {
            jsonWriter.name(KEY_THEME);
            this.theme.writeJson(jsonWriter);
        }
        if (subAction != null) {
            jsonWriter.name(KEY_SUB_ACTION).value(subAction);
        }
        jsonWriter.endObject();
    }

    public String getAction() {
        return action;
    }

    public void setDialog(AppLinkBean dialog) {
        this.dialog = dialog;
    }

    /**
     * Returns an empty string for a null context. Thumbs styles are checked first, then message
     * style, which returns the raw text and may be null. Any other style gets the button-indicator
     * string formatted with "" and the text. The final thumbs branch can only be "Thumbsuped",
     * because isThumbs allows just four styles.
     */
    public String getAccessibilityLabel(Context context) {
        if (context == null) return "";
        if (isThumbs()) {
            if (THUMBS_UP.equalsIgnoreCase(style)) {
                return context.getString(R.string.zm_accessbility_template_approved_btn_590244);
            } else if (THUMBS_DOWN.equalsIgnoreCase(style)) {
                return context.getString(R.string.zm_accessbility_template_disapproved_btn_590244);
            } else if (THUMBS_DOWNED.equalsIgnoreCase(style)) {
                return context.getString(R.string.zm_accessbility_template_disapproved_btn_selected_590244);
            } else {
                return context.getString(R.string.zm_accessbility_template_approved_btn_selected_590244);
            }
        } else if (isMessage()) {
            return getText();
        } else {
            return context.getString(R.string.zm_accessbility_btn_indicator_523488, "", text);
        }
    }

    /**
     * Turns style into a TextView's background, text color and enabled state.
     */
    public void applyStyle(TextView button) {
        if (button == null) return;
        // This changes the button itself, so after the call getStyle returns "default" for a style
        // that was empty.
        if (TextUtils.isEmpty(style)) style = STYLE_DEFAULT;

        // Enabling first overrides any enabled state the view already had. Only the thumbs
        // branches then apply isDisabled, and an unrecognised style disables the view.
        button.setEnabled(true);
        // Danger, primary and default stay enabled even when the disabled flag is set. For
        // example, style "Primary" with disabled true still shows an enabled primary button.
        if (STYLE_DANGER.equalsIgnoreCase(style)) {
            button.setBackgroundResource(R.drawable.zm_msg_template_action_btn_danger_bg);
            button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.zm_msg_template_action_danger_btn_text_color));
        } else if (STYLE_PRIMARY.equalsIgnoreCase(style)) {
            button.setBackgroundResource(R.drawable.zm_msg_template_action_btn_primary_bg);
            button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.zm_msg_template_action_primary_btn_text_color));
        } else if (STYLE_DEFAULT.equalsIgnoreCase(style)) {
            button.setBackgroundResource(R.drawable.zm_msg_template_action_btn_normal_bg);
            button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.zm_msg_template_action_normal_btn_text_color));
        } else if (THUMBS_UP.equalsIgnoreCase(style)) {
            button.setBackgroundResource(R.drawable.zm_msg_template_thumbsup_bg);
            button.setEnabled(!isDisabled());
        } else if (THUMBS_DOWN.equalsIgnoreCase(style)) {
            button.setBackgroundResource(R.drawable.zm_msg_template_thumbsdown_bg);
            button.setEnabled(!isDisabled());
        } else if (THUMBS_DOWNED.equalsIgnoreCase(style)) {
            button.setBackgroundResource(R.drawable.zm_msg_template_thumbsdowned_bg);
            button.setEnabled(!isDisabled());
        } else if (THUMBS_UPED.equalsIgnoreCase(style)) {
            button.setBackgroundResource(R.drawable.zm_msg_template_thumbsuped_bg);
            button.setEnabled(!isDisabled());
        } else if (isMessage()) {
            // Message style clears the background and sets a gray text color.
            button.setBackground(null);
            button.setTextColor(button.getContext().getColor(R.color.zm_v2_btn_txt_gray_bg));
        } else {
            button.setEnabled(false);
        }
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setTheme(IconBean iconBean) {
        this.theme = iconBean;
    }

    /**
     * Static and takes the style as an argument. It returns true only for "next" or "prev" in any
     * case, and false for null or empty.
     */
    public static boolean isNavigation(String style) {
        if (TextUtils.isEmpty(style)) return false;

        if (NAV_NEXT.equalsIgnoreCase(style)
                || NAV_PREV.equalsIgnoreCase(style)) {
            return true;
        }
        return false;
    }

    public void setMetrics(ActionRef action) {
        this.metrics = action;
    }
}
