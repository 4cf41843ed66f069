package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server endpoints: experts (users with an acode in data/users.json, profiles in
 * data/plan.json) and their plans; an expert's statistics are computed from his plans' results.
 */
class PlanApi {

    /** The expert's entry in plan.json, or an error. */
    static JsonObject expert(StubServer s, String acode) {
        for (JsonObject e : experts(s)) {
            if (e.get("acode").getAsString().equals(acode)) {
                return e;
            }
        }
        throw new StubServer.ApiError(StubServer.BAD_REQUEST, "专家不存在: " + acode);
    }

    static List<JsonObject> experts(StubServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : MatchApi.store(s, "plan").getAsJsonArray("experts")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static String acode(JsonObject user) {
        return user == null || !user.has("acode") || user.get("acode").isJsonNull() ? "" : user.get("acode").getAsString();
    }

    private static String userField(StubServer s, String acode, String field) {
        for (JsonObject u : s.users.values()) {
            if (acode.equals(acode(u)) && u.has(field) && !u.get(field).isJsonNull()) {
                return u.get(field).getAsString();
            }
        }
        return "";
    }

    /** All plans, newest first. */
    static List<JsonObject> plans(StubServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : MatchApi.store(s, "plan").getAsJsonArray("plans")) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing(MatchApi::time).thenComparing(p -> p.get("planid").getAsInt()).reversed());
        return list;
    }

    static List<JsonObject> plansOfMatch(StubServer s, String issueno) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : plans(s)) {
            for (JsonElement pm : p.getAsJsonArray("matches")) {
                if (pm.getAsJsonObject().get("issueno").getAsString().equals(issueno)) {
                    list.add(p);
                    break;
                }
            }
        }
        return list;
    }

    private static List<JsonObject> plansOfDi(StubServer s, String acode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : plans(s)) {
            if (p.get("acode").getAsString().equals(acode)) {
                list.add(p);
            }
        }
        return list;
    }

    private static JsonObject plan(StubServer s, long planid) {
        for (JsonObject p : plans(s)) {
            if (p.get("planid").getAsLong() == planid) {
                return p;
            }
        }
        throw new StubServer.ApiError(StubServer.BAD_REQUEST, "方案不存在: " + planid);
    }

    /** won when a pick of every play type hits, lost when one misses, none before the end. */
    private static String matchState(StubServer s, JsonObject planMatch) {
        JsonObject m = MatchApi.match(s, planMatch.get("issueno").getAsString());
        String state = "won";
        for (JsonElement pick : planMatch.getAsJsonArray("picks")) {
            String result = MatchApi.result(m, pick.getAsJsonObject().get("playType").getAsString());
            if (result == null) {
                return "none";
            }
            if (!MatchApi.contains(pick.getAsJsonObject().getAsJsonArray("options"), result)) {
                state = "lost";
            }
        }
        return state;
    }

    /** PlanState of the whole plan: lost if any match lost, none while any is open, else won. */
    static String planState(StubServer s, JsonObject plan) {
        String state = "won";
        for (JsonElement pm : plan.getAsJsonArray("matches")) {
            String st = matchState(s, pm.getAsJsonObject());
            if ("lost".equals(st)) {
                return "lost";
            }
            if ("none".equals(st)) {
                state = "none";
            }
        }
        return state;
    }

    /** BN_Statistics from the expert's decided plans. */
    static JsonObject statistics(StubServer s, String acode) {
        List<JsonObject> decided = new ArrayList<>();
        for (JsonObject p : plansOfDi(s, acode)) {
            if (!"none".equals(planState(s, p))) {
                decided.add(p);
            }
        }
        // The decided plans come newest first, so latest10 keeps the ten newest outcomes, newest
        // first. For example, 3 wins among 4 plans of the last seven days gives round(75.0), so
        // "75%"; with no such plans the rate is "0%".
        LocalDateTime weekAgo = LocalDateTime.now().minusDays(7);
        int count7 = 0;
        int won7 = 0;
        StringBuilder latest10 = new StringBuilder();
        int won10 = 0;
        for (JsonObject p : decided) {
            boolean won = "won".equals(planState(s, p));
            if (MatchApi.time(p).isAfter(weekAgo)) {
                count7++;
                won7 += won ? 1 : 0;
            }
            if (latest10.length() < 10) {
                latest10.append(won ? 'w' : 'l');
                won10 += won ? 1 : 0;
            }
        }
        int combo = 0;
        int maxCombo = 0;
        // Walks from oldest to newest, so the run resets at each loss. maxCombo is the longest run
        // over all decided plans, not only the latest ten.
        for (int i = decided.size() - 1; i >= 0; i--) {
            combo = "won".equals(planState(s, decided.get(i))) ? combo + 1 : 0;
            maxCombo = Math.max(maxCombo, combo);
        }
        JsonObject st = new JsonObject();
        st.addProperty("latest7dayCount", count7);
        st.addProperty("latest7dayWonCount", won7);
        st.addProperty("latest7dayWonRate", (count7 == 0 ? 0 : Math.round(100f * won7 / count7)) + "%");
        st.addProperty("latest10pWonCount", won10);
        st.addProperty("latest10pState", latest10.toString());
        st.addProperty("latest10pWonState", latest10.length() == 0 ? "暂无战绩" : "近" + latest10.length() + "中" + won10);
        st.addProperty("allMaxWonComboCount", maxCombo);
        return st;
    }

    /** the wins in a row up to the expert's latest decided plan */
    private static int currentCombo(JsonObject statistics) {
        // latest10pState is newest first, so its count of leading 'w's is the current run, at most
        // ten: "wwlw" gives 2.
        String state = statistics.get("latest10pState").getAsString();
        int n = 0;
        while (n < state.length() && state.charAt(n) == 'w') {
            n++;
        }
        return n;
    }

    static int fans(StubServer s, JsonObject expert) {
        int fans = expert.get("fans").getAsInt();
        for (Map.Entry<String, JsonElement> e : MatchApi.store(s, "plan").getAsJsonObject("follows").entrySet()) {
            if (MatchApi.contains(e.getValue().getAsJsonArray(), expert.get("acode").getAsString())) {
                fans++;
            }
        }
        return fans;
    }

    static boolean followed(StubServer s, JsonObject user, String acode) {
        return user != null && MatchApi.contains(MatchApi.follows(s, "plan", user, false), acode);
    }

    /** BN_AuthorDi as the caller sees it. */
    static JsonObject author(StubServer s, JsonObject expert, JsonObject user) {
        String acode = expert.get("acode").getAsString();
        JsonObject statistics = statistics(s, acode);
        JsonArray tags = new JsonArray();
        if (statistics.get("latest10pState").getAsString().length() > 0) {
            tags.add(statistics.get("latest10pWonState").getAsString());
        }
        if (currentCombo(statistics) > 1) {
            tags.add(currentCombo(statistics) + "连红");
        }
        JsonObject di = new JsonObject();
        di.addProperty("acode", acode);
        di.addProperty("nickname", userField(s, acode, "nickname"));
        di.addProperty("avatar", userField(s, acode, "avatar"));
        di.addProperty("intro", expert.get("intro").getAsString());
        di.addProperty("fans", fans(s, expert));
        di.addProperty("follow", followed(s, user, acode));
        di.addProperty("zj", acode.equals(acode(user)));
        di.add("recordTagArray", tags);
        return di;
    }

    /** BN_RankingDi */
    static JsonObject rankingDi(StubServer s, JsonObject expert, int rank, JsonObject user) {
        JsonObject r = new JsonObject();
        r.add("di", author(s, expert, user));
        r.addProperty("rank", rank);
        r.add("statistics", statistics(s, expert.get("acode").getAsString()));
        return r;
    }

    /** BN_Plan */
    private static JsonObject planBean(StubServer s, JsonObject plan, JsonObject user) {
        JsonArray matches = new JsonArray();
        LocalDateTime deadline = null;
        for (JsonElement e : plan.getAsJsonArray("matches")) {
            JsonObject pm = e.getAsJsonObject();
            JsonObject m = MatchApi.match(s, pm.get("issueno").getAsString());
            JsonObject b = MatchApi.complex(s, m, user);
            b.addProperty("planMatchState", matchState(s, pm));
            JsonArray types = new JsonArray();
            for (JsonElement pick : pm.getAsJsonArray("picks")) {
                JsonObject t = pick.getAsJsonObject().deepCopy();
                String result = MatchApi.result(m, t.get("playType").getAsString());
                if (result != null) {
                    t.addProperty("officialOption", result);
                }
                types.add(t);
            }
            b.add("planPlayTypeArray", types);
            matches.add(b);
            // betDeadline becomes the earliest of each match's time less SALE_CLOSE minutes.
            LocalDateTime end = MatchApi.time(m).minusMinutes(MatchApi.SALE_CLOSE);
            deadline = deadline == null || end.isBefore(deadline) ? end : deadline;
        }
        String state = planState(s, plan);
        JsonObject p = new JsonObject();
        p.addProperty("planid", plan.get("planid").getAsInt());
        p.addProperty("summary", plan.get("summary").getAsString());
        p.addProperty("content", plan.get("content").getAsString());
        p.addProperty("replay", plan.get("replay").getAsString());
        p.addProperty("publishTime", MatchApi.time(plan).format(MatchApi.MD_HM));
        p.addProperty("betDeadline", deadline.format(MatchApi.MD_HM));
        p.addProperty("state", state);
        p.addProperty("right", "won".equals(state));
        p.add("matches", matches);
        return p;
    }

    /** BN_DetailPlan */
    private static JsonObject detailPlan(StubServer s, JsonObject plan, JsonObject user) {
        JsonObject d = new JsonObject();
        d.add("di", author(s, expert(s, plan.get("acode").getAsString()), user));
        d.add("plan", planBean(s, plan, user));
        return d;
    }

    /** BN_DetailPlanBody: the page after plan LAST_ID; last is the cursor for the next page. */
    private static JsonObject planPage(StubServer s, StubServer.Call c, List<JsonObject> plans) {
        JsonObject user = c.user();
        JsonArray all = new JsonArray();
        plans.forEach(all::add);
        int lastId = c.qInt("last_id", 0);
        JsonArray page = StubServer.page(all, "planid", lastId, c.qInt("page_size", 20));
        JsonArray out = new JsonArray();
        for (JsonElement p : page) {
            out.add(detailPlan(s, p.getAsJsonObject(), user));
        }
        JsonObject body = new JsonObject();
        body.add("plans", out);
        body.addProperty("last", page.size() == 0 ? lastId : page.get(page.size() - 1).getAsJsonObject().get("planid").getAsInt());
        return body;
    }

    /** BN_ExpertPlanWithAuthor (its expert's self flag is sent as zj) */
    private static JsonObject expertPlan(StubServer s, JsonObject plan, JsonObject user) {
        JsonObject bean = planBean(s, plan, user);
        JsonObject expert = expert(s, plan.get("acode").getAsString());
        JsonObject di = author(s, expert, user);
        JsonObject statistics = statistics(s, di.get("acode").getAsString());
        // The least advanced match sets timeState: 2 only when every match has ended, 1 when all
        // have at least started, and 0 otherwise.
        int timeState = 2;
        for (JsonElement e : bean.getAsJsonArray("matches")) {
            String st = e.getAsJsonObject().get("state").getAsString();
            timeState = Math.min(timeState, "MatchEnding".equals(st) ? 2 : "MatchOngoing".equals(st) ? 1 : 0);
        }
        JsonObject author = new JsonObject();
        author.addProperty("uid", expert.get("uid").getAsInt());
        author.addProperty("nick", di.get("nickname").getAsString());
        author.addProperty("avatar", di.get("avatar").getAsString());
        author.addProperty("intro", di.get("intro").getAsString());
        author.addProperty("fans", di.get("fans").getAsInt());
        author.addProperty("followed", di.get("follow").getAsBoolean());
        author.addProperty("zj", di.get("zj").getAsBoolean());
        author.addProperty("hitRate", statistics.get("latest7dayWonRate").getAsString());
        author.addProperty("hitState", statistics.get("latest10pWonState").getAsString());
        author.addProperty("state", statistics.get("latest10pState").getAsString());
        author.addProperty("combo", currentCombo(statistics));
        author.addProperty("recommend", plansOfDi(s, di.get("acode").getAsString()).size());
        JsonObject p = new JsonObject();
        p.addProperty("planId", bean.get("planid").getAsInt());
        p.addProperty("title", bean.get("summary").getAsString());
        p.addProperty("reason", bean.get("content").getAsString());
        p.addProperty("replay", bean.get("replay").getAsString());
        p.addProperty("create", bean.get("publishTime").getAsString());
        p.addProperty("deadline", bean.get("betDeadline").getAsString());
        p.addProperty("winState", "won".equals(bean.get("state").getAsString()) ? 1 : 0);
        p.addProperty("timeState", timeState);
        p.addProperty("end", timeState == 2);
        p.add("expert", author);
        p.add("matches", bean.get("matches"));
        return p;
    }

    private static JsonObject expertPlans(StubServer s, List<JsonObject> plans, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject p : plans) {
            out.add(expertPlan(s, p, user));
        }
        JsonObject body = new JsonObject();
        body.add("plans", out);
        return body;
    }

    /**
     * The bet content the publish screen builds, "issueno=spf_3/1^rqspf_0,issueno=...|pass":
     * per match the picked options of each play type in the codes of the app's assets/spf.properties
     * (3 home win, 1 draw, 0 away win), as plan matches {issueno, picks: [{playType, options}]}.
     */
    private static JsonArray parseBet(StubServer s, String content) {
        JsonArray matches = new JsonArray();
        // For example, one match written as spf_3/1^rqspf_0 after its '=' gives picks spf [h, d]
        // and rqSpf [a]. Text from '|' on is ignored. A part missing '=' or '_' raises
        // IndexOutOfBoundsException, which is answered as BAD_REQUEST.
        String body = content.contains("|") ? content.substring(0, content.indexOf('|')) : content;
        try {
            for (String part : body.split(",")) {
                String[] kv = part.split("=", 2);
                JsonObject pm = new JsonObject();
                pm.addProperty("issueno", MatchApi.match(s, kv[0].trim()).get("issueno").getAsString());
                JsonArray picks = new JsonArray();
                for (String play : kv[1].split("\\^")) {
                    String type = play.substring(0, play.indexOf('_'));
                    if (!"spf".equals(type) && !"rqspf".equals(type)) {
                        throw new StubServer.ApiError(StubServer.BAD_REQUEST, "暂不支持该玩法: " + type);
                    }
                    JsonObject pick = new JsonObject();
                    pick.addProperty("playType", "spf".equals(type) ? "spf" : "rqSpf");
                    JsonArray options = new JsonArray();
                    for (String code : play.substring(play.indexOf('_') + 1).split("/")) {
                        options.add(option(code));
                    }
                    pick.add("options", options);
                    picks.add(pick);
                }
                pm.add("picks", picks);
                matches.add(pm);
            }
        } catch (IndexOutOfBoundsException e) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "投注内容有误: " + content);
        }
        return matches;
    }

    private static String option(String code) {
        switch (code) {
            case "3":
                return "h";
            case "1":
                return "d";
            case "0":
                return "a";
            default:
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "投注选项有误: " + code);
        }
    }

    /** BN_PlanPreview: per match the lowest and highest odds picked, multiplied over the matches. */
    private static JsonObject preview(StubServer s, JsonArray bet) {
        // For example, picks priced 1.5 and 3.2 in one match and 2.0 in another give minBonus
        // "3.00" and maxBonus "6.40".
        double min = 1;
        double max = 1;
        for (JsonElement e : bet) {
            JsonObject pm = e.getAsJsonObject();
            JsonObject odds = MatchApi.match(s, pm.get("issueno").getAsString()).getAsJsonObject("odds");
            double low = Double.MAX_VALUE;
            double high = 0;
            for (JsonElement pick : pm.getAsJsonArray("picks")) {
                String type = pick.getAsJsonObject().get("playType").getAsString();
                if (!odds.has(type)) {
                    throw new StubServer.ApiError(StubServer.BAD_REQUEST, "该比赛暂无赔率: " + pm.get("issueno").getAsString());
                }
                for (JsonElement o : pick.getAsJsonObject().getAsJsonArray("options")) {
                    double v = odds.getAsJsonObject(type).get(o.getAsString()).getAsDouble();
                    low = Math.min(low, v);
                    high = Math.max(high, v);
                }
            }
            min *= low;
            max *= high;
        }
        JsonObject p = new JsonObject();
        p.addProperty("multiple", 1);
        p.addProperty("minBonus", String.format("%.2f", min));
        p.addProperty("maxBonus", String.format("%.2f", max));
        JsonArray parlay = new JsonArray();
        parlay.add(bet.size());
        p.add("parlay", parlay);
        return p;
    }

    private static String acodeParam(StubServer.Call c) {
        String acode = c.method.equals("GET") ? c.q("acode") : c.b("acode");
        return expert(c.server, acode).get("acode").getAsString();
    }

    static void register(StubServer s) {
        s.route("GET", "/plan/detail", c -> detailPlan(s, plan(s, c.qInt("planid", 0)), c.user()));
        s.route("GET", "/ml/plan/infoByID", c -> {
            long id;
            try {
                id = Long.parseLong(c.q("planId"));
            } catch (NumberFormatException e) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "方案不存在: " + c.q("planId"));
            }
            return expertPlan(s, plan(s, id), c.user());
        });
        s.route("GET", "/plan/listByMatch", c ->
                planPage(s, c, plansOfMatch(s, MatchApi.match(s, c.q("issueno")).get("issueno").getAsString())));
        s.route("GET", "/plan/listByDi", c -> planPage(s, c, plansOfDi(s, acodeParam(c))));
        s.route("GET", "/ml/plan/byMatch", c ->
                expertPlans(s, plansOfMatch(s, MatchApi.match(s, c.q("issueNo")).get("issueno").getAsString()), c.user()));
        s.route("GET", "/ml/plan/byExpert", c -> {
            JsonObject expert = null;
            for (JsonObject e : experts(s)) {
                if (e.get("uid").getAsInt() == c.qInt("expertId", -1)) {
                    expert = e;
                }
            }
            if (expert == null) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "专家不存在: " + c.q("expertId"));
            }
            List<JsonObject> all = plansOfDi(s, expert.get("acode").getAsString());
            // page counts from 1, so page 3 of size 20 starts at index 40. Both ends are clamped,
            // so a page past the end is empty.
            int size = Math.max(c.qInt("pageSize", 20), 1);
            int from = (Math.max(c.qInt("page", 1), 1) - 1) * size;
            return expertPlans(s, all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())), c.user());
        });
        s.route("GET", "/di/detail", c -> {
            JsonObject user = c.user();
            JsonObject expert = expert(s, c.q("acode"));
            JsonObject di = author(s, expert, user);
            JsonObject out = new JsonObject();
            out.add("di", di);
            out.add("statistics", statistics(s, expert.get("acode").getAsString()));
            out.addProperty("follow", di.get("follow").getAsBoolean());
            out.addProperty("zj", di.get("zj").getAsBoolean());
            return out;
        });
        s.route("POST", "/di/follow", c -> {
            JsonObject user = c.requireUser();
            String acode = acodeParam(c);
            JsonArray followed = MatchApi.follows(s, "plan", user, true);
            if (!MatchApi.contains(followed, acode)) {
                followed.add(acode);
                TaskApi.advance(s, user, "diFollow");
            }
            return new JsonObject();
        });
        s.route("POST", "/di/follow/cancel", c -> {
            JsonObject user = c.requireUser();
            MatchApi.remove(MatchApi.follows(s, "plan", user, true), acodeParam(c));
            return new JsonObject();
        });
        s.route("POST", "/di/update/intro", c -> {
            JsonObject user = c.requireUser();
            if (acode(user).isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "只有专家可以修改签名");
            }
            String intro = c.b("intro").trim();
            if (intro.isEmpty() || intro.length() > 50) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "签名须为1-50个字");
            }
            expert(s, acode(user)).addProperty("intro", intro);
            return new JsonObject();
        });
        // the card a locked plan offers: the cheapest card bought with money (data/vip.json)
        s.route("GET", "/vip/byAdGuide", c -> {
            JsonObject cheapest = null;
            for (JsonElement card : s.data("vip").getAsJsonArray("cards")) {
                if (cheapest == null || card.getAsJsonObject().get("price").getAsDouble() < cheapest.get("price").getAsDouble()) {
                    cheapest = card.getAsJsonObject();
                }
            }
            return cheapest;
        });
        s.route("POST", "/plan/bet/preview", c -> preview(s, parseBet(s, c.b("betContent"))));
        s.route("POST", "/plan/bet", c -> {
            JsonObject user = c.requireUser();
            String acode = acode(user);
            if (acode.isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "只有专家可以发布方案");
            }
            expert(s, acode);
            if (c.b("summary").trim().isEmpty() || c.b("content").trim().isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请填写标题和推荐理由");
            }
            JsonArray bet = parseBet(s, c.b("bettingContent"));
            for (JsonElement e : bet) {
                if (!MatchApi.selling(MatchApi.match(s, e.getAsJsonObject().get("issueno").getAsString()))) {
                    throw new StubServer.ApiError(StubServer.BAD_REQUEST, "比赛已停售: " + e.getAsJsonObject().get("issueno").getAsString());
                }
            }
            preview(s, bet);
            // The new plan's id is one more than the highest planid in the store.
            int planid = 0;
            for (JsonObject p : plans(s)) {
                planid = Math.max(planid, p.get("planid").getAsInt());
            }
            JsonObject plan = new JsonObject();
            plan.addProperty("planid", planid + 1);
            plan.addProperty("acode", acode);
            plan.addProperty("time", LocalDateTime.now().withNano(0).toString());
            plan.addProperty("summary", c.b("summary").trim());
            plan.addProperty("content", c.b("content").trim());
            plan.addProperty("replay", "");
            plan.add("matches", bet);
            MatchApi.store(s, "plan").getAsJsonArray("plans").add(plan);
            return new JsonObject();
        });
    }
}
