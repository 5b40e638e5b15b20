// Stands in for the app's backend: the article search (query words, filters, facets, sorting, paging),
// recommendations and suggestions over data/products.json.
package backendstub;

import backendstub.BackendServer.HttpError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backendstub.BackendServer.num;
import static backendstub.BackendServer.str;

final class Search {
    static final List<String> FACETS = List.of("brand", "category", "labels", "sustainable", "priceOffer", "price");

    private Search() {
    }

    /** The values a product has for a facet ("price" and "priceOffer" are matched apart, as ranges). */
    private static List<String> values(JsonObject p, String facet) {
        List<String> out = new ArrayList<>();
        switch (facet) {
            case "brand" -> out.add(str(p, "brand"));
            case "category" -> {
                JsonObject sc = p.getAsJsonObject("sortCategories");
                for (String level : List.of("level1", "level2", "level3"))
                    if (sc.has(level)) out.add(str(sc.getAsJsonObject(level), "name"));
            }
            case "labels" -> p.getAsJsonArray("labels").forEach(l -> out.add(str(l.getAsJsonObject(), "name")));
            case "sustainable" -> out.add(String.valueOf(p.getAsJsonObject("sustainable").get("participates").getAsBoolean()));
            default -> { }
        }
        return out;
    }

    /** "[1.29, 3.0]" as the app sends it, or "2,50 - 5" / "2.5-5" / "-5" / "5" (euros; a lone number is the upper bound) */
    private static boolean inRange(int cent, String range) {
        if (range.startsWith("[")) range = range.substring(1, range.length() - 1).replace(",", "-");
        String[] parts = range.replace(',', '.').split("-", -1);
        double price = cent / 100.0;
        if (parts.length == 1) return price <= Double.parseDouble(parts[0].trim());
        boolean low = parts[0].isBlank() || price >= Double.parseDouble(parts[0].trim());
        boolean high = parts[1].isBlank() || price <= Double.parseDouble(parts[1].trim());
        return low && high;
    }

    private static boolean matches(JsonObject p, JsonObject filter) {
        String name = str(filter, "name");
        JsonArray vals = filter.getAsJsonArray("values");
        if (vals == null || vals.isEmpty()) return true;
        boolean any = false, all = true;
        for (JsonElement e : vals) {
            JsonObject v = e.getAsJsonObject();
            String value = str(v, "value");
            boolean hit = "price".equals(name) ? inRange(num(p, "price", 0), value)
                    : "priceOffer".equals(name) ? num(p, "strikePrice", 0) > 0 && inRange(num(p, "price", 0), value)
                    : values(p, name).stream().anyMatch(x -> x != null && x.equalsIgnoreCase(value));
            if (v.has("exclude") && v.get("exclude").getAsBoolean()) {
                if (hit) return false;
                continue;
            }
            any |= hit;
            all &= hit;
            if ("and".equals(str(v, "type")) && !hit) return false;
        }
        boolean onlyExcludes = vals.asList().stream().allMatch(e -> e.getAsJsonObject().has("exclude") && e.getAsJsonObject().get("exclude").getAsBoolean());
        return onlyExcludes || any;
    }

    private static int relevance(JsonObject p, List<String> words) {
        String name = (str(p, "name") + " " + str(p, "brand")).toLowerCase(Locale.GERMANY);
        String cats = String.join(" ", values(p, "category")).toLowerCase(Locale.GERMANY);
        int score = 0;
        for (String w : words) {
            if (name.contains(w)) score += 2;
            else if (cats.contains(w)) score += 1;
            else return -1;
        }
        return score;
    }

    static JsonObject search(Catalog catalog, JsonObject request) {
        int branchId = num(request, "branchId", 101);
        if (catalog.branch(branchId) == null) throw new HttpError(404, "no such branch");
        String query = str(request, "query") == null ? "" : str(request, "query").trim().toLowerCase(Locale.GERMANY);
        List<String> words = query.isEmpty() || query.equals("*") ? List.of() : List.of(query.split("\\s+"));
        List<JsonObject> filters = new ArrayList<>();
        if (request.has("filters")) request.getAsJsonArray("filters").forEach(f -> filters.add(f.getAsJsonObject()));
        Map<JsonObject, Integer> scored = new LinkedHashMap<>();
        for (JsonObject p : catalog.products.values()) {
            JsonObject v = catalog.forBranch(p, branchId);
            int score = relevance(v, words);
            if (score >= 0) scored.put(v, score);
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : scored.keySet()) if (filters.stream().allMatch(f -> matches(p, f))) hits.add(p);

        // sorting: the first sort item decides, relevance otherwise
        JsonArray sortItems = request.has("sortItems") ? request.getAsJsonArray("sortItems") : new JsonArray();
        // the app names them as the sort items below: "Relevancy", "pricePl10" (the price list)
        String sortName = sortItems.isEmpty() ? "relevance" : str(sortItems.get(0).getAsJsonObject(), "name").replaceAll("^Relevancy$", "relevance").replaceAll("^price.*", "price");
        String sortOrder = sortItems.isEmpty() ? null : str(sortItems.get(0).getAsJsonObject(), "order");
        // relevance sorts best first unless "asc" is asked for; the others ascend unless "desc"
        boolean desc = "relevance".equals(sortName) ? !"asc".equalsIgnoreCase(sortOrder) : "desc".equalsIgnoreCase(sortOrder);
        Comparator<JsonObject> order = switch (sortName) {
            case "price" -> Comparator.comparingInt(p -> num(p, "price", 0));
            case "name" -> Comparator.comparing(p -> str(p, "name").toLowerCase(Locale.GERMANY));
            case "brand" -> Comparator.comparing(p -> str(p, "brand").toLowerCase(Locale.GERMANY));
            default -> Comparator.comparingInt(scored::get);
        };
        hits.sort(desc ? order.reversed() : order);

        int perPage = Math.max(1, num(request, "hitsPerPage", 20)), page = Math.max(1, num(request, "page", 1));
        int pageCount = Math.max(1, (hits.size() + perPage - 1) / perPage);
        JsonArray hitArray = new JsonArray();
        for (JsonObject p : hits.subList(Math.min((page - 1) * perPage, hits.size()), Math.min(page * perPage, hits.size()))) hitArray.add(hit(p));

        JsonObject out = new JsonObject();
        out.add("searchParams", request);
        out.addProperty("totalHits", hits.size());
        JsonObject paging = new JsonObject();
        paging.addProperty("currentPage", page);
        paging.addProperty("pageCount", pageCount);
        if (page < pageCount) {
            JsonObject next = request.deepCopy();
            next.addProperty("page", page + 1);
            JsonObject link = new JsonObject();
            link.add("searchParams", next);
            paging.add("nextLink", link);
        } else paging.add("nextLink", null);
        out.add("paging", paging);
        out.add("hits", hitArray);
        out.add("facets", facets(scored.keySet(), filters));
        JsonArray sorts = new JsonArray();
        // name and description as the app's labels key them ("sort.priceAsc" + "pricePl10")
        for (String[] s : new String[][]{{"Relevancy", "desc", "sort.relevanceDescription", "relevance"}, {"pricePl10", "asc", "sort.priceAsc", "price"}, {"pricePl10", "desc", "sort.priceDesc", "price"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("name", s[0]);
            item.addProperty("order", s[1]);
            item.addProperty("description", s[2]);
            item.addProperty("selected", s[3].equals(sortName) && (s[3].equals("relevance") || s[1].equals(desc ? "desc" : "asc")));
            sorts.add(item);
        }
        out.add("sortItems", sorts);
        return out;
    }

    /** Each facet counts over the hits filtered by all other facets' filters. */
    private static JsonArray facets(Set<JsonObject> matched, List<JsonObject> filters) {
        JsonArray facets = new JsonArray();
        for (String facet : FACETS) {
            List<JsonObject> base = new ArrayList<>();
            for (JsonObject p : matched) if (filters.stream().filter(f -> !facet.equals(str(f, "name"))).allMatch(f -> matches(p, f))) base.add(p);
            Set<String> selected = new LinkedHashSet<>();
            filters.stream().filter(f -> facet.equals(str(f, "name"))).forEach(f -> f.getAsJsonArray("values").forEach(v -> selected.add(str(v.getAsJsonObject(), "value"))));
            JsonArray elements = new JsonArray();
            if (facet.startsWith("price")) {
                // the offers facet ranges over the products on offer, and the app filters by it as by price
                if (facet.equals("priceOffer")) base.removeIf(p -> num(p, "strikePrice", 0) <= 0);
                if (base.isEmpty()) continue;
                JsonObject e = new JsonObject();
                // the chosen range as the app sent it, which the app keeps its price filter by
                e.addProperty("text", selected.isEmpty() ? (facet.equals("price") ? "Preis" : "Angebote") : selected.iterator().next());
                e.addProperty("totalHits", base.size());
                e.addProperty("associatedFieldName", facet);
                e.addProperty("selected", !selected.isEmpty());
                e.addProperty("minValue", base.stream().mapToInt(p -> num(p, "price", 0)).min().getAsInt() / 100f);
                e.addProperty("maxValue", base.stream().mapToInt(p -> num(p, "price", 0)).max().getAsInt() / 100f);
                // the slider's position: the chosen range's upper bound (its last number), else the highest price
                if (selected.isEmpty()) e.add("selectedValue", e.get("maxValue"));
                else e.addProperty("selectedValue", Float.parseFloat(selected.iterator().next().replaceAll(".*[,-]\\s*|]", "")));
                elements.add(e);
            } else {
                Map<String, Integer> counts = new java.util.TreeMap<>();
                for (JsonObject p : base) for (String v : values(p, facet)) if (v != null) counts.merge(v, 1, Integer::sum);
                counts.forEach((value, n) -> {
                    JsonObject e = new JsonObject();
                    e.addProperty("text", value);
                    e.addProperty("displayName", value);
                    e.addProperty("totalHits", n);
                    e.addProperty("associatedFieldName", facet);
                    e.addProperty("selected", selected.stream().anyMatch(value::equalsIgnoreCase));
                    elements.add(e);
                });
            }
            JsonObject f = new JsonObject();
            f.addProperty("name", facet);
            f.add("elements", elements);
            facets.add(f);
        }
        return facets;
    }

    /** A search hit: the product in the search engine's field names. */
    static JsonObject hit(JsonObject p) {
        JsonObject m = new JsonObject();
        m.addProperty("ean", Long.parseLong(str(p, "gtin")));
        for (String k : List.of("brand", "name", "displayName", "contents", "base", "isDiscountable", "hasTorteNiaBonus", "labels", "tradeDescription",
                "images", "price", "priceGroup", "sustainable", "discount", "strikePrice", "referencePrice", "herstellerUvp", "qualityBrand", "isBiocid"))
            m.add(k, p.get(k));
        m.add("priceOffer", num(p, "strikePrice", 0) > 0 ? p.get("price") : null);
        JsonObject cat = new JsonObject();
        JsonObject sc = p.getAsJsonObject("sortCategories");
        for (String level : List.of("level1", "level2", "level3")) cat.add(level, sc.has(level) ? sc.getAsJsonObject(level).get("name") : null);
        m.add("category", cat);
        JsonObject h = new JsonObject();
        h.add("id", p.get("id"));
        h.add("masterValues", m);
        return h;
    }

    /** Articles of the same sub-category as the given ones, then of the same main category. */
    static JsonObject recommendations(Catalog catalog, JsonObject query) {
        int branchId = num(query, "branchId", 101);
        Set<Long> given = new LinkedHashSet<>();
        if (query.has("articleIds")) query.getAsJsonArray("articleIds").forEach(e -> given.add(e.getAsLong()));
        Set<String> sub = new LinkedHashSet<>(), main = new LinkedHashSet<>();
        for (long id : given) {
            JsonObject p = catalog.product(id);
            if (p == null) continue;
            List<String> cats = values(p, "category");
            main.add(cats.get(0));
            if (cats.size() > 1) sub.add(cats.get(1));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : catalog.products.values()) if (!given.contains(p.get("id").getAsLong()) && values(p, "category").stream().anyMatch(sub::contains)) out.add(p);
        for (JsonObject p : catalog.products.values()) if (!given.contains(p.get("id").getAsLong()) && !out.contains(p) && main.contains(values(p, "category").get(0))) out.add(p);
        JsonArray hits = new JsonArray();
        out.stream().limit(10).forEach(p -> hits.add(hit(catalog.forBranch(p, branchId))));
        JsonObject result = new JsonObject();
        result.add("hits", hits);
        return result;
    }

    /** Products whose name has a word starting with the query, brands starting with it. */
    static JsonObject suggest(Catalog catalog, JsonObject query) {
        String q = str(query, "query") == null ? "" : str(query, "query").trim().toLowerCase(Locale.GERMANY);
        JsonArray products = new JsonArray();
        Set<String> brands = new LinkedHashSet<>();
        if (!q.isEmpty()) for (JsonObject p : catalog.products.values()) {
            boolean nameHit = false;
            for (String w : str(p, "name").toLowerCase(Locale.GERMANY).split("\\s+")) nameHit |= w.startsWith(q);
            if (nameHit && products.size() < 5) {
                JsonObject s = new JsonObject();
                s.add("id", p.get("id"));
                s.add("name", p.get("name"));
                s.add("image", p.getAsJsonArray("images").isEmpty() ? null : p.getAsJsonArray("images").get(0));
                products.add(s);
            }
            if (str(p, "brand").toLowerCase(Locale.GERMANY).startsWith(q)) brands.add(str(p, "brand"));
        }
        JsonArray brandArray = new JsonArray();
        for (String b : brands) {
            JsonObject s = new JsonObject();
            s.addProperty("name", b);
            JsonObject search = new JsonObject();
            search.add("branchId", query.get("branchId"));
            search.addProperty("query", "");
            JsonArray filters = new JsonArray();
            JsonObject f = new JsonObject();
            f.addProperty("name", "brand");
            JsonArray vals = new JsonArray();
            JsonObject v = new JsonObject();
            v.addProperty("value", b);
            v.addProperty("type", "or");
            v.addProperty("exclude", false);
            vals.add(v);
            f.add("values", vals);
            filters.add(f);
            search.add("filters", filters);
            search.add("sortItems", new JsonArray());
            search.addProperty("page", 1);
            search.addProperty("hitsPerPage", 20);
            search.addProperty("identifier", "app");
            s.add("searchQuery", search);
            brandArray.add(s);
        }
        JsonObject out = new JsonObject();
        out.add("suggestionsQuery", query);
        out.add("productSuggestions", products);
        out.add("brandSuggestions", brandArray);
        return out;
    }
}
