// Stands for the backend's order and customer calls (SearchOrders, GetOrderInfo, SetOrderStatus,
// SearchCustomers, GetCustDetails, SendGenericCoupon) and the message service's smsToCustomer.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.backend.Backend.fail;
import static stub.backend.State.*;

final class Orders {
    private Orders() {
    }

    /** True when the filter is blank or the value holds it, ignoring case. */
    static boolean like(String value, String filter) {
        return blank(filter) || value != null && value.toLowerCase().contains(filter.trim().toLowerCase());
    }

    static JsonObject searchOrders(State s, JsonObject d) {
        JsonObject f = obj(d, "orderSearchData") != null ? obj(d, "orderSearchData") : new JsonObject();
        LocalDate from = date(str(f, "FromCreatedOn")), to = date(str(f, "ToCreatedOn"));
        String svc = str(f, "ServiceTypeId");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : each(s.orders)) {
            LocalDate day = when(o).toLocalDate();
            JsonObject c = s.customer(str(o, "CustId")), loc = s.location(o.get("LocationId"));
            if (from != null && day.isBefore(from) || to != null && day.isAfter(to)) continue;
            if (!blank(svc) && !svc.equalsIgnoreCase(str(o, "RestServiceType"))) continue;
            if (like(custName(c), str(f, "CustomerName")) && like(str(o, "OrderNumber"), str(f, "OrderNumber"))
                    && like(str(loc, "Name"), str(f, "RestaurantName")) && like(str(c, "Telephone"), str(f, "TelNumber"))
                    && like(str(c, "eMail"), str(f, "eMail")) && like(str(o, "DeliveryAddress"), str(f, "Address")))
                hits.add(o);
        }
        String column = String.valueOf(str(f, "OrderbyColumn"));
        Comparator<JsonObject> by = column.equals("TotalAmt") ? Comparator.comparingDouble(o -> num(o, "TotalAmt").doubleValue())
                : column.equals("CreatedOn") ? Comparator.comparing(o -> str(o, "CreatedOn"))
                : Comparator.comparingInt(o -> num(o, "OrderId").intValue());
        hits.sort(by.reversed());
        int start = num(f, "StartRowIndex") == null ? 0 : num(f, "StartRowIndex").intValue();
        int end = num(f, "EndRowIndex") == null ? start + 200 : num(f, "EndRowIndex").intValue();
        JsonArray page = new JsonArray();
        double total = 0;
        for (int i = 0; i < hits.size(); i++) {
            total += num(hits.get(i), "TotalAmt").doubleValue();
            if (i >= start && i < end) page.add(listEntry(s, hits.get(i)));
        }
        return json("OrderCount", String.valueOf(hits.size()), "OrderList", page, "DownloadFilePath", null, "OrderTotal", money(total));
    }

    private static JsonObject listEntry(State s, JsonObject o) {
        JsonObject c = s.customer(str(o, "CustId")), loc = s.location(o.get("LocationId"));
        return json("orderId", str(o, "OrderId"), "ordernumber", str(o, "OrderNumber"), "orderdate", when(o).format(STAMP),
                "custId", str(o, "CustId"), "custname", custName(c), "CustPhone", str(c, "Telephone"), "CustEmail", str(c, "eMail"),
                "restlocationId", str(loc, "Id"), "LocationName", str(loc, "Name"), "LocationTelephone", str(loc, "Tel"),
                "RestChainId", key(s.chain.get("id")), "RestService", str(o, "RestServiceType"), "LookupPaymentType", str(o, "PaymentType"),
                "MenuId", str(o, "MenuId"), "SubtotalAmt", money(o, "SubtotalAmt"),
                "TaxAmt", money(o, "TaxAmt"), "TipAmt", money(o, "TipAmt"),
                "ServiceFee", money(o, "SrvcFee"), "Coupon", str(o, "CouponCode"),
                "Discount", money(o, "DiscountAmt"), "Comment", str(o, "SpecialInstructions"),
                "totalamt", money(o, "TotalAmt"), "status", str(o, "StatusName"), "StatusName", str(o, "StatusName"),
                "WLCTitle", str(s.chain, "Name"), "WLCIcon", "");
    }

    private static JsonObject order(State s, JsonObject o, String k) {
        JsonObject order = s.order(get(o, k));
        if (order == null) throw fail("Unknown order " + str(o, k));
        return order;
    }

    static JsonObject orderInfo(State s, JsonObject d) {
        JsonObject o = order(s, d, "orderId"), r = o.deepCopy();
        JsonObject c = s.customer(str(o, "CustId")), loc = s.location(o.get("LocationId"));
        for (String k : new String[] {"SubtotalAmt", "PreTaxAmt", "TaxAmt", "TipAmt", "SrvcFee", "TotalAmt"})
            r.addProperty(k, money(o, k));
        double disc = num(o, "DiscountAmt").doubleValue();
        r.addProperty("DiscountAmt", disc > 0 ? money(disc) : "");
        r.addProperty("CouponAmt", disc > 0 ? money(disc) : "");
        JsonObject coupon = s.coupon(o.get("RestChainCouponId"));
        r.addProperty("CouponType", coupon == null ? "" : str(coupon, "Type"));
        r.addProperty("CreatedOn", when(o).format(STAMP));
        r.addProperty("OrderDueOn", when(o).plusMinutes(30).format(STAMP));
        r.addProperty("OrderTimeSelection", "ASAP");
        r.addProperty("DeliveryName", custName(c));
        r.addProperty("DeliveryInstructions", "");
        r.addProperty("LocationId", str(loc, "Id"));
        r.addProperty("LocationName", str(loc, "Name"));
        r.addProperty("LocationTelephone", str(loc, "Tel"));
        r.addProperty("MenuId", str(o, "MenuId"));
        r.addProperty("ServiceId", key(State.service(loc, str(o, "RestServiceType")).get("Id")));
        r.add("Status", o.get("StatusName"));
        r.addProperty("isFirstOrder", "New".equals(str(o, "CustomerType")) ? "1" : "0");
        r.addProperty("isAdvancedOrder", "0");
        r.addProperty("isCouponPretax", true);
        r.addProperty("DineInTableNum", "");
        return r;
    }

    static JsonObject setOrderStatus(State s, JsonObject d, JsonObject user) {
        JsonObject st = obj(d, "orderStatus");
        JsonObject o = order(s, st, "OrderId");
        String action = String.valueOf(str(st, "status")), no = str(o, "OrderNumber"), now = java.time.LocalDateTime.now().format(STAMP);
        String by = custName(user), msg;
        String status = str(o, "StatusName");
        if (action.equalsIgnoreCase("confirm")) {
            if (!status.equals("Active")) throw fail("Order " + no + " is " + status + " and cannot be confirmed");
            o.addProperty("StatusName", "Confirmed");
            o.addProperty("ConfirmBy", blank(str(st, "ConfirmBy")) ? by : str(st, "ConfirmBy"));
            o.addProperty("ConfirmReason", str(st, "ConfirmReason"));
            o.addProperty("ConfirmationCode", str(st, "ConfirmationCode"));
            o.addProperty("ConfirmedOn", now);
            msg = "Order " + no + " has been confirmed";
        } else if (action.equalsIgnoreCase("cancel")) {
            if (status.equals("Delivered") || status.equals("Cancelled")) throw fail("Order " + no + " is " + status + " and cannot be cancelled");
            o.addProperty("StatusName", "Cancelled");
            o.addProperty("CancelBy", blank(str(st, "CancelBy")) ? by : str(st, "CancelBy"));
            o.addProperty("ReasonCancellation", str(st, "ReasonCancellation"));
            o.addProperty("CancellationRemark", str(st, "CancellationRemark"));
            o.addProperty("CancelledOn", now);
            msg = "Order " + no + " has been cancelled";
        } else if (action.equalsIgnoreCase("sendCoupon")) {
            JsonObject c = s.customer(str(o, "CustId"));
            String email = blank(str(st, "CusteMail")) ? str(c, "eMail") : str(st, "CusteMail");
            JsonObject rec = issue(s, c, s.coupon(get(st, "CouponId")), email, str(c, "FName"), str(c, "LName"));
            rec.addProperty("OrderId", str(o, "OrderId"));
            rec.addProperty("MailBody", str(st, "MailBody"));
            rec.addProperty("ReasonforSendingCoupon", str(st, "ReasonforSendingCoupon"));
            msg = "Coupon " + str(rec, "CouponCode") + " sent to " + custName(c);
        } else {
            throw fail("Unknown order status " + action);
        }
        return json("ErrorInfo", null, "OrderId", num(o, "OrderId").intValue(), "responseMsg", msg, "status", true);
    }

    /** Records one coupon issued to a customer (known or not) and returns the record. */
    static JsonObject issue(State s, JsonObject cust, JsonObject coupon, String email, String fName, String lName) {
        if (coupon == null) throw fail("Unknown coupon");
        if (!"T".equals(str(coupon, "Active"))) throw fail("Coupon " + str(coupon, "CouponCode") + " is not active");
        JsonObject rec = json("CouponCode", str(coupon, "CouponCode"), "CouponName", str(coupon, "CouponName"),
                "RestChainCouponId", num(coupon, "Id").intValue(), "CustId", str(cust, "CustId"), "Email", email,
                "FName", fName, "LName", lName, "IssuedOn", java.time.LocalDateTime.now().format(STAMP));
        s.couponSends.add(rec);
        if (cust != null) cust.getAsJsonArray("Coupons").add(rec);
        return rec;
    }

    static JsonObject sendGenericCoupon(State s, JsonObject d) {
        JsonArray list = arr(d, "custData");
        if (list.size() == 0) throw fail("No customers selected");
        for (JsonObject e : each(list)) {
            String code = str(e, "couponCode"), email = str(e, "email"), name = (str(e, "fName") + " " + str(e, "lName")).replace("null", "").trim();
            JsonObject coupon = find(s.coupons, "CouponCode", code), cust = blank(email) ? null : find(s.customers, "eMail", email);
            if (coupon == null) throw fail("Unknown coupon code " + code);
            for (JsonObject c : each(s.customers)) if (cust == null && custName(c).equalsIgnoreCase(name)) cust = c;
            issue(s, cust, coupon, email, str(e, "fName"), str(e, "lName"));
        }
        return json("Message", "Coupon sent to " + list.size() + " customer(s)", "isSuccess", "1");
    }

    /** A customer row of SearchCustomers, with the totals of the customer's orders (cancelled ones left out). */
    private static JsonObject custEntry(State s, JsonObject c, Long locationId) {
        JsonObject r = c.deepCopy();
        r.remove("Coupons");
        double sum = 0;
        int count = 0;
        JsonObject first = null, last = null;
        for (JsonObject o : s.ordersOf(c)) {
            if (o.get("StatusName").getAsString().equals("Cancelled") || locationId != null && num(o, "LocationId").longValue() != locationId) continue;
            sum += num(o, "TotalAmt").doubleValue();
            count++;
            if (first == null) first = o;
            last = o;
        }
        r.addProperty("TotalOrderCnt", String.valueOf(count));
        r.addProperty("TotalAmtSum", money(sum));
        r.addProperty("FirstOrderDt", first == null ? null : when(first).format(DAY));
        r.addProperty("LastOrderDt", last == null ? null : when(last).format(DAY));
        r.addProperty("LastOrderAmount", last == null ? "0.00" : money(last, "TotalAmt"));
        return r;
    }

    static JsonObject searchCustomers(State s, JsonObject d) {
        JsonObject f = obj(d, "custSearchData") != null ? obj(d, "custSearchData") : new JsonObject();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : each(s.customers))
            if (like(custName(c), str(f, "CustName")) && like(str(c, "Telephone"), str(f, "phone"))
                    && like(str(c, "eMail"), str(f, "eMail")) && like(address(c), str(f, "Address")))
                hits.add(c);
        int start = num(f, "StartRowIndex") == null ? 0 : num(f, "StartRowIndex").intValue();
        int end = num(f, "EndRowIndex") == null ? start + 200 : num(f, "EndRowIndex").intValue();
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < Math.min(end, hits.size()); i++) page.add(custEntry(s, hits.get(i), null));
        return json("CustCount", String.valueOf(hits.size()), "CustList", page, "DownloadFilePath", null);
    }

    static JsonObject custDetails(State s, JsonObject d) {
        JsonObject c = s.customer(str(d, "custId"));
        if (c == null) throw fail("Unknown customer " + str(d, "custId"));
        Long loc = s.location(get(d, "locationId")) == null ? null : num(d, "locationId").longValue();
        JsonObject e = custEntry(s, c, loc);
        int n = Integer.parseInt(str(e, "TotalOrderCnt"));
        double used = num(e, "TotalAmtSum").doubleValue();
        int usedCoupons = 0;
        for (JsonObject o : s.ordersOf(c)) if (str(o, "CouponCode") != null) usedCoupons++;
        return json("CustId", str(c, "CustId"), "CustomerName", custName(c), "Telephone", str(c, "Telephone"), "Cell", str(c, "Telephone"),
                "Email", str(c, "eMail"), "Address1", str(c, "Addr1"), "Address2", str(c, "Addr2"), "City", str(c, "City"),
                "State", str(c, "State"), "Zip", str(c, "Zip"), "RestChain", str(s.chain, "Name"),
                "NumberofOrders", String.valueOf(n), "UsedAmount", money(used), "AverageOrder", money(n == 0 ? 0 : used / n),
                "FirstOrder", str(e, "FirstOrderDt"), "LastOrder", str(e, "LastOrderDt"), "LastOrderAmount", str(e, "LastOrderAmount"),
                "Coupons", c.get("Coupons"), "TotalCoupon", String.valueOf(c.getAsJsonArray("Coupons").size()),
                "UsedCoupon", String.valueOf(usedCoupons), "TotalLoyaltyPoints", str(c, "LoyaltyPoints"),
                "LoyaltyPoints", new JsonArray(), "OrderHistory", new JsonArray());
    }

    /** The message service: records each message; success when every recipient had a phone number. */
    static JsonObject smsToCustomer(State s, JsonArray list) {
        int sent = 0, failed = 0;
        for (JsonObject m : each(list)) {
            boolean ok = arr(m, "custNum").size() > 0;
            for (JsonElement n : arr(m, "custNum")) ok &= !n.isJsonNull() && n.getAsString().replaceAll("\\D", "").length() >= 7;
            JsonObject rec = m.deepCopy();
            rec.addProperty("delivered", ok);
            s.messages.add(rec);
            if (ok) sent++; else failed++;
        }
        boolean success = failed == 0 && sent > 0;
        return json("success", success, "message", success ? "Message sent to " + sent + " customer(s)"
                : failed + " customer(s) have no phone number", "data", json("sent", sent, "failed", failed));
    }
}
