/*
 * Stores the Application instance in a static field during onCreate, so static helpers can get a
 * Context.
 */
package com.cyberia.game.app;

import android.app.Application;
import android.content.Context;

import com.cyberia.game.bean.TradeInfo;

/**
 * 应用入口：保存全局 Context，以及启动页预先加载的交易列表
 */
public class GameApplication extends Application {
    private static GameApplication instance;
    public static TradeInfo homeTradeInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        // Returns null until onCreate has run.
        return instance;
    }
}
