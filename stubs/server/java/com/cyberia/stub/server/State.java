// Stand-in for the app's backend server, which can't be had here: the records it keeps in memory
// for one run (loaded from ../data.json) and the helpers its handlers share.
package com.cyberia.stub.server;

import com.cyberia.stub.server.StandInServer.Fail;
import com.cyberia.stub.server.StandInServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

class State {
    private static final Pattern WHEN = Pattern.compile("@(-?[\\d.]+)(?:T(\\d\\d):(\\d\\d))?");

    final JsonObject db;
    final String base;
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Map<String, String> verifyCodes = new HashMap<>(); // mobile -> code
    final Random random = new Random();
    private int nextId = 1000;
    private final long loaded = now();
    private final long loadedDay = today();

    /**
     * Seed strings "@d" (d days from now) and "@dThh:mm" (that time of day, d days from today)
     * become seconds; "/img/...", "/files/...", "/h5/..." and "/web/..." become URLs of this server.
     */
    State(String seedJson, String base) {
        this.base = base;
        db = resolve(new JsonParser().parse(seedJson)).getAsJsonObject();
    }

    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                kv.setValue(resolve(kv.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = WHEN.matcher(s);
            if (m.matches()) {
                return new JsonPrimitive(String.valueOf(when(Double.parseDouble(m.group(1)), m.group(2), m.group(3))));
            }
            if (s.matches("/(img|files|h5|web)/.*")) {
                return new JsonPrimitive(base + s.substring(1));
            }
        }
        return e;
    }

    private long when(double days, String hh, String mm) {
        if (hh == null) {
            return loaded + (long) (days * 86400);
        }
        return loadedDay + (long) days * 86400 + Integer.parseInt(hh) * 3600L + Integer.parseInt(mm) * 60L;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Seconds at 00:00 today (local time). */
    static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    // ---- records ----

    /** The live rows of a seed list (changes to them stay for the run). */
    List<JsonObject> rows(String table) {
        if (!db.has(table)) {
            db.add(table, new JsonArray());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The objects in an array field of a record. */
    static List<JsonObject> rowsOf(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(table)) {
            if (value.equals(s(o, key))) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject find(String table, String key, String value) {
        List<JsonObject> l = where(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject get(String table, String key, String value, String msgIfMissing) {
        JsonObject o = value.isEmpty() ? null : find(table, key, value);
        if (o == null) {
            throw new Fail(msgIfMissing);
        }
        return o;
    }

    void add(String table, JsonObject row) {
        rows(table);
        db.getAsJsonArray(table).add(row);
    }

    void remove(String table, JsonObject row) {
        db.getAsJsonArray(table).remove(row);
    }

    JsonObject user(String id) {
        return id.isEmpty() ? null : find("users", "user_id", id);
    }

    /** The member a call acts for: member_id must be a user's id. */
    JsonObject member(Req r) {
        JsonObject u = user(r.str("member_id"));
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    JsonObject game(String id) {
        return get("games", "game_id", id, id.isEmpty() ? "请选择游戏" : "游戏不存在");
    }

    /** Keeps an uploaded file part in memory and answers its URL. */
    String store(Object[] part) {
        String name = newId() + "_" + String.valueOf(part[1]).replaceAll("[^\\w.-]", "");
        uploads.put(name, (byte[]) part[2]);
        return base + "uploads/" + name;
    }

    List<String> storeAll(Req r) {
        List<String> urls = new ArrayList<>();
        for (Object[] part : r.files) {
            urls.add(store(part));
        }
        return urls;
    }

    // ---- JSON helpers ----

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** {"k1": v1, "k2": v2, ...}; values are JSON, text, numbers or booleans. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v instanceof List) {
                o.add(k, arr((List<?>) v));
            } else {
                o.addProperty(k, v == null ? "" : String.valueOf(v));
            }
        }
        return o;
    }

    static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object v : items) {
            a.add(v instanceof JsonElement ? (JsonElement) v : new JsonPrimitive(String.valueOf(v)));
        }
        return a;
    }

    /** A copy holding only the given keys of src (the bean's fields). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                o.add(k, src.get(k).deepCopy());
            }
        }
        return o;
    }

    /** Sorts rows by a numeric field, newest/highest first unless asc. */
    static List<JsonObject> sortBy(List<JsonObject> rows, final String key, final boolean asc) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return asc ? Double.compare(d(a, key), d(b, key)) : Double.compare(d(b, key), d(a, key));
            }
        });
        return rows;
    }

    /** The page the request's pagination asks for: {listKey: rows[, "paginated": {"more": 1|0}]}. */
    static JsonObject page(Req r, List<JsonObject> rows, String listKey, boolean paginated) {
        int from = Math.min((r.page() - 1) * r.size(), rows.size());
        int to = Math.min(from + r.size(), rows.size());
        JsonObject o = obj(listKey, new ArrayList<Object>(rows.subList(from, to)));
        if (paginated) {
            o.add("paginated", obj("more", to < rows.size() ? 1 : 0));
        }
        return o;
    }

    /** Checks a password's length. */
    static String password(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20) {
            throw new Fail(pwd.isEmpty() ? "请输入密码" : "密码长度为6-20位");
        }
        return pwd;
    }

    static String mobile(Req r) {
        String m = r.need("mobile", "请输入手机号");
        if (!m.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        return m;
    }

    /** The code getVerifyCode issued for this mobile; used up once it matches. */
    void checkCode(String mobile, Req r) {
        String code = r.need("verify_code", "请输入验证码");
        if (!code.equals(verifyCodes.get(mobile))) {
            throw new Fail("验证码错误");
        }
        verifyCodes.remove(mobile);
    }
}
