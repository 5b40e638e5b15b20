// Stands in for the app's backend: self-checkout (scan & go). A session starts with the branch code
// scanned at the entrance; products (ScoApiProduct shape) and promotions (ScoApiPromotions) per branch;
// the cart, activated coupons and the checkout, whose QR code joins the scan codes like the app's
// ScanCodeJoiner and whose receipt can be credited to the customer card afterwards.
package backendstub;

import backendstub.BackendServer.Ctx;
import backendstub.BackendServer.HttpError;
import backendstub.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

import static backendstub.BackendServer.num;
import static backendstub.BackendServer.str;

final class Sco {
    private final BackendServer server;
    /** session id -> session {sessionId, branchId, customerNumber, cart{gtin: qty}, coupons[], closed} */
    private final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    private long nextSession = 10001, nextReceipt = 1;

    Sco(BackendServer server) { this.server = server; }

    static int checkDigit(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d * 3 : d;
        }
        return (10 - sum % 10) % 10;
    }

    private JsonObject scoBranch(int branchId) {
        JsonObject b = server.catalog.branch(branchId);
        if (b == null) throw new HttpError(404, "no such branch");
        if (!b.get("hasScanAndGo").getAsBoolean()) throw new HttpError(422, "no self-checkout in this branch");
        return b;
    }

    /** The price a branch asks at the self-checkout, with its promotion price when it has one. */
    private JsonObject scoProduct(int branchId, String gtin) {
        JsonObject p = server.catalog.productByGtin(gtin);
        if (p == null) throw new HttpError(404, "article unknown");
        JsonObject v = server.catalog.forBranch(p, branchId);
        JsonObject out = new JsonObject();
        out.add("displayName", v.get("displayName"));
        out.add("brand", v.get("brand"));
        JsonObject content = new JsonObject();
        content.addProperty("amount", v.get("contents").getAsDouble());
        content.addProperty("unit", str(v.getAsJsonObject("base"), "baseUnit").equals("Stück") ? "Stück" : str(v.getAsJsonObject("base"), "baseUnit").equals("kg") ? "g" : "ml");
        out.add("content", content);
        JsonObject prices = new JsonObject();
        int strike = num(v, "strikePrice", 0);
        prices.addProperty("originalPrice", strike > 0 ? strike : num(v, "price", 0));
        prices.addProperty("branchPrice", num(v, "price", 0));
        prices.addProperty("deposit", num(v, "depositPrice", 0) == 0 ? null : num(v, "depositPrice", 0));
        prices.add("priceGroup", v.get("priceGroup"));
        out.add("prices", prices);
        out.addProperty("isOffer", strike > 0);
        out.add("ageRating", null);
        return out;
    }

    private JsonObject session(Ctx ctx) {
        JsonObject s = sessions.get(ctx.group(1));
        if (s == null) throw new HttpError(404, "no such session");
        if (s.get("closed").getAsBoolean()) throw new HttpError(409, "session checked out");
        if (!str(s, "customerId").equals(server.customerOf(ctx))) throw new HttpError(403, "not your session");
        return s;
    }

    /** The cart with its lines, coupon discounts and total. */
    private JsonObject cartView(JsonObject s) {
        int branchId = num(s, "branchId", 0);
        JsonArray lines = new JsonArray();
        int total = 0, discount = 0;
        Map<String, Integer> lineTotal = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("cart").entrySet()) {
            JsonObject product = scoProduct(branchId, e.getKey());
            int qty = e.getValue().getAsInt();
            int sum = qty * (num(product.getAsJsonObject("prices"), "branchPrice", 0) + num(product.getAsJsonObject("prices"), "deposit", 0));
            JsonObject line = new JsonObject();
            line.addProperty("gtin", Long.parseLong(e.getKey()));
            line.addProperty("quantity", qty);
            line.add("product", product);
            line.addProperty("sum", sum);
            lines.add(line);
            lineTotal.put(e.getKey(), sum);
            total += sum;
        }
        JsonArray coupons = new JsonArray();
        for (JsonElement code : s.getAsJsonArray("coupons")) {
            JsonObject coupon = server.loyalty.acardoCoupon(code.getAsString());
            int base = 0;
            for (JsonElement item : coupon.getAsJsonArray("rebatableItems")) base += lineTotal.getOrDefault(str(item.getAsJsonObject(), "gtin"), 0);
            int off = "percent".equals(str(coupon, "faceValueType")) ? (int) Math.round(base * coupon.get("faceValue").getAsDouble() / 100)
                    : Math.min(base, (int) Math.round(coupon.get("faceValue").getAsDouble() * 100));
            JsonObject applied = new JsonObject();
            applied.add("couponCode", coupon.get("couponCode"));
            applied.add("name", coupon.get("name"));
            applied.addProperty("discount", off);
            applied.addProperty("applies", base > 0);
            coupons.add(applied);
            discount += off;
        }
        JsonObject out = new JsonObject();
        out.add("sessionId", s.get("sessionId"));
        out.add("branchId", s.get("branchId"));
        out.add("items", lines);
        out.add("coupons", coupons);
        out.addProperty("subtotal", total);
        out.addProperty("discount", discount);
        out.addProperty("total", total - discount);
        return out;
    }

    void routes() {
        // the branch code at the entrance: "SCO-<branchId>" or the plain branch id
        server.route("POST", "/sco/sessions", ctx -> {
            String customerId = server.customerOf(ctx);
            String code = str(ctx.obj(), "branchCode");
            if (code == null || !code.matches("(SCO-)?\\d+")) throw new HttpError(422, "branch code unreadable");
            int branchId = Integer.parseInt(code.replace("SCO-", ""));
            scoBranch(branchId);
            JsonObject s = new JsonObject();
            s.addProperty("sessionId", String.valueOf(nextSession++));
            s.addProperty("branchId", branchId);
            s.addProperty("customerId", customerId);
            s.addProperty("customerNumber", Loyalty.cardNumber(server.loyalty.customers.get(customerId)));
            s.add("cart", new JsonObject());
            s.add("coupons", new JsonArray());
            s.addProperty("closed", false);
            sessions.put(str(s, "sessionId"), s);
            return new Reply(201, cartView(s), null, null, Map.of());
        });
        server.route("GET", "/sco/branches/(\\d+)/products/(\\d+)", ctx -> {
            int branchId = Integer.parseInt(ctx.group(1));
            scoBranch(branchId);
            return Reply.json(scoProduct(branchId, ctx.group(2)));
        });
        server.route("GET", "/sco/branches/(\\d+)/promotions", ctx -> {
            int branchId = Integer.parseInt(ctx.group(1));
            scoBranch(branchId);
            JsonArray promotions = new JsonArray();
            for (JsonObject p : server.catalog.products.values()) {
                JsonObject v = server.catalog.forBranch(p, branchId);
                if (num(v, "strikePrice", 0) == 0) continue;
                JsonObject promo = new JsonObject();
                promo.addProperty("gtin", Long.parseLong(str(v, "gtin")));
                promo.add("promotionPrice", v.get("price"));
                promo.add("priceGroup", v.get("priceGroup"));
                promotions.add(promo);
            }
            JsonObject out = new JsonObject();
            out.add("promotions", promotions);
            return Reply.json(out);
        });
        server.route("GET", "/sco/sessions/(\\d+)/cart", ctx -> Reply.json(cartView(session(ctx))));
        // a scanned code: adds units of the article (quantity may be negative to take some out)
        server.route("POST", "/sco/sessions/(\\d+)/cart", ctx -> {
            JsonObject s = session(ctx);
            String gtin = str(ctx.obj(), "scanCode");
            if (gtin == null || !gtin.matches("\\d{8,14}") || checkDigit(gtin.substring(0, gtin.length() - 1)) != gtin.charAt(gtin.length() - 1) - '0')
                throw new HttpError(422, "scan code invalid");
            scoProduct(num(s, "branchId", 0), gtin);
            JsonObject cart = s.getAsJsonObject("cart");
            int qty = num(cart, gtin, 0) + num(ctx.obj(), "quantity", 1);
            if (qty <= 0) cart.remove(gtin); else cart.addProperty(gtin, qty);
            return Reply.json(cartView(s));
        });
        server.route("DELETE", "/sco/sessions/(\\d+)/cart/(\\d+)", ctx -> {
            JsonObject s = session(ctx);
            if (s.getAsJsonObject("cart").remove(ctx.group(2)) == null) throw new HttpError(404, "not in the cart");
            return Reply.json(cartView(s));
        });
        // only coupons the customer activated, still valid, once each
        server.route("POST", "/sco/sessions/(\\d+)/coupons", ctx -> {
            JsonObject s = session(ctx);
            JsonObject coupon = server.loyalty.acardoCoupon(String.valueOf(str(ctx.obj(), "couponCode")));
            if (coupon == null) throw new HttpError(404, "coupon unknown");
            JsonObject c = server.loyalty.customers.get(str(s, "customerId"));
            if (!c.getAsJsonArray("activatedCoupons").contains(coupon.get("uuid"))) throw new HttpError(422, "coupon not activated");
            if (LocalDate.parse(str(coupon, "endDate")).isBefore(LocalDate.now())) throw new HttpError(410, "coupon expired");
            if (s.getAsJsonArray("coupons").contains(coupon.get("couponCode"))) throw new HttpError(409, "coupon already in the cart");
            s.getAsJsonArray("coupons").add(coupon.get("couponCode"));
            return Reply.json(cartView(s));
        });
        server.route("POST", "/sco/sessions/(\\d+)/checkout", ctx -> {
            JsonObject s = session(ctx);
            JsonObject cart = cartView(s);
            if (cart.getAsJsonArray("items").isEmpty()) throw new HttpError(422, "cart is empty");
            StringBuilder qr = new StringBuilder("9998XE998");
            String seed = str(s, "sessionId");
            qr.append(String.format("%10s", seed + checkDigit(seed)).replace(' ', '0'));
            JsonArray receiptItems = new JsonArray();
            for (JsonElement e : cart.getAsJsonArray("items")) {
                JsonObject line = e.getAsJsonObject();
                String gtin = line.get("gtin").getAsString();
                for (int i = 0; i < num(line, "quantity", 1); i++) qr.append("XE").append(gtin);
                JsonObject p = server.catalog.productByGtin(gtin);
                JsonObject item = new JsonObject();
                item.add("articleId", p.get("id"));
                item.addProperty("gtin", gtin);
                item.add("quantity", line.get("quantity"));
                item.add("category", p.getAsJsonObject("sortCategories").getAsJsonObject("level1").get("name"));
                item.add("categoryId", p.getAsJsonObject("sortCategories").getAsJsonObject("level1").get("id"));
                item.add("sustainable", p.getAsJsonObject("sustainable").get("participates"));
                receiptItems.add(item);
            }
            for (JsonElement code : s.getAsJsonArray("coupons")) qr.append("XE").append(code.getAsString());
            JsonObject c = server.loyalty.customers.get(str(s, "customerId"));
            for (JsonElement code : s.getAsJsonArray("coupons")) c.getAsJsonArray("activatedCoupons").remove(server.loyalty.acardoCoupon(code.getAsString()).get("uuid"));
            // 24 digits, as the app takes them: branch, session, receipt number, date
            LocalDateTime now = LocalDateTime.now().withNano(0);
            String barcode = String.format("%04d%06d%08d%ty%<tm%<td", num(s, "branchId", 0), Long.parseLong(seed) % 1000000, nextReceipt++, now);
            JsonObject receipt = new JsonObject();
            receipt.addProperty("barcode", barcode);
            receipt.add("branchId", s.get("branchId"));
            receipt.add("total", cart.get("total"));
            receipt.addProperty("time", now.toString());
            receipt.add("items", receiptItems);
            server.loyalty.receipts.put(barcode, receipt);
            s.addProperty("closed", true);
            JsonObject out = cart.deepCopy();
            out.addProperty("qrCode", qr.toString());
            out.addProperty("receiptBarcode", barcode);
            return Reply.json(out);
        });
    }
}
