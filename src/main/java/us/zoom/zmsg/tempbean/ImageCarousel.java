/*
 * Holds an image carousel: TemplateElement.parse fills the shared element fields, then the current
 * index, the event id and the images array are read, and ImageItem.parse builds each image. The
 * images are sorted by image_index before being stored, so items come back in index order rather
 * than array order. write emits cur_index, event_id and the images under the same "images" key
 * that parse reads.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class ImageCarousel extends TemplateElement {
    private static final String CUR_INDEX = "cur_index";

    private static final String EVENT_ID = "event_id";

    private static final String IMAGES = "images";

    private static final String ITEMS = "items";

    /**
     * Read as given and never checked against the size of items; 0 when cur_index is absent.
     */
    private int curIndex;

    private String eventId;

    private List<ImageItem> items;

    public static ImageCarousel parse(JsonObject json) {
        if (json == null) {
            return null;
        }
        Map<String, JsonElement> propertiesMap = json.asMap();
        ImageCarousel imageCarousel = TemplateElement.parse(json, new ImageCarousel());
        if (imageCarousel == null) {
            return null;
        }
        if (propertiesMap.containsKey(CUR_INDEX)) {
            JsonElement obj = json.get(CUR_INDEX);
            if (obj instanceof JsonPrimitive) {
                imageCarousel.setCurIndex(obj.getAsInt());
            }
        }
        if (propertiesMap.containsKey(EVENT_ID)) {
            JsonElement obj = json.get(EVENT_ID);
            if (obj instanceof JsonPrimitive) {
                imageCarousel.setEventId(obj.getAsString());
            }
        }
        // Images come from the "images" key; a missing key or a non-array value leaves items null.
        if (propertiesMap.containsKey(IMAGES)) {
            JsonElement obj = json.get(IMAGES);
            if (obj instanceof JsonArray) {
                List<ImageItem> list = new ArrayList<>();
                JsonArray array = obj.getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    // Each element must be a JSON object: getAsJsonObject throws
                    // IllegalStateException for any other element, which ends the whole parse.
                    ImageItem imageItem = ImageItem.parse(array.get(i).getAsJsonObject());
                    list.add(imageItem);
                }
                // Collections.sort is stable, so images with equal image_index keep their array
                // order. Indices 2, 0, 1 come out as 0, 1, 2. An image without image_index counts
                // as 0 and sorts ahead of any positive index.
                if (list.size() > 1) {
                    Collections.sort(list, new Comparator<ImageItem>() {
                        @Override
                        public int compare(ImageItem item1, ImageItem item2) {
                            if (item1 == null || item2 == null) {
                                return 0;
                            }
                            return item1.getImageIndex() - item2.getImageIndex();
                        }
                    });
                }
                imageCarousel.setItems(list);
            }
        }
        return imageCarousel;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public String getEventId() {
        return this.eventId;
    }

    public List<ImageItem> getItems() {
        return this.items;
    }

    public int getCurIndex() {
        return this.curIndex;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        if (writer == null) {
            return;
        }
        writer.beginObject();
        super.write(writer);
        // Always written, so a carousel without cur_index comes back with 0.
        writer.name(CUR_INDEX).value(this.curIndex);
        if (this.eventId != null) {
            writer.name(EVENT_ID).value(this.eventId);
        }
        if (this.items != null) {
            writer.name(IMAGES);
            writer.beginArray();
            for (ImageItem item : this.items) {
                item.writeTo(writer);
            }
            writer.endArray();
        }
        writer.endObject();
    }

    public void setItems(List<ImageItem> items) {
        this.items = items;
    }
}
