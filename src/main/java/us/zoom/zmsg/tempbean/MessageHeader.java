/*
 * Holds a header made of a title and a description, read from a Gson JsonObject and written back
 * to JSON through a JsonWriter. The title goes through StyledText2 and the description through
 * StyledText, and each of those classes parses and writes its own part.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

public class MessageHeader {

    /**
     * Stays null unless parse found an object under "title" or setTitle was called.
     */
    private StyledText2 title;
    private StyledText description;

    /**
     * Returns null only for null input. A title or description whose key is absent, or whose value
     * is not an JsonObject, stays null.
     */
    public static MessageHeader parse(JsonObject obj) {
        if (obj == null) {
            return null;
        }
        Map map = obj.asMap();
        MessageHeader tmpBean = new MessageHeader();
        if (map.containsKey("title")) {
            JsonElement titleObj = obj.get("title");
            if (titleObj instanceof JsonObject) {
                tmpBean.setTitle(StyledText2.parse(titleObj.getAsJsonObject()));
            }
        }
        if (map.containsKey("description")) {
            JsonElement descriptionObject = obj.get("description");
            if (descriptionObject instanceof JsonObject) {
                tmpBean.setDescription(StyledText.parse(descriptionObject.getAsJsonObject()));
            }
        }
        return tmpBean;
    }

    public StyledText2 getTitle() {
        return title;
    }

    /**
     * Writes a single object holding only the non-null parts, so a header with neither part
     * becomes {}. Each nested value is written straight after its name, because a JsonWriter name
     * must be followed by exactly one value.
     */
    public void write(JsonWriter writer) throws IOException {
        writer.beginObject();
        if (title != null) {
            writer.name("title");
            title.write(writer);
        }
        if (description != null) {
            writer.name("description");
            description.writeJson(writer);
        }
        writer.endObject();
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
