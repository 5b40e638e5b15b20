// Stands in for the app's backend: the loyalty server (accounts, tokens, customer data, cards, bonus
// points, agreements, baby club, receipts, promo codes, coupons, donations), the coupon provider, the
// partner card and push registration. State is kept in memory, seeded from data/customers.json.
package backendstub;

import backendstub.BackendServer.Ctx;
import backendstub.BackendServer.HttpError;
import backendstub.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static backendstub.BackendServer.array;
import static backendstub.BackendServer.num;
import static backendstub.BackendServer.str;

final class Loyalty {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    static final DateTimeFormatter COUPON_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("H:mm");

    private final BackendServer server;
    /** customerId -> customer (seed shape plus salt, passwordHash, receipts, coupons...) */
    final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final JsonArray partnerCards, promoCodes, agreements, acardoCoupons;
    private final JsonObject rules;
    private final List<String> apiKeys = new ArrayList<>();
    /** partner-card token -> card number */
    private final Map<String, String> partnerTokens = new LinkedHashMap<>();
    /** push token -> device */
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** receipt barcode -> receipt (seeded tills' and self-checkout's), credited once */
    final Map<String, JsonObject> receipts = new LinkedHashMap<>();
    private long nextId = 5000100, nextCard = 2700100L, nextCouponId = 900;

    Loyalty(BackendServer server) throws Exception {
        this.server = server;
        JsonObject seed = server.load("customers.json");
        for (JsonElement e : seed.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            String salt = BackendServer.newSalt();
            c.addProperty("salt", salt);
            c.addProperty("passwordHash", BackendServer.hash(salt, str(c, "password")));
            c.remove("password");
            prepare(c);
            customers.put(str(c, "customerId"), c);
        }
        for (JsonElement e : seed.getAsJsonArray("receipts")) {
            JsonObject r = e.getAsJsonObject();
            receipts.put(str(r, "barcode"), r);
            if (r.has("creditedTo")) customers.get(str(r, "creditedTo")).getAsJsonArray("receipts").add(r);
        }
        partnerCards = seed.getAsJsonArray("partnerCards");
        promoCodes = seed.getAsJsonArray("promoCodes");
        agreements = seed.getAsJsonArray("agreements");
        rules = seed.getAsJsonObject("bonusRules");
        JsonObject coupons = server.load("coupons.json");
        acardoCoupons = coupons.getAsJsonArray("coupons");
        coupons.getAsJsonArray("apiKeys").forEach(k -> apiKeys.add(k.getAsString()));
    }

    private static void prepare(JsonObject c) {
        for (String list : List.of("history", "children", "loyaltyCoupons", "usedPromoCodes", "activatedCoupons", "receipts"))
            if (!c.has(list)) c.add(list, new JsonArray());
        if (!c.has("agreements")) c.add("agreements", new JsonObject());
        c.getAsJsonObject("coreData").addProperty("customerId", str(c, "customerId"));
    }

    JsonObject customer(Ctx ctx) {
        JsonObject c = customers.get(server.customerOf(ctx));
        if (c == null) throw new HttpError(401, "customer unknown");
        return c;
    }

    JsonObject customerByCard(String cardId) {
        cardId = cardForm(cardId);
        for (JsonObject c : customers.values())
            for (JsonElement card : c.getAsJsonArray("cards"))
                if (cardId.equals(str(card.getAsJsonObject(), "cardId"))) return c;
        return null;
    }

    /** A customer card as kept (7 digits): the printed 8-digit form loses its check digit (EAN weights 3, 1 from the right). */
    static String cardForm(String number) {
        if (number == null || !number.matches("\\d{8}")) return number;
        int sum = 0;
        for (int i = 0; i < 7; i++) sum += (number.charAt(6 - i) - '0') * (i % 2 == 0 ? 3 : 1);
        return (10 - sum % 10) % 10 == number.charAt(7) - '0' ? number.substring(0, 7) : number;
    }

    static String cardNumber(JsonObject c) {
        JsonArray cards = c.getAsJsonArray("cards");
        return cards.isEmpty() ? null : str(cards.get(cards.size() - 1).getAsJsonObject(), "cardId");
    }

    private JsonObject authData(JsonObject c) {
        JsonObject a = new JsonObject();
        a.addProperty("customerId", str(c, "customerId"));
        a.add("customerType", c.get("customerType"));
        a.addProperty("token", server.issueToken(str(c, "customerId")));
        return a;
    }

    private JsonObject byEmail(String email) {
        if (email == null) return null;
        for (JsonObject c : customers.values()) if (email.equalsIgnoreCase(str(c, "email"))) return c;
        return null;
    }

    private static boolean passwordOk(JsonObject c, String password) {
        return password != null && c.has("passwordHash") && BackendServer.hash(str(c, "salt"), password).equals(str(c, "passwordHash"));
    }

    private static void setPassword(JsonObject c, String password) {
        if (password == null || password.length() < 8) throw new HttpError(422, "password too short");
        String salt = BackendServer.newSalt();
        c.addProperty("salt", salt);
        c.addProperty("passwordHash", BackendServer.hash(salt, password));
    }

    /** Books points with a history entry; type "15" (green points) goes to the green account. */
    void addPoints(JsonObject c, int change, String headline, String description, String typeId) {
        String account = "15".equals(typeId) ? "greenBonusPoints" : "bonusPoints";
        c.addProperty(account, num(c, account, 0) + change);
        JsonObject h = new JsonObject();
        h.addProperty("headline", headline);
        h.addProperty("description", description);
        h.addProperty("change", change);
        h.addProperty("date", LocalDate.now().format(DAY));
        h.add("store", null);
        JsonObject type = new JsonObject();
        type.addProperty("id", typeId);
        type.addProperty("text", headline);
        h.add("entryType", type);
        c.getAsJsonArray("history").add(h);
    }

    private JsonObject newCard(String type, String typeName, String first, String last) {
        JsonObject card = new JsonObject();
        card.addProperty("cardId", String.valueOf(nextCard++));
        JsonObject t = new JsonObject();
        t.addProperty(type, typeName);
        card.add("cardType", t);
        card.addProperty("firstName", first);
        card.addProperty("lastName", last);
        card.addProperty("cardStatus", "1");
        card.addProperty("createDate", LocalDate.now().toString());
        card.addProperty("isPartner", "2".equals(type));
        card.add("validUntil", null);
        card.addProperty("isActive", "1");
        return card;
    }

    private static JsonObject result(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("result", String.valueOf(code));
        r.addProperty("exit_message", message);
        return r;
    }

    void routes() {
        // ---- accounts and tokens ----
        server.route("POST", "/loyalty/auth", ctx -> {
            JsonObject b = ctx.obj();
            String id = str(b, "identifier");
            JsonObject c = byEmail(id);
            if (c == null && id != null) c = customerByCard(id);
            if (c == null || !passwordOk(c, str(b, "password"))) throw new HttpError(401, "wrong e-mail/card or password");
            return Reply.json(authData(c));
        });
        server.route("POST", "/loyalty/auth-alternative", ctx -> {
            JsonObject b = ctx.obj();
            JsonObject c = str(b, "cardId") == null ? null : customerByCard(str(b, "cardId"));
            if (c == null || !str(b, "zipcode").equals(str(c.getAsJsonObject("address"), "zipCode"))
                    || !str(b, "dateOfBirth").equals(str(c.getAsJsonObject("coreData"), "dateOfBirth")))
                throw new HttpError(401, "card, zip code and date of birth do not match");
            return Reply.json(authData(c));
        });
        server.route("POST", "/loyalty/change-password", ctx -> {
            JsonObject c = customer(ctx);
            if (!passwordOk(c, str(ctx.obj(), "oldPassword"))) throw new HttpError(401, "old password wrong");
            setPassword(c, str(ctx.obj(), "newPassword"));
            return Reply.json(authData(c));
        });
        server.route("POST", "/loyalty/registration/e-mail-registration-plus", ctx -> {
            JsonObject b = ctx.obj();
            String email = str(b, "eMail");
            if (email == null || !email.contains("@")) throw new HttpError(422, "e-mail missing");
            if (byEmail(email) != null) throw new HttpError(424, "e-mail already registered");
            JsonObject c = new JsonObject();
            String id = String.valueOf(nextId++);
            c.addProperty("customerId", id);
            c.addProperty("email", email);
            setPassword(c, str(b, "password"));
            JsonObject type = new JsonObject();
            type.addProperty("1", "Stammkunde");
            c.add("customerType", type);
            JsonObject core = new JsonObject();
            String salutationId = str(b, "salutationId");
            if (salutationId != null) {
                JsonObject s = new JsonObject();
                s.addProperty(salutationId, switch (salutationId) { case "1" -> "Herr"; case "2" -> "Frau"; default -> "Divers"; });
                core.add("salutation", s);
            }
            core.addProperty("salutationId", salutationId);
            core.addProperty("firstName", str(b, "firstName"));
            core.addProperty("lastName", str(b, "lastName"));
            core.add("gender", b.get("gender"));
            core.addProperty("dateOfBirth", str(b, "dateOfBirth"));
            core.addProperty("creationDate", LocalDate.now().toString());
            c.add("coreData", core);
            JsonObject address = new JsonObject();
            for (String k : List.of("street", "houseNumber", "addition", "zipCode", "city")) address.addProperty(k, str(b, k));
            c.add("address", address);
            c.add("contact", new JsonObject());
            JsonArray cards = new JsonArray();
            cards.add(newCard("27", "Digitale Karte", str(b, "firstName"), str(b, "lastName")));
            c.add("cards", cards);
            c.addProperty("bonusPoints", 0);
            c.addProperty("greenBonusPoints", 0);
            prepare(c);
            customers.put(id, c);
            addPoints(c, num(rules, "registrationBonus", 0), "Willkommensbonus", "Registrierung", null);
            return Reply.json(authData(c));
        });
        // sets the e-mail login of the logged-in customer (e.g. after an alternative login)
        server.route("POST", "/loyalty/customer/login-information", ctx -> {
            JsonObject c = customer(ctx);
            JsonObject other = byEmail(str(ctx.obj(), "email"));
            if (other != null && other != c) throw new HttpError(409, "e-mail used by another account");
            setPassword(c, str(ctx.obj(), "password"));
            c.addProperty("email", str(ctx.obj(), "email"));
            return Reply.status(204);
        });
        server.route("GET", "/loyalty/renew-token", ctx -> {
            String token = server.renew(ctx.header("Authorization"));
            JsonObject c = customers.get(server.customerOf("Bearer " + token));
            JsonObject a = new JsonObject();
            a.addProperty("customerId", str(c, "customerId"));
            a.add("customerType", c.get("customerType"));
            a.addProperty("token", token);
            return Reply.json(a);
        });

        // ---- customer data ----
        server.route("GET", "/loyalty/customer", ctx -> {
            JsonObject c = customer(ctx);
            JsonObject out = new JsonObject();
            out.addProperty("customerId", str(c, "customerId"));
            out.add("coreData", coreData(c));
            JsonObject address = c.getAsJsonObject("address").deepCopy();
            address.addProperty("customerId", str(c, "customerId"));
            out.add("address", address);
            JsonObject contact = c.getAsJsonObject("contact").deepCopy();
            contact.addProperty("customerId", str(c, "customerId"));
            contact.addProperty("email", str(c, "email"));
            out.add("contact", contact);
            JsonObject baby = new JsonObject();
            baby.addProperty("isMyBabyProgramParticipant", !c.getAsJsonArray("children").isEmpty());
            out.add("babyStatus", baby);
            return Reply.json(out);
        });
        server.route("GET", "/loyalty/customer/core-data", ctx -> Reply.json(coreData(customer(ctx))));
        server.route("POST", "/loyalty/customer/core-data/update", ctx -> {
            JsonObject core = customer(ctx).getAsJsonObject("coreData");
            for (String k : List.of("salutation", "salutationId", "firstName", "lastName", "gender", "dateOfBirth"))
                if (ctx.obj().has(k)) core.add(k, ctx.obj().get(k));
            core.addProperty("lastChange", LocalDateTime.now().toString());
            return Reply.json(coreData(customer(ctx)));
        });
        server.route("POST", "/loyalty/customer/address/update", ctx -> {
            JsonObject address = customer(ctx).getAsJsonObject("address");
            for (String k : List.of("street", "houseNumber", "addition", "zipCode", "city")) if (ctx.obj().has(k)) address.add(k, ctx.obj().get(k));
            return Reply.json(address.deepCopy());
        });
        server.route("POST", "/loyalty/customer/e-mail/update", ctx -> {
            JsonObject c = customer(ctx);
            String email = str(ctx.obj(), "email");
            if (email == null || !email.contains("@")) throw new HttpError(422, "e-mail invalid");
            JsonObject other = byEmail(email);
            if (other != null && other != c) throw new HttpError(409, "e-mail used by another account");
            c.addProperty("email", email);
            JsonObject out = new JsonObject();
            out.addProperty("email", email);
            return Reply.json(out);
        });
        server.route("PUT", "/loyalty/customer/my-store/([^/]+)", ctx -> {
            JsonObject c = customer(ctx);
            if (customerByCard(ctx.group(1)) != c) throw new HttpError(403, "not your card");
            int store = num(ctx.obj(), "myStoreId", 0);
            if (server.catalog.branch(store) == null) throw new HttpError(404, "no such branch");
            c.getAsJsonObject("coreData").addProperty("myStoreId", String.valueOf(store));
            return Reply.status(204);
        });
        server.route("GET", "/loyalty/customer/permission", ctx -> {
            JsonObject c = customer(ctx);
            JsonObject p = new JsonObject();
            p.addProperty("isAllowedToDonate", num(c, "bonusPoints", 0) > 0);
            p.addProperty("isAllowedToManageCoupons", c.getAsJsonObject("customerType").has("1"));
            return Reply.json(p);
        });
        server.route("GET", "/loyalty/customer/sale-info", ctx -> {
            // the goods groups the customer bought most, from the receipts credited to the account
            Map<String, Integer> counts = new TreeMap<>();
            for (JsonElement r : customer(ctx).getAsJsonArray("receipts"))
                for (JsonElement item : r.getAsJsonObject().getAsJsonArray("items"))
                    counts.merge(str(item.getAsJsonObject(), "category"), num(item.getAsJsonObject(), "quantity", 1), Integer::sum);
            JsonObject groups = new JsonObject();
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(3)
                    .forEach(e -> groups.addProperty(e.getKey(), String.valueOf(e.getValue())));
            JsonObject info = new JsonObject();
            JsonObject segment = new JsonObject();
            segment.addProperty("segmentId", counts.isEmpty() ? "0" : "1");
            info.add("customerSegment", segment);
            info.add("topGoodsGroups", groups);
            return Reply.json(info);
        });
        server.route("GET", "/loyalty/customer/card-information/([^/]+)", ctx -> {
            JsonObject c = customerByCard(ctx.group(1));
            if (c == null) throw new HttpError(404, "card unknown");
            JsonObject info = new JsonObject();
            info.addProperty("cardId", ctx.group(1));
            info.addProperty("isPartner", false);
            return Reply.json(info);
        });
        server.route("GET", "/loyalty/customer/cards", ctx -> {
            JsonObject c = customer(ctx);
            if (ctx.q("active") != null) {
                // the active card (Card shape)
                JsonObject card = new JsonObject();
                for (JsonElement e : c.getAsJsonArray("cards"))
                    if ("1".equals(str(e.getAsJsonObject(), "isActive")) || !"true".equals(ctx.q("active"))) {
                        card.addProperty("cardId", str(e.getAsJsonObject(), "cardId"));
                        card.add("isPartner", e.getAsJsonObject().get("isPartner"));
                    }
                if (card.size() == 0) throw new HttpError(404, "no active card");
                return Reply.json(card);
            }
            JsonArray cards = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("cards")) cards.add(cardView(c, e.getAsJsonObject()));
            return Reply.json(cards);
        });
        server.route("POST", "/loyalty/customer/cards", ctx -> {
            JsonObject c = customer(ctx);
            String type = str(ctx.obj(), "cardType");
            if (type == null) throw new HttpError(422, "cardType missing");
            for (JsonElement e : c.getAsJsonArray("cards")) if (e.getAsJsonObject().getAsJsonObject("cardType").has(type)) e.getAsJsonObject().addProperty("isActive", "0");
            JsonObject card = newCard(type, switch (type) { case "1" -> "Kundenkarte"; case "2" -> "Partnerkarte"; default -> "Digitale Karte"; },
                    str(ctx.obj(), "firstName"), str(ctx.obj(), "lastName"));
            c.getAsJsonArray("cards").add(card);
            return Reply.json(cardView(c, card));
        });

        // ---- agreements ----
        server.route("GET", "/loyalty/type/agreement-version", ctx -> Reply.json(agreements));
        server.route("GET", "/loyalty/customer/agreement", ctx -> {
            JsonObject given = customer(ctx).getAsJsonObject("agreements");
            JsonArray out = new JsonArray();
            for (JsonElement a : agreements) {
                JsonObject ua = new JsonObject();
                String type = str(a.getAsJsonObject(), "typeId");
                ua.addProperty("typeId", Integer.parseInt(type));
                JsonObject g = given.has(type) && given.get(type).isJsonObject() ? given.getAsJsonObject(type) : null;
                ua.addProperty("version", g == null ? (given.has(type) ? num(a.getAsJsonObject(), "version", 1) : 0) : num(g, "version", 0));
                ua.add("approval", g == null ? given.get(type) : g.get("approval"));
                out.add(ua);
            }
            return Reply.json(out);
        });
        server.route("POST", "/loyalty/customer/agreement", ctx -> {
            JsonObject given = customer(ctx).getAsJsonObject("agreements");
            if (ctx.body == null || !ctx.body.isJsonArray()) throw new HttpError(400, "list expected");
            for (JsonElement e : ctx.body.getAsJsonArray()) {
                JsonObject u = e.getAsJsonObject();
                JsonObject g = new JsonObject();
                g.add("version", u.get("agreementVersion"));
                g.add("approval", u.get("approval"));
                given.add(str(u, "agreementType"), g);
            }
            return Reply.status(204);
        });

        // ---- baby club ----
        server.route("GET", "/loyalty/myBaby/child", ctx -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : customer(ctx).getAsJsonArray("children")) out.add(childView(e.getAsJsonObject()));
            return Reply.json(out);
        });
        server.route("POST", "/loyalty/myBaby/child", ctx -> {
            JsonObject child = ctx.obj().deepCopy();
            if (str(child, "dateOfBirth") == null || str(child, "typeId") == null) throw new HttpError(422, "dateOfBirth and typeId needed");
            LocalDate.parse(str(child, "dateOfBirth"), DAY);
            child.addProperty("childId", nextId++);
            customer(ctx).getAsJsonArray("children").add(child);
            return Reply.status(204);
        });
        server.route("PUT", "/loyalty/myBaby/child/(\\d+)", ctx -> {
            for (JsonElement e : customer(ctx).getAsJsonArray("children")) {
                JsonObject child = e.getAsJsonObject();
                if (!ctx.group(1).equals(str(child, "childId"))) continue;
                LocalDate.parse(str(ctx.obj(), "dateOfBirth"), DAY);
                child.add("dateOfBirth", ctx.obj().get("dateOfBirth"));
                child.add("typeId", ctx.obj().get("typeId"));
                return Reply.json(childView(child));
            }
            throw new HttpError(404, "no such child");
        });

        // ---- receipts, promo codes, coupons, donations ----
        // the slot is the customer's card; the app's caller fills it with the receipt id (customer then from the token).
        // A receipt entered by hand must match the receipt's time; the app reads any 2xx as credited, so a refusal
        // comes as an error status whose body carries bon_return.
        server.route("POST", "/loyalty/customer/receipt/([^/]+)", ctx -> {
            JsonObject c = customerByCard(ctx.group(1));
            String receiptId = str(ctx.obj(), "receiptId");
            JsonObject out = c != null ? creditReceipt(c, receiptId, ctx.group(1), str(ctx.obj(), "time"))
                    : creditReceipt(c = customer(ctx), receiptId == null ? ctx.group(1) : receiptId, cardNumber(c), str(ctx.obj(), "time"));
            int code = num(out.getAsJsonObject("bon_return"), "return_code", 0);
            return new Reply(code == 0 ? 200 : code == 1 ? 404 : 409, out, null, null, Map.of());
        });
        server.route("POST", "/customer/customer/receipt", ctx -> {
            JsonObject c = customer(ctx);
            JsonObject bon = ctx.obj().getAsJsonObject("bon");
            return Reply.json(creditReceipt(c, str(bon, "ean_128"), cardNumber(c), null));
        });
        server.route("GET", "/loyalty/promo/validate/(.+)", ctx -> Reply.json(promo(customer(ctx), ctx.group(1), false)));
        server.route("POST", "/loyalty/promo/redeem/(.+)", ctx -> Reply.json(promo(customer(ctx), ctx.group(1), true)));
        server.route("POST", "/loyalty/coupon/customer-coupon", ctx -> {
            JsonObject c = customer(ctx);
            int points = num(ctx.obj(), "bonusPoints", 0);
            JsonObject defaults = server.catalog.content.getAsJsonObject("defaultConfig");
            if (points < num(defaults, "bonusPointsMinRedeem", 0) || points > num(defaults, "bonusPointsMaxRedeem", Integer.MAX_VALUE))
                throw new HttpError(422, "points out of the redeemable range");
            if (points > num(c, "bonusPoints", 0)) throw new HttpError(422, "not enough points");
            if (!c.getAsJsonArray("loyaltyCoupons").isEmpty()) throw new HttpError(409, "a coupon is open already");
            addPoints(c, -points, "Coupon", "Punkte eingelöst", null);
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", nextCouponId++);
            coupon.addProperty("value", String.format(java.util.Locale.GERMANY, "%.2f", points * rules.get("couponCentPerPoint").getAsDouble() / 100));
            String ean = String.valueOf(249000000000L + nextCouponId);
            coupon.addProperty("eanCode", Long.parseLong(ean + Sco.checkDigit(ean)));
            coupon.addProperty("validUntil", LocalDateTime.now().plusDays(30).withNano(0).format(COUPON_TIME));
            c.getAsJsonArray("loyaltyCoupons").add(coupon);
            return Reply.json(coupon);
        });
        server.route("GET", "/loyalty/coupon/customer-coupon", ctx -> {
            JsonArray open = customer(ctx).getAsJsonArray("loyaltyCoupons");
            if (open.isEmpty()) throw new HttpError(404, "no coupon");
            return Reply.json(open.get(0));
        });
        server.route("POST", "/loyalty/customer/donate/new", ctx -> {
            JsonObject c = customer(ctx);
            int points = num(ctx.obj(), "bonuspoints", 0);
            if (points <= 0 || points > num(c, "bonusPoints", 0)) throw new HttpError(422, "not enough points");
            addPoints(c, -points, "Spende", "Spende an Projekt " + num(ctx.obj(), "beneficiaryId", 1), null);
            return Reply.status(204);
        });

        // ---- points (shop backend, customer host) ----
        server.route("GET", "/customer/customer/bonus-history", ctx -> {
            JsonObject out = new JsonObject();
            JsonArray items = new JsonArray();
            JsonArray history = customer(ctx).getAsJsonArray("history");
            for (int i = history.size() - 1; i >= 0; i--) items.add(history.get(i));
            out.add("items", items);
            return Reply.json(out);
        });
        server.route("GET", "/customer/customer/bonus-points", ctx -> {
            String auth = ctx.header("Authorization");
            JsonObject out = new JsonObject();
            if (auth != null && auth.startsWith("DC-Token")) {
                String card = partnerTokens.get(BackendServer.tokenOf(auth));
                if (card == null) throw new HttpError(401, "partner token unknown");
                out.addProperty("bonusPoints", num(partnerCard(card), "bonusPoints", 0));
                return Reply.json(out);
            }
            JsonObject c = customer(ctx);
            out.addProperty("bonusPoints", num(c, "bonusPoints", 0));
            out.addProperty("greenBonusPoints", num(c, "greenBonusPoints", 0));
            return Reply.json(out);
        });
        server.route("GET", "/customer/customer/green-score", ctx -> {
            // green points and the share of sustainable items per category, from the credited receipts
            JsonObject c = customer(ctx);
            Map<String, int[]> perCategory = new TreeMap<>();
            for (JsonElement r : c.getAsJsonArray("receipts"))
                for (JsonElement item : r.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject it = item.getAsJsonObject();
                    int[] n = perCategory.computeIfAbsent(str(it, "categoryId"), k -> new int[2]);
                    n[0] += num(it, "quantity", 1);
                    if (it.get("sustainable").getAsBoolean()) n[1] += num(it, "quantity", 1);
                }
            JsonArray categories = new JsonArray();
            perCategory.forEach((id, n) -> {
                JsonObject cat = new JsonObject();
                cat.addProperty("categoryId", id);
                cat.addProperty("percentage", n[0] == 0 ? 0 : n[1] * 100 / n[0]);
                cat.addProperty("numberOfItems", n[1]);
                categories.add(cat);
            });
            JsonObject out = new JsonObject();
            out.addProperty("bonusPoints", num(c, "greenBonusPoints", 0));
            out.add("categories", categories);
            out.addProperty("startDate", str(c.getAsJsonObject("coreData"), "creationDate"));
            return Reply.json(out);
        });
        server.route("GET", "/content/customer/optin", ctx -> {
            String id = ctx.q("customerId");
            if (id == null || !customers.containsKey(id)) throw new HttpError(404, "customer unknown");
            JsonObject out = new JsonObject();
            out.addProperty("token", BackendServer.hash(str(customers.get(id), "salt"), "optin:" + id).substring(0, 32));
            return Reply.json(out);
        });

        // ---- coupon provider: coupons per shop (pos), activated per card ----
        server.route("GET", "/acardo/coupons", ctx -> {
            if (!apiKeys.contains(ctx.q("apiKey"))) throw new HttpError(403, "api key unknown");
            String pos = ctx.q("pos"), uid = ctx.q("uid");
            JsonObject c = uid == null ? null : customerByCard(uid);
            if (uid != null && c == null) throw new HttpError(404, "card unknown");
            JsonArray out = new JsonArray();
            for (JsonElement e : acardoCoupons) {
                JsonObject coupon = e.getAsJsonObject();
                if (pos != null && !coupon.getAsJsonArray("pos").toString().contains("\"" + pos + "\"")) continue;
                if (c == null && !coupon.get("isPublic").getAsBoolean()) continue;
                if (LocalDate.parse(str(coupon, "endDate")).isBefore(LocalDate.now())) continue;
                JsonObject view = coupon.deepCopy();
                view.remove("pos");
                view.addProperty("isActivated", c != null && c.getAsJsonArray("activatedCoupons").contains(coupon.get("uuid")));
                out.add(view);
            }
            return Reply.json(out);
        });
        server.route("POST", "/acardo/coupons/([\\w-]+)/activation", ctx -> Reply.json(activate(ctx, true)));
        server.route("DELETE", "/acardo/coupons/([\\w-]+)/activation", ctx -> Reply.json(activate(ctx, false)));

        // ---- partner card ----
        server.route("POST", "/partnercard/dlc-integration/app-partner/v2/members/login", ctx -> {
            JsonObject card = partnerCard(str(ctx.obj(), "cardNumber"));
            if (card == null || !str(card, "password").equals(str(ctx.obj(), "password"))) throw new HttpError(401, "card number or PIN wrong");
            String token = UUID.randomUUID().toString();
            partnerTokens.put(token, str(card, "cardNumber"));
            JsonObject out = new JsonObject();
            out.addProperty("x-auth-token", token);
            return Reply.json(out);
        });
        server.route("POST", "/partnercard/dlc-integration/app-partner/v2/members/checkCardNumber", ctx -> {
            String number = str(ctx.obj(), "cardNumber");
            JsonObject card = partnerCard(number);
            JsonObject out = new JsonObject();
            out.addProperty("resultCode", card != null ? 0 : number != null && number.matches("\\d{10}") ? 1 : 2);
            out.addProperty("cardType", card != null ? str(card, "cardType") : "");
            return Reply.json(out);
        });

        // ---- push registration ----
        server.route("POST", "/push/v2/api/device", ctx -> Reply.json(saveDevice(ctx.obj(), null)));
        server.route("PUT", "/push/v2/api/device/([^/]+)", ctx -> {
            if (!devices.containsKey(ctx.group(1))) throw new HttpError(404, "device unknown");
            return Reply.json(saveDevice(ctx.obj(), ctx.group(1)));
        });
        server.route("DELETE", "/push/v2/api/device/([^/]+)", ctx -> {
            if (devices.remove(ctx.group(1)) == null) throw new HttpError(404, "device unknown");
            return Reply.status(204);
        });
    }

    private JsonObject coreData(JsonObject c) {
        JsonObject core = c.getAsJsonObject("coreData").deepCopy();
        core.add("customerType", c.get("customerType"));
        core.addProperty("bonuspoints", String.valueOf(num(c, "bonusPoints", 0)));
        core.addProperty("lastSeen", LocalDateTime.now().withNano(0).toString());
        return core;
    }

    private static JsonObject cardView(JsonObject c, JsonObject card) {
        JsonObject v = card.deepCopy();
        JsonObject core = c.getAsJsonObject("coreData");
        if (str(v, "firstName") == null) v.add("firstName", core.get("firstName"));
        if (str(v, "lastName") == null) v.add("lastName", core.get("lastName"));
        v.add("salutation", core.get("salutation"));
        v.addProperty("customerId", str(c, "customerId"));
        return v;
    }

    private static JsonObject childView(JsonObject child) {
        JsonObject v = child.deepCopy();
        LocalDate birth = LocalDate.parse(str(child, "dateOfBirth"), DAY);
        boolean pregnancy = "S".equals(str(child, "typeId"));
        v.addProperty("childStatus", pregnancy ? "S" : "K");
        if (pregnancy) v.addProperty("pregnancyWeek", Math.max(0, 40 - (int) java.time.temporal.ChronoUnit.WEEKS.between(LocalDate.now(), birth)));
        else v.addProperty("ageInMonth", Math.max(0, (int) java.time.temporal.ChronoUnit.MONTHS.between(birth, LocalDate.now())));
        if (!v.has("babyProgramParticipation")) v.addProperty("babyProgramParticipation", true);
        return v;
    }

    /**
     * Credits a receipt once: points per euro, green points for sustainable items. The return codes are the
     * app's (SalesReceiptReturnCode): 1 unknown (or another time than the receipt's), 2 already credited to this
     * customer, 5 credited to another one.
     */
    private JsonObject creditReceipt(JsonObject c, String barcode, String card, String time) {
        JsonObject out = new JsonObject();
        JsonObject bon = new JsonObject();
        bon.addProperty("ean_128", barcode);
        bon.addProperty("customer_number", card);
        out.add("bon", bon);
        JsonObject ret = new JsonObject();
        JsonObject receipt = barcode == null ? null : receipts.get(barcode);
        if (receipt == null || time != null && !LocalTime.parse(time, CLOCK).equals(LocalDateTime.parse(str(receipt, "time")).toLocalTime().withSecond(0))) {
            ret.addProperty("return_code", 1);
            ret.addProperty("return_text", "Bon unbekannt");
        } else if (receipt.has("creditedTo")) {
            boolean own = str(c, "customerId").equals(str(receipt, "creditedTo"));
            ret.addProperty("return_code", own ? 2 : 5);
            ret.addProperty("return_text", own ? "Bon bereits gutgeschrieben" : "Bon einem anderen Kunden gutgeschrieben");
        } else {
            receipt.addProperty("creditedTo", str(c, "customerId"));
            int points = num(receipt, "total", 0) / 100 * num(rules, "receiptPointsPerEuro", 1);
            int green = 0;
            for (JsonElement i : receipt.getAsJsonArray("items")) if (i.getAsJsonObject().get("sustainable").getAsBoolean()) green += 10 * num(i.getAsJsonObject(), "quantity", 1);
            addPoints(c, points, "Einkauf", "Bon " + barcode, null);
            if (green > 0) addPoints(c, green, "Grüne Punkte", "Nachhaltige Artikel", "15");
            c.getAsJsonArray("receipts").add(receipt);
            ret.addProperty("return_code", 0);
            ret.addProperty("return_text", points + " Punkte gutgeschrieben");
        }
        out.add("bon_return", ret);
        return out;
    }

    private JsonObject promo(JsonObject c, String code, boolean redeem) {
        for (JsonElement e : promoCodes) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "code").equalsIgnoreCase(code)) continue;
            if (c.getAsJsonArray("usedPromoCodes").contains(p.get("code"))) return result(30, "Code bereits eingelöst");
            if (redeem) {
                c.getAsJsonArray("usedPromoCodes").add(p.get("code"));
                addPoints(c, num(p, "bonusPoints", 0), "Aktionscode", str(p, "code"), null);
            }
            return result(0, redeem ? num(p, "bonusPoints", 0) + " Punkte gutgeschrieben" : "Code gültig");
        }
        return result(10, "Code ungültig");
    }

    private JsonObject activate(Ctx ctx, boolean on) {
        JsonObject c = ctx.q("uid") == null ? null : customerByCard(ctx.q("uid"));
        if (c == null) throw new HttpError(404, "card unknown");
        JsonObject coupon = acardoCoupon(ctx.group(1));
        if (coupon == null) throw new HttpError(404, "coupon unknown");
        if (on && LocalDate.parse(str(coupon, "endDate")).isBefore(LocalDate.now())) throw new HttpError(410, "coupon expired");
        JsonArray activated = c.getAsJsonArray("activatedCoupons");
        activated.remove(coupon.get("uuid"));
        if (on) activated.add(coupon.get("uuid"));
        JsonObject view = coupon.deepCopy();
        view.remove("pos");
        view.addProperty("isActivated", on);
        return view;
    }

    JsonObject acardoCoupon(String uuidOrCode) {
        for (JsonElement e : acardoCoupons) {
            JsonObject coupon = e.getAsJsonObject();
            if (uuidOrCode.equals(str(coupon, "uuid")) || uuidOrCode.equals(str(coupon, "couponCode"))) return coupon;
        }
        return null;
    }

    private JsonObject partnerCard(String number) {
        for (JsonElement e : partnerCards) if (str(e.getAsJsonObject(), "cardNumber").equals(number)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject saveDevice(JsonObject config, String token) {
        String newToken = str(config, "token");
        if (newToken == null) throw new HttpError(422, "token missing");
        JsonObject device = token == null ? new JsonObject() : devices.remove(token);
        if (!device.has("id")) device.addProperty("id", UUID.randomUUID().toString());
        for (String k : List.of("app_id", "kind", "tags", "token")) if (config.has(k)) device.add(k, config.get(k));
        devices.put(newToken, device);
        return device;
    }
}
