// Stands for the backend's menu, schedule and delivery-area calls (MenuForChainId, SaveMenu,
// GetMenuDetail, SaveMenuCategory, GetItemDetailByCatId, SaveMenuItem, GetLocationdetails,
// SaveWeeklySchedule, SaveDeliveryZone; GetServiceByLocID is answered in Backend).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.backend.Backend.fail;
import static stub.backend.State.*;

final class Menus {
    private Menus() {
    }

    private static final JsonObject SAVED = json("isSuccess", "1", "Data", new JsonArray());

    private static JsonObject saved(String message, Object id) {
        JsonObject r = SAVED.deepCopy();
        r.addProperty("Message", message);
        r.addProperty("ReturnId", key(id));
        return r;
    }

    /** Copies sorted by DisplaySeq, without the keys given; none (null) for a missing list. */
    private static JsonArray bySeq(JsonArray a, String... drop) {
        if (a == null) return null;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : each(a)) l.add(o);
        l.sort(Comparator.comparingInt(o -> num(o, "DisplaySeq").intValue()));
        JsonArray r = new JsonArray();
        for (JsonObject o : l) {
            JsonObject c = o.deepCopy();
            for (String k : drop) c.remove(k);
            r.add(c);
        }
        return r;
    }

    /** One entry per menu and location serving it (the client merges them by Id). */
    static JsonObject menus(State s) {
        JsonArray list = new JsonArray();
        for (JsonObject m : each(s.menus)) {
            JsonArray locs = m.getAsJsonArray("locations");
            for (int i = 0; i < Math.max(1, locs.size()); i++) {
                JsonObject e = m.deepCopy(), loc = i < locs.size() ? s.location(locs.get(i)) : null;
                e.remove("catList");
                e.remove("locations");
                e.addProperty("RestLocId", loc == null ? "" : key(loc.get("Id")));
                e.addProperty("RestaurantName", loc == null ? "" : str(loc, "Name"));
                list.add(e);
            }
        }
        return json("Menus", list);
    }

    private static JsonObject menu(State s, JsonObject o, String k) {
        JsonObject m = s.menu(get(o, k));
        if (m == null) throw fail("Unknown menu " + str(o, k));
        return m;
    }

    static JsonObject saveMenu(State s, JsonObject d) {
        JsonObject sd = obj(d, "SaveData"), m = menu(s, sd, "MenuId");
        if (blank(str(sd, "Name"))) throw fail("Menu name is required");
        m.addProperty("Name", str(sd, "Name").trim());
        if (str(sd, "Desc") != null) m.addProperty("Desc", str(sd, "Desc"));
        s.changed();
        return saved("Menu updated", m.get("Id"));
    }

    static JsonObject menuDetail(State s, JsonObject d) {
        JsonObject m = menu(s, d, "menuId"), r = m.deepCopy();
        r.remove("locations");
        r.remove("Id");
        r.add("MenuId", m.get("Id"));
        r.add("catList", bySeq(m.getAsJsonArray("catList"), "items"));
        for (String k : new String[] {"AddOnList", "ModGroupList", "ModList"}) r.add(k, new JsonArray());
        return r;
    }

    static JsonObject saveCategory(State s, JsonObject d) {
        JsonObject cat = null;
        for (JsonObject sd : each(arr(d, "SaveData"))) {
            JsonObject[] found = s.category(get(sd, "CatId"));
            if (found == null) throw fail("Unknown category " + str(sd, "CatId"));
            cat = found[1];
            if (!blank(str(sd, "CatName"))) cat.addProperty("CatName", str(sd, "CatName").trim());
            if (str(sd, "Desc") != null) cat.addProperty("Desc", str(sd, "Desc"));
            if (num(sd, "DisplaySeq") != null) cat.addProperty("DisplaySeq", num(sd, "DisplaySeq").intValue());
            Number on = num(sd, "isPosCat") != null ? num(sd, "isPosCat") : num(sd, "Status");
            if (on != null) cat.addProperty("Status", on.intValue());
        }
        if (cat == null) throw fail("Nothing to save");
        s.changed();
        return saved("Category saved", cat.get("CatId"));
    }

    static JsonObject items(State s, JsonObject d) {
        JsonObject[] found = s.category(get(d, "catId"));
        if (found == null) throw fail("Unknown category " + str(d, "catId"));
        JsonObject r = json("Itemlist", bySeq(found[1].getAsJsonArray("items")));
        for (String k : new String[] {"AddOnList", "ModGroupList", "ModList"}) r.add(k, new JsonArray());
        return r;
    }

    static JsonObject saveItem(State s, JsonObject d) {
        JsonObject item = null;
        for (JsonObject sd : each(arr(d, "SaveData"))) {
            JsonObject[] found = s.item(get(sd, "Id"));
            if (found == null) throw fail("Unknown item " + str(sd, "Id"));
            item = found[2];
            if (!blank(str(sd, "Name"))) item.addProperty("Name", str(sd, "Name").trim());
            if (str(sd, "Desc") != null) item.addProperty("Desc", str(sd, "Desc"));
            if (num(sd, "DisplaySeq") != null) item.addProperty("DisplaySeq", num(sd, "DisplaySeq").intValue());
            if (!blank(str(sd, "Status"))) item.addProperty("Status", str(sd, "Status"));
            if (num(sd, "SpecialOffer") != null) item.addProperty("SpecialOffer", num(sd, "SpecialOffer").intValue());
            for (int i = 1; i <= 6; i++) {
                Number p = num(sd, "P" + i);
                if (p != null) item.addProperty("P" + i, p.doubleValue() <= -99 ? -99.0 : round(p.doubleValue()));
            }
            State.priceRange(item);
        }
        if (item == null) throw fail("Nothing to save");
        s.changed();
        return saved("Item updated", item.get("Id"));
    }

    static JsonObject locationDetails(State s, JsonObject d) {
        JsonObject r = s.location(d, "locationId").deepCopy();
        r.add("Schedules", s.schedules.deepCopy());
        return r;
    }

    /** Stores the week's schedule ids and masks; future days of the masks follow the new week. */
    static JsonObject saveSchedule(State s, JsonObject d) {
        JsonObject sd = obj(d, "SaveData"), loc = s.location(sd, "RestLocationId"), cal = loc.getAsJsonObject("Calendar");
        JsonObject week = new JsonObject();
        for (String day : DAYS) {
            if (find(s.schedules, "RestScheduleId", get(sd, day + "Schedule")) == null) throw fail("Please Select All Fields");
            week.addProperty(day + "Schedule", num(sd, day + "Schedule").intValue());
        }
        for (String k : week.keySet()) cal.add(k, week.get(k));
        int year = s.today.getYear();
        String prev = str(sd, "PrevYearMask"), mask = str(sd, "ThisYearMask");
        if (!blank(prev)) cal.addProperty("PrevYearMask", prev);
        cal.addProperty("ThisYearMask", s.yearMask(year, cal, blank(mask) ? str(cal, "ThisYearMask") : mask));
        cal.addProperty("NextYearMask", s.yearMask(year + 1, cal, null));
        cal.addProperty("DaysOpenMask", s.daysOpenMask(cal));
        s.changed();
        return saved("Schedule saved", cal.get("RestCalendarId"));
    }

    /** Block flag into the location's MiscMask; zones updated by id on the location's service that the save names (Id). */
    static JsonObject saveZones(State s, JsonObject d) {
        JsonObject sd = obj(d, "SaveData"), loc = s.location(sd, "RestLocationId");
        JsonObject svc = find(loc.getAsJsonArray("Services"), "Id", get(sd, "Id"));
        if (svc == null) throw fail("Unknown service " + str(sd, "Id"));
        if (str(sd, "IsBlock") != null) loc.addProperty("MiscMask", "1".equals(str(sd, "IsBlock")) ? "0011" : "0001");
        JsonArray zones = svc.getAsJsonArray("DeliveryZones");
        for (JsonObject z : each(arr(sd, "DeliveryZones"))) {
            JsonObject zone = find(zones, "DeliveryZoneId", get(z, "DeliveryZoneId"));
            if (zone == null) throw fail("Unknown delivery zone " + str(z, "DeliveryZoneId"));
            if (num(z, "Status") != null) zone.addProperty("Status", num(z, "Status").intValue());
            if (num(z, "FixedCharge") != null) zone.addProperty("FixedCharge", round(num(z, "FixedCharge").doubleValue()));
            for (String k : new String[] {"ZoneName", "FillColor", "LineColor", "PointString"})
                if (!blank(str(z, k))) zone.addProperty(k, str(z, k));
        }
        s.changed();
        return saved("Delivery zones saved", loc.get("Id"));
    }
}
