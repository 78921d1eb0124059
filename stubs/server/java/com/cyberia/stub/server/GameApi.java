// Stand-in for the app's backend server, which can't be had here: the game, news, gift, kaifu
// and trade endpoints. Each handler answers the bean its ApiService method names (keys = fields).
package com.cyberia.stub.server;

import static com.cyberia.stub.server.State.arr;
import static com.cyberia.stub.server.State.d;
import static com.cyberia.stub.server.State.obj;
import static com.cyberia.stub.server.State.page;
import static com.cyberia.stub.server.State.pick;
import static com.cyberia.stub.server.State.s;
import static com.cyberia.stub.server.State.sortBy;
import static com.cyberia.stub.server.State.strings;

import com.cyberia.stub.server.StandInServer.Fail;
import com.cyberia.stub.server.StandInServer.Req;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameApi {

    // ---- views ----

    static String icon(State st, String gameId) {
        return st.base + "img/game_" + gameId + ".png";
    }

    static String gameUrl(State st, JsonObject g) {
        String id = s(g, "game_id");
        return "3".equals(s(g, "game_species_type")) ? st.base + "h5/" + id + ".html" : st.base + "files/" + id + ".apk";
    }

    static JsonObject image(State st, String gameId) {
        return obj("thumb", icon(st, gameId), "source", icon(st, gameId));
    }

    static List<JsonObject> tags(State st, JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : strings(g, "classify")) {
            for (JsonObject group : st.rows("classifies")) {
                for (JsonObject sub : State.rowsOf(group, "sub_classify_list")) {
                    if (id.equals(s(sub, "game_classify_id"))) {
                        out.add(obj("id", id, "tagname", s(sub, "game_classify_name")));
                    }
                }
            }
        }
        return out;
    }

    static String classifyType(State st, JsonObject g) {
        List<JsonObject> t = tags(st, g);
        return t.isEmpty() ? "" : s(t.get(0), "tagname");
    }

    static List<String> shots(State st, JsonObject g) {
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= (int) d(g, "shots"); i++) {
            out.add(st.base + "img/shot_" + s(g, "game_id") + "_" + i + ".png");
        }
        return out;
    }

    /** GameInfo.GameListBean */
    static JsonObject gameRow(State st, JsonObject g) {
        String id = s(g, "game_id");
        List<JsonObject> kf = new ArrayList<>();
        for (JsonObject k : sortBy(st.where("kaifu", "game_id", id), "kaifu_start_date", true)) {
            if (d(k, "kaifu_start_date") >= State.today()) {
                kf.add(pick(k, "kaifu_id", "kaifu_start_date", "kaifu_name"));
            }
        }
        JsonObject o = pick(g, "game_id", "game_name", "game_download_num", "game_desc", "package_name", "discount",
                "game_species_type", "introduction", "screen_orientation", "label");
        o.add("game_image", image(st, id));
        o.add("gama_url", obj("android_url", gameUrl(st, g)));
        o.add("gama_size", obj("android_size", s(g, "size") + "M"));
        o.addProperty("game_classify_type", classifyType(st, g));
        o.addProperty("game_trade_num", String.valueOf(onSale(st, id).size()));
        o.addProperty("game_comment_num", String.valueOf(st.where("comments", "topic_id", id).size()));
        o.add("kaifu_list", arr(kf));
        o.add("game_ur_list", arr(shots(st, g)));
        return o;
    }

    static JsonObject gamePage(State st, Req r, List<JsonObject> games) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : games) {
            rows.add(gameRow(st, g));
        }
        return page(r, rows, "game_list", true);
    }

    static boolean speciesMatch(Req r, JsonObject g) {
        String sp = r.str("game_species_type");
        return sp.isEmpty() || "0".equals(sp) || sp.equals(s(g, "game_species_type"));
    }

    // ---- games ----

    //游戏列表: type 1 热门, 2 排行, 3 新游, 0 搜索
    public static Object gameList(State st, Req r) {
        String classify = r.str("game_classify_id");
        //搜索（type 0）要有关键字
        String name = r.num("type", 0) == 0 ? r.need("game_name", "请输入游戏名称") : r.str("game_name");
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject g : st.rows("games")) {
            if (speciesMatch(r, g) && s(g, "game_name").contains(name)
                    && (classify.isEmpty() || "0".equals(classify) || strings(g, "classify").contains(classify))) {
                games.add(g);
            }
        }
        switch (r.num("type", 0)) {
            case 1:
                sortBy(games, "hot", false);
                break;
            case 2:
                sortBy(games, "game_download_num", false);
                break;
            case 3:
                sortBy(games, "online", false);
                break;
            default:
                sortBy(games, "game_id", true);
        }
        return gamePage(st, r, games);
    }

    public static Object recentGames(State st, Req r) {
        List<JsonObject> games = new ArrayList<>();
        for (String id : strings(st.member(r), "played")) {
            JsonObject g = st.find("games", "game_id", id);
            if (g != null && speciesMatch(r, g)) {
                games.add(g);
            }
        }
        return gamePage(st, r, games);
    }

    public static Object myGameIds(State st, Req r) {
        StringBuilder ids = new StringBuilder();
        for (String id : strings(st.member(r), "played")) {
            ids.append(ids.length() > 0 ? "," : "").append(id);
        }
        return ids.toString();
    }

    //有小号的游戏
    public static Object selfGames(State st, Req r) {
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject xh : State.rowsOf(st.member(r), "xh")) {
            JsonObject g = st.find("games", "game_id", s(xh, "game_id"));
            if (g != null && !games.contains(g)) {
                games.add(g);
            }
        }
        return gamePage(st, r, games);
    }

    //可出售的小号：不在审核中、出售中或已售出的交易里
    public static Object selfXhList(State st, Req r) {
        JsonObject u = st.member(r);
        String gameId = r.need("game_id", "请选择游戏");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject xh : State.rowsOf(u, "xh")) {
            if (gameId.equals(s(xh, "game_id")) && activeTrade(st, s(u, "user_id"), s(xh, "xh_username")) == null) {
                rows.add(pick(xh, "xh_username", "xh_alias"));
            }
        }
        return page(r, rows, "xh_list", false);
    }

    public static Object recommendGames(State st, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : sortBy(st.rows("games"), "hot", false)) {
            if (speciesMatch(r, g) && g.has("recommend") && g.get("recommend").getAsBoolean()) {
                rows.add(obj("game_id", s(g, "game_id"), "game_name", s(g, "game_name"), "game_image", obj("thumb", icon(st, s(g, "game_id")))));
            }
        }
        return obj("game_list", rows);
    }

    //搜索页推荐：最热的六个
    public static Object searchIndex(State st, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : sortBy(st.rows("games"), "hot", false)) {
            if (rows.size() < 6) {
                rows.add(obj("game_id", s(g, "game_id"), "game_name", s(g, "game_name"), "game_icon", icon(st, s(g, "game_id"))));
            }
        }
        return obj("recommend_game_list", rows);
    }

    public static Object projectGames(State st, Req r) {
        for (JsonObject p : st.rows("projects")) {
            if (speciesMatch(r, p)) {
                List<JsonObject> games = new ArrayList<>();
                for (String id : strings(p, "game_ids")) {
                    games.add(gameRow(st, st.game(id)));
                }
                return obj("project_name", s(p, "project_name"), "game_list", games);
            }
        }
        throw new Fail("暂无专题");
    }

    public static Object classifyList(State st, Req r) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject group : st.rows("classifies")) {
            List<JsonObject> subs = State.rowsOf(group, "sub_classify_list");
            List<Object> chunks = new ArrayList<>();
            for (int i = 0; i < subs.size(); i += 4) {
                chunks.add(arr(subs.subList(i, Math.min(i + 4, subs.size()))));
            }
            groups.add(obj("game_classify_name", s(group, "game_classify_name"), "sub_classify_list", chunks));
        }
        return obj("game_classify_list", groups);
    }

    public static Object gameDetail(State st, Req r) {
        JsonObject g = st.game(r.need("game_id", "请选择游戏"));
        String id = s(g, "game_id");
        JsonObject info = pick(g, "game_id", "game_name", "game_species_type", "discount", "game_download_num", "game_desc",
                "introduction", "game_introduce", "package_name", "screen_orientation", "video_url", "game_group",
                "game_group_key", "game_customernum");
        int played = 0;
        for (JsonObject u : st.rows("users")) {
            played += strings(u, "played").contains(id) ? 1 : 0;
        }
        int answers = 0;
        List<JsonObject> questions = st.where("questions", "game_id", id);
        for (JsonObject q : questions) {
            answers += st.where("answers", "question_id", s(q, "id")).size();
        }
        info.addProperty("played_count", String.valueOf(played));
        info.addProperty("question_count", String.valueOf(questions.size()));
        info.addProperty("answer_count", String.valueOf(answers));
        info.addProperty("game_classify_type", classifyType(st, g));
        info.add("game_url", obj("android_url", gameUrl(st, g)));
        info.add("game_image", image(st, id));
        info.add("game_size", obj("android_size", s(g, "size") + "M"));
        info.add("game_classify_name", arr(tags(st, g)));
        info.add("game_ur_list", arr(shots(st, g)));
        List<String> featureTitles = Arrays.asList("游戏特色", "返利说明", "VIP表");
        List<JsonObject> features = new ArrayList<>();
        for (int i = 0; i < strings(g, "features").size(); i++) {
            features.add(obj("title", featureTitles.get(i), "content", strings(g, "features").get(i)));
        }
        info.add("game_feature_list", arr(features));
        List<JsonObject> acts = new ArrayList<>();
        for (JsonObject n : sortBy(st.where("news", "game_id", id), "creat_date", false)) {
            if ("2".equals(s(n, "news_type"))) {
                acts.add(obj("title", s(n, "news_title"), "dateline", s(n, "creat_date"), "newid", s(n, "news_id"),
                        "hint", s(n, "act_type"), "content", ""));
            }
        }
        info.add("game_activity", arr(acts));
        List<JsonObject> kf = new ArrayList<>();
        for (JsonObject k : sortBy(st.where("kaifu", "game_id", id), "kaifu_start_date", true)) {
            kf.add(obj("kaifuid", s(k, "kaifu_id"), "kaifuname", s(k, "kaifu_name"), "starttime", s(k, "kaifu_start_date")));
        }
        info.add("kaifu_info", arr(kf));
        List<JsonObject> gifts = new ArrayList<>();
        for (JsonObject gift : st.where("gifts", "game_id", id)) {
            if (d(gift, "gift_dealine") > State.now()) {
                int left = strings(gift, "codes").size();
                gifts.add(obj("packid", s(gift, "gift_id"), "packname", s(gift, "gift_name"), "packcontent", s(gift, "gift_desc"),
                        "gift_type", (int) d(gift, "gift_type"), "starttime", s(gift, "starttime"), "endtime", s(gift, "gift_dealine"),
                        "surplus_num", String.valueOf(left),
                        "packcount", String.valueOf(left + st.where("gift_received", "gift_id", s(gift, "gift_id")).size())));
            }
        }
        info.add("gift_bag_list", arr(gifts));
        List<JsonObject> recommend = new ArrayList<>();
        for (JsonObject o : sortBy(st.rows("games"), "hot", false)) {
            if (recommend.size() < 4 && o != g && s(o, "game_species_type").equals(s(g, "game_species_type"))) {
                recommend.add(obj("game_id", s(o, "game_id"), "game_name", s(o, "game_name"), "game_image", image(st, s(o, "game_id"))));
            }
        }
        return obj("game_comment_num", String.valueOf(st.where("comments", "topic_id", id).size()),
                "game_trade_num", String.valueOf(onSale(st, id).size()), "comment_topic_id", id,
                "game_info", info, "recommend_info", recommend);
    }

    //开服: kaifu_type 10 今日, 20 即将, 30 历史
    public static Object kaifuList(State st, Req r) {
        int type = r.num("kaifu_type", 10);
        long from = State.today();
        long to = from + 86400;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : sortBy(st.rows("kaifu"), "kaifu_start_date", type != 30)) {
            JsonObject g = st.game(s(k, "game_id"));
            double t = d(k, "kaifu_start_date");
            boolean inType = type == 10 ? t >= from && t < to : type == 20 ? t >= to : t < from;
            if (inType && speciesMatch(r, g) && s(g, "game_name").contains(r.str("game_name"))) {
                JsonObject row = pick(k, "kaifu_id", "kaifu_name", "kaifu_start_date");
                row.add("game_id", g.get("game_id"));
                row.add("game_name", g.get("game_name"));
                row.addProperty("introduction", s(g, "introduction"));
                row.addProperty("gift_desc", s(g, "game_desc"));
                row.add("game_species_type", g.get("game_species_type"));
                row.add("discount", g.get("discount"));
                row.add("screen_orientation", g.get("screen_orientation"));
                row.add("gama_url", obj("android_url", gameUrl(st, g)));
                row.add("game_image", obj("thumb", icon(st, s(g, "game_id"))));
                rows.add(row);
            }
        }
        return page(r, rows, "kaifu_list", false);
    }

    // ---- gifts ----

    public static Object giftDetail(State st, Req r) {
        JsonObject gift = st.get("gifts", "gift_id", r.need("gift_id", "请选择礼包"), "礼包不存在");
        JsonObject info = pick(gift, "gift_id", "gift_name", "gift_desc", "gift_introduce", "gift_dealine");
        info.addProperty("game_desc", s(st.game(s(gift, "game_id")), "game_desc"));
        info.add("new_image", obj("source", icon(st, s(gift, "game_id"))));
        return obj("gift_info", info);
    }

    //领取礼包：每人一个码，再领答同一个码
    public static Object receiveGift(State st, Req r) {
        JsonObject u = st.member(r);
        JsonObject gift = st.get("gifts", "gift_id", r.need("gift_id", "请选择礼包"), "礼包不存在");
        for (JsonObject got : st.where("gift_received", "gift_id", s(gift, "gift_id"))) {
            if (s(got, "member_id").equals(s(u, "user_id"))) {
                return s(got, "gift_code");
            }
        }
        if (d(gift, "gift_dealine") <= State.now()) {
            throw new Fail("礼包已过期");
        }
        if (gift.getAsJsonArray("codes").size() == 0) {
            throw new Fail("礼包已领完");
        }
        String code = gift.getAsJsonArray("codes").remove(0).getAsString();
        st.add("gift_received", obj("member_id", s(u, "user_id"), "gift_id", s(gift, "gift_id"), "gift_code", code,
                "time", String.valueOf(State.now())));
        return code;
    }

    public static Object myGifts(State st, Req r) {
        JsonObject u = st.member(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject got : sortBy(st.where("gift_received", "member_id", s(u, "user_id")), "time", false)) {
            JsonObject gift = st.find("gifts", "gift_id", s(got, "gift_id"));
            JsonObject g = st.game(s(gift, "game_id"));
            if (s(g, "game_name").contains(r.str("game_name")) || s(gift, "gift_name").contains(r.str("game_name"))) {
                JsonObject row = pick(gift, "gift_id", "gift_name", "gift_desc", "gift_dealine");
                row.addProperty("gift_code", s(got, "gift_code"));
                row.add("gift_image", obj("thumb", icon(st, s(g, "game_id"))));
                rows.add(row);
            }
        }
        return page(r, rows, "gift_list", false);
    }

    // ---- news, banners, settings ----

    public static Object newsList(State st, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : sortBy(st.rows("news"), "creat_date", false)) {
            if (r.str("news_type").isEmpty() || r.str("news_type").equals(s(n, "news_type"))) {
                rows.add(pick(n, "news_id", "news_title", "news_image", "creat_date"));
            }
        }
        return page(r, rows, "top_news_list", false);
    }

    public static Object topNews(State st, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : sortBy(st.rows("news"), "creat_date", false)) {
            if (n.has("top") && n.get("top").getAsBoolean() && speciesMatch(r, n)) {
                rows.add(pick(n, "news_id", "news_title", "act_title", "act_type"));
            }
        }
        return obj("top_news_list", rows);
    }

    public static Object newsDetail(State st, Req r) {
        JsonObject n = st.get("news", "news_id", r.need("news_id", "请选择资讯"), "资讯不存在");
        JsonObject out = obj("news_info", obj("title", s(n, "news_title"), "content", s(n, "content"), "creat_date", s(n, "creat_date")));
        JsonObject g = st.find("games", "game_id", s(n, "game_id"));
        if (g != null) {
            out.add("game_info", obj("game_id", s(g, "game_id"), "name", s(g, "game_name"), "downloadcount", s(g, "game_download_num"),
                    "size", s(g, "size"), "image", obj("source", icon(st, s(g, "game_id"))), "download_url", obj("android_url", gameUrl(st, g))));
        }
        return out;
    }

    public static Object bannerList(State st, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : st.rows("banners")) {
            if (speciesMatch(r, b)) {
                rows.add(pick(b, "banner_id", "banner_title", "banner_image"));
            }
        }
        return obj("banner_list", rows);
    }

    public static Object adList(State st, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : st.rows("ads")) {
            if (speciesMatch(r, a)) {
                rows.add(pick(a, "ad_name", "show_type", "project_location", "ad_image", "link_info"));
            }
        }
        return obj("ad_list", rows);
    }

    public static Object splash(State st, Req r) {
        return st.db.get("splash");
    }

    public static Object material(State st, Req r) {
        return st.db.get("material");
    }

    public static Object config(State st, Req r) {
        return st.db.get("config");
    }

    public static Object contact(State st, Req r) {
        return st.db.get("contact");
    }

    public static Object notice(State st, Req r) {
        return st.db.get("notice");
    }

    public static Object version(State st, Req r) {
        return st.db.get("version");
    }

    public static Object activity(State st, Req r) {
        return st.db.get("activity");
    }

    //礼包列表、分类游戏、返利指引：app 不读内容
    public static Object emptyBean(State st, Req r) {
        return new JsonObject();
    }

    // ---- trades ----

    static List<JsonObject> onSale(State st, String gameId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.where("trades", "game_id", gameId)) {
            if ("3".equals(s(t, "check_status"))) {
                out.add(t);
            }
        }
        return out;
    }

    /** The seller's trade of this small account that is under review, on sale or sold. */
    static JsonObject activeTrade(State st, String sellerId, String xhUsername) {
        for (JsonObject t : st.where("trades", "member_id", sellerId)) {
            if (xhUsername.equals(s(t, "xh_username")) && Arrays.asList("0", "1", "3").contains(s(t, "check_status"))) {
                return t;
            }
        }
        return null;
    }

    /** TradeInfo.AccountListBean */
    static JsonObject tradeRow(State st, JsonObject t) {
        JsonObject g = st.game(s(t, "game_id"));
        JsonObject o = pick(t, "trade_id", "title", "game_device_type", "server_name", "sell_time", "trade_time");
        o.addProperty("game_name", s(g, "game_name"));
        o.addProperty("account_icon", icon(st, s(g, "game_id")));
        o.addProperty("game_species_type", s(g, "game_species_type"));
        o.addProperty("trade_price", s(t, "sell_price"));
        o.addProperty("trade_type", (int) d(t, "check_status"));
        return o;
    }

    //交易列表: trade_type 3 出售中, 1 已成交, 空为全部；search_type 2 按价格排序
    public static Object tradeList(State st, Req r) {
        String seller = r.str("member_id");
        String buyer = r.str("buy_member_id");
        String status = r.str("trade_type");
        String device = r.str("game_device_type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : st.rows("trades")) {
            JsonObject g = st.game(s(t, "game_id"));
            String ts = s(t, "check_status");
            boolean visible = !seller.isEmpty() || !buyer.isEmpty() || "1".equals(ts) || "3".equals(ts);
            if (visible && (seller.isEmpty() || seller.equals(s(t, "member_id")))
                    && (buyer.isEmpty() || buyer.equals(s(t, "buy_member_id")))
                    && (r.str("game_id").isEmpty() || r.str("game_id").equals(s(t, "game_id")))
                    && (status.isEmpty() || status.equals(ts))
                    && (device.isEmpty() || "0".equals(device) || "0".equals(s(t, "game_device_type")) || device.equals(s(t, "game_device_type")))
                    && speciesMatch(r, g) && s(g, "game_name").contains(r.str("game_name"))) {
                rows.add(t);
            }
        }
        String key = "2".equals(r.str("search_type")) ? "sell_price" : "1".equals(status) ? "trade_time" : "sell_time";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : sortBy(rows, key, "asc".equals(r.str("sort_type")))) {
            out.add(tradeRow(st, t));
        }
        return page(r, out, "account_list", true);
    }

    public static Object tradeDetail(State st, Req r) {
        JsonObject t = st.get("trades", "trade_id", r.need("trade_id", "请选择商品"), "商品不存在");
        JsonObject g = st.game(s(t, "game_id"));
        String viewer = r.str("member_id");
        JsonObject o = pick(t, "trade_id", "title", "content", "check_status", "reject_content", "game_device_type", "server_name",
                "sell_price", "sell_time", "trade_time", "second_level_pwd", "xh_username", "xh_alias", "xh_create_time",
                "xh_recharge_money");
        o.addProperty("trade_detail_url", st.base + "web/trade/" + s(t, "trade_id"));
        o.addProperty("seller_username", s(st.user(s(t, "member_id")), "member_name"));
        o.addProperty("buyer_username", s(st.user(s(t, "buy_member_id")), "member_name"));
        if (!s(t, "second_level_pwd").isEmpty() && !viewer.equals(s(t, "member_id")) && !viewer.equals(s(t, "buy_member_id"))) {
            o.addProperty("second_level_pwd", "******");
        }
        List<JsonObject> tags = new ArrayList<>();
        for (JsonObject tag : tags(st, g)) {
            tags.add(pick(tag, "tagname"));
        }
        o.add("game_info", obj("game_id", s(g, "game_id"), "game_name", s(g, "game_name"), "game_species_type", s(g, "game_species_type"),
                "game_download_num", s(g, "game_download_num"), "game_image", obj("thumb", icon(st, s(g, "game_id"))),
                "game_size", obj("android_size", s(g, "size") + "M"), "game_classify_name", tags));
        List<JsonObject> shots = new ArrayList<>();
        for (String url : strings(t, "screenshots")) {
            shots.add(obj("thumb", url, "source", url));
        }
        o.add("game_screenshots", arr(shots));
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject other : sortBy(onSale(st, s(g, "game_id")), "sell_time", false)) {
            if (other != t && related.size() < 5) {
                related.add(tradeRow(st, other));
            }
        }
        o.add("related_trades", arr(related));
        return o;
    }

    //出售小号（multipart），新商品待审核
    public static Object submitTrade(State st, Req r) {
        JsonObject u = st.member(r);
        JsonObject g = st.game(r.str("game_id"));
        String xhName = r.need("xh_username", "请选择小号");
        JsonObject xh = null;
        for (JsonObject x : State.rowsOf(u, "xh")) {
            if (xhName.equals(s(x, "xh_username")) && s(g, "game_id").equals(s(x, "game_id"))) {
                xh = x;
            }
        }
        if (xh == null) {
            throw new Fail("小号不存在");
        }
        JsonObject busy = activeTrade(st, s(u, "user_id"), xhName);
        if (busy != null) {
            throw new Fail("1".equals(s(busy, "check_status")) ? "该小号已出售" : "该小号已在出售中");
        }
        String server = r.need("server_name", "请填写区服");
        String price = r.need("sell_price", "请填写售价");
        if (!price.matches("\\d+(\\.\\d+)?") || Double.parseDouble(price) < 6) {
            throw new Fail("售价不能低于6元");
        }
        String title = r.need("title", "请填写标题");
        List<String> shots = new ArrayList<>();
        for (String url : r.str("game_uploadedshots").split(",")) {
            if (!url.trim().isEmpty()) {
                shots.add(url.trim());
            }
        }
        shots.addAll(st.storeAll(r));
        JsonObject t = obj("trade_id", st.newId(), "member_id", s(u, "user_id"), "buy_member_id", "", "game_id", s(g, "game_id"),
                "xh_username", xhName, "xh_alias", s(xh, "xh_alias"), "xh_create_time", s(xh, "xh_create_time"),
                "xh_recharge_money", s(xh, "xh_recharge_money"), "game_device_type", s(xh, "game_device_type"),
                "server_name", server, "sell_price", price, "title", title, "content", r.str("content"),
                "second_level_pwd", r.str("second_level_pwd"), "check_status", "0", "reject_content", "",
                "sell_time", String.valueOf(State.now()), "trade_time", "0", "screenshots", shots);
        st.add("trades", t);
        return new JsonObject();
    }

    //卖家改商品状态：-1 下架, 0 重新提交审核；已成交的不能改
    public static Object operateTrade(State st, Req r) {
        JsonObject u = st.member(r);
        JsonObject t = st.get("trades", "trade_id", r.need("trade_id", "请选择商品"), "商品不存在");
        if (!s(t, "member_id").equals(s(u, "user_id"))) {
            throw new Fail("只能操作自己的商品");
        }
        if ("1".equals(s(t, "check_status"))) {
            throw new Fail("商品已成交，不能操作");
        }
        String to = r.need("trade_status", "请选择操作");
        if (!Arrays.asList("-1", "0").contains(to)) {
            throw new Fail("不支持的操作");
        }
        JsonObject busy = activeTrade(st, s(u, "user_id"), s(t, "xh_username"));
        if ("0".equals(to) && busy != null && busy != t) {
            throw new Fail("该小号已在出售中");
        }
        t.addProperty("check_status", to);
        return new JsonObject();
    }
}
