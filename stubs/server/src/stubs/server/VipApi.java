package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in server endpoints: vip area. The cards of data/vip.json; a money card is bought through
 * a WeChat Pay prepay order, and as no payment service can be had here every such order stays
 * unpaid and grants nothing. A coin card is exchanged for the user's coins and extends the user's
 * VIP deadline. Orders and feedback are kept in memory on the user (arrays "orders", "feedback"),
 * the purchase broadcast beside them.
 */
class VipApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        /* on each user, "orders": oid, no (order of making), title, price, addTime, state (unpaid / paid) */
        List<JsonObject> broadcast = new CopyOnWriteArrayList<>();
        AtomicLong orderNo = new AtomicLong();

        s.route("GET", "/vip/listVipCard", call -> cardList(s.data("vip").getAsJsonArray("cards")));
        s.route("GET", "/vip/listVipCard4Coin", call -> cardList(s.data("vip").getAsJsonArray("coinCards")));

        s.route("POST", "/vip/buy", call -> {
            JsonObject user = call.requireUser();
            JsonObject card = card(s.data("vip").getAsJsonArray("cards"), bodyId(call));
            if (card == null) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "没有该会员卡");
            }
            long no = orderNo.incrementAndGet();
            String oid = "VO" + System.currentTimeMillis() + no;
            JsonObject order = new JsonObject();
            order.addProperty("oid", oid);
            order.addProperty("no", no);
            order.addProperty("title", card.get("vipCardName").getAsString());
            order.add("price", card.get("price"));
            order.addProperty("addTime", LocalDateTime.now().format(TIME));
            order.addProperty("state", "unpaid");
            add(user, "orders", order);
            s.route("GET", "/api/vip/callback/" + oid, c -> order.get("state").getAsString());

            JsonObject pay = s.data("vip").getAsJsonObject("pay");
            JsonObject result = new JsonObject();
            result.add("appId", pay.get("appId"));
            result.add("partnerId", pay.get("partnerId"));
            // The prepay id is made here from the order id, whereas a real WeChat Pay prepay id is
            // issued by WeChat's own order API.
            result.addProperty("prepayId", "wx" + oid);
            result.add("packageValue", pay.get("packageValue"));
            result.addProperty("nonceStr", new BigInteger(128, RANDOM).toString(16));
            result.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            result.addProperty("sign", md5("appid=" + pay.get("appId").getAsString()
                    + "&noncestr=" + result.get("nonceStr").getAsString()
                    + "&package=" + pay.get("packageValue").getAsString()
                    + "&partnerid=" + pay.get("partnerId").getAsString()
                    + "&prepayid=" + result.get("prepayId").getAsString()
                    + "&timestamp=" + result.get("timeStamp").getAsString()
                    + "&key=" + pay.get("key").getAsString()).toUpperCase());
            return result;
        });

        s.route("POST", "/vip/exchange", call -> {
            JsonObject user = call.requireUser();
            JsonObject card = card(s.data("vip").getAsJsonArray("coinCards"), bodyId(call));
            if (card == null) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "没有该会员卡");
            }
            int price = card.get("price").getAsInt();
            synchronized (user) {
                int coin = user.has("coin") ? user.get("coin").getAsInt() : 0;
                if (coin < price) {
                    throw new StubServer.ApiError(StubServer.BAD_REQUEST, "金币不足，需要" + price + "金币，当前" + coin + "金币");
                }
                user.addProperty("coin", coin - price);
                // A card still running is extended from its last day, an expired or missing one from today.
                String deadline = AccountApi.str(user, "vipDeadline");
                LocalDate from = LocalDate.now().minusDays(1);
                if (!deadline.isEmpty() && !LocalDate.parse(deadline).isBefore(LocalDate.now())) {
                    from = LocalDate.parse(deadline);
                }
                user.addProperty("vipDeadline", from.plusDays(card.get("day").getAsInt()).toString());
                user.addProperty("vipCardName", card.get("vipCardName").getAsString());
            }
            String mobile = user.get("mobile").getAsString();
            long no = orderNo.incrementAndGet();
            JsonObject order = new JsonObject();
            order.addProperty("oid", "VC" + System.currentTimeMillis() + no);
            order.addProperty("no", no);
            order.addProperty("title", card.get("vipCardName").getAsString() + "（" + price + "金币兑换）");
            order.addProperty("price", 0);
            order.addProperty("addTime", LocalDateTime.now().format(TIME));
            order.addProperty("state", "paid");
            add(user, "orders", order);
            JsonObject news = new JsonObject();
            news.addProperty("createTime", order.get("addTime").getAsString());
            news.addProperty("content", "用户" + mobile.substring(0, 3) + "****" + mobile.substring(7) + " 开通了" + card.get("vipCardName").getAsString());
            broadcast.add(0, news);
            return new JsonObject();
        });

        s.route("GET", "/vip/order", call -> {
            JsonObject user = call.requireUser();
            JsonArray list = new JsonArray();
            JsonArray orders;
            synchronized (user) {
                orders = user.has("orders") ? user.getAsJsonArray("orders").deepCopy() : new JsonArray();
            }
            orders.asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(o -> o.get("state").getAsString().equals("paid"))
                    .sorted((a, b) -> Long.compare(b.get("no").getAsLong(), a.get("no").getAsLong()))
                    .forEach(o -> {
                        JsonObject item = new JsonObject();
                        item.add("title", o.get("title"));
                        item.add("price", o.get("price"));
                        item.add("addTime", o.get("addTime"));
                        list.add(item);
                    });
            JsonObject result = new JsonObject();
            result.add("orders", list);
            return result;
        });

        s.route("POST", "/api/feedback", call -> {
            JsonObject user = call.requireUser();
            String text = call.b("feedback").trim();
            if (text.isEmpty() || text.length() > 200) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "反馈内容需为1-200个字");
            }
            JsonObject item = new JsonObject();
            item.addProperty("feedback", text);
            item.addProperty("time", LocalDateTime.now().format(TIME));
            add(user, "feedback", item);
            System.out.println("feedback from " + user.get("mobile").getAsString() + ": " + text);
            return new JsonObject();
        });

        s.route("GET", "/api/listVipCardBroadcast", call -> {
            int limit = call.qInt("limit", 10);
            JsonArray list = new JsonArray();
            for (JsonObject news : broadcast) {
                list.add(news);
            }
            list.addAll(s.data("vip").getAsJsonArray("broadcast"));
            JsonArray result = new JsonArray();
            for (int i = 0; i < list.size() && i < limit; i++) {
                result.add(list.get(i));
            }
            JsonObject body = new JsonObject();
            body.add("broadcast", result);
            return body;
        });
    }

    /** Appends ITEM to the user's array NAME. */
    private static void add(JsonObject user, String name, JsonObject item) {
        synchronized (user) {
            if (!user.has(name)) {
                user.add(name, new JsonArray());
            }
            user.getAsJsonArray(name).add(item);
        }
    }

    private static JsonObject cardList(JsonArray cards) {
        JsonObject result = new JsonObject();
        result.add("vipCards", cards.deepCopy());
        return result;
    }

    /** The card with id ID as VipCard (a copy), or null. */
    private static JsonObject card(JsonArray cards, int id) {
        for (JsonElement c : cards) {
            JsonObject card = c.getAsJsonObject();
            if (card.get("id").getAsInt() == id) {
                return card.deepCopy();
            }
        }
        return null;
    }

    private static int bodyId(StubServer.Call call) {
        try {
            return Integer.parseInt(call.b("id"));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请选择会员套餐");
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
