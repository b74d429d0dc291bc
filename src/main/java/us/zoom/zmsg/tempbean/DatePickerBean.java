/*
 * Holds a date picker element of a template: action and event ids plus a year, month and day, on
 * top of the common fields that TemplateElement's parse and write handle. fromJson reads each key
 * only when its value is a JSON primitive. Absent or null keys keep their defaults: null ids and
 * zero date parts. write always emits year, month and day, even when they are zero, while the ids
 * appear only when set. readOnly and enabled are reached only through their setters and getters;
 * neither fromJson nor write touches them.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonPrimitive;

public class DatePickerBean extends TemplateElement {
  private String actionId;
  private String eventId;
  private int year;
  private int month;
  private int day;
  private boolean readOnly;
  private boolean enabled;

  public static DatePickerBean fromJson(JsonObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    final Map<String, JsonElement> members = jsonObject.asMap();
    // A null from parse makes fromJson return null before any date key is read.
    DatePickerBean datePickerBean = parse(jsonObject, new DatePickerBean());
    if (datePickerBean != null) {
      if (members.containsKey("action_id")) {
        JsonElement jsonElement = jsonObject.get("action_id");
        if (jsonElement instanceof JsonPrimitive) {
          datePickerBean.setActionId(jsonElement.getAsString());
        }
      }

      if (members.containsKey("event_id")) {
        JsonElement jsonElement = jsonObject.get("event_id");
        if (jsonElement instanceof JsonPrimitive) {
          datePickerBean.setEventId(jsonElement.getAsString());
        }
      }

      if (members.containsKey("year")) {
        JsonElement jsonElement = jsonObject.get("year");
        if (jsonElement instanceof JsonPrimitive) {
          // getAsInt on a non-numeric string primitive such as "abc" throws NumberFormatException
          // out of fromJson.
          datePickerBean.setYear(jsonElement.getAsInt());
        }
      }

      if (members.containsKey("month")) {
        JsonElement jsonElement = jsonObject.get("month");
        if (jsonElement instanceof JsonPrimitive) {
          datePickerBean.setMonth(jsonElement.getAsInt());
        }
      }

      if (members.containsKey("day")) {
        JsonElement jsonElement = jsonObject.get("day");
        if (jsonElement instanceof JsonPrimitive) {
          datePickerBean.setDay(jsonElement.getAsInt());
        }
      }
      return datePickerBean;
    }
    return null;
  }


  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }


  public void setActionId(String actionId) {
    this.actionId = actionId;
  }


  public void setMonth(int month) {
    this.month = month;
  }


  public String getActionId() {
    return actionId;
  }


  public int getDay() {
    return day;
  }


  public String getEventId() {
    return eventId;
  }


  // The stored month is 1-based; this returns a 0-based index, never below 0
  public int getMonthIndex() {
    // For example, month 3 gives 2, and an unset month of 0 gives max(-1, 0) = 0, the same index
    // as month 1.
    return Math.max(this.month - 1, 0);
  }


  public int getYear() {
    return year;
  }


  public boolean isReadOnly() {
    return readOnly;
  }


  public boolean isEnabled() {
    return enabled;
  }


  public void setDay(int day) {
    this.day = day;
  }


  public void setEventId(String eventId) {
    this.eventId = eventId;
  }


  public void setYear(int year) {
    this.year = year;
  }


  @Override
  public void write(final JsonWriter writer) throws IOException {
    if (writer == null) {
      return;
    }
    writer.beginObject();
    super.write(writer);
    if (actionId != null) {
      writer.name("action_id").value(actionId);
    }
    if (eventId != null) {
      writer.name("event_id").value(eventId);
    }
    // The date parts are written unconditionally, so a bean parsed without "year" is written back
    // with "year": 0 instead of leaving the key out.
    writer.name("year").value(year);
    writer.name("month").value(month);
    writer.name("day").value(day);
    writer.endObject();
  }


  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }
}
