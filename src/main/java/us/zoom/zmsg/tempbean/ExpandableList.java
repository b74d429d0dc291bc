package us.zoom.zmsg.tempbean;

import java.util.ArrayList;
import java.util.List;

import unnamed.dr2;
import unnamed.hq2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.sq2;
import unnamed.x13;

import us.zoom.libtools.utils.CollectionUtils;

/**
 * List of buttons with a limit, an event id and an optional overflow control described by
 * TextWithTheme.
 */
public class ExpandableList extends TemplateElement {
    private static final String OVERFLOW_KEY = "overflow";
    /**
     * Defaults to 0, which write still emits because 0 passes the >= 0 check.
     */
    private int limit;
    private List<TemplateButton> items;
    private String eventId;
    private TextWithTheme overflow;

    public static ExpandableList parse(rq2 obj) {
        if (obj == null) {
            return null;
        }
        x13 jsonObject = obj.p;
        ExpandableList expandableList = TemplateElement.parse(obj, new ExpandableList());
        if (expandableList == null) {
            return null;
        }

        if (jsonObject.containsKey("limit")) {
            oq2 f = obj.o("limit");
            f.getClass();
            if (f instanceof sq2) {
                expandableList.setLimit(f.d());
            }
        }

        if (jsonObject.containsKey("event_id")) {
            oq2 f2 = obj.o("event_id");
            f2.getClass();
            if (f2 instanceof sq2) {
                expandableList.setEventId(f2.j());
            }
        }

        // Entries for which TemplateButton.parse returns null are dropped. An array with none left
        // still stores an empty list.
        if (jsonObject.containsKey("items")) {
            oq2 f3 = obj.o("items");
            f3.getClass();
            if (f3 instanceof hq2) {
                List<TemplateButton> buttons = new ArrayList<>();
                hq2 jArr = f3.e();
                for (int i = 0; i < jArr.p.size(); i++) {
                    oq2 f4 = jArr.m(i);
                    rq2 asJsonObject = f4.f();
                    TemplateButton templateButton = TemplateButton.parse(asJsonObject);
                    if (templateButton != null) {
                        buttons.add(templateButton);
                    }

                }

                expandableList.setItems(buttons);
            }

        }

        if (jsonObject.containsKey("overflow")) {
            oq2 f5 = obj.o("overflow");
            f5.getClass();
            if (f5 instanceof rq2) {
                rq2 asJsonObject2 = f5.f();
                expandableList.setOverflow(TextWithTheme.parse(asJsonObject2));

            }

        }

        return expandableList;

    }

    public void setLimit(int i) {
        this.limit = i;
    }

    public String getEventId() {
        return this.eventId;
    }

    public List<TemplateButton> getItems() {
        return this.items;
    }

    public int getLimit() {
        return this.limit;
    }

    public TextWithTheme getOverflow() {
        return this.overflow;
    }

    public void setEventId(String str) {
        this.eventId = str;
    }

    /**
     * Does nothing when items is null or empty. Otherwise every button receives the same ActionRef
     * instance.
     */
    public void applyActionInfo(ActionRef actionRef) {
        if (!CollectionUtils.isListEmpty(this.items)) {
            for (TemplateButton templateButton : this.items) {
                templateButton.setExtraMetrics(actionRef);
            }

        }

    }

    public void setItems(List<TemplateButton> list) {
        this.items = list;
    }

    public void setOverflow(TextWithTheme textWithTheme) {
        this.overflow = textWithTheme;
    }

    @Override
    public void write(dr2 writer) {
        if (writer == null) {
            return;
        }
        writer.j();
        super.write(writer);
        // Negative limits are left out. After setLimit(-1) no "limit" key is written, while 0
        // writes "limit": 0.
        if (this.limit >= 0) {
            writer.E("limit").Y(this.limit);
        }
        String str = this.eventId;
        if (str != null) {
            dr2 name = writer.E("event_id");
            name.b0(str);
        }

        // A null list omits "items", while an empty list writes an empty array.
        if (this.items != null) {
            writer.E("items");
            writer.d();
            for (TemplateButton templateButton : this.items) {
                templateButton.writeTo(writer);
            }
            writer.u();
        }

        TextWithTheme expandButton = this.overflow;
        if (expandButton != null) {
            writer.E("overflow");
            expandButton.writeJson(writer);
        }

        writer.v();
    }
}
