/*
 * Holds a set of configuration switches as a serializable value object; each field is read and
 * written only through its paired getter and setter, with no logic between them.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class ConfigInfo implements Serializable {
    //是否显示折扣
    private String is_open_discount = "";
    //是否显示h5
    private String is_open_h5 = "";
    //优先显示哪种游戏类型
    private String priority_game_type = "";
    //显示首页风格样式
    private String is_new_ui = "";
    //交易市场开关
    private String is_close_trade = "";
    /**
     * Unlike the string switches, this primitive flag has no initializer and reads false until it
     * is set.
     */
    private boolean is_activity;

    public boolean isIs_activity() {
        return is_activity;
    }

    public void setIs_activity(boolean is_activity) {
        this.is_activity = is_activity;
    }

    public String getIs_close_trade() {
        return is_close_trade;
    }

    public void setIs_close_trade(String is_close_trade) {
        this.is_close_trade = is_close_trade;
    }

    public String getIs_new_ui() {
        return is_new_ui;
    }

    public void setIs_new_ui(String is_new_ui) {
        this.is_new_ui = is_new_ui;
    }

    public String getPriority_game_type() {
        return priority_game_type;
    }

    public void setPriority_game_type(String priority_game_type) {
        this.priority_game_type = priority_game_type;
    }

    public String getIs_open_discount() {
        return is_open_discount;
    }

    public void setIs_open_discount(String is_open_discount) {
        this.is_open_discount = is_open_discount;
    }

    public String getIs_open_h5() {
        return is_open_h5;
    }

    public void setIs_open_h5(String is_open_h5) {
        this.is_open_h5 = is_open_h5;
    }
}
