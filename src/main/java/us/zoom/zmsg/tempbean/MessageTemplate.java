/*
 * Turns a JSON message template into a head, a settings object and an ordered list of body
 * elements, and writes that model back to JSON. parse reads head and settings first, then hands
 * the body array to parseItems, which picks a per-type parser from each entry's "type" string. A
 * "page" entry recurses into parse and splices the chosen page's body in place. If any parsed
 * element reports itself unsupported, parse swaps in the fallback body carried by the settings.
 * The find methods look up interactive elements by action or event id, and writeJson and
 * toJsonString serialize the model.
 */
package us.zoom.zmsg.tempbean;

import java.io.IOException;

import android.text.TextUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class MessageTemplate {
    private final static String TAG = "IZoomMessageTemplate";
    private MessageFontInfo head;
    /**
     * Besides its own data, this supplies the fallback content that parse consults when the parsed
     * body holds an unsupported element.
     */
    private SidebarConfig settings;
    /**
     * Stays null when the input has no "body" array, or when a fallback is chosen whose "body" is
     * not an array; writeJson then omits the key, while an empty list is written as [].
     */
    private List<TemplateElement> body;

    /**
     * Builds elements in source order. Entries that are not JsonObject, or whose "type" is missing or not
     * an JsonPrimitive, are skipped without error. Nothing is added when a per-type parse returns null.
     */
    public static List<TemplateElement> parseItems(JsonArray data, MessengerInstance messengerInstance) {
        // Elements are appended in array order, but one "page" entry can append several at once,
        // so positions in the result need not match positions in data.
        List<TemplateElement> list = new ArrayList<>();
        // data must be non-null, since its size is read with no check.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof JsonObject) {
                JsonObject obj = data.get(i).getAsJsonObject();
                Map members = obj.asMap();
                if (!members.containsKey("type")) {
                    continue;
                }
                JsonElement typeElement = obj.get("type");
                if (!(typeElement instanceof JsonPrimitive)) continue;
                // Gson gives the text form of a number or boolean primitive, so "type": true
                // becomes the string "true", which matches no case and takes the default branch.
                String type = typeElement.getAsString();

                // Matching is exact and case-sensitive, and the wire names need not match the
                // class built: "fields" yields an ActionBlock, "file" a HeaderBlock and
                // "progress_bar" a TextValueOption.
                switch (type) {
                    case "section":
                        SectionBlock sectionBlock = SectionBlock.parse(obj, messengerInstance);
                        // Only a primitive "layout" is applied to the section; an object or array
                        // value is ignored.
                        if (members.containsKey("layout")) {
                            JsonElement layout = obj.get("layout");
                            if (layout instanceof JsonPrimitive) {
                                sectionBlock.setLayout(layout.getAsString());
                            }
                        }
                        if (sectionBlock != null)
                            list.add(sectionBlock);

                        break;
                    case "fields":
                        ActionBlock actionBlock = ActionBlock.parse(obj, messengerInstance);
                        if (actionBlock != null)
                            list.add(actionBlock);
                        break;
                    case "alert":
                        Banner banner = Banner.parse(obj, messengerInstance);
                        if (banner != null)
                            list.add(banner);
                        break;
                    case "actions": {
                        ExpandableList actionsBean = ExpandableList.parse(obj);
                        if (actionsBean != null)
                            list.add(actionsBean);
                    }
                    break;
                    case "attachments":
                        ResourceItem res = ResourceItem.parse(obj);
                        if (res != null)
                            list.add(res);
                        break;
                    case "meeting_card":
                        MessageAssetBean meetingCard = MessageAssetBean.fromJson(obj);
                        if (meetingCard != null)
                            list.add(meetingCard);
                        break;
                    case "page":
                        // cur_page stays 0 when absent or not a primitive, so such an entry looks
                        // for pageNo 0 and, failing that, takes the first page.
                        int curPage = 0;
                        if (members.containsKey("cur_page")) {
                            JsonElement jsonElement = obj.get("cur_page");
                            if (jsonElement instanceof JsonPrimitive) curPage = jsonElement.getAsInt();
                        }
                        if (members.containsKey("pages")) {
                            JsonElement pages = obj.get("pages");
                            if (pages instanceof JsonArray) {
                                JsonArray pageArr = pages.getAsJsonArray();
                                // An empty "pages" array adds nothing for this entry.
                                if (!pageArr.isEmpty()) {
                                    // Prefer the page whose pageNo matches cur_page, else take cur_page as an index
                                    JsonElement page = null;
                                    // The first object whose primitive pageNo equals curPage wins.
                                    // Example: cur_page 2 with pages [{pageNo:1},{pageNo:2}] stops
                                    // at index 1.
                                    for (int j = 0; j < pageArr.size(); j++) {
                                        JsonElement entry = pageArr.get(j);
                                        if (entry instanceof JsonObject) {
                                            JsonObject el = pageArr.get(j).getAsJsonObject();
                                            if (el.has("pageNo")) {
                                                JsonElement pageNo = el.get("pageNo");
                                                if (pageNo instanceof JsonPrimitive && curPage == pageNo.getAsInt()) {
                                                    page = pageArr.get(j);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (page == null) {
                                        // Example: cur_page 1 with pages that carry no pageNo
                                        // picks index 1; cur_page 5 with two pages, or a negative
                                        // cur_page, leaves page null and nothing is added.
                                        if (curPage >= 0 && curPage < pageArr.size()) {
                                            page = pageArr.get(curPage);
                                        }
                                    }
                                    if (page != null && page instanceof JsonObject) {
                                        // The page is parsed as a full template, so its body
                                        // passes the support check and fallback on its own before
                                        // being spliced in; nested pages recurse the same way, and
                                        // the page's head and settings are dropped.
                                        MessageTemplate template = parse(page.getAsJsonObject(), messengerInstance);
                                        if (template != null && template.getBody() != null)
                                            list.addAll(template.getBody());
                                    }
                                }
                            }
                        }
                        break;
                    case "message":
                        RichTextBlock message = RichTextBlock.parse(obj, messengerInstance);
                        if (message != null)
                            list.add(message);
                        break;
                    case "select":
                        SelectBlock selectBlock = SelectBlock.parse(obj);
                        if (selectBlock != null)
                            list.add(selectBlock);
                        break;
                    case "image":
                        ImageCarousel image = ImageCarousel.parse(obj);
                        if (image != null)
                            list.add(image);
                        break;
                    case "video":
                        LinkPreviewBean textAct = LinkPreviewBean.parse(obj, messengerInstance);
                        if (textAct != null)
                            list.add(textAct);
                        break;
                    case "datepicker":
                        DatePickerBean dateBean = DatePickerBean.fromJson(obj);
                        if (dateBean != null)
                            list.add(dateBean);
                        break;
                    case "timepicker":
                        ScheduledActionBean dateTimeBean = ScheduledActionBean.parse(obj);
                        if (dateTimeBean != null)
                            list.add(dateTimeBean);
                        break;
                    case "checkboxes":
                        SelectionBean selectionBean = SelectionBean.fromJson(obj);
                        if (selectionBean != null)
                            list.add(selectionBean);
                        break;
                    case "radio_buttons":
                        SelectionGroup selectionGroup = SelectionGroup.parse(obj);
                        if (selectionGroup != null)
                            list.add(selectionGroup);
                        break;
                    case "divider":
                        DividerBlock dividerBlock = DividerBlock.parse(obj);
                        if (dividerBlock != null)
                            list.add(dividerBlock);
                        break;
                    case "channel":
                        ChannelBean channelBean = ChannelBean.fromJson(obj);
                        if (channelBean != null)
                            list.add(channelBean);
                        break;
                    case "progress_bar":
                        TextValueOption progressBarBlock = TextValueOption.parse(obj);
                        if (progressBarBlock != null)
                            list.add(progressBarBlock);
                        break;
                    case "plain_text_input":
                        TextInputBean textInput = TextInputBean.fromJson(obj);
                        if (textInput != null)
                            list.add(textInput);
                        break;
                    case "file":
                        HeaderBlock file = HeaderBlock.parse(obj);
                        if (file != null)
                            list.add(file);
                        break;
                    default:
                        // Any type not listed above becomes a SectionBlock holding only the base
                        // fields, so unknown entries are kept rather than dropped.
                        SectionBlock block = TemplateElement.parse(obj, new SectionBlock());
                        if (block != null)
                            list.add(block);
                }
            }
        }

        return list;
    }

    public MessageFontInfo getHead() {
        return head;
    }

    /**
     * Find RadioButton by actionId
     *
     * @param actionId The id of button
     * @return The search result
     */
    public SelectionGroup findRadioButton(String actionId) {
        // A null or empty actionId returns null before the body is read, so an element whose
        // action id is empty can never be found.
        if (TextUtils.isEmpty(actionId)) return null;
        if (body == null || body.isEmpty()) return null;
        // Searches the top level and the direct children of each top-level SectionBlock; the first
        // match in body order is returned, and a SelectionGroup nested any deeper is not found.
        for (TemplateElement element : body) {
            if (element instanceof SelectionGroup) {
                if (TextUtils.equals(((SelectionGroup) element).getActionId(), actionId)) {
                    return (SelectionGroup) element;
                }
            } else if (element instanceof SectionBlock) {
                List<TemplateElement> items = ((SectionBlock) element).getElements();
                if (!CollectionUtils.isListEmpty(items)) {
                    for (TemplateElement item : items) {
                        if (item instanceof SelectionGroup) {
                            if (TextUtils.equals(((SelectionGroup) item).getActionId(), actionId)) {
                                return (SelectionGroup) item;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public SelectBlock findSelect(String actionId) {
        if (TextUtils.isEmpty(actionId)) return null;
        if (body == null || body.isEmpty()) return null;
        // Same two-level search as findRadioButton, for SelectBlock: a top-level SectionBlock is
        // never matched itself, only its direct children are checked.
        for (TemplateElement element : body) {
            if (element instanceof SelectBlock) {
                if (TextUtils.equals(((SelectBlock) element).getActionId(), actionId)) {
                    return (SelectBlock) element;
                }
            } else if (element instanceof SectionBlock) {
                List<TemplateElement> items = ((SectionBlock) element).getElements();
                if (!CollectionUtils.isListEmpty(items)) {
                    for (TemplateElement item : items) {
                        if (item instanceof SelectBlock) {
                            if (TextUtils.equals(((SelectBlock) item).getActionId(), actionId)) {
                                return (SelectBlock) item;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public ScheduledActionBean findTimePicker(String actionId) {
        if (TextUtils.isEmpty(actionId)) return null;
        if (body == null || body.isEmpty()) return null;
        // Same two-level search for ScheduledActionBean, the class parseItems builds for
        // "timepicker" entries; the first match in body order wins.
        for (TemplateElement element : body) {
            if (element instanceof ScheduledActionBean) {
                if (TextUtils.equals(((ScheduledActionBean) element).getActionId(), actionId)) {
                    return (ScheduledActionBean) element;
                }
            } else if (element instanceof SectionBlock) {
                List<TemplateElement> items = ((SectionBlock) element).getElements();
                if (!CollectionUtils.isListEmpty(items)) {
                    for (TemplateElement item : items) {
                        if (item instanceof ScheduledActionBean) {
                            if (TextUtils.equals(((ScheduledActionBean) item).getActionId(), actionId)) {
                                return (ScheduledActionBean) item;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public SidebarConfig getSettings() {
        return settings;
    }

    public String toJsonString() {
        // The text is read inside the inner try, after writeJson has closed the top-level object.
        // Any failure while writing is logged under TAG, and the method returns "" rather than
        // null.
        try (StringWriter writer = new StringWriter()) {
            try (JsonWriter jsonWriter = new JsonWriter(writer)) {
                this.writeJson(jsonWriter);
                return writer.toString();
            }
        } catch (Exception e) {
            LogHelper.error(TAG, e.getMessage());
        }
        return "";
    }

    public static MessageTemplate parse(JsonObject obj, MessengerInstance msg) {
        // Null input yields null; any other object yields a template, even one with no known keys,
        // in which head, settings and body all stay null.
        if (obj == null) return null;
        Map members = obj.asMap();
        MessageTemplate template = new MessageTemplate();
        if (members.containsKey("head")) {
            JsonElement el = obj.get("head");
            if (el instanceof JsonObject) {
                JsonObject headJson = el.getAsJsonObject();
                MessageFontInfo head = MessageFontInfo.parse(headJson, msg);
                template.setHead(head);
            }
        }
        // Settings must be read before the body, because the fallback branch below reads them back
        // through getSettings; moving this block after the body would mean the fallback is never
        // found.
        if (members.containsKey("settings")) {
            JsonElement el = obj.get("settings");
            if (el instanceof JsonObject) {
                JsonObject settingsJson = el.getAsJsonObject();
                SidebarConfig settings = SidebarConfig.fromJson(settingsJson);
                template.setSettings(settings);
            }
        }
        if (members.containsKey("body")) {
            JsonElement el2 = obj.get("body");
            if (el2 instanceof JsonArray) {
                JsonArray bodyJsonArr = el2.getAsJsonArray();
                List<TemplateElement> body = parseItems(bodyJsonArr, msg);
                // A single unsupported element rejects the whole parsed body, and the loop stops
                // at the first one found.
                boolean support = true;
                for (TemplateElement tempbean : body) {
                    if (!tempbean.isSupported(msg)) {
                        support = false;
                        break;
                    }
                }
                if (support)
                    template.setBody(body);
                else {
                    // An unsupported element switches to the fallback body from the settings, if there is one
                    SidebarConfig sidebarConfig = template.getSettings();
                    // With no settings, no fallback content or no "body" key in it, the original
                    // body is kept even though it holds an unsupported element.
                    if (sidebarConfig == null || sidebarConfig.getFallbackContent() == null ||
                            !sidebarConfig.getFallbackContent().has("body")) {
                        template.setBody(body);
                    } else {
                        el2 = sidebarConfig.getFallbackContent().get("body");
                        // A fallback "body" that is not an array leaves body null. The fallback
                        // elements are stored without another support check.
                        if (el2 instanceof JsonArray) {
                            List<TemplateElement> fallbackBody = parseItems(el2.getAsJsonArray(), msg);
                            template.setBody(fallbackBody);
                        }
                    }
                }
            }
        }
        return template;
    }

    public void setHead(MessageFontInfo head) {
        this.head = head;
    }

    public List<TemplateElement> getBody() {
        return body;
    }

    public void setBody(List<TemplateElement> body) {
        this.body = body;
    }

    public void setSettings(SidebarConfig settings) {
        this.settings = settings;
    }

    /**
     * jsonWriter must be non-null, since it is used with no guard. Keys go out in the order head,
     * settings, body, each one only when non-null.
     */
    public void writeJson(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        if (head != null) {
            jsonWriter.name("head");
            head.writeJson(jsonWriter);
        }
        if (settings != null) {
            jsonWriter.name("settings");
            settings.toJson(jsonWriter);
        }
        if (body != null) {
            jsonWriter.name("body");
            jsonWriter.beginArray();
            for (TemplateElement element : body) {
                // An element with a null type is skipped, so it is missing from the written array.
                if (element.getType() == null) continue;
                // For each type listed here, an element is written only if its class matches that
                // type string; a mismatch drops it silently. Types with no case, such as "alert"
                // or "image", fall to default and are written whatever their class.
                switch (element.getType()) {
                    case "section":
                        if (element instanceof SectionBlock)
                            element.write(jsonWriter);
                        break;
                    case "fields":
                        if (element instanceof ActionBlock)
                            element.write(jsonWriter);
                        break;
                    case "actions":
                        if (element instanceof ExpandableList)
                            element.write(jsonWriter);
                        break;
                    case "select":
                        if (element instanceof SelectBlock)
                            element.write(jsonWriter);
                        break;
                    case "attachments":
                        if (element instanceof ResourceItem)
                            element.write(jsonWriter);
                        break;
                    case "progress_bar":
                        if (element instanceof TextValueOption)
                            element.write(jsonWriter);
                        break;
                    case "message":
                        if (element instanceof RichTextBlock)
                            element.write(jsonWriter);
                        break;
                    case "datepicker":
                        if (element instanceof DatePickerBean)
                            element.write(jsonWriter);
                        break;
                    case "timepicker":
                        if (element instanceof ScheduledActionBean)
                            element.write(jsonWriter);
                        break;
                    case "radio_buttons":
                        if (element instanceof SelectionGroup)
                            element.write(jsonWriter);
                        break;
                    case "divider":
                        if (element instanceof DividerBlock)
                            element.write(jsonWriter);
                        break;
                    default:
                        element.write(jsonWriter);
                }
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    public DatePickerBean findDatePicker(String actionId) {
        if (TextUtils.isEmpty(actionId)) return null;
        if (body == null || body.isEmpty()) return null;
        // Same two-level search for DatePickerBean: top-level elements first, then the direct
        // children of each top-level SectionBlock, returning the first match.
        for (TemplateElement element : body) {
            if (element instanceof DatePickerBean) {
                if (TextUtils.equals(((DatePickerBean) element).getActionId(), actionId)) {
                    return (DatePickerBean) element;
                }
            } else if (element instanceof SectionBlock) {
                List<TemplateElement> items = ((SectionBlock) element).getElements();
                if (!CollectionUtils.isListEmpty(items)) {
                    for (TemplateElement item : items) {
                        if (item instanceof DatePickerBean) {
                            if (TextUtils.equals(((DatePickerBean) item).getActionId(), actionId)) {
                                return (DatePickerBean) item;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns a RichTextBlock or an ActionButton, so callers must check the runtime type. A null or
     * empty msgId always yields null.
     */
    public Object findMessageOrOption(String msgId, String optionId) {
        if (TextUtils.isEmpty(msgId)) return null;
        if (body == null || body.isEmpty()) return null;
        List<TemplateElement> lineList = new ArrayList<>();
        // Gathers candidates in body order. Top-level RichTextBlocks and ActionBlocks are taken as
        // they are, while SectionBlocks contribute every direct child; only those children's
        // RichTextBlock or ActionBlock type is checked later.
        for (TemplateElement element : body) {
            if (element instanceof SectionBlock) {
                List<TemplateElement> items = ((SectionBlock) element).getElements();
                if (!CollectionUtils.isListEmpty(items))
                    lineList.addAll(items);
            } else if (element instanceof RichTextBlock) {
                lineList.add(element);
            } else if (element instanceof ActionBlock) {
                lineList.add(element);
            }
        }

        // Candidates are checked in gathered order and the first hit wins, so an earlier editable
        // RichTextBlock beats a later ActionBlock with the same event id.
        for (Object item : lineList) {
            if (item instanceof RichTextBlock) {
                RichTextBlock msg = (RichTextBlock) item;
                String bodyId = msg.getEventId();
                // A RichTextBlock with a matching event id is skipped when it is not editable.
                if (msg.isEditable() && TextUtils.equals(msgId, bodyId)) {
                    return msg;
                }
            } else if (item instanceof ActionBlock) {
                ActionBlock selBlock = (ActionBlock) item;
                // A matching ActionBlock with no editable button keyed optionId does not end the
                // search; scanning goes on to later candidates. TextUtils.equals treats two nulls
                // as equal, so a null optionId matches a button whose key is null.
                if (TextUtils.equals(selBlock.getEventId(), msgId)) {
                    List<ActionButton> buttons = selBlock.getItems();
                    if (buttons != null) {
                        for (ActionButton btn : buttons) {
                            if (btn.isEditable() && TextUtils.equals(btn.getKey(), optionId))
                                return btn;
                        }
                    }
                }
            }
        }

        return null;
    }
}
