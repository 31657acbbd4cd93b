// Stands for the backend's coupon, discount and alert calls (GetChainCoupon, GetCouponUserMustOwn,
// SaveCoupon, GetChainDiscount, SaveDiscount, GetAlertsDetailsByRestLocId, SaveAlert).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.backend.Backend.fail;
import static stub.backend.State.*;

final class Marketing {
    private Marketing() {
    }

    static final int PAGE = 5;

    /** A save's reply: the old and the stored id. */
    private static JsonObject saved(String message, Number oldId, JsonElement newId) {
        JsonArray ids = new JsonArray();
        ids.add(json("OldId", oldId == null ? null : oldId.intValue(), "NewId", newId.getAsInt()));
        return json("Data", ids, "Message", message, "ReturnId", key(newId), "isSuccess", "1");
    }

    /** A negative or missing id asks for a new record. */
    private static boolean isNew(Number id) {
        return id == null || id.doubleValue() < 0;
    }

    /** Active coupons of type Specific, which a customer must own to use. */
    static JsonArray mustOwn(State s) {
        JsonArray r = new JsonArray();
        for (JsonObject c : each(s.coupons))
            if ("Specific".equals(str(c, "CType")) && "T".equals(str(c, "Active")))
                r.add(json("RestChainCouponId", num(c, "Id").intValue(), "Name", str(c, "CouponName"), "CouponCode", str(c, "CouponCode"),
                        "CouponType", str(c, "Type"), "Description", str(c, "Description"),
                        "MinOrderAmt", money(c, "MinOrderAmt"), "ValidFrom", str(c, "StartDate"), "ValidTo", str(c, "EndDate")));
        return r;
    }

    /** Newest first, PAGE at a time from CouponStartIndex. */
    static JsonObject chainCoupons(State s, JsonObject d) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : each(s.coupons)) all.add(c);
        all.sort(Comparator.comparingInt((JsonObject c) -> num(c, "Id").intValue()).reversed());
        int start = num(d, "CouponStartIndex") == null ? 0 : Math.max(0, num(d, "CouponStartIndex").intValue());
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(start + PAGE, all.size()); i++) page.add(all.get(i));
        return json("Coupons", page, "CouponsCount", String.valueOf(all.size()), "CouponUserMustOwn", mustOwn(s), "SpecialOffers", null);
    }

    static JsonObject saveCoupon(State s, JsonObject d) {
        JsonObject sd = obj(d, "SaveData");
        Number id = num(sd, "Id");
        String code = str(sd, "CouponCode");
        JsonObject c;
        if (isNew(id)) {
            if (blank(code) || blank(str(sd, "CouponName"))) throw fail("Coupon name and code are required");
            int newId = s.newId();
            c = s.fill(json("Id", newId, "RestChainCouponId", newId), "coupon");
        } else if ((c = s.coupon(id)) == null) {
            throw fail("Unknown coupon " + key(id));
        }
        JsonObject other = blank(code) ? null : find(s.coupons, "CouponCode", code.trim());
        if (other != null && other != c) throw fail("Coupon code " + code.trim() + " already exists");
        for (String k : new String[] {"Active", "AutoDistribute", "CType", "CouponCode", "CouponName", "DebitLoyaltyPoints",
                "Description", "Duration", "EndDate", "PreTax", "StartDate", "Type"})
            if (str(sd, k) != null && !"null".equals(str(sd, k))) c.addProperty(k, str(sd, k).trim());
        for (String k : new String[] {"Discount", "MaxCap", "MinOrderAmt"})
            if (num(sd, k) != null) c.addProperty(k, num(sd, k).doubleValue());
        if (num(sd, "MaxUsageCount") != null) c.addProperty("MaxUsageCount", num(sd, "MaxUsageCount").intValue());
        for (String k : new String[] {"PaymentType", "Service"}) if (get(sd, k) != null) c.add(k, get(sd, k));
        if (isNew(id)) s.coupons.add(c);
        s.changed();
        return saved("Coupon saved", id, c.get("Id"));
    }

    static JsonObject chainDiscounts(State s) {
        return json("Discounts", s.discounts);
    }

    /** "3/7/2024" or "03/07/2024 10:00:00" as "03/07/2024 10:00:00" (noon when no time is given). */
    private static String stamp(String v) {
        if (blank(v)) return null;
        String[] p = v.trim().split(" ", 2);
        return date(p[0]).format(DAY) + " " + (p.length > 1 ? p[1].trim() : "12:00:00");
    }

    static JsonObject saveDiscount(State s, JsonObject d) {
        JsonObject sd = obj(d, "SaveData");
        Number id = num(sd, "Id"), type = num(obj(sd, "Lookup"), "LookupId");
        JsonObject disc;
        if (isNew(id)) {
            if (type == null) throw fail("Select a discount type");
            disc = json("Id", s.newId(), "Coupon", "T", "Discount", "T", "PreTax", "T", "Active", "T", "MaxCap", "",
                    "PaymentTypes", new JsonArray(), "Service", new JsonArray(), "locList", new JsonArray());
        } else if ((disc = find(s.discounts, "Id", id)) == null) {
            throw fail("Unknown discount " + key(id));
        }
        if (type != null) {
            JsonObject other = null;
            for (JsonObject o : each(s.discounts)) if (o != disc && key(type).equals(key(o.getAsJsonObject("Lookup").get("LookupId")))) other = o;
            if (other != null) throw fail("A discount of this type already exists");
            JsonObject t = find(s.lookup.getAsJsonArray("DiscountTypes"), "LookupDiscountId", type);
            disc.add("Lookup", json("LookupId", type.intValue(), "LookupName", t != null ? str(t, "Name") : str(obj(sd, "Lookup"), "LookupName")));
        }
        for (String k : new String[] {"Active", "Coupon", "Discount", "Description", "PreTax", "Type", "MaxCap"})
            if (str(sd, k) != null && !"null".equals(str(sd, k))) disc.addProperty(k, str(sd, k).trim());
        for (String k : new String[] {"Disc", "MinAmt"}) if (num(sd, k) != null) disc.addProperty(k, num(sd, k).doubleValue());
        for (String k : new String[] {"StartDate", "EndDate"}) if (stamp(str(sd, k)) != null) disc.addProperty(k, stamp(str(sd, k)));
        if (get(sd, "PaymentTypes") != null) {
            JsonArray pts = new JsonArray();
            for (JsonObject p : each(arr(sd, "PaymentTypes"))) pts.add(json("Id", num(p, "Id").intValue(), "Name", str(p, "Name")));
            disc.add("PaymentTypes", pts);
        }
        if (get(sd, "Service") != null) {
            JsonArray svcs = new JsonArray();
            for (JsonObject p : each(arr(sd, "Service"))) svcs.add(json("ServiceId", num(p, "ServiceId").intValue(), "ServiceName", str(p, "ServiceName")));
            disc.add("Service", svcs);
        }
        if (get(sd, "loclist") != null) disc.add("locList", arr(sd, "loclist"));
        if (isNew(id)) s.discounts.add(disc);
        s.changed();
        return saved("Discount saved", id, disc.get("Id"));
    }

    static JsonObject alerts(State s, JsonObject d) {
        Number id = num(d, "locationId");
        if (id == null || id.intValue() == -1) return json("Id", -1, "RestLocationAlerts", new JsonArray());
        JsonObject loc = s.location(d, "locationId");
        return json("Id", loc.get("Id"), "RestLocationAlerts", loc.get("Alert"));
    }

    /** Saves the alerts sent (a toggle sends one): a negative or missing RestAlertId creates one. */
    static JsonObject saveAlert(State s, JsonObject d) {
        JsonObject sd = obj(d, "SaveData"), loc = s.location(sd, "Id");
        JsonArray mine = loc.getAsJsonArray("Alert"), ids = new JsonArray();
        JsonElement last = null;
        boolean created = false;
        for (JsonObject a : each(arr(sd, "Alert"))) {
            Number rid = num(a, "RestAlertId");
            JsonObject alert;
            if (isNew(rid)) {
                if (blank(str(a, "Text"))) throw fail("Alert text is required");
                mine.add(alert = json("RestAlertId", String.valueOf(s.newId()), "Active", 1));
                created = true;
            } else if ((alert = find(mine, "RestAlertId", rid)) == null) {
                throw fail("Unknown alert " + key(rid));
            }
            if (num(a, "Active") != null) alert.addProperty("Active", num(a, "Active").intValue());
            if (num(a, "LookupAlertId") != null) alert.addProperty("LookupAlertId", key(num(a, "LookupAlertId")));
            for (String k : new String[] {"Text", "StartDate", "EndDate"}) if (str(a, k) != null) alert.addProperty(k, str(a, k));
            ids.add(json("OldId", rid == null ? null : rid.intValue(), "NewId", num(alert, "RestAlertId").intValue()));
            last = alert.get("RestAlertId");
        }
        if (last == null) throw fail("Nothing to save");
        s.changed();
        JsonObject r = saved(created ? "Alert created" : "Alert saved", null, last);
        r.add("Data", ids);
        return r;
    }
}
