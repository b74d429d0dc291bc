/*
 * Holds one carousel image: an image URL, alt text, an index used for ordering, and the action,
 * tab and url strings. parse maps each JSON key onto its setter, and writeTo writes the same keys
 * back and omits null strings, so parse followed by writeTo reproduces the recognised string keys
 * and always adds image_index. ImageCarousel sorts its images by imageIndex after calling parse on
 * each.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class ImageItem {
    private static final String IMAGE_URL = "image_url";
    private static final String ALT_TEXT = "alt_text";
    private static final String IMAGE_INDEX = "image_index";
    private static final String ACTION_KEY = "action";
    private static final String TAB_KEY = "tab";
    private static final String URL_KEY = "url";

    /**
     * Read from the key "url", separate from imageUrl, which comes from "image_url".
     */
    private String url;
    private String imageUrl;
    private String altText;
    private String action;
    private String tab;
    /**
     * Defaults to 0, so an image without image_index sorts as index 0 in ImageCarousel.
     */
    private int imageIndex;

    /**
     * Returns a non-null item for any non-null json. An absent or non-JsonPrimitive value leaves its string
     * null, or imageIndex at 0.
     */
    public static ImageItem parse(JsonObject json) {
        if (json == null) {
            return null;
        }
        Map<String, JsonElement> propertiesMap = json.asMap();
        ImageItem imageItem = new ImageItem();
        if (propertiesMap.containsKey(IMAGE_URL)) {
            JsonElement obj = json.get(IMAGE_URL);
            if (obj instanceof JsonPrimitive) {
                imageItem.setImageUrl(obj.getAsString());
            }
        }
        if (propertiesMap.containsKey(IMAGE_INDEX)) {
            JsonElement obj = json.get(IMAGE_INDEX);
            if (obj instanceof JsonPrimitive) {
                // getAsInt also parses a string primitive, so "3" gives 3, while non-numeric text
                // throws NumberFormatException and ends the parse.
                imageItem.setImageIndex(obj.getAsInt());
            }
        }
        if (propertiesMap.containsKey(ALT_TEXT)) {
            JsonElement obj = json.get(ALT_TEXT);
            if (obj instanceof JsonPrimitive) {
                // getAsString turns any primitive into text, so an alt_text of 5 is stored as "5".
                imageItem.setAltText(obj.getAsString());
            }
        }
        if (propertiesMap.containsKey(ACTION_KEY)) {
            JsonElement obj = json.get(ACTION_KEY);
            if (obj instanceof JsonPrimitive) {
                imageItem.setAction(obj.getAsString());
            }
        }
        if (propertiesMap.containsKey(TAB_KEY)) {
            JsonElement obj = json.get(TAB_KEY);
            if (obj instanceof JsonPrimitive) {
                imageItem.setTab(obj.getAsString());
            }
        }
        if (propertiesMap.containsKey(URL_KEY)) {
            JsonElement obj = json.get(URL_KEY);
            if (obj instanceof JsonPrimitive) {
                imageItem.setUrl(obj.getAsString());
            }
        }
        return imageItem;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getImageIndex() {
        return this.imageIndex;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    public String getAltText() {
        return this.altText;
    }

    public String getUrl() {
        return this.url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTab() {
        return this.tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Keys are written in a fixed order, image_url, alt_text, image_index, action, tab, url,
     * whatever the input order was.
     */
    public void writeTo(JsonWriter writer) throws IOException {
        // With a null writer the method returns without writing anything, so the caller's array
        // gets no entry for this image.
        if (writer == null) {
            return;
        }
        writer.beginObject();
        if (this.imageUrl != null) {
            writer.name(IMAGE_URL).value(this.imageUrl);
        }
        if (this.altText != null) {
            writer.name(ALT_TEXT).value(this.altText);
        }
        // Always written, so an image parsed without image_index comes back with image_index 0.
        writer.name(IMAGE_INDEX).value(this.imageIndex);
        if (this.action != null) {
            writer.name(ACTION_KEY).value(this.action);
        }
        if (this.tab != null) {
            writer.name(TAB_KEY).value(this.tab);
        }
        if (this.url != null) {
            writer.name(URL_KEY).value(this.url);
        }
        writer.endObject();
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
