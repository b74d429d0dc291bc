/*
 * Carries sidebar settings read from JSON: three boolean flags, a default color string and an
 * optional raw fallback object. fromJson reads each key only when its value has the expected JSON
 * shape: primitives for the flags and color, and an object for fallback_content. Any other value
 * leaves the default, false or null. toJson always writes the three flags and writes the color
 * only when it is non-empty; it does not write the fallback content. The class does not extend
 * TemplateElement, so no shared template fields are parsed or written.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import android.text.TextUtils;

import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonPrimitive;

public class SidebarConfig {
  private boolean splitSidebar;

  private boolean form;

  private boolean disableSidebar;

  private String defaultSidebarColor;

  private JsonObject fallbackContent;

  public static SidebarConfig fromJson(JsonObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    final Map<String, JsonElement> members = jsonObject.asMap();
    // For a non-null object this always returns a config; an empty object yields all flags false
    // and a null color and fallback.
    SidebarConfig sidebarConfig = new SidebarConfig();
    if (members.containsKey("is_split_sidebar")) {
      JsonElement jsonElement = jsonObject.get("is_split_sidebar");
      // A JSON null under a key is not a JsonPrimitive, so the flag keeps its false default.
      if (jsonElement instanceof JsonPrimitive) {
        sidebarConfig.setSplitSidebar(jsonElement.getAsBoolean());
      }
    }

    if (members.containsKey("default_sidebar_color")) {
      JsonElement jsonElement = jsonObject.get("default_sidebar_color");
      if (jsonElement instanceof JsonPrimitive) {
        sidebarConfig.setDefaultSidebarColor(jsonElement.getAsString());
      }
    }
    if (members.containsKey("form")) {
      JsonElement jsonElement = jsonObject.get("form");
      if (jsonElement instanceof JsonPrimitive) {
        sidebarConfig.setForm(jsonElement.getAsBoolean());
      }
    }
    if (members.containsKey("disable_sidebar")) {
      JsonElement jsonElement = jsonObject.get("disable_sidebar");
      if (jsonElement instanceof JsonPrimitive) {
        sidebarConfig.setDisableSidebar(jsonElement.getAsBoolean());
      }
    }
    if (members.containsKey("fallback_content")) {
      JsonElement jsonElement = jsonObject.get("fallback_content");
      if (jsonElement instanceof JsonObject) {
        // Kept as the raw JsonObject rather than parsed into beans; callers interpret its
        // contents.
        sidebarConfig.setFallbackContent(jsonElement.getAsJsonObject());
      }
    }
    return sidebarConfig;
  }

  public void setForm(boolean form) {
    this.form = form;
  }

  public void setSplitSidebar(boolean splitSidebar) {
    this.splitSidebar = splitSidebar;
  }

  public boolean getForm() {
    return form;
  }

  public boolean getDisableSidebar() {
    return disableSidebar;
  }

  public boolean getSplitSidebar() {
    return splitSidebar;
  }

  public JsonObject getFallbackContent() {
    return fallbackContent;
  }

  public void setFallbackContent(JsonObject fallbackContent) {
    this.fallbackContent = fallbackContent;
  }

  public void toJson(JsonWriter writer) throws IOException {
    writer.beginObject();
    writer.name("is_split_sidebar").value(splitSidebar);
    // TextUtils.isEmpty treats null and "" alike, so an empty color is dropped on write even
    // though fromJson stores it.
    if (!TextUtils.isEmpty(defaultSidebarColor)){
      writer.name("default_sidebar_color").value(defaultSidebarColor);
    }
    writer.name("form").value(form);
    writer.name("disable_sidebar").value(disableSidebar);
    writer.endObject();
  }

  public String getDefaultSidebarColor() {
    return defaultSidebarColor;
  }

  public void setDefaultSidebarColor(String defaultSidebarColor) {
    this.defaultSidebarColor = defaultSidebarColor;
  }

  public void setDisableSidebar(boolean disableSidebar) {
    this.disableSidebar = disableSidebar;
  }
}
