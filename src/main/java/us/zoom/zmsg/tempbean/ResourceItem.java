package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

public class ResourceItem extends TemplateElement {

    private String resourceUrl;
    private String ext;
    private String imgUrl;
    private String eventId;
    /**
     * Starts at -1 so write can tell an unset size from a real one. Only values of 0 or more are
     * written.
     */
    private long size = -1;
    private String id;
    /**
     * Defaults to 0, and write emits it only when above 0. An index of 0 or below read from input
     * is dropped on write.
     */
    private long index;
    /**
     * Never read from or written to the input, so it stays true unless setEnabled changes it.
     */
    private boolean enabled = true;
    private MessageHeader information;

    /**
     * Returns null for null input or when the base parse returns null. The base fields type,
     * fall_back and version are filled before the fields below.
     */
    public static ResourceItem parse(rq2 jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        x13 map = jsonObj.p;
        // The base parse returns the instance passed in, so the fields set below land on that same
        // ResourceItem.
        ResourceItem resourceBean = TemplateElement.parse(jsonObj, new ResourceItem());
        if (resourceBean == null) {
            return null;
        }
        if (map.containsKey("resource_url")) {
            oq2 resourceObj = jsonObj.o("resource_url");
            if (resourceObj instanceof sq2) {
                resourceBean.setResourceUrl(resourceObj.j());
            }
        }
        if (map.containsKey("img_url")) {
            oq2 imgUrlObj = jsonObj.o("img_url");
            if (imgUrlObj instanceof sq2) {
                resourceBean.setImgUrl(imgUrlObj.j());
            }
        }

        if (map.containsKey("ext")) {
            oq2 extObj = jsonObj.o("ext");
            if (extObj instanceof sq2) {
                resourceBean.setExt(extObj.j());
            }
        }
        if (map.containsKey("size")) {
            oq2 sizeObj = jsonObj.o("size");
            if (sizeObj instanceof sq2) {
                // size is taken only from an sq2 value; any other value keeps the -1 default.
                resourceBean.setSize(sizeObj.i());
            }
        }

        if (map.containsKey("event_id")) {
            oq2 eventObject = jsonObj.o("event_id");
            if (eventObject instanceof sq2) {
                resourceBean.setEventId(eventObject.j());
            }
        }
        if (map.containsKey("information")) {
            oq2 infoObject = jsonObj.o("information");
            if (infoObject instanceof rq2) {
                // An information value that is not an rq2 is ignored and leaves information null.
                resourceBean.setInformation(MessageHeader.parse(infoObject.f()));
            }
        }

        if (map.containsKey("id")) {
            oq2 idObject = jsonObj.o("id");
            if (idObject instanceof sq2) {
                resourceBean.setId(idObject.j());
            }
        }

        if (map.containsKey("index")) {
            oq2 idObject = jsonObj.o("index");
            if (idObject instanceof sq2) {
                resourceBean.setIndex(idObject.i());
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
    public void write(dr2 writer) {
        // A null writer gets nothing, not even the j() and v() calls.
        if (writer == null) {
            return;
        }
        writer.j();
        // super.write makes no j() or v() calls of its own, so its keys go inside this object.
        // That is why j() must come before it and v() last.
        super.write(writer);
        if (resourceUrl != null) {
            writer.E("resource_url").b0(resourceUrl);
        }
        if (imgUrl != null) {
            writer.E("img_url").b0(imgUrl);
        }
        if (ext != null) {
            writer.E("ext").b0(ext);
        }
        if (size >= 0) {
            writer.E("size").Y(size);
        }
        if (information != null) {
            writer.E("information");
            information.write(writer);
        }
        if (eventId != null) {
            writer.E("event_id").b0(eventId);
        }
        if (id != null) {
            writer.E("id").b0(id);
        }

        if (index > 0) {
            writer.E("index").Y(index);
        }

        writer.v();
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
