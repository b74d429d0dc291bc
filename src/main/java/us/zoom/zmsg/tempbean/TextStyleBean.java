/*
 * Describes bold, italic and color styling read from JSON and applies it to an Android TextView.
 * fromJson and toJson move the three fields to and from JSON, and toJson writes color only when it
 * is non-null. applyStyle first sets one of four typeface styles from the two flags. If a color
 * string is present, it then parses the string with Color.parseColor and passes the result through
 * resolveColor, which replaces white and black with a color chosen by dark mode. A color string
 * that fails to parse is logged, and only "orange" is then given an app color.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonPrimitive;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class TextStyleBean {
    private boolean bold;
    private String color;
    private boolean italic;

    public void applyStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        // The four branches cover every flag combination; the last one resets the style to NORMAL,
        // so a reused TextView loses an earlier bold or italic.
        if (isBold() && isItalic()) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
        } else if (isBold()) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else if (isItalic()) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        } else {
            textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
        // A null or empty color leaves the TextView's current text color untouched.
        if (!TextUtils.isEmpty(getColor())) {
            try {
                // parseColor accepts forms such as "#FF0000" or "#80FF0000" and a set of color
                // names, and throws IllegalArgumentException otherwise, which the catch below
                // handles.
                int color = Color.parseColor(getColor());
                textView.setTextColor(resolveColor(textView.getContext(), color));
            } catch (Exception e) {
                // "orange" is not a color name that Color.parseColor knows
                if ("orange".equalsIgnoreCase(getColor())) {
                    Context context = ZmBaseApplication.getAppContext();
                    // Without an app context the orange fallback is skipped and the text color
                    // stays as it was.
                    if (context != null) {
                        textView.setTextColor(context.getColor(R.color.zm_v2_orange));
                    }
                }
                // The error is logged for every parse failure, including "orange" after it has
                // been handled.
                LogHelper.error(TextStyleBean.class.getName(), e.getMessage());
            }
        }
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }


    public void toJson(final JsonWriter writer) throws IOException {
        writer.beginObject();
        writer.name("bold").value(bold);
        if (color != null) {
            writer.name("color").value(color);
        }
        writer.name("italic").value(italic);
        writer.endObject();
    }

    public static TextStyleBean fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        final Map<String, JsonElement> members = jsonObject.asMap();
        // For a non-null object this always returns a style; absent keys mean not bold, not italic
        // and no color.
        TextStyleBean textStyle = new TextStyleBean();

        if (members.containsKey("bold")) {
            JsonElement jsonElement = jsonObject.get("bold");
            if (jsonElement instanceof JsonPrimitive) {
                textStyle.setBold(jsonElement.getAsBoolean());
            }
        }
        if (members.containsKey("color")) {
            JsonElement jsonElement = jsonObject.get("color");
            if (jsonElement instanceof JsonPrimitive) {
                textStyle.setColor(jsonElement.getAsString());
            }
        }
        if (members.containsKey("italic")) {
            JsonElement jsonElement = jsonObject.get("italic");
            if (jsonElement instanceof JsonPrimitive) {
                textStyle.setItalic(jsonElement.getAsBoolean());
            }
        }

        return textStyle;
    }

    // White and black are swapped for a theme-dependent color so the text stays readable
    private int resolveColor(Context context, int color) {
        // The check uses the original string, not the parsed int, so "#FFFFFF" keeps its literal
        // value while "white" or "BLACK" is replaced.
        String origColor = getColor();
        if (origColor == null || origColor.isEmpty()) {
            return color;
        }
        if ("white".equalsIgnoreCase(origColor) || "black".equalsIgnoreCase(origColor)) {
            // Both names lead to the same resource choice: in dark mode either becomes
            // zm_v1_white, otherwise zm_v1_black, so "black" text in dark mode is drawn with
            // zm_v1_white.
            color = context.getColor(UiUtils.isDarkMode() ? R.color.zm_v1_white : R.color.zm_v1_black);
        }
        return color;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
