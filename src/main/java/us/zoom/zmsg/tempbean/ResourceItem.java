/*
 * Models a resource entry of a message template: resource URL, image URL, extension, size, event
 * id, id, index and an optional header, on top of the type, fallback and version handled by
 * TemplateElement. parse first lets TemplateElement.parse fill the shared fields, then reads its
 * own keys, taking each scalar only from an JsonPrimitive. write puts the shared fields and its
 * own into one JSON object and uses sentinel values to decide which numbers to leave out.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class ResourceItem extends TemplateElement {

    private String resourceUrl;
    private String ext;
    private String imgUrl;
    private String eventId;
    /**
     * -1 marks an unknown size, and write emits size only when it is zero or more.
     */
    private long size = -1;
    private String id;
    /**
     * Defaults to 0, and write emits index only when it is greater than 0, so an index of 0 is
     * never written.
     */
    private long index;
    /**
     * Starts true. Neither parse nor write reads or emits it, so it changes only through
     * setEnabled.
     */
    private boolean enabled = true;
    private MessageHeader information;

    public static ResourceItem parse(JsonObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        Map map = jsonObj.asMap();
        // TemplateElement.parse fills type, fall_back and version into the new instance and
        // returns that same instance.
        ResourceItem resourceBean = TemplateElement.parse(jsonObj, new ResourceItem());
        if (resourceBean == null) {
            return null;
        }
        if (map.containsKey("resource_url")) {
            JsonElement resourceObj = jsonObj.get("resource_url");
            if (resourceObj instanceof JsonPrimitive) {
                resourceBean.setResourceUrl(resourceObj.getAsString());
            }
        }
        if (map.containsKey("img_url")) {
            JsonElement imgUrlObj = jsonObj.get("img_url");
            if (imgUrlObj instanceof JsonPrimitive) {
                resourceBean.setImgUrl(imgUrlObj.getAsString());
            }
        }

        if (map.containsKey("ext")) {
            JsonElement extObj = jsonObj.get("ext");
            if (extObj instanceof JsonPrimitive) {
                resourceBean.setExt(extObj.getAsString());
            }
        }
        if (map.containsKey("size")) {
            JsonElement sizeObj = jsonObj.get("size");
            if (sizeObj instanceof JsonPrimitive) {
                // size is taken only from an JsonPrimitive value; any other value keeps the -1 default.
                resourceBean.setSize(sizeObj.getAsLong());
            }
        }

        if (map.containsKey("event_id")) {
            JsonElement eventObject = jsonObj.get("event_id");
            if (eventObject instanceof JsonPrimitive) {
                resourceBean.setEventId(eventObject.getAsString());
            }
        }
        if (map.containsKey("information")) {
            JsonElement infoObject = jsonObj.get("information");
            if (infoObject instanceof JsonObject) {
                // An information value that is not an JsonObject is ignored and leaves information null.
                resourceBean.setInformation(MessageHeader.parse(infoObject.getAsJsonObject()));
            }
        }

        if (map.containsKey("id")) {
            JsonElement idObject = jsonObj.get("id");
            if (idObject instanceof JsonPrimitive) {
                resourceBean.setId(idObject.getAsString());
            }
        }

        if (map.containsKey("index")) {
            JsonElement idObject = jsonObj.get("index");
            if (idObject instanceof JsonPrimitive) {
                // A numeric string such as "7" is converted too, giving index 7. A zero or
                // negative index is kept here but is not written back by write.
                resourceBean.setIndex(idObject.getAsLong());
            }
        }


        return resourceBean;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getIndex() {
        return index;
    }

    public MessageHeader getInformation() {
        return information;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public long getSize() {
        return size;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getEventId() {
        return eventId;
    }

    public String getExt() {
        return ext;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        // A null writer makes write do nothing instead of throwing.
        if (writer == null) {
            return;
        }
        writer.beginObject();
        // super.write adds type, fall_back and version inside the object opened just above. It
        // does not open an object itself, so this call must stay between beginObject and
        // endObject.
        super.write(writer);
        if (resourceUrl != null) {
            writer.name("resource_url").value(resourceUrl);
        }
        if (imgUrl != null) {
            writer.name("img_url").value(imgUrl);
        }
        if (ext != null) {
            writer.name("ext").value(ext);
        }
        // With the -1 default, a resource parsed without a size key is written back without one,
        // while an explicit 0 is written as "size": 0.
        if (size >= 0) {
            writer.name("size").value(size);
        }
        if (information != null) {
            writer.name("information");
            information.write(writer);
        }
        if (eventId != null) {
            writer.name("event_id").value(eventId);
        }
        if (id != null) {
            writer.name("id").value(id);
        }

        if (index > 0) {
            writer.name("index").value(index);
        }

        writer.endObject();
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setInformation(MessageHeader information) {
        this.information = information;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
