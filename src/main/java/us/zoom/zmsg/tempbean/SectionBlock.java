package us.zoom.zmsg.tempbean;

import java.io.IOException;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * A section of a template body: a group of elements (under "sections") shown together, laid out
 * as its "layout" says. Also the element of a type the app does not know: then it has no elements
 * and keeps the keys it was read with.
 */
public class SectionBlock extends TemplateElement {
    private static final String SECTIONS = "sections";
    private static final String LAYOUT = "layout";

    private List<TemplateElement> elements;
    private String layout;
    private JsonObject rest = new JsonObject();

    /** Null for a null object; the child elements are read with the template's element rules. */
    public static SectionBlock parse(JsonObject obj, MessengerInstance messengerInstance) {
        SectionBlock block = TemplateElement.parse(obj, new SectionBlock());
        if (block == null) {
            return null;
        }
        JsonElement sections = obj.get(SECTIONS);
        if (sections != null && sections.isJsonArray()) {
            block.setElements(MessageTemplate.parseItems(sections.getAsJsonArray(), messengerInstance));
        }
        block.rest = TemplateJson.rest(obj, TemplateJson.BASE_KEYS, SECTIONS, LAYOUT);
        return block;
    }

    public List<TemplateElement> getElements() {
        return this.elements;
    }

    public void setElements(List<TemplateElement> elements) {
        this.elements = elements;
    }

    public String getLayout() {
        return this.layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        if (writer == null) {
            return;
        }
        writer.beginObject();
        super.write(writer);
        TemplateJson.writeRest(writer, this.rest);
        if (this.layout != null) {
            writer.name(LAYOUT).value(this.layout);
        }
        if (this.elements != null) {
            writer.name(SECTIONS);
            writer.beginArray();
            for (TemplateElement element : this.elements) {
                element.write(writer);
            }
            writer.endArray();
        }
        writer.endObject();
    }
}
