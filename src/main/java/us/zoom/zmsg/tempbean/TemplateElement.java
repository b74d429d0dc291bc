/*
 * Base class for message template elements, holding the type, fallback text and version shared by
 * every element. The generic parse fills these fields into an instance the subclass supplies and
 * returns it, so the subclass parser can go on with its own keys. write likewise emits only
 * name/value pairs and leaves opening and closing the object to the subclass. isSupported asks the
 * messenger's ZoomMessageTemplate whether this type and version can be shown.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessageTemplate;

public class TemplateElement {
    protected String type;
    private String fallBack = null;

    private int version;

    /**
     * -1 by default. Neither parse nor write touches it, so it changes only through
     * setSupportLevel.
     */
    private int supportLevel = -1;

    /**
     * Returns the same element it was given, or null when either argument is null.
     */
    public static <T extends TemplateElement> T parse(JsonObject jsonObj, T element) {
        if(element == null || jsonObj == null){
            return null;
        }
        Map map = jsonObj.asMap();
        if (map.containsKey("type")) {
            JsonElement typeObj = jsonObj.get("type");
            if (typeObj instanceof JsonPrimitive) {
                element.setType(typeObj.getAsString());
            }
        }

        if (map.containsKey("fall_back")) {
            JsonElement fall_back = jsonObj.get("fall_back");
            if (fall_back instanceof JsonPrimitive) {
                element.setFallBack(fall_back.getAsString());
            }
        }

        if (map.containsKey("version")) {
            JsonElement versionObj = jsonObj.get("version");
            // Any non-null value is accepted here, while the ANDROID entry below requires an JsonPrimitive.
            if (versionObj != null) {
                element.setVersion(versionObj.getAsInt());
            }
        }

        // Read after "version", so an ANDROID entry overrides it: {"version": 2, "min_vers":
        // {"ANDROID": 5}} leaves version at 5. If there is no ANDROID primitive, the earlier value
        // stays.
        if (map.containsKey("min_vers")) {
            JsonElement obj = jsonObj.get("min_vers");
            if (obj instanceof JsonObject) {
                JsonObject minObj = obj.getAsJsonObject();
                Map minMap = minObj.asMap();
                if (minMap.containsKey("ANDROID")) {
                    JsonElement tmpObj = minObj.get("ANDROID");
                    if (tmpObj instanceof JsonPrimitive) {
                        element.setVersion(tmpObj.getAsInt());
                    }
                }
            }
        }

        return element;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSupportLevel() {
        return supportLevel;
    }

    public String getFallBack() {
        return fallBack;
    }

    public void setFallBack(String fallBack) {
        this.fallBack = fallBack;
    }

    public void setSupportLevel(int supportLevel) {
        this.supportLevel = supportLevel;
    }

    /**
     * Returns false when the instance has no message template; otherwise the template decides from
     * type and version. instance itself must not be null, because it is dereferenced at once.
     */
    public boolean isSupported(MessengerInstance instance){
        ZoomMessageTemplate messageTemplate = instance.getZoomMessageTemplate();
        if(messageTemplate == null){
            return false;
        }
        return messageTemplate.isSupportItem(type,version);
    }

    public void write(JsonWriter writer) throws IOException {
        if (writer == null) {
            return;
        }
        if (type != null) {
            writer.name("type").value(type);
        }
        if (fallBack != null) {
            writer.name("fall_back").value(fallBack);
        }

        // version defaults to 0, so it is written for every element unless a negative value was
        // set.
        if (version >= 0) {
            writer.name("version").value(version);
        }
    }
}
