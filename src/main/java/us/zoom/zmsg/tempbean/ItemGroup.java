package us.zoom.zmsg.tempbean;

import java.util.ArrayList;
import java.util.List;

import unnamed.dr2;
import unnamed.hq2;
import unnamed.oq2;
import unnamed.rq2;
import unnamed.x13;

public class ItemGroup {

    private String group;
    private List<TextOption> items;

    public static ItemGroup parse(rq2 jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        x13 map = jsonObj.p;
        ItemGroup itemGroup = new ItemGroup();
        if (map.containsKey("group")) {
            oq2 groupObject = jsonObj.o("group");
            // Unlike the other fields, group is taken from any non-null value, not only an sq2.
            if (groupObject != null) {
                itemGroup.setGroup(groupObject.j());
            }
        }

        if (map.containsKey("items")) {
            List<TextOption> items = new ArrayList<>();
            // items must hold an hq2, or the cast throws ClassCastException. Entries keep their
            // input order.
            hq2 listObj = (hq2) map.get("items");
            for (int i = 0; i < listObj.p.size(); i++) {
                oq2 subObj = listObj.m(i);
                TextOption textOption = TextOption.parse(subObj.f());
                items.add(textOption);
            }
            itemGroup.setItems(items);
        }

        return itemGroup;
    }

    public List<TextOption> getItems() {
        return items;
    }

    public void write(dr2 writer) {
        writer.j();
        if (group != null) {
            writer.E("group").b0(group);
        }
        // A null list writes no items key. An empty list still writes the key, with d() and u()
        // and nothing between.
        if (items != null) {
            writer.E("items");
            writer.d();
            for (TextOption itemsBean : items) {
                itemsBean.write(writer);
            }
            writer.u();
        }
        writer.v();
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setItems(List<TextOption> items) {
        this.items = items;
    }
}
