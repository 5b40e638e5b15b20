// Stands in for the app's backend: the shop backend's content, article, search, stock, branch, partner,
// service-page and feedback calls, over data/products.json, data/branches.json and data/content.json.
package backendstub;

import backendstub.BackendServer.Ctx;
import backendstub.BackendServer.HttpError;
import backendstub.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import static backendstub.BackendServer.array;
import static backendstub.BackendServer.num;
import static backendstub.BackendServer.str;

final class Catalog {
    private final BackendServer server;
    final JsonObject content;
    /** product id -> product (Product shape) */
    final Map<Long, JsonObject> products = new LinkedHashMap<>();
    final Map<Integer, JsonObject> branches = new LinkedHashMap<>();
    /** branch id -> product id -> units */
    final Map<Integer, Map<Long, Integer>> stock = new LinkedHashMap<>();
    private final List<JsonObject> ratings = new ArrayList<>(), orders = new ArrayList<>();

    Catalog(BackendServer server) throws Exception {
        this.server = server;
        content = server.load("content.json");
        for (JsonElement e : server.load("products.json").getAsJsonArray("products")) products.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        JsonObject b = server.load("branches.json");
        for (JsonElement e : b.getAsJsonArray("branches")) branches.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        b.getAsJsonObject("stock").entrySet().forEach(e -> {
            Map<Long, Integer> units = new LinkedHashMap<>();
            e.getValue().getAsJsonObject().entrySet().forEach(s -> units.put(Long.parseLong(s.getKey()), s.getValue().getAsInt()));
            stock.put(Integer.parseInt(e.getKey()), units);
        });
    }

    JsonObject branch(int id) { return branches.get(id); }

    JsonObject product(long id) { return products.get(id); }

    JsonObject productByGtin(String gtin) {
        for (JsonObject p : products.values()) if (str(p, "gtin").equals(gtin)) return p;
        return null;
    }

    private int branchParam(Ctx ctx) {
        int id = ctx.qInt("branchId", num(content.getAsJsonObject("defaultConfig"), "defaultShopId", 101));
        if (!branches.containsKey(id)) throw new HttpError(404, "no such branch: " + id);
        return id;
    }

    /** A product as a branch sells it: branches in the "no offer" list show no strike prices. */
    JsonObject forBranch(JsonObject p, int branchId) {
        JsonObject v = p.deepCopy();
        if (str(content.getAsJsonObject("defaultConfig"), "noOfferBranches").contains(String.valueOf(branchId)) && num(p, "strikePrice", 0) > 0) {
            v.addProperty("price", num(p, "strikePrice", 0));
            v.addProperty("strikePrice", 0);
            v.add("priceGroup", null);
        }
        return v;
    }

    private JsonArray productList(List<? extends JsonElement> ids, int branchId) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject p = products.get(id.getAsLong());
            if (p != null) out.add(forBranch(p, branchId));
        }
        return out;
    }

    private JsonArray ids(JsonObject o, String key) {
        return o.getAsJsonArray(key);
    }

    private List<JsonObject> offers(int branchId) {
        return products.values().stream().map(p -> forBranch(p, branchId)).filter(p -> num(p, "strikePrice", 0) > 0).collect(Collectors.toList());
    }

    private JsonObject find(String list, String key, String id) {
        for (JsonElement e : content.getAsJsonArray(list)) if (id.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        throw new HttpError(404, list + " " + id + " not found");
    }

    private static JsonObject group(String type, String headline, String subline, JsonArray data) {
        JsonObject g = new JsonObject();
        g.addProperty("type", type);
        g.addProperty("headline", headline);
        g.addProperty("subline", subline);
        g.add("data", data);
        return g;
    }

    /** The start page (StartPage shape): stage, cart stages and the teaser groups keyed by the app's type names. */
    private JsonObject startPage(int branchId, String productHeadline, String productSubline, List<JsonObject> products) {
        JsonObject home = new JsonObject();
        home.add("stage", content.get("stage"));
        JsonArray cartStages = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("cartStages")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.remove("articles");
            cartStages.add(s);
        }
        home.add("shoppingListCartStages", cartStages);
        JsonArray groups = new JsonArray();
        JsonArray campaigns = new JsonArray();
        for (JsonElement e : content.getAsJsonArray("campaigns")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("articles");
            campaigns.add(c);
        }
        groups.add(group("campaignTeaser", "Aktionen", null, campaigns));
        JsonObject offerGroup = group("productList", productHeadline, productSubline, array(products));
        JsonObject meta = new JsonObject();
        meta.addProperty("expiryDate", ZonedDateTime.now(ZoneOffset.UTC).plusDays(7).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        meta.addProperty("isSo1Offer", false);
        offerGroup.add("meta", meta);
        groups.add(offerGroup);
        groups.add(group("contentTeaser", "Gut zu wissen", null, content.getAsJsonArray("contents")));
        groups.add(group("partnerList", "Partner in Ihrer Nähe", null, array(partners(branchId, null, null, null))));
        home.add("content", groups);
        return home;
    }

    private JsonObject partnerView(JsonObject p) {
        JsonObject v = p.deepCopy();
        JsonArray categories = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("categories")) categories.add(find("partnerCategories", "id", id.getAsString()));
        v.add("categories", categories);
        v.add("branches", p.get("locations"));
        for (String k : List.of("locations", "shops", "torteNia", "partnerType")) v.remove(k);
        return v;
    }

    private List<JsonObject> partners(int branchId, Boolean torteNia, Integer partnerType, Integer categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : content.getAsJsonArray("partners")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.getAsJsonArray("shops").toString().matches(".*\\b" + branchId + "\\b.*")) continue;
            if (torteNia != null && p.get("torteNia").getAsBoolean() != torteNia) continue;
            if (partnerType != null && num(p, "partnerType", 0) != partnerType) continue;
            if (categoryId != null && !p.getAsJsonArray("categories").toString().matches(".*\\b" + categoryId + "\\b.*")) continue;
            out.add(partnerView(p));
        }
        out.sort(Comparator.comparingInt(p -> num(p, "sorting", 0)));
        return out;
    }

    private static Boolean boolParam(Ctx ctx, String name) {
        String v = ctx.q(name);
        return v == null ? null : Boolean.parseBoolean(v);
    }

    void routes() {
        // ---- start page, campaigns, content ----
        server.route("GET", "/content/v3/home", ctx -> {
            int branchId = branchParam(ctx);
            JsonObject home = startPage(branchId, "Angebote der Woche", "In Ihrer Filiale", offers(branchId));
            // a login teaser per card type; the app takes the one of its shop's card
            home.getAsJsonArray("content").addAll(content.getAsJsonArray("loginTeasers"));
            return Reply.json(home);
        });
        server.route("GET", "/content/v4/home/loggedin", ctx -> {
            String customerId = server.customerOf(ctx);
            JsonObject c = server.loyalty.customers.get(customerId);
            int branchId = Integer.parseInt(str(c.getAsJsonObject("coreData"), "myStoreId") == null ? "101" : str(c.getAsJsonObject("coreData"), "myStoreId"));
            return Reply.json(startPage(branchId, "Ihre Angebote", "Nur für Sie", topArticles(c, branchId)));
        });
        server.route("GET", "/content/v2/content/(\\d+)", ctx -> Reply.json(find("contents", "id", ctx.group(1))));
        server.route("GET", "/content/v2/campaign/(\\d+)", ctx -> {
            JsonObject c = find("campaigns", "id", ctx.group(1)).deepCopy();
            c.add("articles", productList(ids(c, "articles").asList(), branchParam(ctx)));
            return Reply.json(c);
        });
        server.route("GET", "/content/v2/guide-teaser", ctx -> Reply.json(content.get("guide")));
        server.route("GET", "/content/stage/v2/(\\d+)", ctx -> {
            JsonObject s = find("cartStages", "stageId", ctx.group(1)).deepCopy();
            s.add("articles", productList(ids(s, "articles").asList(), branchParam(ctx)));
            JsonObject image = new JsonObject();
            image.add("imageURL", s.remove("imageURL"));
            s.add("image", image);
            return Reply.json(s);
        });
        server.route("GET", "/content/tortenia/teaser", ctx -> Reply.json(content.get("torteNiaAd")));
        server.route("GET", "/content/offers/berlin", ctx -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : content.getAsJsonArray("branchOffers")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                for (String k : List.of("branches", "articles")) o.remove(k);
                out.add(o);
            }
            return Reply.json(out);
        });
        server.route("GET", "/content/offers/v2/(\\d+)", ctx -> {
            JsonObject o = find("branchOffers", "rennoRoId", ctx.group(1)).deepCopy();
            int branchId = o.getAsJsonArray("branches").get(0).getAsInt();
            o.add("articles", productList(ids(o, "articles").asList(), branchId));
            o.remove("branches");
            o.remove("rennoRoId");
            return Reply.json(o);
        });
        server.route("GET", "/content/sort/categories", ctx -> {
            // the category tree as the articles carry it: the first of each level
            JsonObject tree = new JsonObject();
            JsonArray cats = server.load("products.json").getAsJsonArray("categories");
            for (JsonElement e : cats) {
                String id = str(e.getAsJsonObject(), "id");
                String level = "level" + (id.length() / 2);
                if (!tree.has(level)) tree.add(level, e);
            }
            return Reply.json(tree);
        });
        server.route("GET", "/content/v2/fineprints", ctx -> {
            branchParam(ctx);
            JsonObject fp = content.getAsJsonObject("finePrint").deepCopy();
            if (ctx.q("customerId") == null || !server.loyalty.customers.containsKey(ctx.q("customerId"))) fp.add("finePrintPrivate", null);
            JsonArray out = new JsonArray();
            out.add(fp);
            return Reply.json(out);
        });
        server.route("GET", "/config-cdn/shop/static/[^/]+/yourshop\\.json", ctx -> Reply.json(content.get("serviceLinks")));
        server.route("GET", "/config-cdn/shop/static/[^/]+/contact\\.json", ctx -> Reply.json(content.get("contact")));
        server.route("GET", "/config-cdn/shop/static/[^/]+/imprint\\.json", ctx -> Reply.json(content.get("imprint")));
        server.route("GET", "/cms/rest/published/branchEvent", ctx -> {
            JsonObject out = new JsonObject();
            JsonArray events = new JsonArray();
            String branch = ctx.q("branchId");
            for (JsonElement e : content.getAsJsonArray("events"))
                if (branch == null || e.getAsJsonObject().get("showInAllBranches").getAsBoolean() || e.getAsJsonObject().getAsJsonArray("branches").toString().contains(":" + branch + "}"))
                    events.add(e);
            out.add("items", events);
            return Reply.json(out);
        });

        // ---- articles ----
        server.route("GET", "/content/articles/v3/gtin", ctx -> {
            int branchId = branchParam(ctx);
            JsonObject p = ctx.q("gtin") == null ? null : productByGtin(ctx.q("gtin"));
            if (p == null) throw new HttpError(404, "no article with this GTIN");
            return Reply.json(forBranch(p, branchId));
        });
        server.route("GET", "/content/articles/v3/toparticles", ctx -> {
            JsonObject c = server.loyalty.customers.get(server.customerOf(ctx));
            return Reply.json(array(topArticles(c, branchParam(ctx))));
        });
        server.route("GET", "/content/articles/v3/multiple/id/([\\d,]*)", ctx -> {
            int branchId = branchParam(ctx);
            JsonArray ids = new JsonArray();
            for (String id : ctx.group(1).split(",")) if (!id.isEmpty()) ids.add(Long.parseLong(id));
            return Reply.json(productList(ids.asList(), branchId));
        });
        server.route("GET", "/content/articles/v3/pricegroup/offers", ctx -> {
            List<JsonObject> offers = offers(branchParam(ctx));
            int offset = ctx.qInt("offset", 0), limit = ctx.qInt("limit", 20);
            JsonObject out = new JsonObject();
            JsonObject meta = new JsonObject();
            meta.addProperty("searchTerm", "");
            meta.addProperty("totalHitCount", offers.size());
            out.add("metaInformation", meta);
            out.add("results", array(offers.subList(Math.min(offset, offers.size()), Math.min(offset + limit, offers.size()))));
            out.addProperty("endDate", LocalDateTime.now().plusDays(7).withHour(23).withMinute(59).withSecond(59).withNano(0).toString());
            return Reply.json(out);
        });
        server.route("GET", "/content/articles/v3/pricegroup/([^/]+)", ctx -> {
            int branchId = branchParam(ctx);
            List<JsonObject> group = products.values().stream().map(p -> forBranch(p, branchId)).filter(p -> ctx.group(1).equals(str(p, "priceGroup"))).collect(Collectors.toList());
            if (group.isEmpty()) throw new HttpError(404, "no articles in price group");
            return Reply.json(array(group));
        });
        server.route("GET", "/content/articles/v3/(\\d+)", ctx -> {
            int branchId = branchParam(ctx);
            JsonObject p = products.get(Long.parseLong(ctx.group(1)));
            if (p == null) throw new HttpError(404, "no such article");
            JsonObject detail = new JsonObject();
            detail.add("product", forBranch(p, branchId));
            detail.addProperty("showPrice", stock.get(branchId).getOrDefault(p.get("id").getAsLong(), 0) > 0 || num(p, "price", 0) > 0);
            for (JsonElement e : content.getAsJsonArray("promotions"))
                if (e.getAsJsonObject().get("articleId").getAsLong() == p.get("id").getAsLong()) detail.add("promo", e);
            return Reply.json(detail);
        });
        server.route("GET", "/customer/customer/promotions/([^/]+)", ctx -> {
            if (server.loyalty.customerByCard(ctx.group(1)) == null) throw new HttpError(404, "customer unknown");
            branchParam(ctx);
            JsonObject out = new JsonObject();
            out.addProperty("expiryDate", ZonedDateTime.now(ZoneOffset.UTC).plusDays(num(content, "promotionDays", 14)).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            out.add("promotions", content.get("promotions"));
            return Reply.json(out);
        });
        server.route("POST", "/content/articles/v2/search", ctx -> Reply.json(Search.search(this, ctx.obj())));
        server.route("POST", "/content/articles/v2/recommendations", ctx -> Reply.json(Search.recommendations(this, ctx.obj())));
        server.route("POST", "/content/articles/v2/suggest", ctx -> Reply.json(Search.suggest(this, ctx.obj())));

        // ---- stock ----
        server.route("GET", "/stock/stock/v2/article/(\\d+)", ctx -> {
            long id = Long.parseLong(ctx.group(1));
            if (!products.containsKey(id)) throw new HttpError(404, "no such article");
            JsonArray out = new JsonArray();
            stock.forEach((branch, units) -> out.add(stockEntry(branch, id, units.getOrDefault(id, 0))));
            return Reply.json(out);
        });
        server.route("GET", "/stock/stock/v2/(\\d+)/(\\d+)", ctx -> {
            int branch = Integer.parseInt(ctx.group(1));
            // the second slot is a GTIN; the app's caller fills it with the article id, taken too
            JsonObject p = productByGtin(ctx.group(2));
            if (p == null) p = products.get(Long.parseLong(ctx.group(2)));
            if (p == null || !stock.containsKey(branch)) throw new HttpError(404, "no such article or branch");
            long id = p.get("id").getAsLong();
            return Reply.json(stockEntry(branch, id, stock.get(branch).getOrDefault(id, 0)));
        });

        // ---- branches ----
        server.route("GET", "/infra/branches", ctx -> {
            List<JsonObject> list = new ArrayList<>(branches.values());
            String lat = ctx.q("lat"), lon = ctx.q("lon"), group = ctx.q("customerGroup");
            if (group != null && group.equalsIgnoreCase("deutschlandcard")) list.removeIf(b -> !b.get("hasDeutschlandCard").getAsBoolean());
            if (lat != null && lon != null) {
                double la = Double.parseDouble(lat), lo = Double.parseDouble(lon);
                list.sort(Comparator.comparingDouble(b -> distance(la, lo, b.getAsJsonObject("location"))));
            }
            return new Reply(200, array(list), null, null, Map.of("Cache-Control", "max-age=3600"));
        });
        server.route("GET", "/infra/branches/services", ctx -> {
            TreeMap<String, Boolean> productsSet = new TreeMap<>(), servicesSet = new TreeMap<>();
            for (JsonObject b : branches.values()) {
                b.getAsJsonArray("branchProducts").forEach(e -> productsSet.put(e.getAsString(), true));
                b.getAsJsonArray("branchServices").forEach(e -> servicesSet.put(e.getAsString(), true));
            }
            JsonObject out = new JsonObject();
            out.add("branchProducts", strings(productsSet.keySet()));
            out.add("branchServices", strings(servicesSet.keySet()));
            return Reply.json(out);
        });
        server.route("GET", "/infra/branches/(\\d+)", ctx -> {
            JsonObject b = branches.get(Integer.parseInt(ctx.group(1)));
            if (b == null) throw new HttpError(404, "shop not found");
            return Reply.json(b);
        });
        server.route("POST", "/feedback/rating/purchase", ctx -> {
            JsonObject r = ctx.obj();
            int rating = num(r, "rating", 0);
            if (rating < 1 || rating > 5) throw new HttpError(422, "rating 1 to 5");
            if (!branches.containsKey(num(r, "branchId", -1))) throw new HttpError(404, "no such branch");
            ratings.add(r);
            return Reply.status(201);
        });

        // ---- partners ----
        server.route("GET", "/infra/partners/categories", ctx -> Reply.json(content.get("partnerCategories")));
        server.route("GET", "/infra/partners/random", ctx -> {
            List<JsonObject> list = partners(branchParam(ctx), boolParam(ctx, "torteNia"), null, null);
            java.util.Collections.shuffle(list, BackendServer.RANDOM);
            return Reply.json(array(list));
        });
        server.route("GET", "/infra/partners/category-id/(\\d+)", ctx -> {
            String pt = ctx.q("partnerType");
            return Reply.json(array(partners(branchParam(ctx), boolParam(ctx, "torteNia"), pt == null ? null : Integer.parseInt(pt), Integer.parseInt(ctx.group(1)))));
        });
        server.route("GET", "/infra/partners", ctx -> Reply.json(array(partners(branchParam(ctx), null, null, null))));
        server.route("GET", "/infra/partners/(\\d+)", ctx -> {
            JsonObject p = partnerView(find("partners", "id", ctx.group(1)));
            JsonObject detail = p.deepCopy();
            detail.add("partner", p);
            JsonArray locations = p.getAsJsonArray("branches");
            detail.add("partnerBranch", locations.isEmpty() ? null : locations.get(0));
            return Reply.json(detail);
        });

        // ---- click & collect order: takes the units from the branch's stock ----
        server.route("POST", "/order/peldarel/order/articles", ctx -> {
            JsonObject order = ctx.obj();
            int branchId = num(order, "branchId", -1);
            List<Integer> allowed = new ArrayList<>();
            for (String d : str(content.getAsJsonObject("defaultConfig"), "clickAndCollectBranches").split("\\D+")) if (!d.isEmpty()) allowed.add(Integer.parseInt(d));
            if (!allowed.contains(branchId)) throw new HttpError(422, "branch takes no orders");
            String card = ctx.header("X-Card-Number");
            if (card == null || server.loyalty.customerByCard(card) == null) throw new HttpError(401, "card unknown");
            Map<Long, Integer> units = stock.get(branchId);
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                if (units.getOrDefault(i.get("articleId").getAsLong(), 0) < num(i, "amount", 0)) throw new HttpError(409, "not in stock: " + i.get("articleId"));
            }
            for (JsonElement e : order.getAsJsonArray("items")) units.merge(e.getAsJsonObject().get("articleId").getAsLong(), -num(e.getAsJsonObject(), "amount", 0), Integer::sum);
            orders.add(order);
            return Reply.status(201);
        });
    }

    /** The customer's top articles: what the credited receipts hold most, then the offers. */
    private List<JsonObject> topArticles(JsonObject c, int branchId) {
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (JsonElement r : c.getAsJsonArray("receipts"))
            for (JsonElement i : r.getAsJsonObject().getAsJsonArray("items"))
                counts.merge(i.getAsJsonObject().get("articleId").getAsLong(), num(i.getAsJsonObject(), "quantity", 1), Integer::sum);
        List<JsonObject> out = counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .map(e -> products.get(e.getKey())).filter(p -> p != null).map(p -> forBranch(p, branchId)).collect(Collectors.toList());
        for (JsonObject o : offers(branchId)) if (out.size() < 6 && out.stream().noneMatch(p -> p.get("id").equals(o.get("id")))) out.add(o);
        return out;
    }

    private static JsonObject stockEntry(int branch, long id, int units) {
        JsonObject s = new JsonObject();
        s.addProperty("branchId", branch);
        s.addProperty("articleId", id);
        s.addProperty("stock", units);
        return s;
    }

    private static JsonArray strings(Iterable<String> names) {
        JsonArray out = new JsonArray();
        for (String n : names) out.add(n);
        return out;
    }

    static double distance(double lat, double lon, JsonObject location) {
        double la2 = location.get("lat").getAsDouble(), lo2 = location.get("lon").getAsDouble();
        double dLat = Math.toRadians(la2 - lat), dLon = Math.toRadians(lo2 - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(la2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String euro(int cent) {
        return String.format(Locale.GERMANY, "%.2f", cent / 100.0);
    }

    static <T> Map<String, List<T>> groupBy(List<T> list, Function<T, String> key) {
        return list.stream().collect(Collectors.groupingBy(key, TreeMap::new, Collectors.toList()));
    }
}
