// Stands for the restaurant-management backend (every call of the app's ApiInterface, POST
// <base>/<Name>.imsvc) and the separate message service (POST <message base>/smsToCustomer): a small
// working replacement on the JDK HTTP server that answers from, and saves into, the in-memory State.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import static stub.backend.State.*;

public final class Backend {
    private final HttpServer server;
    private final State state;

    private Backend(HttpServer server, State state) {
        this.server = server;
        this.state = state;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed data loaded afresh. */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Backend b = new Backend(server, State.load());
        server.createContext("/", b::handle);
        server.start();
        return b;
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend at " + b.baseUrl() + ", message service at " + b.messageBaseUrl());
    }

    /** For WebService.APP_BASE_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/proxy/";
    }

    /** For the message service (AppConstants.APP_BASE_URL_Message). */
    public String messageBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/restaurant/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    /** A refused call: answered with serviceStatus "F" and this message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    static Fail fail(String message) {
        return new Fail(message);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject reply;
        synchronized (state) {
            reply = name.equals("smsToCustomer") ? message(body) : envelope(name.replace(".imsvc", ""), body);
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** {"postData": URL-safe base64 JSON} in; ApiResponse out, data = standard base64 JSON. */
    private JsonObject envelope(String name, String body) {
        JsonObject env = json("data", "", "serviceName", name, "serviceStatus", "S");
        try {
            String post = str(JsonParser.parseString(body).getAsJsonObject(), "postData");
            if (blank(post)) throw fail("Bad request: no postData");
            String json = new String(Base64.getUrlDecoder().decode(post.trim().replace('+', '-').replace('/', '_')), StandardCharsets.UTF_8);
            JsonObject data = call(name, JsonParser.parseString(json).getAsJsonObject());
            env.addProperty("data", Base64.getEncoder().encodeToString(GSON.toJson(data).getBytes(StandardCharsets.UTF_8)));
            String msg = str(data, "Message") != null ? str(data, "Message") : str(data, "responseMsg");
            env.addProperty("message", msg != null ? msg : "Success");
        } catch (Fail f) {
            env.addProperty("serviceStatus", "F");
            env.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            env.addProperty("serviceStatus", "F");
            env.addProperty("message", "Bad request: " + e.getMessage());
        }
        return env;
    }

    private JsonObject message(String body) {
        try {
            return Orders.smsToCustomer(state, JsonParser.parseString(body).getAsJsonArray());
        } catch (RuntimeException e) {
            return json("success", false, "message", "Bad request: " + e.getMessage(), "data", null);
        }
    }

    private JsonObject call(String name, JsonObject req) {
        State s = state;
        if (name.equals("DoRestManagerLogin")) return login(req);
        JsonObject user = s.sessions.get(str(req, "tId"));
        if (user == null || get(req, "chainId") != null && !key(get(req, "chainId")).equals(key(s.chain.get("id"))))
            throw fail("Session expired");
        JsonObject d = obj(req, "data") != null ? obj(req, "data") : new JsonObject();
        switch (name) {
            case "LogoutManager": return logout(req, d);
            case "UpdateWebsite": return updateWebsite();
            case "GetLocationStatusToday": return locationStatusToday(d);
            case "GetlocationCalendar": return locationCalendar(d);
            case "SetLocationStatusToday": return setLocationStatusToday(d);
            case "GetChainDetails": return chainDetails();
            case "SearchOrders": return Orders.searchOrders(s, d);
            case "GetOrderInfo": return Orders.orderInfo(s, d);
            case "SetOrderStatus": return Orders.setOrderStatus(s, d, user);
            case "GetCouponUserMustOwn": return json("CouponUserMustOwn", Marketing.mustOwn(s));
            case "SearchCustomers": return Orders.searchCustomers(s, d);
            case "GetCustDetails": return Orders.custDetails(s, d);
            case "SendGenericCoupon": return Orders.sendGenericCoupon(s, d);
            case "GetChainCoupon": return Marketing.chainCoupons(s, d);
            case "SaveCoupon": return Marketing.saveCoupon(s, d);
            case "GetChainDiscount": return Marketing.chainDiscounts(s);
            case "SaveDiscount": return Marketing.saveDiscount(s, d);
            case "GetAlertsDetailsByRestLocId": return Marketing.alerts(s, d);
            case "SaveAlert": return Marketing.saveAlert(s, d);
            case "MenuForChainId": return Menus.menus(s);
            case "SaveMenu": return Menus.saveMenu(s, d);
            case "GetMenuDetail": return Menus.menuDetail(s, d);
            case "SaveMenuCategory": return Menus.saveCategory(s, d);
            case "GetItemDetailByCatId": return Menus.items(s, d);
            case "SaveMenuItem": return Menus.saveItem(s, d);
            case "GetLocationdetails": return Menus.locationDetails(s, d);
            case "SaveWeeklySchedule": return Menus.saveSchedule(s, d);
            case "GetServiceByLocID": return json("lstService", s.location(d, "locationId").get("Services"));
            case "SaveDeliveryZone": return Menus.saveZones(s, d);
            case "GetOrderDetailReport": return Reports.glance(s, d);
            case "GetOrderReport": return Reports.daily(s, d);
            case "GetCouponUsageReport": return Reports.couponUsage(s, d);
            default: throw fail("Unknown service " + name);
        }
    }

    // ---- start and account ----

    private JsonObject login(JsonObject req) {
        JsonObject d = obj(req, "data");
        JsonObject user = find(state.users, "username", str(d, "username"));
        if (user == null || !str(user, "password").equals(str(d, "password"))) throw fail("Invalid username or password");
        String tid = UUID.randomUUID().toString();
        state.sessions.put(tid, user);
        if (str(d, "DeviceId") != null)
            state.devices.put(str(d, "DeviceId"), json("FCMToken", str(d, "FCMToken"), "DeviceType", str(d, "DeviceType"), "UserId", str(user, "UserId")));
        JsonObject r = user.deepCopy();
        r.remove("username");
        r.remove("password");
        r.addProperty("tid", tid);
        r.addProperty("RestChainId", key(state.chain.get("id")));
        r.addProperty("CurrentDateTime", java.time.LocalDateTime.now().format(STAMP));
        r.add("ChainDetails", chainDetails());
        return r;
    }

    private JsonObject logout(JsonObject req, JsonObject d) {
        state.sessions.remove(str(req, "tId"));
        if (str(d, "DeviceId") != null) state.devices.remove(str(d, "DeviceId"));
        return json("isSuccess", "1", "Message", "Logged out");
    }

    private JsonObject updateWebsite() {
        state.websiteVersion++;
        state.pendingChanges = 0;
        return json("isSuccess", "1", "Message", "Website updated successfully", "ReturnId", String.valueOf(state.websiteVersion));
    }

    /** ChainDetails at login, ChainResponse of GetChainDetails: the chain, its locations, the lookups. */
    private JsonObject chainDetails() {
        JsonObject r = state.chain.deepCopy();
        JsonArray locs = new JsonArray();
        for (JsonObject loc : each(state.locations)) {
            JsonObject l = loc.deepCopy();
            for (String k : new String[] {"Services", "Alert", "Calendar"}) l.remove(k);
            locs.add(l);
        }
        r.add("LocationList", locs);
        r.add("Lookup", state.lookup);
        r.add("SpecialOffers", new JsonArray());
        return r;
    }

    private JsonObject locationStatus(JsonObject loc) {
        return json("RestLocationId", key(loc.get("Id")), "isOpen", String.valueOf(state.openToday(loc)),
                "LocationDate", state.today.format(DAY), "ThisYearMask", str(loc.getAsJsonObject("Calendar"), "ThisYearMask"));
    }

    private JsonObject locationStatusToday(JsonObject d) {
        JsonArray list = new JsonArray();
        for (var id : arr(d, "locList")) {
            JsonObject loc = state.location(id);
            if (loc == null) throw fail("Unknown location " + id);
            list.add(locationStatus(loc));
        }
        return json("restlist", list);
    }

    private JsonObject locationCalendar(JsonObject d) {
        JsonObject loc = state.location(d, "locationId"), r = locationStatus(loc);
        r.add("RestLocationId", loc.get("Id"));
        return r;
    }

    private JsonObject setLocationStatusToday(JsonObject d) {
        JsonObject loc = state.location(d, "locationId"), cal = loc.getAsJsonObject("Calendar");
        String mask = str(d, "CalendarMask");
        if (mask != null && mask.length() >= state.today.getDayOfYear()) cal.addProperty("ThisYearMask", mask);
        boolean open = "Open".equalsIgnoreCase(str(d, "newStatus"));
        cal.addProperty("ThisYearMask", state.setToday(str(cal, "ThisYearMask"), open));
        state.changed();
        return json("isSuccess", "1", "Message", str(loc, "Name") + " is " + (open ? "open" : "closed") + " today");
    }
}
