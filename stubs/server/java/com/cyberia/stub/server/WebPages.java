// Stand-in for the app's backend server, which can't be had here: the web pages that the app's web
// screens load (pay centre, task centre, invite, customer service, activity, ad and H5 game pages, and
// the trade page that a share links to). Their links and maiyou.* calls are the ones the app answers.
package com.cyberia.stub.server;

import static com.cyberia.stub.server.State.s;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

class WebPages {

    /** The page for a path, or null when the path is none of the pages. */
    static String page(State st, String path, String rawQuery, String headerToken) {
        Map<String, String> q = query(rawQuery);
        JsonObject m = member(st, q.containsKey("token") ? q.get("token") : headerToken, q.get("username"));
        if (path.matches("/pay/home/(recharge|task|trade|vip)")) {
            return m == null ? html("登录失效", "<p>登录已失效，请重新登录</p><script>maiyou.logout();</script>")
                    : pay(st, path.substring(10), q, m);
        }
        if (path.matches("/h5/\\d+\\.html")) {
            JsonObject g = st.find("games", "game_id", path.substring(4, path.length() - 5));
            return g == null || !"3".equals(s(g, "game_species_type")) ? null : h5Game(st, g, m);
        }
        String back = "<p><a href=\"javascript:maiyou.back()\">返回</a></p>";
        switch (path) {
            case "/h5/pages/recharge_transfer/index.html":
                return html("充值转移", (m == null ? "<p>请先登录</p>" : "<p>账号：" + s(m, "member_name") + "</p>")
                        + "<p>其他平台的充值可以转到本平台。</p>"
                        + "<p><a href=\"javascript:maiyou.alert('请联系客服办理充值转移')\">申请转移</a></p>"
                        + "<p><a href=\"javascript:maiyou.kefu()\">联系客服</a></p>" + back);
            case "/h5/pages/invite_friends/index.html":
                String link = st.base + "h5/pages/invite_friends/index.html?invite=" + q.get("invite") + "&agent=" + q.get("agent");
                return html("邀请好友", "<p>邀请人：" + q.get("invite") + "</p>"
                        + "<p><a href=\"javascript:maiyou.invite('一起来玩游戏盒子','" + q.get("invite") + " 邀请你来玩','" + link + "')\">邀请好友</a></p>"
                        + "<p><a href=\"javascript:maiyou.openUrl('" + st.base + "files/app.apk')\">下载游戏盒子</a></p>" + back);
            case "/h5/pages/cs&faq/":
                JsonObject c = st.db.getAsJsonObject("contact");
                return html("常见问题", "<script>try { maiyou.singleBack = function () { if (history.length > 1) { history.back(); } else { maiyou.back(); } }; } catch (e) {}</script>"
                        + "<p><a href=\"#q1\">充值没有到账怎么办？</a></p><p id=\"q1\">请带上订单号联系客服。</p>"
                        + "<p><a href=\"javascript:maiyou.skipQQ('" + s(c, "game_qq") + "')\">QQ客服</a></p>" + back);
            case "/web/activity.html":
                return html("活动", "<p>" + s(st.db.getAsJsonObject("activity"), "text") + "</p>"
                        + (m == null ? "<p>请先登录</p>" : "<p>" + s(m, "member_name") + "，快来领取吧</p>")
                        + "<p><a href=\"javascript:maiyou.alert('领取成功')\">领取</a></p>"
                        + "<p><a href=\"javascript:maiyou.invite('新人福利','快来领取','" + st.base + "web/activity.html')\">分享活动</a></p>" + back);
            case "/web/welfare.html":
                return html("新手福利", "<p>新手礼包、首充返利，点游戏去看看：</p>"
                        + "<p><a href=\"javascript:maiyou.game('1')\">" + s(st.game("1"), "game_name") + "</a></p>"
                        + "<p><a href=\"javascript:maiyou.news('2')\">充值返利活动说明</a></p>" + back);
            default:
                if (path.matches("/web/trade/\\w+")) {
                    JsonObject t = st.find("trades", "trade_id", path.substring(11));
                    return t == null ? null : html(s(t, "title"), "<p>售价：" + s(t, "sell_price") + "元</p>"
                            + "<p><a href=\"" + st.base + "files/app.apk\">下载游戏盒子购买</a></p>");
                }
                return null;
        }
    }

    /** Pay centre pages: recharge, task, trade (buy an account) and vip. */
    private static String pay(State st, String kind, Map<String, String> q, JsonObject m) {
        String who = "<p>账号：" + s(m, "member_name") + "　平台币：" + s(m, "platform_coins") + "　金币：" + s(m, "gold_coins")
                + "　VIP" + s(m, "vip_level") + "</p>";
        String close = "<p><a href=\"javascript:maiyou.closeView()\">关闭</a></p>";
        switch (kind) {
            case "recharge":
                return html("充值中心", who + payLinks(st, "R", "10") + "<p><a href=\"javascript:maiyou.skipNativeView('rechargeTransfer','')\">充值转移</a></p>" + close);
            case "trade":
                JsonObject t = st.find("trades", "trade_id", String.valueOf(q.get("id")));
                return t == null ? html("购买商品", "<p>商品不存在</p>" + close)
                        : html("购买商品", who + "<p>" + s(t, "title") + "　" + s(t, "sell_price") + "元</p>" + payLinks(st, "T" + s(t, "trade_id"), s(t, "sell_price")) + close);
            case "vip":
                return html("会员中心", who + payLinks(st, "V", "30") + tasks(st, m)
                        + "<p><a href=\"" + st.base + "pay/home/recharge?username=" + s(m, "member_name") + "&token=" + s(m, "token") + "\">充值平台币</a></p>"
                        + "<p><a href=\"javascript:maiyou.skipNativeView('menuCenter','')\">回到我的</a></p>" + close);
            default:
                return html("任务中心", who + tasks(st, m) + close);
        }
    }

    /**
     * 任务列表：任务中心界面（TaskWebActivity）记录任务，充值中心界面（PayWebActivity）去往任务指定的界面。
     * 做过的任务（user/task 记录过）显示已完成。
     */
    private static String tasks(State st, JsonObject m) {
        StringBuilder b = new StringBuilder("<script>function task(name, ui) {"
                + " if (maiyou.recordTask) { maiyou.recordTask(name, ui); }"
                + " if (maiyou.skipNativeView && ui) { maiyou.skipNativeView('designationUI', ui); } }</script><ul>");
        String[][] tasks = {{"signIn", "", "每日签到"}, {"browseOpenService", "openService", "看看开服表"},
                {"browseTrade", "trade", "逛逛账号交易"}, {"browseGame", "game", "去游戏中心"}, {"browseDiscount", "discount", "看看折扣游戏"},
                {"browseRanking", "ranking", "看看排行榜"}, {"browseNew", "new", "看看新游"}, {"playH5", "h5", "玩个H5游戏"}};
        for (String[] k : tasks) {
            boolean done = false;
            for (JsonObject r : st.where("tasks", "member_id", s(m, "user_id"))) {
                done |= k[0].equals(s(r, "name"));
            }
            b.append("<li>").append(k[2]).append(done ? "（已完成）" : " <a href=\"javascript:task('" + k[0] + "','" + k[1] + "')\">去完成</a>").append("</li>");
        }
        // 充值中心界面才有的入口
        return b.append("</ul><p><a href=\"javascript:if (maiyou.skipAPPView) { maiyou.skipAPPView('com.cyberia.game.ui.manager.activity.BindPhoneActivity'); }\">绑定手机</a></p>")
                .append("<p><a href=\"javascript:if (maiyou.skipNativeView) { maiyou.skipNativeView('share',''); }\">邀请好友</a></p>")
                .append("<p><a href=\"javascript:if (maiyou.skipNativeView) { maiyou.skipNativeView('avatar',''); }\">账号安全</a></p>").toString();
    }

    /** The ways to pay: a web alipay link, a wechat link, the alipay app and the wechat mini program. */
    private static String payLinks(State st, String order, String amount) {
        String no = order + State.now();
        return "<p><a href=\"https://mapi.alipay.com/gateway.do?out_trade_no=" + no + "&total_fee=" + amount + "\">支付宝支付 " + amount + "元</a></p>"
                + "<p><a href=\"weixin://wap/pay?prepayid=" + no + "&total_fee=" + amount + "\">微信支付 " + amount + "元</a></p>"
                + "<p><a href=\"javascript:maiyou.alipayapp('out_trade_no=" + no + "&total_fee=" + amount + "')\">支付宝客户端支付</a></p>"
                + "<p><a href=\"javascript:maiyou.miniProgramPay('" + no + "','wx0000000000','gh_000000')\">微信小程序支付</a></p>";
    }

    private static String h5Game(State st, JsonObject g, JsonObject m) {
        if (m == null) {
            return html(s(g, "game_name"), "<p>请先登录</p><script>maiyou.logout();</script>");
        }
        String id = s(g, "game_id");
        return html(s(g, "game_name"), "<p>" + s(m, "member_name") + " 进入了游戏</p><p id=\"result\"></p>"
                + "<script>function show(t) { document.getElementById('result').innerHTML = t; }"
                + " window.MAIYOU_PAY = {getResult: function (r) { show(r == 1 ? '支付成功' : '未支付'); }};"
                + " window.MAIYOU_SHARE = {getResult: function (r) { show(r == 1 ? '分享成功' : r == 0 ? '分享失败' : '分享已取消'); }};</script>"
                + "<p><a href=\"javascript:maiyou.alipayapp('out_trade_no=H" + id + State.now() + "&total_fee=6')\">充值6元</a></p>"
                + "<p><a href=\"https://mapi.alipay.com/gateway.do?out_trade_no=H" + id + State.now() + "&total_fee=6\">支付宝网页支付</a></p>"
                + "<p><a href=\"javascript:maiyou.invite('" + s(g, "game_name") + "','一起来玩','" + st.base + "img/icon_" + id + ".png','" + st.base + "h5/" + id + ".html')\">分享游戏</a></p>"
                + "<p><a href=\"javascript:maiyou.closeView()\">退出游戏</a></p>");
    }

    /** The member whose login token this is (and whose name, when one is given); null if none. */
    private static JsonObject member(State st, String token, String username) {
        JsonObject u = token == null || token.isEmpty() ? null : st.find("users", "token", token);
        return u == null || username != null && !username.equals(s(u, "member_name")) ? null : u;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int eq = kv.indexOf('=');
            try {
                q.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
