// Backend stand-in endpoints of the SDK's account server under /gsdk/account/: users made by each kind
// of login (channel proof, visitor device, platform token, phone code, password, succession code) and
// kept with their tokens, binds, codes sent to phones and mailboxes, succession codes and the Play
// Games players they are linked to. Answers {"code": 0 or an error code, "message", "data"}; a user is
// answered with the field names of the SDK's ExtraData.
package com.bytedance.ttgame.backend;

import android.util.Base64;

import com.bytedance.ttgame.backend.Backend.Action;
import com.bytedance.ttgame.backend.Backend.Refused;
import com.bytedance.ttgame.backend.Backend.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class AccountEndpoints implements Backend.Endpoints {

    public static final int NOT_LOGGED_IN = -109800;
    public static final int MISSING = -105020;
    public static final int WRONG_PASSWORD = -105021;
    public static final int WRONG_CODE = -105022;
    public static final int TAKEN = -105023;
    public static final int NOT_FOUND = -105024;
    public static final int BAD_PROOF = -105025;
    public static final int NOT_BOUND = -105027;

    private static final Map<Long, User> USERS = new ConcurrentHashMap<>();
    /** Login keys ("guest:<device>", "phone:<mobile>", "third:<type>:<token>"…) to user ids. */
    private static final Map<String, Long> LOGINS = new ConcurrentHashMap<>();
    private static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();
    /** "sms:<mobile>" / "email:<address>" to the code last sent there. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, Long> SUCCESSIONS = new ConcurrentHashMap<>();
    /** Play Games sessions to the users linked to them. */
    private static final Map<String, Set<Long>> PLAYERS = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(1_000_000);
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The verification code last sent to a mobile or e-mail address (what its owner reads). */
    public static String codeSentTo(String mobileOrEmail) {
        String code = CODES.get("sms:" + mobileOrEmail);
        return code != null ? code : CODES.get("email:" + mobileOrEmail);
    }

    /** The user asks for the account's deletion (on the web, say); cancelLogoff withdraws it. */
    public static void requestDeletion(long userId) {
        USERS.get(userId).deleting = true;
    }

    /** The user verifies the real name (at the cloud config's authentication address, say). */
    public static void verify(long userId) {
        USERS.get(userId).verified = true;
    }

    private static final class User {
        final long id = IDS.incrementAndGet();
        final String device;
        int type;
        String nickname, accountCode, password, mobile, email, succession, successionPassword, seamlessToken;
        boolean deleting, verified;
        final Map<Integer, String> binds = new HashMap<>();

        User(int type, String nickname, String device) {
            this.type = type;
            this.nickname = nickname;
            this.device = device;
        }

        JSONObject json(String token) throws Exception {
            JSONArray bound = new JSONArray();
            for (Map.Entry<Integer, String> b : binds.entrySet()) {
                bound.put(new JSONObject().put("user_type", b.getKey()).put("userId", Math.abs(b.getValue().hashCode())));
            }
            return new JSONObject().put("userId", id).put("sdkOpenId", 7_000_000_000L + id).put("userType", type)
                    .put("guest", type == 1).put("bound", !binds.isEmpty()).put("hasPwd", password != null)
                    .put("nickname", nickname).put("avatarUrl", "").put("accountCode", accountCode)
                    .put("mobile", mobile).put("email", email).put("i18nBindData", bound)
                    .put("deleteAccountStatus", deleting ? 1 : 0).put("verified", verified).put("token", token);
        }
    }

    @Override
    public void register(Backend backend) {
        Map<String, Action> actions = new HashMap<>();
        actions.put("login/channel", AccountEndpoints::channelLogin);
        actions.put("login/visitor", r -> login(r, "guest:" + need(r, "device_id"), 1, "Guest"));
        actions.put("login/third", r -> login(r, "third:" + need(r, "user_type") + ":" + need(r, "third_token"),
                Integer.parseInt(r.param("user_type")), null));
        actions.put("login/phone", r -> {
            checkCode(r, "sms:" + need(r, "mobile"));
            JSONObject user = login(r, "phone:" + r.param("mobile"), 2, null);
            USERS.get(user.getLong("userId")).mobile = r.param("mobile");
            return user;
        });
        actions.put("login/password", r -> {
            User user = byLogin(key(r, need(r, "account")));
            String password = need(r, "password");
            if (user == null || !password.equals(user.password)) {
                throw new Refused(WRONG_PASSWORD, "wrong account or password");
            }
            return session(user, false);
        });
        actions.put("login/succession", r -> {
            User user = byId(SUCCESSIONS.get(need(r, "code")));
            if (user == null || !need(r, "password").equals(user.successionPassword)) {
                throw new Refused(WRONG_PASSWORD, "wrong succession code or password");
            }
            return session(user, false);
        });
        actions.put("login/token", r -> session(byToken(need(r, "token")), false));
        actions.put("logout", r -> {
            user(r);
            TOKENS.remove(r.param("access_token"));
            return new JSONObject();
        });
        actions.put("user/info", r -> user(r).json(r.param("access_token")));
        actions.put("open_id", r -> {
            User other = byId(Long.parseLong(need(r, "user_id")));
            if (user(r) == null || other == null) throw new Refused(NOT_FOUND, "no such user");
            return new JSONObject().put("sdk_open_id", String.valueOf(7_000_000_000L + other.id));
        });
        actions.put("code/sms", r -> sendCode("sms:" + need(r, "mobile")));
        actions.put("code/email", r -> sendCode("email:" + need(r, "email")));
        actions.put("bind", AccountEndpoints::bind);
        actions.put("unbind", AccountEndpoints::unbind);
        actions.put("register/check", r -> new JSONObject().put("registered", LOGINS.containsKey(key(r, need(r, "account")))));
        actions.put("register", r -> {
            String key = key(r, need(r, "account"));
            if (!key.startsWith("account:")) checkCode(r, key.replace("phone:", "sms:"));
            if (LOGINS.containsKey(key)) throw new Refused(TAKEN, "already registered");
            User user = new User(Integer.parseInt(r.param("user_type")), r.param("account"), r.param("device_id"));
            user.password = need(r, "password");
            keep(user, key);
            if (key.startsWith("account:")) user.accountCode = r.param("account");
            else user.binds.put(user.type, key);
            return new JSONObject();
        });
        actions.put("password/reset", r -> {
            String key = key(r, need(r, "account"));
            checkCode(r, key.replace("phone:", "sms:"));
            User user = byLogin(key);
            if (user == null) throw new Refused(NOT_FOUND, "no such account");
            user.password = need(r, "password");
            return new JSONObject();
        });
        actions.put("account_code/create", r -> {
            User user = user(r);
            String key = "account:" + need(r, "account");
            if (LOGINS.containsKey(key)) throw new Refused(TAKEN, "account code taken");
            user.password = need(r, "password");
            rename(user, key);
            return new JSONObject();
        });
        actions.put("account_code/password", r -> {
            User user = user(r);
            if (user.password == null || !user.password.equals(r.param("old_password"))) throw new Refused(WRONG_PASSWORD, "wrong password");
            user.password = need(r, "password");
            return new JSONObject();
        });
        actions.put("account_code/modify", r -> {
            User user = user(r);
            if (user.accountCode == null || !need(r, "password").equals(user.password)) throw new Refused(WRONG_PASSWORD, "wrong password");
            String key = "account:" + need(r, "account");
            if (LOGINS.containsKey(key)) throw new Refused(TAKEN, "account code taken");
            rename(user, key);
            return new JSONObject();
        });
        actions.put("succession/create", r -> succession(user(r), need(r, "password")));
        actions.put("succession/change", r -> succession(user(r), need(r, "password")));
        actions.put("succession/query", r -> {
            User user = user(r);
            if (user.succession == null) throw new Refused(NOT_FOUND, "no succession code");
            return new JSONObject().put("code", user.succession);
        });
        actions.put("guest/release", r -> {
            User user = user(r);
            if (user.type != 1) throw new Refused(NOT_FOUND, "not a guest");
            USERS.remove(user.id);
            LOGINS.values().removeIf(id -> id == user.id);
            TOKENS.values().removeIf(id -> id == user.id);
            return new JSONObject();
        });
        actions.put("logoff/cancel", r -> {
            User user = user(r);
            if (!user.deleting) throw new Refused(NOT_FOUND, "no deletion to cancel");
            user.deleting = false;
            return new JSONObject();
        });
        actions.put("cloud/latest", r -> {
            User user = user(r);
            need(r, "target_device_id");
            return new JSONObject().put("userId", user.id).put("userType", user.type).put("token", token(user));
        });
        actions.put("puid/accounts", r -> {
            User user = user(r);
            JSONArray accounts = new JSONArray();
            for (User u : USERS.values()) if (u.device != null && u.device.equals(user.device)) accounts.put(u.json(null));
            return new JSONObject().put("accounts", accounts);
        });
        actions.put("qrcode/authorize", r -> {
            user(r);
            need(r, "qrcode");
            return new JSONObject();
        });
        actions.put("seamless/link", r -> {
            User user = user(r);
            if (user.seamlessToken == null) user.seamlessToken = UUID.randomUUID().toString();
            PLAYERS.computeIfAbsent(need(r, "session_id"), k -> new LinkedHashSet<>()).add(user.id);
            return new JSONObject();
        });
        actions.put("seamless/unlink", r -> {
            Set<Long> linked = PLAYERS.get(need(r, "session_id"));
            if (linked == null || !linked.remove(Long.parseLong(need(r, "seamless_user_id")))) throw new Refused(NOT_BOUND, "not linked");
            return new JSONObject();
        });
        actions.put("seamless/accounts", r -> {
            JSONArray accounts = new JSONArray();
            for (long id : PLAYERS.getOrDefault(need(r, "session_id"), Set.of())) {
                User u = USERS.get(id);
                accounts.put(new JSONObject().put("user_id", id).put("nickname", u.nickname).put("avatar_url", "")
                        .put("token", u.seamlessToken).put("user_type", u.type));
            }
            return new JSONObject().put("accounts", accounts);
        });
        actions.put("seamless/login", r -> {
            User user = byId(Long.parseLong(need(r, "seamless_user_id")));
            if (user == null || user.seamlessToken == null || !user.seamlessToken.equals(need(r, "token"))) {
                throw new Refused(WRONG_PASSWORD, "not a linked account");
            }
            return session(user, false);
        });
        actions.forEach((name, action) -> backend.on("/gsdk/account/" + name, r -> Backend.answer(r, action)));
    }

    private static String need(Request r, String name) {
        return Backend.need(r, name, MISSING);
    }

    /** The login key of an account name of the request's user type: e-mail, phone or account code. */
    private static String key(Request r, String account) {
        String type = need(r, "user_type");
        return ("17".equals(type) ? "email:" : "2".equals(type) ? "phone:" : "account:") + account;
    }

    private static User byId(Long id) {
        return id == null ? null : USERS.get(id);
    }

    private static User byLogin(String key) {
        return byId(LOGINS.get(key));
    }

    private static User byToken(String token) {
        User user = byId(TOKENS.get(token));
        if (user == null) throw new Refused(NOT_LOGGED_IN, "please login");
        return user;
    }

    /** The user of the request's access token. */
    private static User user(Request r) {
        return byToken(String.valueOf(r.param("access_token")));
    }

    private static String token(User user) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, user.id);
        return token;
    }

    private static JSONObject session(User user, boolean created) throws Exception {
        return user.json(token(user)).put("register", created);
    }

    private static void keep(User user, String key) {
        USERS.put(user.id, user);
        LOGINS.put(key, user.id);
    }

    /** The user of key, made with type and nickname (or "User <id>") when there is none yet, logged in. */
    private static JSONObject login(Request r, String key, int type, String nickname) throws Exception {
        User user = byLogin(key);
        boolean created = user == null;
        if (created) {
            user = new User(type, nickname, r.param("device_id"));
            if (nickname == null) user.nickname = "User " + user.id;
            keep(user, key);
            if (type > 1) user.binds.put(type, key);
        }
        return session(user, created);
    }

    /** A channel's sign-in proof: {"qoo_data": Base64 of the QooApp user, "qoo_signature": Base64 SHA-256 of it}. */
    private static JSONObject channelLogin(Request r) throws Exception {
        JSONObject proof = new JSONObject(need(r, "extra"));
        String data = proof.optString("qoo_data");
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
        if (data.isEmpty() || !Base64.encodeToString(digest, Base64.NO_WRAP).equals(proof.optString("qoo_signature"))) {
            throw new Refused(BAD_PROOF, "the channel's proof does not hold");
        }
        JSONObject qooUser = new JSONObject(new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8));
        return login(r, "channel:" + need(r, "channel_id") + ":" + qooUser.getString("user_id"), 0, qooUser.optString("name"));
    }

    private static JSONObject sendCode(String target) {
        CODES.put(target, String.format("%06d", RANDOM.nextInt(1_000_000)));
        return new JSONObject();
    }

    private static void checkCode(Request r, String target) {
        if (!need(r, "code").equals(CODES.get(target))) throw new Refused(WRONG_CODE, "wrong verification code");
        CODES.remove(target);
    }

    /** Phone or e-mail (auth_data with its code) or a platform's token, to the request's user. */
    private static JSONObject bind(Request r) throws Exception {
        User user = user(r);
        int type = Integer.parseInt(need(r, "user_type"));
        String key;
        if (r.param("auth_data") != null) {
            JSONObject auth = new JSONObject(r.param("auth_data"));
            String address = auth.optString(type == 17 ? "email" : "mobile");
            key = (type == 17 ? "email:" : "phone:") + address;
            if (!auth.optString("code").equals(CODES.remove((type == 17 ? "email:" : "sms:") + address))) {
                throw new Refused(WRONG_CODE, "wrong verification code");
            }
            if (type == 17) {
                user.email = address;
                if (!auth.optString("email_password").isEmpty()) user.password = auth.optString("email_password");
            } else {
                user.mobile = address;
            }
        } else {
            key = "third:" + type + ":" + need(r, "third_token");
        }
        User owner = byLogin(key);
        if (owner != null && owner != user) {
            if (!"1".equals(r.param("force"))) throw new Refused(TAKEN, "bound to user " + owner.id);
            owner.binds.values().remove(key);
        }
        LOGINS.put(key, user.id);
        user.binds.put(type, key);
        return user.json(r.param("access_token"));
    }

    private static JSONObject unbind(Request r) throws Exception {
        User user = user(r);
        int type = Integer.parseInt(need(r, "user_type"));
        String key = user.binds.get(type);
        if (key == null) throw new Refused(NOT_BOUND, "not bound");
        if (r.param("auth_data") != null) {
            JSONObject auth = new JSONObject(r.param("auth_data"));
            String address = auth.optString(type == 17 ? "email" : "mobile");
            if (!key.endsWith(":" + address) || !auth.optString("code").equals(CODES.remove((type == 17 ? "email:" : "sms:") + address))) {
                throw new Refused(WRONG_CODE, "wrong verification code");
            }
        }
        user.binds.remove(type);
        LOGINS.remove(key);
        if (type == 17) user.email = null;
        if (type == 2) user.mobile = null;
        return user.json(r.param("access_token"));
    }

    private static void rename(User user, String key) {
        if (user.accountCode != null) LOGINS.remove("account:" + user.accountCode);
        user.accountCode = key.substring("account:".length());
        LOGINS.put(key, user.id);
    }

    private static JSONObject succession(User user, String password) throws Exception {
        if (user.succession != null) SUCCESSIONS.remove(user.succession);
        user.succession = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        user.successionPassword = password;
        SUCCESSIONS.put(user.succession, user.id);
        return new JSONObject().put("code", user.succession);
    }
}
