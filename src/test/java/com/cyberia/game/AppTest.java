package com.cyberia.game;

import android.content.Context;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.stub.server.StandInServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests that run against the stand-in server: a fresh server on the port of the app's
 * setting for every test, and a logged-in member where a test needs one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start(8089);
        // MainActivity shows the server's notice once per notice id: the seed notice counts as
        // seen, so that it does not pop up over other tests' screens (the notice tests clear it).
        SPUtils.setSharedStringData(context(), "sp_key_notice_id",
                post("base/common/notice", "{}").getAsJsonObject("data").get("notice_id").getAsString());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Posts a JSON body to the stand-in server, as the app would, and returns the answer's data.
     */
    protected static JsonObject post(String path, String json) throws IOException {
        Request request = new Request.Builder().url("http://127.0.0.1:8089/" + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new Gson().fromJson(body, JsonObject.class);
    }

    /**
     * Stores the seed member's login and member info the way the login screen and DataRequestUtil do.
     */
    protected static void login() throws IOException {
        JsonObject data = post("user/user/login", "{\"mobile\":\"\",\"username\":\"player1\",\"pwd\":\"123456\"}")
                .getAsJsonObject("data");
        SPUtils.setSharedObjectData(context(), "sp_key_login_info", new Gson().fromJson(data, LoginInfo.class));
        JsonObject member = post("user/user/getMemberInfo", "{\"member_id\":\"" + data.get("user_id").getAsString() + "\"}")
                .getAsJsonObject("data").getAsJsonObject("member_info");
        SPUtils.setSharedObjectData(context(), "sp_key_member_info", new Gson().fromJson(member, MemberInfo.class));
    }
}
