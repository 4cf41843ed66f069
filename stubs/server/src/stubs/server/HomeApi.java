package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server endpoints: home page (data/home.json banners) and the expert leaderboards,
 * ranked from the statistics of the experts' plans.
 */
class HomeApi {

    private static final int HOT_MATCHES = 6;

    private static int rate(JsonObject statistics) {
        return Integer.parseInt(statistics.get("latest7dayWonRate").getAsString().replace("%", ""));
    }

    /** 综合榜: most wins of the latest ten plans, then the 7-day rate, then fans. */
    private static final Comparator<JsonObject> COMBO = Comparator
            .comparing((JsonObject r) -> r.getAsJsonObject("statistics").get("latest10pWonCount").getAsInt())
            .thenComparing(r -> rate(r.getAsJsonObject("statistics")))
            .thenComparing(r -> r.getAsJsonObject("di").get("fans").getAsInt())
            .reversed();

    /** 连红榜: the longest run of won plans, then as the combined board. */
    private static final Comparator<JsonObject> STRENGTH = Comparator
            .comparing((JsonObject r) -> r.getAsJsonObject("statistics").get("allMaxWonComboCount").getAsInt())
            .reversed()
            .thenComparing(COMBO);

    /** Every expert as a BN_RankingDi, ranked in ORDER. */
    private static List<JsonObject> ranked(StubServer s, Comparator<JsonObject> order, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : PlanApi.experts(s)) {
            list.add(PlanApi.rankingDi(s, e, 0, user));
        }
        list.sort(order);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("rank", i + 1);
        }
        return list;
    }

    /** BN_Ranking, with zj the caller's own entry when he is an expert. */
    private static JsonObject board(StubServer s, Comparator<JsonObject> order, StubServer.Call c) {
        JsonObject user = c.user();
        TaskApi.advance(s, c, "diRank");
        JsonArray ranking = new JsonArray();
        JsonObject out = new JsonObject();
        for (JsonObject r : ranked(s, order, user)) {
            ranking.add(r);
            if (r.getAsJsonObject("di").get("zj").getAsBoolean()) {
                out.add("zj", r);
            }
        }
        out.add("ranking", ranking);
        return out;
    }

    static void register(StubServer s) {
        s.route("GET", "/op/banner/byHome", c -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonElement b : MatchApi.store(s, "home").getAsJsonArray("banners")) {
                if (b.getAsJsonObject().get("on").getAsBoolean()) {
                    banners.add(b.getAsJsonObject());
                }
            }
            banners.sort(Comparator.comparing(b -> b.get("sort").getAsInt()));
            // BN_OpVo reads boot from "scheme" and cover from "icon"
            JsonArray value = new JsonArray();
            for (JsonObject b : banners) {
                JsonObject vo = new JsonObject();
                vo.add("title", b.get("title"));
                vo.add("scheme", b.get("boot"));
                vo.add("icon", b.get("cover"));
                value.add(vo);
            }
            JsonObject out = new JsonObject();
            out.add("value", value);
            return out;
        });
        s.route("GET", "/di/ranking/combo", c -> board(s, COMBO, c));
        s.route("GET", "/di/ranking/strength", c -> board(s, STRENGTH, c));
        // the experts the caller follows, each with his place on the combined board
        s.route("GET", "/di/ranking/followed", c -> {
            JsonObject user = c.requireUser();
            JsonArray followed = MatchApi.follows(s, "plan", user, false);
            JsonArray ranking = new JsonArray();
            for (JsonObject r : ranked(s, COMBO, user)) {
                if (MatchApi.contains(followed, r.getAsJsonObject("di").get("acode").getAsString())) {
                    ranking.add(r);
                }
            }
            JsonObject out = new JsonObject();
            out.add("ranking", ranking);
            return out;
        });
        // the unfinished matches with the most plans, live ones first among equals, then the finished ones
        s.route("GET", "/match/listHot", c -> {
            JsonObject user = c.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : MatchApi.matches(s)) {
                list.add(MatchApi.complex(s, m, user));
            }
            list.sort(Comparator.comparing((JsonObject m) -> !"MatchEnding".equals(m.get("state").getAsString()))
                    .thenComparing(m -> m.get("planCount").getAsInt())
                    .thenComparing(m -> "MatchOngoing".equals(m.get("state").getAsString()))
                    .reversed());
            JsonArray matches = new JsonArray();
            list.stream().limit(HOT_MATCHES).forEach(matches::add);
            JsonObject out = new JsonObject();
            out.add("matches", matches);
            return out;
        });
        // the most read stories first
        s.route("GET", "/news/hot", c -> {
            List<JsonObject> list = NewsApi.news(s);
            list.sort(Comparator.comparing((JsonObject n) -> n.get("views").getAsInt()).reversed());
            return NewsApi.newsPage(c, list);
        });
    }
}
