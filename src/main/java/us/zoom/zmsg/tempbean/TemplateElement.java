package us.zoom.zmsg.tempbean;

import unnamed.dr2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessageTemplate;

public class TemplateElement {
    protected String type;
    private String fallBack = null;

    private int version;

    /**
     * Defaults to -1. It is never read from or written to the input here, only through the setter.
     */
    private int supportLevel = -1;

    /**
     * Fills the given element in place and returns that same object, so a subclass passes a fresh
     * instance of itself. A null element or null input gives null.
     */
    public static <T extends TemplateElement> T parse(rq2 jsonObj, T element) {
        if(element == null || jsonObj == null){
            return null;
        }
        x13 map = jsonObj.p;
        if (map.containsKey("type")) {
            oq2 typeObj = jsonObj.o("type");
            if (typeObj instanceof sq2) {
                element.setType(typeObj.j());
            }
        }

        if (map.containsKey("fall_back")) {
            oq2 fall_back = jsonObj.o("fall_back");
            if (fall_back instanceof sq2) {
                element.setFallBack(fall_back.j());
            }
        }

        if (map.containsKey("version")) {
            oq2 versionObj = jsonObj.o("version");
            // Any non-null value is accepted here, while the ANDROID entry below requires an sq2.
            if (versionObj != null) {
                element.setVersion(versionObj.d());
            }
        }

        // Read after version, so the ANDROID entry wins when both are present. For example,
        // version 3 with min_vers {ANDROID: 5} leaves version at 5.
        if (map.containsKey("min_vers")) {
            oq2 obj = jsonObj.o("min_vers");
            if (obj instanceof rq2) {
                rq2 minObj = obj.f();
                x13 minMap = minObj.p;
                if (minMap.containsKey("ANDROID")) {
                    oq2 tmpObj = minObj.o("ANDROID");
                    if (tmpObj instanceof sq2) {
                        element.setVersion(tmpObj.d());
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
     * Returns false when the instance has no ZoomMessageTemplate. Otherwise the answer rests only
     * on type and version.
     */
    public boolean isSupported(MessengerInstance instance){
        ZoomMessageTemplate messageTemplate = instance.getZoomMessageTemplate();
        if(messageTemplate == null){
            return false;
        }
        return messageTemplate.isSupportItem(type,version);
    }

    /**
     * Writes only this class's keys, with no j() or v() calls, so a subclass must wrap it.
     */
    public void write(dr2 writer) {
        if (writer == null) {
            return;
        }
        if (type != null) {
            writer.E("type").b0(type);
        }
        if (fallBack != null) {
            writer.E("fall_back").b0(fallBack);
        }

        // version is an int that defaults to 0, so it is written unless set negative. An element
        // parsed without a version writes version 0.
        if (version >= 0) {
            writer.E("version").Y(version);
        }
    }
}
