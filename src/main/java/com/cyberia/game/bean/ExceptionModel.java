/*
 * A plain mutable record for a stored push message; every field has a setter, so it can be built
 * field by field rather than only from JSON.
 */
package com.cyberia.game.bean;

/**
 * 本地保存的推送消息。type 为 game、news 或 local，model_id 是对应的游戏或资讯 id
 */
public class ExceptionModel {

    /**
     * A boxed Long, so the id can stay null until the record is given one.
     */
    private Long id;
    private String model_id;
    private String type;
    private String title;
    private String content;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
