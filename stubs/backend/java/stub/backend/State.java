// Stands for the restaurant-management backend's database: one chain's data held in memory, loaded
// from backend-seed.json (on the test class path) and expanded at load time: dates from day offsets
// relative to today, year masks from the weekly schedules, order amounts from the menu prices.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

/** The chain's data; every collection is a Gson tree whose keys are the ones the client reads. */
public final class State {
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    static final String[] DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    public final LocalDate today = LocalDate.now();
    public final JsonObject chain, lookup;
    private final JsonObject defaults;
    public final JsonArray users, schedules, locations, menus, customers, coupons, discounts, orders;
    /** Coupons issued to customers (SendGenericCoupon, SetOrderStatus sendCoupon), newest last. */
    public final JsonArray couponSends = new JsonArray();
    /** Messages received by the message service (smsToCustomer), with "delivered" per entry. */
    public final JsonArray messages = new JsonArray();
    /** Session tid → user; device id → {FCMToken, DeviceType, UserId}. */
    public final Map<String, JsonObject> sessions = new HashMap<>(), devices = new HashMap<>();
    /** Saves not yet published by UpdateWebsite, and the number of publishes. */
    public int pendingChanges, websiteVersion;
    private int nextId = 9000;

    public static State load() {
        try (var in = new InputStreamReader(State.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(in).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    State(JsonObject seed) {
        defaults = seed.getAsJsonObject("defaults");
        chain = seed.getAsJsonObject("chain");
        lookup = seed.getAsJsonObject("lookup");
        users = seed.getAsJsonArray("users");
        schedules = seed.getAsJsonArray("schedules");
        locations = seed.getAsJsonArray("locations");
        menus = seed.getAsJsonArray("menus");
        customers = seed.getAsJsonArray("customers");
        coupons = seed.getAsJsonArray("coupons");
        discounts = seed.getAsJsonArray("discounts");
        orders = new JsonArray();
        for (JsonObject loc : each(locations)) loadLocation(loc, seed.getAsJsonArray("services"));
        for (JsonObject menu : each(menus)) loadMenu(menu);
        for (JsonObject c : each(coupons)) {
            fill(c, "coupon").add("RestChainCouponId", c.get("Id"));
            offsetDate(c, "StartDate", "M/d/yyyy");
            offsetDate(c, "EndDate", "M/d/yyyy");
        }
        for (JsonObject d : each(discounts)) {
            offsetDate(d, "StartDate", "MM/dd/yyyy '12:00:00'");
            offsetDate(d, "EndDate", "MM/dd/yyyy '12:00:00'");
        }
        for (JsonObject c : each(customers)) c.add("Coupons", new JsonArray());
        for (JsonObject o : each(seed.getAsJsonArray("orders"))) loadOrder(o);
    }

    // ---- loading ----

    /** Adds the seed's defaults of this kind (coupon, service, category, item) for the keys o lacks. */
    JsonObject fill(JsonObject o, String kind) {
        for (Entry<String, JsonElement> e : defaults.getAsJsonObject(kind).entrySet())
            if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
        return o;
    }

    private void loadLocation(JsonObject loc, JsonArray serviceTemplates) {
        JsonObject cal = loc.getAsJsonObject("Calendar");
        int year = today.getYear();
        cal.addProperty("PrevYearMask", yearMask(year - 1, cal, null));
        cal.addProperty("NextYearMask", yearMask(year + 1, cal, null));
        String mask = yearMask(year, cal, null);
        if (loc.has("openToday")) mask = setToday(mask, loc.remove("openToday").getAsBoolean());
        cal.addProperty("ThisYearMask", mask);
        cal.addProperty("DaysOpenMask", daysOpenMask(cal));
        JsonArray services = new JsonArray();
        for (JsonObject t : each(serviceTemplates)) {
            JsonObject svc = fill(t.deepCopy(), "service");
            svc.addProperty("Id", num(loc, "Id").intValue() * 10 + num(svc, "RestServiceId").intValue());
            if ("Delivery".equals(str(svc, "Name"))) svc.add("DeliveryZones", loc.remove("zones"));
            services.add(svc);
        }
        loc.add("Services", services);
        for (JsonObject a : each(loc.getAsJsonArray("Alert"))) {
            offsetDate(a, "StartDate", "M/d/yyyy '09:00AM'");
            offsetDate(a, "EndDate", "M/d/yyyy '11:00PM'");
        }
    }

    /** Categories get DisplaySeq 1..n and size labels P1..P6 from "sizes"; items prices P1..P6 from "P" (-99 = no such size). */
    private void loadMenu(JsonObject menu) {
        int seq = 0;
        for (JsonObject cat : each(menu.getAsJsonArray("catList"))) {
            fill(cat, "category").addProperty("DisplaySeq", ++seq);
            JsonArray sizes = cat.remove("sizes").getAsJsonArray();
            for (int i = 0; i < 6; i++) cat.add("P" + (i + 1), i < sizes.size() ? json("Id", i + 1, "Name", sizes.get(i)) : null);
            cat.add("OpenTimeHM", menu.get("OpenTime1HM"));
            cat.add("CloseTimeHM", menu.get("CloseTime1HM"));
            int iseq = 0;
            for (JsonObject item : each(cat.getAsJsonArray("items"))) {
                fill(item, "item").addProperty("DisplaySeq", ++iseq);
                JsonArray p = item.remove("P").getAsJsonArray();
                for (int i = 0; i < 6; i++) item.addProperty("P" + (i + 1), i < p.size() ? p.get(i).getAsDouble() : -99.0);
                item.add("OpenOn", menu.get("OpenOn"));
                priceRange(item);
            }
        }
    }

    /** Seed order {d, t, loc, cust, svc, pay, st, items: [[itemId, size, qty]], coupon?, tip?, via?, note?, car?}. */
    private void loadOrder(JsonObject s) {
        int n = orders.size();
        JsonObject o = new JsonObject();
        o.addProperty("OrderId", 5001 + n);
        o.addProperty("OrderNumber", String.valueOf(1001 + n));
        o.addProperty("CreatedOn", today.plusDays(num(s, "d").longValue()).atTime(LocalTime.parse(str(s, "t"))).toString());
        o.add("LocationId", s.get("loc"));
        o.addProperty("CustId", str(s, "cust"));
        o.add("RestServiceType", s.get("svc"));
        o.add("PaymentType", s.get("pay"));
        o.addProperty("Partner", s.has("via") ? str(s, "via") : "Website");
        o.add("StatusName", s.get("st"));
        o.addProperty("SpecialInstructions", s.has("note") ? str(s, "note") : "");
        JsonArray car = s.has("car") ? s.getAsJsonArray("car") : new JsonArray();
        String[] carKeys = {"carmake", "carmodel", "carcolor", "carplatenumber"};
        for (int i = 0; i < 4; i++) o.addProperty(carKeys[i], i < car.size() ? car.get(i).getAsString() : "");
        JsonArray items = new JsonArray();
        double sub = 0;
        for (JsonElement e : s.getAsJsonArray("items")) {
            JsonArray line = e.getAsJsonArray();
            JsonObject[] found = item(line.get(0).getAsInt());
            int size = line.get(1).getAsInt(), qty = line.get(2).getAsInt();
            double price = num(found[2], "P" + size).doubleValue();
            o.add("MenuId", found[0].get("Id"));
            o.add("MenuName", found[0].get("Name"));
            items.add(json("Id", found[2].get("Id"), "Name", found[2].get("Name"), "Description", found[2].get("Desc"),
                    "CatId", str(found[1], "CatId"), "CatName", found[1].get("CatName"), "PortionId", String.valueOf(size),
                    "PortionName", str(found[1].getAsJsonObject("P" + size), "Name"), "Qty", String.valueOf(qty),
                    "Price", money(price), "UnitPrice", price, "Amt", money(price * qty), "DiscountAmt", null,
                    "ItemAddOnList", new JsonArray(), "ItemModList", new JsonArray(), "NameOfThePerson", "", "SpecialInstructions", ""));
            sub += price * qty;
        }
        o.add("ItemList", items);
        double disc = 0;
        JsonObject coupon = s.has("coupon") ? find(coupons, "CouponCode", str(s, "coupon")) : null;
        if (coupon != null) {
            o.add("CouponCode", coupon.get("CouponCode"));
            o.add("RestChainCouponId", coupon.get("Id"));
            disc = num(coupon, "Discount").doubleValue();
            if ("%".equals(str(coupon, "Type"))) {
                disc = sub * disc / 100;
                Number cap = num(coupon, "MaxCap");
                if (cap != null && cap.doubleValue() > 0) disc = Math.min(disc, cap.doubleValue());
            }
            disc = Math.min(disc, sub);
        }
        JsonObject loc = location(num(s, "loc"));
        double preTax = round(sub - disc), tax = round(preTax * num(loc, "Tax").doubleValue() / 100);
        double fee = "Delivery".equals(str(o, "RestServiceType")) ? num(service(loc, "Delivery"), "FlatFee1").doubleValue() : 0;
        double tip = s.has("tip") ? num(s, "tip").doubleValue() : 0;
        o.addProperty("SubtotalAmt", round(sub));
        o.addProperty("DiscountAmt", round(disc));
        o.addProperty("PreTaxAmt", preTax);
        o.addProperty("TaxAmt", tax);
        o.addProperty("SrvcFee", fee);
        o.addProperty("TipAmt", tip);
        o.addProperty("TotalAmt", round(preTax + tax + fee + tip));
        JsonObject c = customer(str(s, "cust"));
        o.addProperty("CustomerType", ordersOf(c).isEmpty() ? "New" : "Repeat");
        o.addProperty("DeliveryAddress", "Delivery".equals(str(o, "RestServiceType")) ? address(c) : "");
        orders.add(o);
    }

    /** One '0'/'1' per day of the year (closed when that weekday's schedule is a closed one), padded to 366;
     *  days up to today keep the character of the old mask when one is given. */
    String yearMask(int year, JsonObject cal, String old) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 366; i++) {
            if (i >= LocalDate.ofYearDay(year, 1).lengthOfYear()) sb.append('0');
            else if (old != null && old.length() > i && !LocalDate.ofYearDay(year, i + 1).isAfter(today)) sb.append(old.charAt(i));
            else sb.append(closed(cal, LocalDate.ofYearDay(year, i + 1).getDayOfWeek().getValue() % 7) ? '0' : '1');
        }
        return sb.toString();
    }

    String daysOpenMask(JsonObject cal) {
        StringBuilder sb = new StringBuilder();
        for (int d = 0; d < 7; d++) sb.append(closed(cal, d) ? '0' : '1');
        return sb.toString();
    }

    private boolean closed(JsonObject cal, int day) {
        JsonObject sched = find(schedules, "RestScheduleId", num(cal, DAYS[day] + "Schedule"));
        return sched != null && num(sched, "IsClosed").intValue() == 1;
    }

    String setToday(String mask, boolean open) {
        int i = today.getDayOfYear() - 1;
        return mask.substring(0, i) + (open ? '1' : '0') + mask.substring(i + 1);
    }

    boolean openToday(JsonObject loc) {
        return str(loc.getAsJsonObject("Calendar"), "ThisYearMask").charAt(today.getDayOfYear() - 1) == '1';
    }

    static void priceRange(JsonObject item) {
        double max = -99, min = Double.MAX_VALUE;
        for (int i = 1; i <= 6; i++) {
            double p = num(item, "P" + i).doubleValue();
            if (p > -99) {
                max = Math.max(max, p);
                min = Math.min(min, p);
            }
        }
        item.addProperty("MaxP", max);
        item.addProperty("MinP", max == -99 ? -99 : min);
    }

    private void offsetDate(JsonObject o, String key, String pattern) {
        JsonElement e = o.get(key);
        if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber())
            o.addProperty(key, today.plusDays(e.getAsLong()).format(DateTimeFormatter.ofPattern(pattern, Locale.US)));
    }

    // ---- lookups (null when absent) ----

    public JsonObject location(Object id) {
        return find(locations, "Id", id);
    }

    /** The chain location whose id is under key k of o, or a refusal. */
    JsonObject location(JsonObject o, String k) {
        JsonObject loc = location(get(o, k));
        if (loc == null) throw Backend.fail("Unknown location " + str(o, k));
        return loc;
    }

    public JsonObject customer(Object id) {
        return find(customers, "CustId", id);
    }

    public JsonObject order(Object id) {
        return find(orders, "OrderId", id);
    }

    public JsonObject coupon(Object id) {
        return find(coupons, "Id", id);
    }

    public JsonObject menu(Object id) {
        return find(menus, "Id", id);
    }

    /** {menu, category} of a category id. */
    public JsonObject[] category(Object id) {
        for (JsonObject m : each(menus))
            for (JsonObject c : each(m.getAsJsonArray("catList")))
                if (key(c.get("CatId")).equals(key(id))) return new JsonObject[] {m, c};
        return null;
    }

    /** {menu, category, item} of an item id. */
    public JsonObject[] item(Object id) {
        for (JsonObject m : each(menus))
            for (JsonObject c : each(m.getAsJsonArray("catList"))) {
                JsonObject it = find(c.getAsJsonArray("items"), "Id", id);
                if (it != null) return new JsonObject[] {m, c, it};
            }
        return null;
    }

    static JsonObject service(JsonObject loc, String name) {
        return find(loc.getAsJsonArray("Services"), "Name", name);
    }

    static String address(JsonObject c) {
        return c == null || str(c, "Addr1") == null ? "" : str(c, "Addr1") + ", " + str(c, "City") + ", " + str(c, "State") + " " + str(c, "Zip");
    }

    static String custName(JsonObject c) {
        return c == null ? "" : (str(c, "FName") + " " + (str(c, "LName") == null ? "" : str(c, "LName"))).trim();
    }

    List<JsonObject> ordersOf(JsonObject c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : each(orders)) if (str(o, "CustId").equals(str(c, "CustId"))) r.add(o);
        return r;
    }

    int newId() {
        return ++nextId;
    }

    void changed() {
        pendingChanges++;
    }

    // ---- Gson helpers (request keys are matched ignoring case) ----

    static final Gson GSON = new Gson();

    static Iterable<JsonObject> each(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        if (a != null) for (JsonElement e : a) r.add(e.getAsJsonObject());
        return r;
    }

    static JsonObject find(JsonArray a, String k, Object v) {
        if (v == null) return null;
        for (JsonObject o : each(a)) if (key(o.get(k)).equalsIgnoreCase(key(v))) return o;
        return null;
    }

    /** An id as text: 101, 101L, 101.0, "101" all give "101". */
    static String key(Object v) {
        if (v instanceof JsonElement) {
            JsonElement e = (JsonElement) v;
            if (e.isJsonNull()) return "";
            v = e.getAsJsonPrimitive().isNumber() ? e.getAsNumber() : e.getAsString();
        }
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return v == null ? "" : v.toString().trim();
    }

    static JsonElement get(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null) for (Entry<String, JsonElement> en : o.entrySet()) if (en.getKey().equalsIgnoreCase(k)) e = en.getValue();
        return e == null || e.isJsonNull() ? null : e;
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A number sent as a number or as text; null for null, "", "null" or anything unparsable. */
    static Number num(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static String money(JsonObject o, String k) {
        return money(num(o, k).doubleValue());
    }

    static LocalDateTime when(JsonObject order) {
        return LocalDateTime.parse(str(order, "CreatedOn"));
    }

    /** "3/7/2024", "03/07/2024" or either followed by a time; null for anything else (blank, a label). */
    static LocalDate date(String s) {
        if (s == null || !s.trim().matches("\\d{1,2}/\\d{1,2}/\\d{4}.*")) return null;
        String[] p = s.trim().split(" ")[0].split("/");
        return LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[0]), Integer.parseInt(p[1]));
    }

    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }
}
