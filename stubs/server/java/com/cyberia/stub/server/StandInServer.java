// Stand-in for the app's backend server, which can't be had here. Answers every ApiService path
// with BaseResponse JSON computed from the seed (../data.json) and what the requests change.
package com.cyberia.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StandInServer implements HttpHandler {

    /** path -> handler method name (on GameApi or UserApi) */
    private static final String[] ROUTES = {
            "base/index/getAdList", "adList", "base/index/getRecommendGameList", "recommendGames",
            "base/game/getRecentlyGameList", "recentGames", "base/game/getGameList", "gameList",
            "base/game/getKaiFuList", "kaifuList", "base/search/index", "searchIndex",
            "base/gift/getGiftList", "emptyBean", "base/game/getSelfGameList", "selfGames",
            "base/game/getSelfXhUserNameList", "selfXhList", "base/game/getGameDetail", "gameDetail",
            "base/gift/getGiftDetail", "giftDetail", "base/game/getReceiveGift", "receiveGift",
            "base/game/getMyGameList", "myGameIds", "base/game/getProjectGames", "projectGames",
            "base/news/getNewsList", "newsList", "base/news/getTopNewsList", "topNews",
            "base/game/getGameClassifyList", "emptyBean", "base/common/getConfig", "config",
            "base/customer/getContactInformation", "contact", "base/news/getNewsDetail", "newsDetail",
            "base/banner/getBannerList", "bannerList", "base/game/getClassifyList", "classifyList",
            "user/pay/getOrderList", "orderList", "user/trade/submitTradeDetail", "submitTrade",
            "user/rebate/getCanRebateList", "canRebateList", "user/rebate/getRebateList", "rebateList",
            "user/pay/getRechargeList", "rechargeList", "user/trade/getTradeList", "tradeList",
            "user/rebate/guide", "emptyBean", "user/rebate/submit", "submitRebate",
            "user/rebate/modifyRebate", "modifyRebate", "user/rebate/getRebateDetail", "rebateDetail",
            "user/pay/getGoldCoinsList", "goldList", "base/common/notice", "notice",
            "user/trade/getTradeDetail", "tradeDetail", "user/trade/opetateTrade", "operateTrade",
            "user/message/getMessageList", "messageList", "user/message/getUnReadNum", "unreadNum",
            "user/message/operateMessage", "operateMessage", "base/comment/getCommentList", "commentList",
            "base/comment/getCommentListForComment", "replyList", "base/comment/commentForComment", "reply",
            "base/common/getHomePageNewMaterial", "material", "base/comment/getCommentDetail", "commentDetail",
            "user/user/modifyPwd", "modifyPwd", "user/user/forgetPwd", "forgetPwd",
            "base/banner/getIndexBanner", "splash", "base/tool/getVerifyCode", "verifyCode",
            "user/user/register", "register", "user/user/bindPhone", "bindPhone",
            "base/common/updateApp", "version", "user/user/uploadAvatar", "uploadAvatar",
            "user/user/getMemberInfo", "memberInfo", "user/user/login", "login",
            "user/user/editMemberInfo", "editMember", "base/comment/add", "addComment",
            "base/comment/getMyCommentInfo", "myCommentInfo", "base/gift/getMyGiftList", "myGifts",
            "base/comment/getNewCommentList", "commentList", "base/comment/likeComment", "like",
            "base/activity/getActivity", "activity", "base/receiveBalance", "receiveBalance",
            "base/comment/getMyComment", "myComments", "base/qa/getMyQuestions", "myQuestions",
            "base/qa/getMyAnswers", "myAnswers", "base/qa/getQuestions", "questions",
            "base/qa/getAnswers", "answers", "base/qa/submitAnswer", "submitAnswer",
            "base/qa/submitQuestion", "submitQuestion", "base/feedback", "feedback",
            "user/task", "recordTask"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Object[]> routes = new HashMap<>();
    final File dir;
    final String base;
    private final byte[] png = solidPng(0x4A, 0x90, 0xE2);
    private final byte[] apk = new byte[300 * 1024];
    private final byte[] material;
    /** A second of one solid colour, made with Debian's ffmpeg: the clip of every game video. */
    private final byte[] video;
    private State state;
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /** Paths whose next request answers with a server error (failNext). */
    private final Map<String, Boolean> failing = new ConcurrentHashMap<>();
    /** While set, game packages stop after their first 64 KB until releaseDownloads(). */
    private volatile CountDownLatch downloadGate;

    private StandInServer(int port) throws IOException {
        dir = findDir();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        new Random(7).nextBytes(apk);
        material = zipFolder(new File(dir, "material"));
        video = Files.readAllBytes(new File(dir, "video.mp4").toPath());
        reset();
        for (int i = 0; i < ROUTES.length; i += 2) {
            routes.put("/" + ROUTES[i], handlerFor(ROUTES[i + 1]));
        }
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with fresh seed state. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Puts every record back to the seed; uploads are dropped. */
    public synchronized void reset() throws IOException {
        state = new State(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8), base);
    }

    /** Adds a record to a seed list, for tests that need more rows than the seed has. */
    public synchronized void addRow(String table, String json) {
        state.add(table, new JsonParser().parse(json).getAsJsonObject());
    }

    /** Replaces a seed entry (such as "config"), for tests that need other settings than the seed's. */
    public synchronized void setEntry(String key, String json) {
        state.db.add(key, new JsonParser().parse(json));
    }

    /** The records of a seed list as JSON, for tests that check what a request stored. */
    public synchronized String rows(String table) {
        return new Gson().toJson(state.rows(table));
    }

    /** How many requests this path has had, for tests. */
    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    /** Tests: the next request to this path (such as "/base/game/getGameList") fails once with a 500. */
    public void failNext(String path) {
        failing.put(path, true);
    }

    /** Tests: game packages sent from now on stop after 64 KB, so a download stays running. */
    public void holdDownloads() {
        downloadGate = new CountDownLatch(1);
    }

    public void releaseDownloads() {
        CountDownLatch gate = downloadGate;
        downloadGate = null;
        if (gate != null) {
            gate.countDown();
        }
    }

    public String baseUrl() {
        return base;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server on " + s.base);
    }

    private Object[] handlerFor(String name) {
        for (Class<?> c : new Class<?>[]{GameApi.class, UserApi.class}) {
            try {
                return new Object[]{c, c.getMethod(name, State.class, Req.class)};
            } catch (NoSuchMethodException e) {
                // try the other class
            }
        }
        throw new IllegalStateException("no handler " + name);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String page;
            Object[] route = routes.get(path);
            hits.merge(path, 1, Integer::sum);
            if (failing.remove(path) != null) {
                answer(ex, 500, "application/json; charset=utf-8", "{\"code\":500,\"msg\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8));
            } else if (route != null) {
                answer(ex, 200, "application/json; charset=utf-8", api(route, ex).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                answer(ex, 200, "image/png", png);
            } else if (path.equals("/files/material.zip")) {
                file(ex, material, "application/zip", null);
            } else if (path.equals("/files/app.apk") || path.matches("/files/\\d+\\.apk") && game(path) != null) {
                file(ex, apk, "application/vnd.android.package-archive", downloadGate);
            } else if (path.matches("/files/video_\\d+\\.mp4")) {
                file(ex, video, "video/mp4", null);
            } else if ((page = webPage(ex, path)) != null) {
                answer(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/uploads/") && state.uploads.containsKey(path.substring(9))) {
                answer(ex, 200, "application/octet-stream", state.uploads.get(path.substring(9)));
            } else {
                answer(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"接口不存在\"}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            answer(ex, 500, "application/json; charset=utf-8", "{\"code\":500,\"msg\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The web page (WebPages) for this path, or null. */
    private synchronized String webPage(HttpExchange ex, String path) {
        return WebPages.page(state, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("token"));
    }

    /** The game whose id is the number in /files/<id>.apk. */
    private synchronized JsonObject game(String path) {
        return state.find("games", "game_id", path.replaceAll("^/\\w+/(\\d+)\\..*$", "$1"));
    }

    private String api(Object[] route, HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        JsonObject out = new JsonObject();
        synchronized (this) {
            try {
                Req req = new Req(ex.getRequestHeaders().getFirst("Content-Type"), body);
                Object data = ((Method) route[1]).invoke(null, state, req);
                out.addProperty("code", 200);
                out.addProperty("msg", "成功");
                if (data instanceof String) {
                    out.addProperty("data", (String) data);
                } else if (data != null) {
                    out.add("data", (JsonElement) data);
                }
            } catch (Fail e) {
                fail(out, e);
            } catch (InvocationTargetException e) {
                if (!(e.getCause() instanceof Fail)) {
                    throw new IOException(e.getCause());
                }
                fail(out, e.getCause());
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            }
        }
        return new GsonBuilder().disableHtmlEscaping().create().toJson(out);
    }

    private static void fail(JsonObject out, Throwable e) {
        out.addProperty("code", 400);
        out.addProperty("msg", e.getMessage());
    }

    /** Whole file, or the part a "Range: bytes=a-[b]" header asks for (206). */
    private static void file(HttpExchange ex, byte[] data, String type, CountDownLatch gate) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.matches("bytes=\\d+-\\d*")) {
            answer(ex, 200, type, data, gate);
            return;
        }
        String[] ab = range.substring(6).split("-", -1);
        int from = (int) Math.min(Long.parseLong(ab[0]), data.length);
        int to = ab[1].isEmpty() ? data.length - 1 : (int) Math.min(Long.parseLong(ab[1]), data.length - 1);
        if (from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            answer(ex, 416, type, new byte[0]);
            return;
        }
        byte[] part = new byte[to - from + 1];
        System.arraycopy(data, from, part, 0, part.length);
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        answer(ex, 206, type, part, gate);
    }

    private static void answer(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        answer(ex, status, type, body, null);
    }

    private static void answer(HttpExchange ex, int status, String type, byte[] body, CountDownLatch gate) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        // no kept-alive connections: a test's next server on the same port gets fresh ones
        ex.getResponseHeaders().set("Connection", "close");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            OutputStream os = ex.getResponseBody();
            int first = gate == null ? body.length : Math.min(body.length, 64 * 1024);
            os.write(body, 0, first);
            if (first < body.length) {
                os.flush();
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                os.write(body, first, body.length - first);
            }
            os.flush();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** stubs/server: -Dstandin.dir, or found from the working directory upwards. */
    private static File findDir() {
        if (System.getProperty("standin.dir") != null) {
            return new File(System.getProperty("standin.dir"));
        }
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            for (File c : new File[]{d, new File(d, "server"), new File(d, "stubs/server")}) {
                if (new File(c, "data.json").isFile() && new File(c, "material").isDirectory()) {
                    return c;
                }
            }
        }
        throw new IllegalStateException("stubs/server/data.json not found; set -Dstandin.dir");
    }

    private static byte[] zipFolder(File root) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bos);
        List<File> todo = new ArrayList<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            File f = todo.remove(0);
            File[] kids = f.listFiles();
            if (kids != null) {
                java.util.Arrays.sort(kids);
                java.util.Collections.addAll(todo, kids);
            } else if (f != root) {
                zip.putNextEntry(new ZipEntry(root.toURI().relativize(f.toURI()).getPath()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        zip.close();
        return bos.toByteArray();
    }

    /** A 16x16 PNG of one colour. */
    static byte[] solidPng(int r, int g, int b) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < 16; y++) {
                raw.write(0);
                for (int x = 0; x < 16; x++) {
                    raw.write(r);
                    raw.write(g);
                    raw.write(b);
                }
            }
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(idat, new Deflater(9));
            z.write(raw.toByteArray());
            z.close();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(png, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", idat.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4(data.length));
        out.write(t);
        out.write(data);
        out.write(int4(crc.getValue()));
    }

    private static byte[] int4(long v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    /** An error answer: {"code":400,"msg":...}. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    /** A request body: JSON, or multipart form fields (text in json, file parts in files). */
    static class Req {
        final JsonObject json = new JsonObject();
        final List<Object[]> files = new ArrayList<>(); // {part name, file name, bytes}

        Req(String contentType, byte[] body) {
            if (contentType != null && contentType.startsWith("multipart/")) {
                parseMultipart(contentType.replaceAll("^.*boundary=\"?([^\";]+)\"?.*$", "$1"), body);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    JsonElement e = text.isEmpty() ? null : new JsonParser().parse(text);
                    if (e != null && e.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                            json.add(kv.getKey(), kv.getValue());
                        }
                    }
                } catch (RuntimeException e) {
                    throw new Fail("请求格式错误");
                }
            }
        }

        private void parseMultipart(String boundary, byte[] body) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2; // skip CRLF after the boundary
                int next = indexOf(body, sep, start);
                if (next < 0 || start >= body.length) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=\"")) {
                    files.add(new Object[]{name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), content});
                } else {
                    json.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** The field as text, "" when missing or null. */
        String str(String key) {
            JsonElement e = json.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        /** The field, or an error answer with msg when it is empty. */
        String need(String key, String msg) {
            String v = str(key);
            if (v.isEmpty()) {
                throw new Fail(msg);
            }
            return v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page() {
            JsonObject p = json.has("pagination") && json.get("pagination").isJsonObject() ? json.getAsJsonObject("pagination") : new JsonObject();
            return p.has("page") ? Math.max(1, p.get("page").getAsInt()) : 1;
        }

        int size() {
            JsonObject p = json.has("pagination") && json.get("pagination").isJsonObject() ? json.getAsJsonObject("pagination") : new JsonObject();
            return p.has("size") ? Math.max(1, p.get("size").getAsInt()) : 10;
        }
    }
}
