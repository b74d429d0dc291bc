package us.zoom.zmsg.tempbean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.dr2;
import unnamed.hq2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

/**
 * Carousel of ImageItem entries with a current index and an optional event id, on top of the
 * TemplateElement fields.
 */
public class ImageCarousel extends TemplateElement {
    private static final String CUR_INDEX = "cur_index";

    private static final String EVENT_ID = "event_id";

    private static final String IMAGES = "images";

    private static final String ITEMS = "items";

    private int curIndex;

    private String eventId;

    private List<ImageItem> items;

    /**
     * Returns null for null json, or when TemplateElement.parse yields null. A missing cur_index
     * leaves 0.
     */
    public static ImageCarousel parse(rq2 json) {
        if (json == null) {
            return null;
        }
        x13<String, oq2> propertiesMap = json.p;
        ImageCarousel imageCarousel = TemplateElement.parse(json, new ImageCarousel());
        if (imageCarousel == null) {
            return null;
        }
        if (propertiesMap.containsKey(CUR_INDEX)) {
            oq2 obj = json.o(CUR_INDEX);
            if (obj instanceof sq2) {
                imageCarousel.setCurIndex(obj.d());
            }
        }
        if (propertiesMap.containsKey(EVENT_ID)) {
            oq2 obj = json.o(EVENT_ID);
            if (obj instanceof sq2) {
                imageCarousel.setEventId(obj.j());
            }
        }
        if (propertiesMap.containsKey(IMAGES)) {
            oq2 obj = json.o(IMAGES);
            if (obj instanceof hq2) {
                List<ImageItem> list = new ArrayList<>();
                hq2 array = obj.e();
                for (int i = 0; i < array.p.size(); i++) {
                    ImageItem imageItem = ImageItem.parse(array.m(i).f());
                    list.add(imageItem);
                }
                // Sorts ascending by image index, so entries with indices 2, 0, 1 come out as 0,
                // 1, 2. Entries without an index count as 0, and a null entry compares equal to
                // any other. Lists of zero or one entry are left as parsed.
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
    public void writeTo(dr2 writer) {
        if (writer == null) {
            return;
        }
        writer.j();
        super.writeTo(writer);
        // cur_index is always written, so a carousel parsed without it is written back with 0.
        writer.E(CUR_INDEX).Y(this.curIndex);
        if (this.eventId != null) {
            writer.E(EVENT_ID).b0(this.eventId);
        }
        if (this.items != null) {
            writer.E(ITEMS);
            writer.d();
            for (ImageItem item : this.items) {
                item.writeTo(writer);
            }
            writer.u();
        }
        writer.v();
    }

    public void setItems(List<ImageItem> items) {
        this.items = items;
    }
}
