package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.x13;

public class MessageHeader {

    private StyledText2 title;
    private StyledText description;

    /**
     * Returns null only for null input. A title or description whose key is absent, or whose value
     * is not an rq2, stays null.
     */
    public static MessageHeader parse(rq2 obj) {
        if (obj == null) {
            return null;
        }
        x13 map = obj.p;
        MessageHeader tmpBean = new MessageHeader();
        if (map.containsKey("title")) {
            oq2 titleObj = obj.o("title");
            if (titleObj instanceof rq2) {
                tmpBean.setTitle(StyledText2.parse(titleObj.f()));
            }
        }
        if (map.containsKey("description")) {
            oq2 descriptionObject = obj.o("description");
            if (descriptionObject instanceof rq2) {
                tmpBean.setDescription(StyledText.parse(descriptionObject.f()));
            }
        }
        return tmpBean;
    }

    public StyledText2 getTitle() {
        return title;
    }

    /**
     * Null fields are skipped, so writing a header parsed from input without either key adds
     * neither key.
     */
    public void write(dr2 writer) {
        writer.j();
        if (title != null) {
            writer.E("title");
            title.write(writer);
        }
        if (description != null) {
            writer.E("description");
            description.writeJson(writer);
        }
        writer.v();
    }

    public void setTitle(StyledText2 title) {
        this.title = title;
    }

    public StyledText getDescription() {
        return description;
    }

    public void setDescription(StyledText description) {
        this.description = description;
    }

}
