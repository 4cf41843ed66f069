package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in server endpoints: matches and scores, from data/match.json. Also keeps, per server,
 * the changing copies of the seed files this area and Home/News/Plan share (see store()).
 */
class MatchApi {

    static final DateTimeFormatter MD_HM = DateTimeFormatter.ofPattern("MM-dd HH:mm");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter FULL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** sales close this many minutes before kick-off */
    static final int SALE_CLOSE = 10;

    private static final Map<StubServer, Map<String, JsonObject>> STORES = new WeakHashMap<>();

    /**
     * This server's own copy of seed file NAME, which the endpoints change. On the first use each
     * "at" (minutes from the server's start hour) of the file's list items becomes a "time".
     */
    static synchronized JsonObject store(StubServer s, String name) {
        Map<String, JsonObject> stores = STORES.computeIfAbsent(s, k -> new HashMap<>());
        JsonObject copy = stores.get(name);
        if (copy == null) {
            copy = s.data(name).deepCopy();
            LocalDateTime start = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
            for (Map.Entry<String, JsonElement> e : copy.entrySet()) {
                if (!e.getValue().isJsonArray()) {
                    continue;
                }
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    if (item.isJsonObject() && item.getAsJsonObject().has("at")) {
                        JsonObject o = item.getAsJsonObject();
                        // Kick-off times are set from the hour in which this server first reads
                        // the file, not from fixed calendar dates as in a real fixture list, so
                        // the same seed gives matches around whatever day the server runs.
                        o.addProperty("time", start.plusMinutes(o.get("at").getAsLong()).toString());
                    }
                }
            }
            stores.put(name, copy);
        }
        return copy;
    }

    static LocalDateTime time(JsonObject item) {
        return LocalDateTime.parse(item.get("time").getAsString());
    }

    static String week(LocalDateTime t) {
        return WEEK[t.getDayOfWeek().getValue() - 1];
    }

    /** What the caller follows, from the "follows" map (mobile to list) of seed file FILE; CREATE adds the entry. */
    static JsonArray follows(StubServer s, String file, JsonObject user, boolean create) {
        JsonObject all = store(s, file).getAsJsonObject("follows");
        String mobile = user.get("mobile").getAsString();
        if (!all.has(mobile)) {
            if (!create) {
                return new JsonArray();
            }
            all.add(mobile, new JsonArray());
        }
        return all.getAsJsonArray(mobile);
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static void remove(JsonArray array, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsString().equals(value)) {
                array.remove(i);
            }
        }
    }

    /** All matches in kick-off order. */
    static List<JsonObject> matches(StubServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store(s, "match").getAsJsonArray("matches")) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing(MatchApi::time).thenComparing(m -> m.get("issueno").getAsString()));
        return list;
    }

    static JsonObject match(StubServer s, String issueno) {
        for (JsonObject m : matches(s)) {
            if (m.get("issueno").getAsString().equals(issueno)) {
                return m;
            }
        }
        throw new StubServer.ApiError(StubServer.BAD_REQUEST, "比赛不存在: " + issueno);
    }

    static String state(JsonObject m) {
        return m.get("state").getAsString();
    }

    static boolean selling(JsonObject m) {
        return "MatchWaitingBeginning".equals(state(m)) && m.get("sell").getAsBoolean()
                && m.getAsJsonObject("odds").has("spf")
                && time(m).minusMinutes(SALE_CLOSE).isAfter(LocalDateTime.now());
    }

    /** BN_Match (its endTime is sent as betDeadline): the week number counts the matches of the kick-off day, e.g. 周四002. */
    static JsonObject matchBean(StubServer s, JsonObject m) {
        LocalDateTime t = time(m);
        int no = 0;
        for (JsonObject other : matches(s)) {
            if (time(other).toLocalDate().equals(t.toLocalDate())) {
                no++;
            }
            if (other == m) {
                break;
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("issueno", m.get("issueno").getAsString());
        b.addProperty("weekno", week(t) + String.format("%03d", no));
        b.addProperty("beginTime", t.format(MD_HM));
        b.addProperty("betDeadline", t.minusMinutes(SALE_CLOSE).format(MD_HM));
        b.add("league", m.get("league"));
        b.add("homeTeam", m.get("homeTeam"));
        b.add("awayTeam", m.get("awayTeam"));
        return b;
    }

    /** BN_Score now, null before kick-off; a live match shows its current step. */
    static JsonObject score(JsonObject m) {
        String state = state(m);
        JsonObject sc;
        if ("MatchOngoing".equals(state)) {
            JsonArray steps = m.getAsJsonArray("steps");
            int at = m.has("stepAt") ? m.get("stepAt").getAsInt() : 0;
            sc = steps.get(at).getAsJsonObject().deepCopy();
            JsonObject before = steps.get(Math.max(at - 1, 0)).getAsJsonObject();
            String goal = "";
            if (at > 0 && sc.get("homeScore").getAsInt() > before.get("homeScore").getAsInt()) {
                goal = "h";
            } else if (at > 0 && sc.get("awayScore").getAsInt() > before.get("awayScore").getAsInt()) {
                goal = "a";
            }
            sc.addProperty("goal", goal);
            // the half-time score is the last one of the first 45 minutes
            for (int i = 0; i <= at; i++) {
                JsonObject step = steps.get(i).getAsJsonObject();
                if (minute(step) <= 45) {
                    sc.addProperty("homeHalfScore", step.get("homeScore").getAsInt());
                    sc.addProperty("awayHalfScore", step.get("awayScore").getAsInt());
                }
            }
        } else if (m.has("score")) {
            sc = m.getAsJsonObject("score").deepCopy();
            sc.addProperty("step", "完场");
            sc.addProperty("goal", "");
        } else {
            return null;
        }
        sc.addProperty("issueno", m.get("issueno").getAsString());
        sc.addProperty("state", state);
        return sc;
    }

    private static int minute(JsonObject step) {
        String digits = step.get("step").getAsString().replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The result option of a finished match in a play type (h/d/a), null before the end. */
    static String result(JsonObject m, String playType) {
        if (!"MatchEnding".equals(state(m))) {
            return null;
        }
        JsonObject sc = m.getAsJsonObject("score");
        double diff = sc.get("homeScore").getAsInt() - sc.get("awayScore").getAsInt();
        if ("rqSpf".equals(playType)) {
            diff += Double.parseDouble(m.getAsJsonObject("odds").getAsJsonObject("rqSpf").get("concede").getAsString());
        }
        return diff > 0 ? "h" : diff < 0 ? "a" : "d";
    }

    /** BN_ComplexMatch for the caller (null for a guest). */
    static JsonObject complex(StubServer s, JsonObject m, JsonObject user) {
        int plans = PlanApi.plansOfMatch(s, m.get("issueno").getAsString()).size();
        JsonObject b = new JsonObject();
        b.add("match", matchBean(s, m));
        b.add("odds", m.get("odds"));
        b.add("score", score(m));
        b.addProperty("state", state(m));
        b.addProperty("planCount", plans);
        b.addProperty("predict", plans > 1);
        b.addProperty("follow", user != null && contains(follows(s, "match", user, false), m.get("issueno").getAsString()));
        return b;
    }

    /** BN_MatchGroupArray: the matches grouped by kick-off day, in the order given. */
    static JsonObject groups(StubServer s, List<JsonObject> matches, JsonObject user) {
        Map<String, JsonObject> byDay = new LinkedHashMap<>();
        for (JsonObject m : matches) {
            LocalDateTime t = time(m);
            JsonObject g = byDay.get(t.format(DAY));
            if (g == null) {
                g = new JsonObject();
                g.addProperty("day", t.format(DAY));
                g.addProperty("week", week(t));
                g.add("matches", new JsonArray());
                byDay.put(t.format(DAY), g);
            }
            g.getAsJsonArray("matches").add(complex(s, m, user));
            g.addProperty("count", g.getAsJsonArray("matches").size());
        }
        JsonArray groups = new JsonArray();
        byDay.values().forEach(groups::add);
        JsonObject out = new JsonObject();
        out.add("groups", groups);
        return out;
    }

    private static List<JsonObject> inState(StubServer s, String... states) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : matches(s)) {
            for (String st : states) {
                if (st.equals(state(m))) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    private static String issueno(StubServer.Call c, String name) {
        String issueno = c.method.equals("GET") ? c.q(name) : c.b(name);
        if (issueno.isEmpty()) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "缺少参数 " + name);
        }
        return issueno;
    }

    static void register(StubServer s) {
        s.route("GET", "/match/listUnfinished", c ->
                groups(s, inState(s, "MatchOngoing", "MatchWaitingBeginning"), c.user()));
        s.route("GET", "/match/listSelling", c ->
                groups(s, inState(s, "MatchWaitingBeginning"), c.user()));
        s.route("GET", "/match/listFinished", c -> {
            List<JsonObject> list = inState(s, "MatchEnding");
            list.sort(Comparator.comparing(MatchApi::time).reversed());
            return groups(s, list, c.user());
        });
        s.route("GET", "/match/listByPlan", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : inState(s, "MatchOngoing", "MatchWaitingBeginning")) {
                if (!PlanApi.plansOfMatch(s, m.get("issueno").getAsString()).isEmpty()) {
                    list.add(m);
                }
            }
            return groups(s, list, c.user());
        });
        s.route("GET", "/match/listFollowed", c -> {
            JsonObject user = c.user();
            List<JsonObject> list = new ArrayList<>();
            if (user != null) {
                JsonArray followed = follows(s, "match", user, false);
                for (JsonObject m : matches(s)) {
                    if (contains(followed, m.get("issueno").getAsString())) {
                        list.add(m);
                    }
                }
            }
            return groups(s, list, user);
        });
        s.route("GET", "/match/listBettingMatch", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : matches(s)) {
                if (selling(m)) {
                    list.add(m);
                }
            }
            // every match listed for betting is on sale
            JsonObject groups = groups(s, list, c.user());
            for (JsonElement g : groups.getAsJsonArray("groups")) {
                for (JsonElement m : g.getAsJsonObject().getAsJsonArray("matches")) {
                    m.getAsJsonObject().addProperty("state", "Selling");
                }
            }
            return groups;
        });
        // each poll moves every live match one step on through its score steps
        s.route("GET", "/match/listUpdatingScore", c -> {
            JsonArray array = new JsonArray();
            for (JsonObject m : inState(s, "MatchOngoing")) {
                int at = m.has("stepAt") ? m.get("stepAt").getAsInt() : 0;
                // The step index stops at the last entry of "steps" and the state is never changed
                // here, so a live match in this stub stays MatchOngoing on its final step for
                // good, whereas a real score feed moves a match to finished.
                m.addProperty("stepAt", Math.min(at + 1, m.getAsJsonArray("steps").size() - 1));
                array.add(score(m));
            }
            JsonObject out = new JsonObject();
            out.add("array", array);
            return out;
        });
        s.route("GET", "/match/detail", c -> complex(s, match(s, issueno(c, "issueno")), c.user()));
        s.route("GET", "/ml/football/byIssueNo", c -> complex(s, match(s, issueno(c, "issueNo")), c.user()));
        s.route("POST", "/match/follow", c -> {
            JsonObject user = c.requireUser();
            String issueno = match(s, issueno(c, "issueno")).get("issueno").getAsString();
            JsonArray followed = follows(s, "match", user, true);
            if (!contains(followed, issueno)) {
                followed.add(issueno);
                TaskApi.advance(s, user, "matchFollow");
            }
            return new JsonObject();
        });
        s.route("POST", "/match/followCancel", c -> {
            JsonObject user = c.requireUser();
            String issueno = match(s, issueno(c, "issueno")).get("issueno").getAsString();
            remove(follows(s, "match", user, true), issueno);
            return new JsonObject();
        });
        s.route("GET", "/news/listIntelligence", c -> {
            JsonObject m = match(s, issueno(c, "issueno"));
            JsonObject intel = m.has("intel") ? m.getAsJsonObject("intel") : new JsonObject();
            JsonObject out = new JsonObject();
            for (String side : new String[]{"home", "away", "draw"}) {
                out.add(side, intel.has(side) ? intel.get(side) : new JsonArray());
            }
            return out;
        });
        // the live page the match detail shows in a WebView
        s.route("GET", "/f/okooo", c -> {
            String html;
            try {
                JsonObject m = match(s, issueno(c, "issueno"));
                JsonObject b = matchBean(s, m);
                JsonObject sc = score(m);
                String home = m.getAsJsonObject("homeTeam").get("teamName").getAsString();
                String away = m.getAsJsonObject("awayTeam").get("teamName").getAsString();
                String now = sc == null ? "未开赛" : sc.get("step").getAsString() + " " + sc.get("homeScore").getAsInt() + " : " + sc.get("awayScore").getAsInt();
                html = "<h2>" + home + " vs " + away + "</h2><p>" + m.getAsJsonObject("league").get("leagueName").getAsString()
                        + " " + b.get("weekno").getAsString() + " " + b.get("beginTime").getAsString() + "</p><p>" + now + "</p>";
            } catch (StubServer.ApiError e) {
                html = "<p>" + e.getMessage() + "</p>";
            }
            return new StubServer.Raw("text/html; charset=utf-8",
                    ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>直播</title></head><body>" + html + "</body></html>")
                            .getBytes(StandardCharsets.UTF_8));
        });
    }
}
