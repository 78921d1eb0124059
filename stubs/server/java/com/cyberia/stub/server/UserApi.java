// Stand-in for the app's backend server, which can't be had here: the account, money, rebate,
// message, comment, question-and-answer and feedback endpoints.
package com.cyberia.stub.server;

import static com.cyberia.stub.server.State.obj;
import static com.cyberia.stub.server.State.page;
import static com.cyberia.stub.server.State.pick;
import static com.cyberia.stub.server.State.s;
import static com.cyberia.stub.server.State.sortBy;
import static com.cyberia.stub.server.State.strings;

import com.cyberia.stub.server.StandInServer.Fail;
import com.cyberia.stub.server.StandInServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserApi {

    private static final String[] MEMBER_FIELDS = {"member_name", "nick_name", "mobile", "real_name", "identity_card",
            "icon_link", "avatar_status", "vip_level", "gold_coins", "platform_coins", "is_finish_newtask"};

    /** LoginInfo, with a new token. */
    static JsonObject loginInfo(State st, JsonObject u) {
        u.addProperty("token", Long.toHexString(st.random.nextLong()));
        return pick(u, "user_id", "token");
    }

    static String now() {
        return String.valueOf(State.now());
    }

    // ---- account ----

    public static Object verifyCode(State st, Req r) {
        String mobile = State.mobile(r);
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.verifyCodes.put(mobile, code);
        return obj("verify_code", code);
    }

    public static Object login(State st, Req r) {
        String pwd = r.need("pwd", "请输入密码");
        JsonObject u = !r.str("mobile").isEmpty() ? st.find("users", "mobile", r.str("mobile"))
                : st.find("users", "member_name", r.need("username", "请输入账号"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        if (!pwd.equals(s(u, "pwd"))) {
            throw new Fail("密码错误");
        }
        return loginInfo(st, u);
    }

    //注册：手机号加验证码，或用户名
    public static Object register(State st, Req r) {
        String mobile = "";
        String name;
        if (!r.str("mobile").isEmpty()) {
            mobile = State.mobile(r);
            if (st.find("users", "mobile", mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            name = mobile;
        } else {
            name = r.need("username", "请输入用户名");
            if (!name.matches("[A-Za-z0-9_]{4,16}")) {
                throw new Fail("用户名为4-16位字母、数字或下划线");
            }
        }
        if (st.find("users", "member_name", name) != null) {
            throw new Fail("用户名已存在");
        }
        String pwd = State.password(r.str("pwd"));
        if (!mobile.isEmpty()) {
            st.checkCode(mobile, r);
        }
        JsonObject u = obj("user_id", st.newId(), "member_name", name, "mobile", mobile, "pwd", pwd, "nick_name", name,
                "real_name", "", "identity_card", "", "icon_link", "", "avatar_status", "", "vip_level", "0",
                "gold_coins", "0", "platform_coins", "0", "is_finish_newtask", false,
                "played", new ArrayList<Object>(), "xh", new ArrayList<Object>());
        st.add("users", u);
        return loginInfo(st, u);
    }

    public static Object forgetPwd(State st, Req r) {
        String mobile = State.mobile(r);
        JsonObject u = st.find("users", "mobile", mobile);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        String pwd = State.password(r.str("pwd"));
        st.checkCode(mobile, r);
        u.addProperty("pwd", pwd);
        return loginInfo(st, u);
    }

    public static Object bindPhone(State st, Req r) {
        JsonObject u = st.member(r);
        String mobile = State.mobile(r);
        JsonObject other = st.find("users", "mobile", mobile);
        if (other != null && other != u) {
            throw new Fail("该手机号已被绑定");
        }
        st.checkCode(mobile, r);
        u.addProperty("mobile", mobile);
        //绑定不是新的登录：token 不变
        return pick(u, "user_id", "token");
    }

    public static Object modifyPwd(State st, Req r) {
        JsonObject u = st.member(r);
        if (!r.need("old_pwd", "请输入原密码").equals(s(u, "pwd"))) {
            throw new Fail("原密码错误");
        }
        u.addProperty("pwd", State.password(r.need("new_pwd", "请输入新密码")));
        return loginInfo(st, u);
    }

    public static Object memberInfo(State st, Req r) {
        return obj("member_info", pick(st.member(r), MEMBER_FIELDS));
    }

    //修改昵称、真实姓名、身份证：空的不改
    public static Object editMember(State st, Req r) {
        JsonObject u = st.member(r);
        String nick = r.str("nick_name");
        String realName = r.str("real_name");
        String card = r.str("identity_card");
        if (nick.isEmpty() && realName.isEmpty() && card.isEmpty()) {
            throw new Fail("没有要修改的资料");
        }
        if (nick.length() > 9) {
            throw new Fail("昵称不能超过9个字");
        }
        if (!card.isEmpty() && !card.matches("\\d{17}[\\dXx]")) {
            throw new Fail("身份证号码无效");
        }
        for (String k : new String[]{"nick_name", "real_name", "identity_card"}) {
            if (!r.str(k).isEmpty()) {
                u.addProperty(k, r.str(k));
            }
        }
        return pick(u, MEMBER_FIELDS);
    }

    //上传头像：存下图片，头像进入审核（avatar_status 0）
    public static Object uploadAvatar(State st, Req r) {
        JsonObject u = st.member(r);
        if (r.files.isEmpty()) {
            throw new Fail("请选择图片");
        }
        String url = st.store(r.files.get(0));
        u.addProperty("icon_link", url);
        u.addProperty("avatar_status", "0");
        return obj("image_info", url);
    }

    public static Object recordTask(State st, Req r) {
        JsonObject u = st.member(r);
        st.add("tasks", obj("member_id", s(u, "user_id"), "name", r.need("name", "缺少任务名"), "ui", r.str("ui"), "time", now()));
        return null;
    }

    // ---- money ----

    static Object memberList(State st, Req r, String table, String timeKey, String listKey, String... fields) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : sortBy(st.where(table, "member_id", s(st.member(r), "user_id")), timeKey, false)) {
            rows.add(pick(o, fields));
        }
        return page(r, rows, listKey, false);
    }

    public static Object orderList(State st, Req r) {
        return memberList(st, r, "orders", "recharge_time", "order_list", "game_name", "recharge_amount", "recharge_time");
    }

    public static Object rechargeList(State st, Req r) {
        return memberList(st, r, "recharges", "recharge_time", "pay_list", "pay_type", "recharge_amount", "recharge_time");
    }

    public static Object goldList(State st, Req r) {
        return memberList(st, r, "golds", "add_time", "gold_list", "title", "gold_coins", "add_time");
    }

    // ---- rebates ----

    /** The member's rebate for this recharge (game, server, time), newest first; null if none. */
    static JsonObject rebateFor(State st, String memberId, JsonObject c) {
        for (JsonObject b : sortBy(st.where("rebates", "member_id", memberId), "add_time", false)) {
            if (s(b, "game_id").equals(s(c, "game_id")) && s(b, "server_id").equals(s(c, "server_id"))
                    && s(b, "recharge_time").equals(s(c, "last_recharge_time"))) {
                return b;
            }
        }
        return null;
    }

    //可申请返利：没有申请过或申请被驳回的充值
    public static Object canRebateList(State st, Req r) {
        String id = s(st.member(r), "user_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : sortBy(st.where("can_rebates", "member_id", id), "last_recharge_time", false)) {
            JsonObject b = rebateFor(st, id, c);
            if (b == null || "-1".equals(s(b, "status"))) {
                JsonObject row = pick(c, "game_id", "server_id", "server_name", "last_recharge_time", "can_rebate_amount", "role_id", "role_name");
                row.addProperty("game_icon", GameApi.icon(st, s(c, "game_id")));
                row.addProperty("game_name", s(st.game(s(c, "game_id")), "game_name"));
                row.addProperty("rebate_id", s(b, "rebate_id"));
                row.addProperty("remark", s(b, "remark"));
                rows.add(row);
            }
        }
        return page(r, rows, "can_rebate_list", false);
    }

    public static Object rebateList(State st, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : sortBy(st.where("rebates", "member_id", s(st.member(r), "user_id")), "add_time", false)) {
            JsonObject row = pick(b, "rebate_id", "recharge_amount", "add_time", "status");
            row.addProperty("game_name", s(st.game(s(b, "game_id")), "game_name"));
            rows.add(row);
        }
        return page(r, rows, "rebate_list", false);
    }

    /** Fills a rebate application from the request; it then waits for review. */
    static void fillRebate(Req r, JsonObject b) {
        b.addProperty("server_name", r.need("server_name", "请填写区服"));
        b.addProperty("game_account", r.need("game_account", "请填写游戏账号"));
        b.addProperty("role_name", r.need("role_name", "请填写角色名"));
        b.addProperty("role_id", r.need("role_id", "请填写角色ID"));
        b.addProperty("remark", r.str("remark"));
        b.addProperty("add_time", now());
        b.addProperty("handle_time", "0");
        b.addProperty("handle_remark", "");
        b.addProperty("is_expired", "0");
        b.addProperty("status", "0");
        b.add("codes", new JsonArray());
    }

    public static Object submitRebate(State st, Req r) {
        JsonObject u = st.member(r);
        String gameId = st.game(r.str("game_id")).get("game_id").getAsString();
        JsonObject recharge = null;
        for (JsonObject c : st.where("can_rebates", "member_id", s(u, "user_id"))) {
            if (s(c, "game_id").equals(gameId) && s(c, "server_id").equals(r.str("server_id"))
                    && s(c, "last_recharge_time").equals(r.str("recharge_time"))) {
                recharge = c;
            }
        }
        if (recharge == null) {
            throw new Fail("没有可申请返利的充值");
        }
        JsonObject old = rebateFor(st, s(u, "user_id"), recharge);
        if (old != null && !"-1".equals(s(old, "status"))) {
            throw new Fail("该充值已申请过返利");
        }
        JsonObject b = obj("rebate_id", st.newId(), "member_id", s(u, "user_id"), "game_id", gameId,
                "server_id", s(recharge, "server_id"), "recharge_time", s(recharge, "last_recharge_time"),
                "recharge_amount", s(recharge, "can_rebate_amount"));
        fillRebate(r, b);
        st.add("rebates", b);
        return pick(b, "rebate_id");
    }

    //驳回或待审核的申请可以修改，改后重新待审核
    public static Object modifyRebate(State st, Req r) {
        JsonObject b = myRebate(st, r);
        if (!Arrays.asList("-1", "0").contains(s(b, "status"))) {
            throw new Fail("该申请已处理，不能修改");
        }
        fillRebate(r, b);
        return pick(b, "rebate_id");
    }

    static JsonObject myRebate(State st, Req r) {
        JsonObject u = st.member(r);
        JsonObject b = st.get("rebates", "rebate_id", r.need("rebate_id", "请选择返利申请"), "返利申请不存在");
        if (!s(b, "member_id").equals(s(u, "user_id"))) {
            throw new Fail("返利申请不存在");
        }
        return b;
    }

    public static Object rebateDetail(State st, Req r) {
        JsonObject b = myRebate(st, r);
        JsonObject o = pick(b, "rebate_id", "game_id", "game_account", "server_id", "server_name", "role_id", "role_name",
                "recharge_amount", "recharge_time", "remark", "add_time", "handle_time", "handle_remark", "is_expired", "status", "codes");
        o.addProperty("game_name", s(st.game(s(b, "game_id")), "game_name"));
        return o;
    }

    // ---- messages ----

    static JsonObject myMessage(State st, Req r) {
        JsonObject u = st.member(r);
        String id = r.need("message_id", "请选择消息");
        for (JsonObject m : st.where("messages", "member_id", s(u, "user_id"))) {
            if (id.equals(s(m, "message_id"))) {
                return m;
            }
        }
        throw new Fail("消息不存在");
    }

    public static Object messageList(State st, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : sortBy(st.where("messages", "member_id", s(st.member(r), "user_id")), "message_time", false)) {
            if (r.str("message_type").isEmpty() || r.str("message_type").equals(s(m, "message_type"))) {
                rows.add(pick(m, "message_id", "message_type", "title", "content", "message_time", "message_params", "link_route", "link_value", "read"));
            }
        }
        return page(r, rows, "message_list", false);
    }

    public static Object unreadNum(State st, Req r) {
        int n = 0;
        for (JsonObject m : st.where("messages", "member_id", s(st.member(r), "user_id"))) {
            n += m.get("read").getAsBoolean() ? 0 : 1;
        }
        return obj("message_unread_num", String.valueOf(n));
    }

    //operate_type 1 已读, 2 删除
    public static Object operateMessage(State st, Req r) {
        JsonObject m = myMessage(st, r);
        switch (r.str("operate_type")) {
            case "1":
                m.addProperty("read", true);
                break;
            case "2":
                st.remove("messages", m);
                break;
            default:
                throw new Fail("不支持的操作");
        }
        return new JsonObject();
    }

    //领取余额消息里的金币，领过的消息删掉
    public static Object receiveBalance(State st, Req r) {
        JsonObject u = st.member(r);
        String id = r.need("id", "请选择要领取的余额");
        for (JsonObject m : st.where("messages", "member_id", s(u, "user_id"))) {
            if ("2".equals(s(m, "message_type")) && id.equals(s(m, "message_params"))) {
                int gold = m.get("gold").getAsInt();
                u.addProperty("gold_coins", String.valueOf(Integer.parseInt(s(u, "gold_coins")) + gold));
                st.add("golds", obj("member_id", s(u, "user_id"), "title", "领取余额", "gold_coins", "+" + gold, "add_time", now()));
                st.remove("messages", m);
                return null;
            }
        }
        throw new Fail("余额已领取或不存在");
    }

    // ---- comments ----

    static JsonObject author(State st, JsonObject row) {
        JsonObject u = st.user(s(row, "member_id"));
        return u == null ? new JsonObject() : u;
    }

    static int liked(JsonObject row, String viewer) {
        return strings(row, "likes").contains(viewer) ? 1 : 0;
    }

    static JsonObject replyView(State st, JsonObject rp, String viewer) {
        JsonObject u = author(st, rp);
        JsonObject to = st.user(s(rp, "reply_user_id"));
        return obj("id", s(rp, "id"), "user_id", s(u, "user_id"), "user_nickname", s(u, "nick_name"), "user_logo", s(u, "icon_link"),
                "user_level", s(u, "vip_level"), "content", s(rp, "content"), "time", s(rp, "time"), "device_name", s(rp, "device_name"),
                "like_count", String.valueOf(strings(rp, "likes").size()), "me_like", liked(rp, viewer),
                "reply_user_id", s(to, "user_id"), "reply_nickname", s(to, "nick_name"));
    }

    /** CommentDetailBean, with the first three replies. */
    static JsonObject commentView(State st, JsonObject c, String viewer) {
        JsonObject u = author(st, c);
        List<JsonObject> replies = sortBy(st.where("replies", "comment_id", s(c, "id")), "time", true);
        List<JsonObject> first = new ArrayList<>();
        for (JsonObject rp : replies.subList(0, Math.min(3, replies.size()))) {
            first.add(replyView(st, rp, viewer));
        }
        return obj("id", s(c, "id"), "content", s(c, "content"), "create_time", s(c, "create_time"), "score", s(c, "score"),
                "user", obj("user_id", s(u, "user_id"), "nick_name", s(u, "nick_name"), "img_url", s(u, "icon_link"), "vip_level", s(u, "vip_level")),
                "like_count", String.valueOf(strings(c, "likes").size()), "me_like", liked(c, viewer),
                "reply_count", String.valueOf(replies.size()), "pic_screenshots", strings(c, "pic_screenshots"), "reply_list", first);
    }

    static Object commentPage(State st, Req r, List<JsonObject> comments, String viewer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : sortBy(comments, "create_time", false)) {
            rows.add(commentView(st, c, viewer));
        }
        return page(r, rows, "comment_list", true);
    }

    //游戏的评论（topic_id 即 game_id）
    public static Object commentList(State st, Req r) {
        return commentPage(st, r, st.where("comments", "topic_id", r.need("topic_id", "缺少评论对象")), r.str("member_id"));
    }

    public static Object myComments(State st, Req r) {
        JsonObject u = st.get("users", "user_id", r.need("member_id", "请先登录"), "用户不存在");
        return commentPage(st, r, st.where("comments", "member_id", s(u, "user_id")), s(u, "user_id"));
    }

    public static Object myCommentInfo(State st, Req r) {
        JsonObject u = st.get("users", "user_id", r.need("member_id", "请先登录"), "用户不存在");
        int likes = 0;
        List<JsonObject> mine = st.where("comments", "member_id", s(u, "user_id"));
        List<JsonObject> all = new ArrayList<>(mine);
        all.addAll(st.where("replies", "member_id", s(u, "user_id")));
        for (JsonObject c : all) {
            likes += strings(c, "likes").size();
        }
        return obj("nick_name", s(u, "nick_name"), "icon_link", s(u, "icon_link"), "vip_level", s(u, "vip_level"),
                "comment_num", String.valueOf(mine.size()), "like_num", String.valueOf(likes));
    }

    public static Object commentDetail(State st, Req r) {
        JsonObject c = st.get("comments", "id", r.need("comment_id", "请选择评论"), "评论不存在");
        return commentView(st, c, r.str("member_id"));
    }

    public static Object replyList(State st, Req r) {
        JsonObject c = st.get("comments", "id", r.need("comment_id", "请选择评论"), "评论不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rp : sortBy(st.where("replies", "comment_id", s(c, "id")), "time", true)) {
            rows.add(replyView(st, rp, r.str("member_id")));
        }
        return page(r, rows, "reply_list", true);
    }

    //发表评论（multipart），score 为 1-5 星评分
    public static Object addComment(State st, Req r) {
        JsonObject u = st.member(r);
        String topic = r.need("topic_id", "缺少评论对象");
        if (st.find("games", "game_id", topic) == null) {
            throw new Fail("评论对象不存在");
        }
        String content = r.need("content", "请输入评论内容");
        int score = r.num("score", 0);
        if (score < 1 || score > 5) {
            throw new Fail("请为游戏评分");
        }
        JsonObject c = obj("id", st.newId(), "topic_id", topic, "member_id", s(u, "user_id"), "content", content, "score", score,
                "create_time", now(), "device_name", r.str("device_id"), "pic_screenshots", st.storeAll(r), "likes", new ArrayList<Object>());
        st.add("comments", c);
        return pick(c, "id");
    }

    //回复评论，reply_id 为空时回复评论本身
    public static Object reply(State st, Req r) {
        JsonObject u = st.member(r);
        JsonObject c = st.get("comments", "id", r.need("comment_id", "请选择评论"), "评论不存在");
        String to = "";
        if (!r.str("reply_id").isEmpty()) {
            JsonObject target = st.get("replies", "id", r.str("reply_id"), "回复不存在");
            if (!s(target, "comment_id").equals(s(c, "id"))) {
                throw new Fail("回复不存在");
            }
            to = s(target, "member_id");
        }
        JsonObject rp = obj("id", st.newId(), "comment_id", s(c, "id"), "member_id", s(u, "user_id"), "reply_user_id", to,
                "content", r.need("content", "请输入回复内容"), "time", now(), "device_name", "", "likes", new ArrayList<Object>());
        st.add("replies", rp);
        return pick(rp, "id");
    }

    //点赞评论或回复，每人一次
    public static Object like(State st, Req r) {
        JsonObject u = st.member(r);
        String id = r.need("id", "请选择评论");
        JsonObject row = st.find("comments", "id", id);
        row = row != null ? row : st.get("replies", "id", id, "评论不存在");
        if (liked(row, s(u, "user_id")) == 1) {
            throw new Fail("您已经点过赞啦！");
        }
        row.getAsJsonArray("likes").add(new JsonPrimitive(s(u, "user_id")));
        return null;
    }

    // ---- questions and answers ----

    /** GameAnswerInfo.listinfo: question q, written by row "by" (the question or an answer). */
    static JsonObject qaRow(State st, JsonObject q, JsonObject by, String content) {
        JsonObject u = author(st, by);
        return obj("id", s(by, "id"), "question", s(q, "question"), "content", content, "time", s(by, "time"),
                "user_id", s(u, "user_id"), "user_icon", s(u, "icon_link"), "user_nickname", s(u, "nick_name"),
                "user_level", s(u, "vip_level"), "played", strings(u, "played").contains(s(q, "game_id")),
                "answers", obj("count", String.valueOf(st.where("answers", "question_id", s(q, "id")).size())));
    }

    static JsonObject questionView(State st, JsonObject q, String content) {
        return qaRow(st, q, q, content);
    }

    static JsonObject answerView(State st, JsonObject q, JsonObject a) {
        return qaRow(st, q, a, s(a, "content"));
    }

    static Object questionPage(State st, Req r, List<JsonObject> questions) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : sortBy(questions, "time", false)) {
            rows.add(questionView(st, q, ""));
        }
        return page(r, rows, "list", false);
    }

    public static Object questions(State st, Req r) {
        return questionPage(st, r, st.where("questions", "game_id", st.game(r.str("game_id")).get("game_id").getAsString()));
    }

    public static Object myQuestions(State st, Req r) {
        JsonObject u = st.get("users", "user_id", r.need("member_id", "请先登录"), "用户不存在");
        return questionPage(st, r, st.where("questions", "member_id", s(u, "user_id")));
    }

    //我回答过的问题，content 为我最近的回答
    public static Object myAnswers(State st, Req r) {
        JsonObject u = st.get("users", "user_id", r.need("member_id", "请先登录"), "用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject a : sortBy(st.where("answers", "member_id", s(u, "user_id")), "time", false)) {
            if (!seen.contains(s(a, "question_id"))) {
                seen.add(s(a, "question_id"));
                rows.add(questionView(st, st.find("questions", "id", s(a, "question_id")), s(a, "content")));
            }
        }
        return page(r, rows, "list", false);
    }

    public static Object answers(State st, Req r) {
        JsonObject q = st.get("questions", "id", r.need("question_id", "请选择问题"), "问题不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : sortBy(st.where("answers", "question_id", s(q, "id")), "time", false)) {
            rows.add(answerView(st, q, a));
        }
        return page(r, rows, "list", false);
    }

    public static Object submitQuestion(State st, Req r) {
        JsonObject u = st.member(r);
        JsonObject g = st.game(r.str("game_id"));
        JsonObject q = obj("id", st.newId(), "game_id", s(g, "game_id"), "member_id", s(u, "user_id"),
                "question", r.need("content", "请输入问题内容"), "time", now());
        st.add("questions", q);
        return obj("list", Arrays.asList(questionView(st, q, "")));
    }

    public static Object submitAnswer(State st, Req r) {
        JsonObject u = st.member(r);
        JsonObject q = st.get("questions", "id", r.need("question_id", "请选择问题"), "问题不存在");
        JsonObject a = obj("id", st.newId(), "question_id", s(q, "id"), "member_id", s(u, "user_id"),
                "content", r.need("content", "请输入回答内容"), "time", now());
        st.add("answers", a);
        return obj("list", Arrays.asList(answerView(st, q, a)));
    }

    //意见反馈（multipart），未登录也可以提交
    public static Object feedback(State st, Req r) {
        String member = r.str("member_id");
        if (!member.isEmpty() && st.user(member) == null) {
            throw new Fail("请先登录");
        }
        String content = r.need("content", "请输入反馈内容");
        List<String> pics = new ArrayList<>();
        for (String url : r.str("pic_uploadedshots").split(",")) {
            if (!url.trim().isEmpty()) {
                pics.add(url.trim());
            }
        }
        pics.addAll(st.storeAll(r));
        st.add("feedbacks", obj("member_id", member, "title", r.str("title"), "content", content, "contact", r.str("contact"),
                "pic_screenshots", pics, "time", now()));
        return new JsonObject();
    }
}
