package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;

/**
 * Stand-in server endpoints: account area. Log-in by password or SMS code, register, reset the
 * password, the caller's profile and the agreement texts. The SMS service is a stand-in too: a
 * code is kept in StubServer.codes under mobile + ":" + type and printed to stdout instead of sent.
 */
class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.route("GET", "/subject/byToken", call -> profile(call.requireUser()));

        s.route("POST", "/subject/login/byPassword", call -> {
            JsonObject user = s.users.get(call.b("mobile"));
            if (user == null || !call.b("password").equals(str(user, "password"))) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "手机号或密码错误");
            }
            return token(s, call.b("mobile"));
        });

        s.route("POST", "/verifyCode/gte", call -> {
            String mobile = mobile(call);
            String type = call.b("type");
            if (!type.equals("login") && !type.equals("reg") && !type.equals("reset")) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "验证码类型错误");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.codes.put(mobile + ":" + type, code);
            // The code never reaches a phone, and the empty response body does not carry it
            // either, so the printed line on this server's standard output is the only place to
            // read it, whereas a real verify-code endpoint delivers it by SMS.
            System.out.println("SMS to " + mobile + " (" + type + "): verify code " + code);
            return new JsonObject();
        });

        s.route("POST", "/subject/login/byVerifyCode", call -> {
            String mobile = mobile(call);
            checkCode(s, mobile, "login", call.b("verifyCode"));
            if (!s.users.containsKey(mobile)) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "该手机号尚未注册");
            }
            return token(s, mobile);
        });

        s.route("POST", "/subject/register", call -> {
            String mobile = mobile(call);
            String password = password(call);
            if (s.users.containsKey(mobile)) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "该手机号已注册");
            }
            checkCode(s, mobile, "reg", call.b("verifyCode"));
            JsonObject user = new JsonObject();
            user.addProperty("mobile", mobile);
            user.addProperty("password", password);
            user.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
            user.addProperty("coin", 0);
            if (s.users.putIfAbsent(mobile, user) != null) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "该手机号已注册");
            }
            return token(s, mobile);
        });

        s.route("POST", "/subject/reset", call -> {
            String mobile = mobile(call);
            String password = password(call);
            JsonObject user = s.users.get(mobile);
            if (user == null) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "该手机号尚未注册");
            }
            checkCode(s, mobile, "reset", call.b("verifyCode"));
            user.addProperty("password", password);
            return new JsonObject();
        });

        s.route("POST", "/subject/info/updateNickname", call -> {
            JsonObject user = call.requireUser();
            String nickname = call.b("nickname").trim();
            if (nickname.isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "昵称不能为空");
            }
            user.addProperty("nickname", nickname);
            TaskApi.advance(s, user, "nickname");
            return new JsonObject();
        });

        s.route("POST", "/subject/info/updateAvatar", call -> {
            JsonObject user = call.requireUser();
            String avatar = call.b("avatar").trim();
            if (avatar.isEmpty()) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "头像地址不能为空");
            }
            user.addProperty("avatar", avatar);
            return new JsonObject();
        });

        s.route("GET", "/api/agreement", call -> {
            JsonObject text = s.data("system").getAsJsonObject("agreements").getAsJsonObject(call.q("code"));
            if (text == null) {
                throw new StubServer.ApiError(StubServer.BAD_REQUEST, "没有该协议");
            }
            JsonObject agreement = new JsonObject();
            agreement.addProperty("agreement", SystemApi.html(text));
            return agreement;
        });
    }

    /** BN_Register: the caller's coins, acode, VIP card, avatar and nickname. */
    static JsonObject profile(JsonObject user) {
        JsonObject p = new JsonObject();
        p.addProperty("coin", user.has("coin") ? user.get("coin").getAsInt() : 0);
        p.addProperty("acode", str(user, "acode"));
        p.add("vipCard", vipCard(user));
        p.addProperty("avatar", str(user, "avatar"));
        p.addProperty("nickname", str(user, "nickname"));
        return p;
    }

    /** PersonInfo.VipCardBean from the user's card name and deadline (yyyy-MM-dd, last valid day). */
    static JsonObject vipCard(JsonObject user) {
        JsonObject card = new JsonObject();
        String deadline = str(user, "vipDeadline");
        card.addProperty("vipCardName", str(user, "vipCardName"));
        card.addProperty("vipDeadline", deadline);
        card.addProperty("alreadyBuyVipCard", !deadline.isEmpty());
        card.addProperty("expired", !deadline.isEmpty() && LocalDate.parse(deadline).isBefore(LocalDate.now()));
        return card;
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static JsonObject token(StubServer s, String mobile) {
        JsonObject token = new JsonObject();
        token.addProperty("token", s.newToken(mobile));
        return token;
    }

    private static String mobile(StubServer.Call call) {
        String mobile = call.b("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "请输入正确的手机号");
        }
        return mobile;
    }

    private static String password(StubServer.Call call) {
        String password = call.b("password");
        if (password.length() < 6) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "密码至少6位");
        }
        return password;
    }

    /** A code is good once: the one last sent to this mobile for this type. */
    private static void checkCode(StubServer s, String mobile, String type, String code) {
        String key = mobile + ":" + type;
        if (code.isEmpty() || !code.equals(s.codes.get(key))) {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "验证码错误");
        }
        s.codes.remove(key);
    }
}
