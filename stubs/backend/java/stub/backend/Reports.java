// Stands for the backend's report calls (GetOrderDetailReport, GetOrderReport, GetCouponUsageReport),
// computed from the orders held in State. Net sale = the order's pre-tax amount (items less discount);
// cancelled orders count only as cancellations.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static stub.backend.Backend.fail;
import static stub.backend.State.*;

final class Reports {
    private Reports() {
    }

    private static Set<String> ids(String csv) {
        Set<String> r = new TreeSet<>();
        if (!blank(csv)) for (String id : csv.split(",")) if (!blank(id)) r.add(id.trim());
        return r;
    }

    /** Orders (cancelled ones too) of the locations (null = all) whose date is within [from, to]. */
    private static List<JsonObject> orders(State s, LocalDate from, LocalDate to, Set<String> locs) {
        if (from == null || to == null) throw fail("Select a date range");
        if (to.isBefore(from)) throw fail("End date is before start date");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : each(s.orders)) {
            LocalDate day = when(o).toLocalDate();
            if (!day.isBefore(from) && !day.isAfter(to) && (locs == null || locs.contains(key(o.get("LocationId"))))) r.add(o);
        }
        return r;
    }

    private static boolean cancelled(JsonObject o) {
        return "Cancelled".equals(str(o, "StatusName"));
    }

    /** Rows {Name, Qty, NetSale, AvgNetSale, PertQty, PertNetSale} per name, and the totals under totalKey. */
    private static JsonArray breakdown(JsonObject r, String listKey, String totalKey, List<JsonObject> orders, String field, Iterable<String> names) {
        double all = 0;
        for (JsonObject o : orders) all += num(o, "PreTaxAmt").doubleValue();
        JsonArray rows = new JsonArray();
        for (String name : names) {
            long qty = 0;
            double net = 0;
            for (JsonObject o : orders)
                if (name.equals(str(o, field))) {
                    qty++;
                    net += num(o, "PreTaxAmt").doubleValue();
                }
            rows.add(json("Name", name, "Qty", qty, "NetSale", round(net), "AvgNetSale", qty == 0 ? 0.0 : round(net / qty),
                    "PertQty", orders.isEmpty() ? 0.0 : round(100.0 * qty / orders.size()), "PertNetSale", all == 0 ? 0.0 : round(100 * net / all)));
        }
        r.add(listKey, rows);
        r.addProperty("total" + totalKey + "NetSale", round(all));
        r.addProperty("total" + totalKey + "Qty", (long) orders.size());
        return rows;
    }

    private static List<String> names(JsonArray a, String key) {
        List<String> r = new ArrayList<>();
        for (JsonObject o : each(a)) if (!r.contains(str(o, key))) r.add(str(o, key));
        return r;
    }

    /** At a Glance: the orders of one location (or all) and of the chosen menus, by service, customer, payment, partner and menu. */
    static JsonObject glance(State s, JsonObject d) {
        JsonObject dt = obj(d, "OrderReportDtls");
        String locName = str(dt, "RestLocName");
        Set<String> locs = null, menus = ids(str(dt, "MenuIds"));
        if (!blank(locName) && !locName.trim().equalsIgnoreCase("All Locations")) {
            JsonObject loc = find(s.locations, "Name", locName.trim());
            if (loc == null) throw fail("Unknown location " + locName);
            locs = Set.of(key(loc.get("Id")));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders(s, date(str(dt, "StartDt")), date(str(dt, "EndDt")), locs))
            if (!cancelled(o) && (menus.isEmpty() || menus.contains(key(o.get("MenuId"))))) list.add(o);
        List<String> menuNames = new ArrayList<>(), partners = new ArrayList<>(new TreeSet<>(names(s.orders, "Partner")));
        for (JsonObject m : each(s.menus)) if (menus.isEmpty() || menus.contains(key(m.get("Id")))) menuNames.add(str(m, "Name"));
        JsonObject r = json("pdfFilePath", "", "excelFilePath", null);
        breakdown(r, "ServiceTypeList", "Service", list, "RestServiceType", names(s.lookup.getAsJsonArray("ServiceType"), "Name"));
        breakdown(r, "CustTypeList", "Cust", list, "CustomerType", List.of("New", "Repeat"));
        breakdown(r, "PaymentTypeList", "Pay", list, "PaymentType", names(s.lookup.getAsJsonArray("PaymentTypes"), "Name"));
        breakdown(r, "PartnerTypeList", "Partner", list, "Partner", partners);
        breakdown(r, "MenuTypeList", "Menu", list, "MenuName", menuNames);
        return r;
    }

    private static String pair(double[] a) {
        return (long) a[0] + "/" + money(a[1]);
    }

    private static void add(double[] a, double amount) {
        a[0]++;
        a[1] += amount;
    }

    /** Consolidated report: one row per day of the range over the chosen locations. */
    static JsonObject daily(State s, JsonObject d) {
        JsonObject dt = obj(d, "OrderReportDtls");
        Set<String> locs = ids(str(dt, "RestLocationIDs"));
        if (locs.isEmpty()) throw fail("Select at least one location");
        LocalDate from = date(str(dt, "StartDt")), to = date(str(dt, "EndDt"));
        List<JsonObject> all = orders(s, from, to, locs);
        JsonArray rows = new JsonArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            double[] tot = new double[2], del = new double[2], pick = new double[2], other = new double[2], cash = new double[2],
                    fresh = new double[2], repeat = new double[2], cancel = new double[2];
            double sub = 0, disc = 0, fees = 0;
            for (JsonObject o : all) {
                if (!when(o).toLocalDate().equals(day)) continue;
                double t = num(o, "TotalAmt").doubleValue();
                if (cancelled(o)) {
                    add(cancel, t);
                    continue;
                }
                add(tot, t);
                sub += num(o, "SubtotalAmt").doubleValue();
                disc += num(o, "DiscountAmt").doubleValue();
                fees += num(o, "SrvcFee").doubleValue();
                String svc = str(o, "RestServiceType");
                add(svc.equals("Delivery") ? del : svc.equals("Pickup") ? pick : other, t);
                if ("Cash".equals(str(o, "PaymentType"))) add(cash, t);
                add("New".equals(str(o, "CustomerType")) ? fresh : repeat, t);
            }
            rows.add(json("Date", day.getMonthValue() + "/" + day.getDayOfMonth(), "OrderCount", String.valueOf((long) tot[0]),
                    "Total", money(tot[1]), "SubTotal", money(sub), "AvgAmt", money(tot[0] == 0 ? 0 : tot[1] / tot[0]),
                    "DelAmt", pair(del), "PickupAmt", pair(pick), "OtherAmt", pair(other), "CashAmt", pair(cash),
                    "RepeatOrders", (long) fresh[0] + "|" + (long) repeat[0], "RepeatOrdersAmt", pair(repeat),
                    "CancelOrdCnt", String.valueOf((long) cancel[0]), "CancelOrdAmt", money(cancel[1]),
                    "DiscountTotal", money(disc), "ServiceFeeTotal", money(fees)));
        }
        return json("OrderList", rows, "DownloadFilePath", "");
    }

    /** Coupon redemption: per day, the orders that used the coupon, their totals and discounts. */
    static JsonObject couponUsage(State s, JsonObject d) {
        JsonObject dt = obj(d, "OrderReportDtls");
        String code = str(dt, "couponCode");
        if (blank(code)) throw fail("Select a coupon");
        Set<String> locs = ids(str(dt, "RestLocationIDs"));
        LocalDate from = date(str(dt, "StartDt")), to = date(str(dt, "EndDt"));
        List<JsonObject> all = orders(s, from, to, locs.isEmpty() ? null : locs);
        JsonArray rows = new JsonArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            long n = 0;
            double total = 0, sub = 0, disc = 0;
            for (JsonObject o : all)
                if (when(o).toLocalDate().equals(day) && !cancelled(o) && code.trim().equalsIgnoreCase(str(o, "CouponCode"))) {
                    n++;
                    total += num(o, "TotalAmt").doubleValue();
                    sub += num(o, "SubtotalAmt").doubleValue();
                    disc += num(o, "DiscountAmt").doubleValue();
                }
            rows.add(json("Date", day.getMonthValue() + "/" + day.getDayOfMonth(), "OrderCount", String.valueOf(n),
                    "Total", money(total), "SubTotal", money(sub), "DiscountTotal", money(disc)));
        }
        return json("OrderList", rows, "DownloadFilePath", null);
    }
}
