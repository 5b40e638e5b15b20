// Stands in for the app's backend: the shared shopping lists (items, members, invitations, leaving),
// kept per list in memory; a customer is known by the card of its token and is in at most one list.
package backendstub;

import backendstub.BackendServer.Ctx;
import backendstub.BackendServer.HttpError;
import backendstub.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backendstub.BackendServer.num;
import static backendstub.BackendServer.str;

final class ShoppingLists {
    /** One list: its entries and its members (card number -> joined time). */
    static final class ShoppingList {
        final int id;
        final JsonArray items = new JsonArray();
        final Map<String, String> members = new LinkedHashMap<>();

        ShoppingList(int id) { this.id = id; }
    }

    private final BackendServer server;
    private final Map<Integer, ShoppingList> lists = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> invitations = new LinkedHashMap<>();
    private int nextList = 1, nextInvitation = 1;

    ShoppingLists(BackendServer server) { this.server = server; }

    private String card(Ctx ctx) {
        JsonObject c = server.loyalty.customer(ctx);
        String card = Loyalty.cardNumber(c);
        if (card == null) throw new HttpError(403, "no customer card");
        return card;
    }

    private ShoppingList listOf(String card) {
        for (ShoppingList l : lists.values()) if (l.members.containsKey(card)) return l;
        return null;
    }

    private ShoppingList requireList(String card) {
        ShoppingList l = listOf(card);
        if (l == null) throw new HttpError(404, "no shopping list");
        return l;
    }

    private ShoppingList newList(String card) {
        ShoppingList l = new ShoppingList(nextList++);
        l.members.put(card, now());
        lists.put(l.id, l);
        return l;
    }

    private static String now() { return LocalDateTime.now().withNano(0).toString(); }

    /** An entry's identity: its article, else its free text. */
    private static String key(JsonElement entry) {
        JsonObject payload = entry.getAsJsonObject().getAsJsonObject("payload");
        if (payload == null) throw new HttpError(400, "entry without payload");
        if (payload.has("articleId") && !payload.get("articleId").isJsonNull()) return "a:" + payload.get("articleId").getAsLong();
        String text = str(payload, "text");
        if (text == null) throw new HttpError(400, "payload needs articleId or text");
        return "t:" + text.trim().toLowerCase();
    }

    private static void put(JsonArray items, JsonElement entry) {
        remove(items, key(entry));
        items.add(entry);
    }

    private static boolean remove(JsonArray items, String key) {
        for (Iterator<JsonElement> it = items.iterator(); it.hasNext(); ) if (key(it.next()).equals(key)) { it.remove(); return true; }
        return false;
    }

    private JsonObject subscriber(String card) {
        JsonObject c = server.loyalty.customerByCard(card);
        JsonObject s = new JsonObject();
        s.addProperty("cardId", Long.parseLong(card));
        s.add("firstname", c == null ? null : c.getAsJsonObject("coreData").get("firstName"));
        s.add("lastname", c == null ? null : c.getAsJsonObject("coreData").get("lastName"));
        return s;
    }

    private JsonObject invitationView(JsonObject inv) {
        JsonObject v = new JsonObject();
        v.add("invitationId", inv.get("invitationId"));
        v.add("shoppingListId", inv.get("shoppingListId"));
        v.add("invitingPerson", subscriber(str(inv, "inviter")));
        v.addProperty("inviteeCardId", Long.parseLong(str(inv, "invitee")));
        v.add("created", inv.get("created"));
        return v;
    }

    private JsonObject invitation(Ctx ctx) {
        JsonObject inv = invitations.get(num(ctx.obj(), "invitationId", -1));
        if (inv == null) throw new HttpError(404, "no such invitation");
        return inv;
    }

    private Reply invites(Ctx ctx) {
        String card = card(ctx);
        JsonArray out = new JsonArray();
        for (JsonObject inv : invitations.values()) if (card.equals(str(inv, "invitee"))) out.add(invitationView(inv));
        JsonObject wrapper = new JsonObject();
        wrapper.add("shoppingListInvitations", out);
        return Reply.json(wrapper);
    }

    private void leave(String card, ShoppingList l) {
        l.members.remove(card);
        if (l.members.isEmpty()) {
            lists.remove(l.id);
            invitations.values().removeIf(inv -> num(inv, "shoppingListId", -1) == l.id);
        }
    }

    void routes() {
        server.route("GET", "/order/shoppinglists", ctx -> {
            ShoppingList l = requireList(card(ctx));
            JsonObject list = new JsonObject();
            list.addProperty("id", l.id);
            list.add("items", l.items.deepCopy());
            JsonArray all = new JsonArray();
            all.add(list);
            JsonObject out = new JsonObject();
            out.add("shoppingLists", all);
            return Reply.json(out);
        });
        server.route("PUT", "/order/shoppinglists", ctx -> {
            String card = card(ctx);
            ShoppingList l = listOf(card);
            if (l == null) l = newList(card);
            JsonArray entries = ctx.obj().getAsJsonArray("shoppingList");
            if (entries == null) throw new HttpError(400, "shoppingList missing");
            JsonArray items = new JsonArray();
            for (JsonElement e : entries) put(items, e);
            while (!l.items.isEmpty()) l.items.remove(0);
            l.items.addAll(items);
            return Reply.status(204);
        });
        server.route("POST", "/order/shoppinglists/items", ctx -> {
            JsonElement entry = ctx.obj().get("shoppingListItem");
            if (entry == null || !entry.isJsonObject()) throw new HttpError(400, "shoppingListItem missing");
            put(requireList(card(ctx)).items, entry);
            return Reply.status(204);
        });
        server.route("DELETE", "/order/shoppinglists/items", ctx -> {
            JsonElement entry = ctx.obj().get("shoppingListItem");
            if (entry == null || !entry.isJsonObject()) throw new HttpError(400, "shoppingListItem missing");
            if (!remove(requireList(card(ctx)).items, key(entry))) throw new HttpError(404, "entry not on the list");
            return Reply.status(204);
        });
        server.route("GET", "/order/shoppinglists/members", ctx -> {
            ShoppingList l = requireList(card(ctx));
            JsonObject info = new JsonObject();
            info.addProperty("shoppingListId", l.id);
            JsonArray subscriptions = new JsonArray();
            l.members.forEach((card, joined) -> {
                JsonObject s = new JsonObject();
                s.add("subscriber", subscriber(card));
                s.addProperty("joined", joined);
                subscriptions.add(s);
            });
            info.add("subscriptions", subscriptions);
            JsonArray open = new JsonArray();
            for (JsonObject inv : invitations.values()) if (num(inv, "shoppingListId", -1) == l.id) open.add(invitationView(inv));
            info.add("invitations", open);
            JsonArray all = new JsonArray();
            all.add(info);
            JsonObject out = new JsonObject();
            out.add("shoppingListMembers", all);
            return Reply.json(out);
        });
        server.route("GET", "/order/shoppinglists/invitations", this::invites);
        server.route("POST", "/order/shoppinglists/invitations/invite", ctx -> {
            String card = card(ctx);
            ShoppingList l = requireList(card);
            String invitee = Loyalty.cardForm(str(ctx.obj(), "inviteeCardId"));
            if (invitee == null || server.loyalty.customerByCard(invitee) == null) throw new HttpError(422, "invitee card unknown");
            if (l.members.containsKey(invitee)) throw new HttpError(409, "already a member");
            for (JsonObject inv : invitations.values())
                if (num(inv, "shoppingListId", -1) == l.id && invitee.equals(str(inv, "invitee"))) throw new HttpError(409, "already invited");
            JsonObject inv = new JsonObject();
            inv.addProperty("invitationId", nextInvitation);
            inv.addProperty("shoppingListId", l.id);
            inv.addProperty("inviter", card);
            inv.addProperty("invitee", invitee);
            inv.addProperty("created", now());
            invitations.put(nextInvitation++, inv);
            return Reply.status(201);
        });
        server.route("POST", "/order/shoppinglists/invitations/accept", ctx -> {
            String card = card(ctx);
            JsonObject inv = invitation(ctx);
            if (!card.equals(str(inv, "invitee"))) throw new HttpError(403, "not your invitation");
            ShoppingList target = lists.get(num(inv, "shoppingListId", -1));
            if (target == null) throw new HttpError(410, "list is gone");
            ShoppingList own = listOf(card);
            if (own != null && own != target) {
                if (ctx.obj().has("merge") && ctx.obj().get("merge").getAsBoolean()) for (JsonElement e : own.items) put(target.items, e);
                leave(card, own);
            }
            target.members.put(card, now());
            invitations.remove(num(inv, "invitationId", -1));
            return Reply.status(204);
        });
        server.route("POST", "/order/shoppinglists/invitations/decline", ctx -> {
            JsonObject inv = invitation(ctx);
            if (!card(ctx).equals(str(inv, "invitee"))) throw new HttpError(403, "not your invitation");
            invitations.remove(num(inv, "invitationId", -1));
            return Reply.status(204);
        });
        server.route("DELETE", "/order/shoppinglists/invitations", ctx -> {
            JsonObject inv = invitation(ctx);
            ShoppingList l = lists.get(num(inv, "shoppingListId", -1));
            if (l == null || !l.members.containsKey(card(ctx))) throw new HttpError(403, "not a member of the list");
            invitations.remove(num(inv, "invitationId", -1));
            return Reply.status(204);
        });
        server.route("POST", "/order/shoppinglists/leave", ctx -> {
            String card = card(ctx);
            ShoppingList l = requireList(card);
            JsonArray copy = l.items.deepCopy();
            leave(card, l);
            if (ctx.obj().has("copy") && ctx.obj().get("copy").getAsBoolean()) newList(card).items.addAll(copy);
            return Reply.status(204);
        });
    }
}
