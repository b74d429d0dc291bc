package us.zoom.zmsg.tempbean;

import android.text.TextUtils;

import unnamed.JsonMemberMap;
import unnamed.JsonNode;
import unnamed.JsonObjectNode;
import unnamed.JsonOutput;
import unnamed.JsonPrimitiveNode;

public class SidebarConfig {
  private boolean splitSidebar;

  private boolean form;

  private boolean disableSidebar;

  private String defaultSidebarColor;

  private JsonObjectNode fallbackContent;

  /**
   * Returns null only for a null object. Each key is used only when present with the expected node
   * type; otherwise the field keeps its default (false or null).
   */
  public static SidebarConfig fromJson(JsonObjectNode jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    final JsonMemberMap<String, JsonNode> members = jsonObject.members;
    SidebarConfig sidebarConfig = new SidebarConfig();
    if (members.containsKey("is_split_sidebar")) {
      JsonNode jsonElement = jsonObject.get("is_split_sidebar");
      if (jsonElement instanceof JsonPrimitiveNode) {
        sidebarConfig.setSplitSidebar(jsonElement.asBoolean());
      }
    }

    if (members.containsKey("default_sidebar_color")) {
      JsonNode jsonElement = jsonObject.get("default_sidebar_color");
      if (jsonElement instanceof JsonPrimitiveNode) {
        sidebarConfig.setDefaultSidebarColor(jsonElement.asString());
      }
    }
    if (members.containsKey("form")) {
      JsonNode jsonElement = jsonObject.get("form");
      if (jsonElement instanceof JsonPrimitiveNode) {
        sidebarConfig.setForm(jsonElement.asBoolean());
      }
    }
    if (members.containsKey("disable_sidebar")) {
      JsonNode jsonElement = jsonObject.get("disable_sidebar");
      if (jsonElement instanceof JsonPrimitiveNode) {
        sidebarConfig.setDisableSidebar(jsonElement.asBoolean());
      }
    }
    if (members.containsKey("fallback_content")) {
      JsonNode jsonElement = jsonObject.get("fallback_content");
      // Only a JSON object is kept here. Any other node type leaves fallbackContent null.
      if (jsonElement instanceof JsonObjectNode) {
        sidebarConfig.setFallbackContent(jsonElement.asObject());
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

  public JsonObjectNode getFallbackContent() {
    return fallbackContent;
  }

  public void setFallbackContent(JsonObjectNode fallbackContent) {
    this.fallbackContent = fallbackContent;
  }

  /**
   * The three booleans are always written. default_sidebar_color is written only when non-empty.
   * fallbackContent is not written at all, so output from this method carries no fallback_content.
   */
  public void toJson(JsonOutput writer) {
    writer.beginObject();
    writer.name("is_split_sidebar").writeBoolean(splitSidebar);
    if (!TextUtils.isEmpty(defaultSidebarColor)){
      writer.name("default_sidebar_color").writeString(defaultSidebarColor);
    }
    writer.name("form").writeBoolean(form);
    writer.name("disable_sidebar").writeBoolean(disableSidebar);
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
