package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;

/**
 * Stand-in server endpoints: task area. The daily sign-in of the server's current week and the
 * task lists with the caller's progress, from data/task.json. A user keeps the days signed in
 * "signed" and task progress in "tasks" (task id → {date, done}; daily tasks count only today).
 */
class TaskApi {

    private static final String[] DAY_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void register(StubServer s) {
        s.route("GET", "/sign/state", call -> {
            JsonObject user = call.user();
            JsonArray coins = s.data("task").getAsJsonArray("signCoins");
            LocalDate today = LocalDate.now();
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            JsonArray state = new JsonArray();
            for (int i = 0; i < 7; i++) {
                LocalDate day = monday.plusDays(i);
                boolean signed = user != null && signed(user).contains(new JsonPrimitive(day.toString()));
                JsonObject sign = new JsonObject();
                sign.addProperty("dayOfWeek", DAY_NAMES[i]);
                sign.addProperty("coin", coins.get(i).getAsInt());
                sign.addProperty("signed", signed);
                sign.addProperty("canSigned", user != null && day.equals(today) && !signed);
                state.add(sign);
            }
            JsonObject result = new JsonObject();
            result.add("state", state);
            return result;
        });

        s.route("POST", "/sign", call -> {
            JsonObject user = call.requireUser();
            LocalDate today = LocalDate.now();
            synchronized (user) {
                JsonArray signed = signed(user);
                if (signed.contains(new JsonPrimitive(today.toString()))) {
                    throw new StubServer.ApiError(StubServer.BAD_REQUEST, "今天已经签到过了");
                }
                signed.add(today.toString());
                int coin = s.data("task").getAsJsonArray("signCoins").get(today.getDayOfWeek().getValue() - 1).getAsInt();
                addCoin(user, coin);
            }
            return new JsonObject();
        });

        s.route("GET", "/task/pageDailyTask", call -> taskPage(call, s.data("task").getAsJsonArray("daily"), true, false));
        s.route("GET", "/task/pageHotDailyTask", call -> taskPage(call, s.data("task").getAsJsonArray("daily"), true, true));
        s.route("GET", "/task/pageOnceTask", call -> taskPage(call, s.data("task").getAsJsonArray("once"), false, false));

        s.route("POST", "/task/logRewardAdView", call -> {
            JsonObject user = call.requireUser();
            if (!advance(s, user, "rewardAd")) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "今天的视频奖励已领完");
            }
            return new JsonObject();
        });
    }

    /**
     * One more step of each of the user's unfinished tasks whose action is ACTION; each step adds
     * the task's coin. False when every such task was already complete. Other areas may call it
     * for the actions named in data/task.json.
     */
    static boolean advance(StubServer s, JsonObject user, String action) {
        boolean advanced = false;
        synchronized (user) {
            for (String list : new String[]{"daily", "once"}) {
                for (JsonElement e : s.data("task").getAsJsonArray(list)) {
                    JsonObject task = e.getAsJsonObject();
                    if (!action.equals(task.get("action").getAsString())) {
                        continue;
                    }
                    int done = done(user, task, list.equals("daily"));
                    if (done < task.get("step").getAsInt()) {
                        JsonObject progress = new JsonObject();
                        progress.addProperty("date", LocalDate.now().toString());
                        progress.addProperty("done", done + 1);
                        tasks(user).add(task.get("id").getAsString(), progress);
                        addCoin(user, task.get("coin").getAsInt());
                        advanced = true;
                    }
                }
            }
        }
        return advanced;
    }

    /** advance(ACTION) for the caller when the request carries a known user's token. */
    static void advance(StubServer s, StubServer.Call call, String action) {
        String mobile = s.tokens.get(call.token);
        if (mobile != null) {
            advance(s, s.users.get(mobile), action);
        }
    }

    static void addCoin(JsonObject user, int coin) {
        synchronized (user) {
            user.addProperty("coin", (user.has("coin") ? user.get("coin").getAsInt() : 0) + coin);
        }
    }

    /** BN_TaskArray: a page of the tasks (only the hot ones when HOT) with the caller's progress. */
    private static JsonObject taskPage(StubServer.Call call, JsonArray tasks, boolean daily, boolean hot) {
        JsonObject user = call.requireUser();
        JsonArray items = new JsonArray();
        for (JsonElement e : tasks) {
            JsonObject task = e.getAsJsonObject();
            if (hot && !task.get("hot").getAsBoolean()) {
                continue;
            }
            int step = task.get("step").getAsInt();
            int done = done(user, task, daily);
            JsonObject item = new JsonObject();
            item.add("id", task.get("id"));
            item.add("title", task.get("title"));
            item.add("description", task.get("description"));
            item.add("coin", task.get("coin"));
            item.addProperty("step", step);
            item.addProperty("completeStep", done);
            item.addProperty("complete", done >= step);
            item.add("scheme", task.get("scheme"));
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("list", StubServer.page(items, "id", call.qInt("last_id", 0), call.qInt("page_size", 20)));
        return result;
    }

    /** Steps the user has done of TASK; a daily task's steps from an earlier day count as none. */
    private static int done(JsonObject user, JsonObject task, boolean daily) {
        JsonObject progress = tasks(user).getAsJsonObject(task.get("id").getAsString());
        if (progress == null || daily && !LocalDate.now().toString().equals(progress.get("date").getAsString())) {
            return 0;
        }
        return progress.get("done").getAsInt();
    }

    private static JsonObject tasks(JsonObject user) {
        if (!user.has("tasks")) {
            user.add("tasks", new JsonObject());
        }
        return user.getAsJsonObject("tasks");
    }

    private static JsonArray signed(JsonObject user) {
        if (!user.has("signed")) {
            user.add("signed", new JsonArray());
        }
        return user.getAsJsonArray("signed");
    }
}
