package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in server endpoints: system area. The newest app version and its download (a small
 * stand-in zip, not an installable app), the device report, the static pages the app links to,
 * the MAC vendor lookup, the tutorial videos, the check logs and the version config; from
 * data/system.json and memory.
 */
class SystemApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        /* reported devices by deviceCode */
        Map<String, JsonObject> devices = new ConcurrentHashMap<>();
        /* check logs by mobile, newest first */
        Map<String, List<JsonObject>> checkLogs = new ConcurrentHashMap<>();
        s.route("GET", "/sys/version", call -> {
            /* the release as data/system.json holds it now (a test may publish another), served for download */
            JsonObject latest = s.data("system").getAsJsonObject("version");
            String latestVersion = latest.get("version").getAsString();
            byte[] apk = apk(latest);
            s.route("GET", "/download/" + latestVersion + ".apk", download -> new StubServer.Raw("application/vnd.android.package-archive", apk));
            int[] asked = version(call.q("version"));
            JsonObject result = new JsonObject();
            result.addProperty("upgrade", compare(version(latestVersion), asked) > 0);
            result.addProperty("version", latestVersion);
            result.add("remark", latest.get("remark"));
            result.addProperty("downloadUrl", s.baseUrl() + "/download/" + latestVersion + ".apk");
            result.addProperty("size", apk.length >= 1024 * 1024
                    ? String.format("%.1fMB", apk.length / 1048576.0) : String.format("%.1fKB", apk.length / 1024.0));
            result.add("force", latest.get("force"));
            return result;
        });

        s.route("POST", "/sys/device", call -> {
            String code = call.b("deviceCode");
            if (code.isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "缺少设备标识");
            }
            JsonObject device = call.body.deepCopy();
            JsonObject user = call.user();
            device.addProperty("time", LocalDateTime.now().format(TIME));
            if (user != null) {
                device.add("mobile", user.get("mobile"));
                /* the user's push target */
                user.add("device", device);
            }
            devices.put(code, device);
            System.out.println("device reported: " + device);
            return code;
        });

        for (Map.Entry<String, JsonElement> page : s.data("system").getAsJsonObject("pages").entrySet()) {
            byte[] html = html(page.getValue().getAsJsonObject()).getBytes(StandardCharsets.UTF_8);
            s.route("GET", page.getKey(), call -> new StubServer.Raw("text/html; charset=utf-8", html));
        }

        s.route("GET", "/api/mac/find", call -> {
            String hex = call.q("macCode").replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
            if (hex.length() != 12) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "MAC地址格式错误");
            }
            JsonObject item = new JsonObject();
            item.addProperty("macCode", call.q("macCode"));
            JsonObject vendor = s.data("system").getAsJsonObject("macVendors").getAsJsonObject(hex.substring(0, 6));
            if (vendor != null) {
                for (Map.Entry<String, JsonElement> e : vendor.entrySet()) {
                    item.add(e.getKey(), e.getValue());
                }
            }
            return item;
        });

        s.route("GET", "/api/video/videos", call -> {
            JsonObject result = new JsonObject();
            result.add("list", pageOf(s.data("system").getAsJsonArray("videos"), call));
            return result;
        });

        s.route("POST", "/api/checkLog/createCheckLog", call -> {
            JsonObject user = call.requireUser();
            JsonObject log = new JsonObject();
            log.addProperty("time", call.b("time").isEmpty() ? LocalDateTime.now().format(TIME) : call.b("time"));
            log.addProperty("description", call.b("description"));
            for (String count : new String[]{"securityNum", "suspiciousNum", "unknownNum"}) {
                try {
                    log.addProperty(count, Integer.parseInt(call.b(count)));
                } catch (NumberFormatException e) {
                    throw new StubServer.ApiError(StubServer.BAD_REQUEST, "检测数据格式错误");
                }
            }
            checkLogs.computeIfAbsent(user.get("mobile").getAsString(), m -> new CopyOnWriteArrayList<>()).add(0, log);
            return new JsonObject();
        });

        s.route("GET", "/api/checkLog/pageCheckLogs", call -> {
            JsonArray logs = new JsonArray();
            checkLogs.getOrDefault(call.requireUser().get("mobile").getAsString(), List.of()).forEach(logs::add);
            JsonObject result = new JsonObject();
            result.add("list", pageOf(logs, call));
            return result;
        });

        s.route("GET", "/version/config/setting", call -> s.data("system").getAsJsonObject("config").deepCopy());
    }

    /** A page as the text {title, body} of data/system.json: a plain html document. */
    static String html(JsonObject text) {
        String title = text.get("title").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + text.get("body").getAsString() + "</body></html>";
    }

    /** Page "page" (from 0) of "size" items. */
    private static JsonArray pageOf(JsonArray items, StubServer.Call call) {
        int size = Math.max(call.qInt("size", 20), 1);
        int from = Math.max(call.qInt("page", 0), 0) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < items.size() && i < from + size; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static int[] version(String name) {
        String[] parts = name.trim().split("\\.");
        int[] v = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                v[i] = Integer.parseInt(parts[i]);
            }
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "版本号格式错误");
        }
        return v;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int d = (i < a.length ? a[i] : 0) - (i < b.length ? b[i] : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** The download: a zip holding the version's notes. */
    private static byte[] apk(JsonObject version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("UPDATE.txt"));
            zip.write(("version " + version.get("version").getAsString() + "\n" + version.get("remark").getAsString() + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
