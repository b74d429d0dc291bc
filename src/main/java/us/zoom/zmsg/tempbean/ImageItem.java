package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

/**
 * One carousel image: image url, alt text, an index that ImageCarousel sorts by, and optional
 * action, tab and url strings.
 */
public class ImageItem {
    private static final String IMAGE_URL = "image_url";
    private static final String ALT_TEXT = "alt_text";
    private static final String IMAGE_INDEX = "image_index";
    private static final String ACTION_KEY = "action";
    private static final String TAB_KEY = "tab";
    private static final String URL_KEY = "url";

    private String url;
    private String imageUrl;
    private String altText;
    private String action;
    private String tab;
    private int imageIndex;

    /**
     * Returns a non-null item for any non-null json. An absent or non-sq2 value leaves its string
     * null, or imageIndex at 0.
     */
    public static ImageItem parse(rq2 json) {
        if (json == null) {
            return null;
        }
        x13<String, oq2> propertiesMap = json.p;
        ImageItem imageItem = new ImageItem();
        if (propertiesMap.containsKey(IMAGE_URL)) {
            oq2 obj = json.o(IMAGE_URL);
            if (obj instanceof sq2) {
                imageItem.setImageUrl(obj.j());
            }
        }
        if (propertiesMap.containsKey(IMAGE_INDEX)) {
            oq2 obj = json.o(IMAGE_INDEX);
            if (obj instanceof sq2) {
                imageItem.setImageIndex(obj.d());
            }
        }
        if (propertiesMap.containsKey(ALT_TEXT)) {
            oq2 obj = json.o(ALT_TEXT);
            if (obj instanceof sq2) {
                imageItem.setAltText(obj.j());
            }
        }
        if (propertiesMap.containsKey(ACTION_KEY)) {
            oq2 obj = json.o(ACTION_KEY);
            if (obj instanceof sq2) {
                imageItem.setAction(obj.j());
            }
        }
        if (propertiesMap.containsKey(TAB_KEY)) {
            oq2 obj = json.o(TAB_KEY);
            if (obj instanceof sq2) {
                imageItem.setTab(obj.j());
            }
        }
        if (propertiesMap.containsKey(URL_KEY)) {
            oq2 obj = json.o(URL_KEY);
            if (obj instanceof sq2) {
                imageItem.setUrl(obj.j());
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
     * A null writer writes nothing. Strings appear only when non-null, but image_index is always
     * written, so an item parsed without one comes back with 0.
     */
    public void writeTo(dr2 writer) {
        if (writer == null) {
            return;
        }
        writer.j();
        if (this.imageUrl != null) {
            writer.E(IMAGE_URL).b0(this.imageUrl);
        }
        if (this.altText != null) {
            writer.E(ALT_TEXT).b0(this.altText);
        }
        writer.E(IMAGE_INDEX).Y(this.imageIndex);
        if (this.action != null) {
            writer.E(ACTION_KEY).b0(this.action);
        }
        if (this.tab != null) {
            writer.E(TAB_KEY).b0(this.tab);
        }
        if (this.url != null) {
            writer.E(URL_KEY).b0(this.url);
        }
        writer.v();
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
