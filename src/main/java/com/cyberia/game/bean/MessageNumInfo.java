/*
 * Carries the unread message count as a string, which callers must parse before doing any
 * arithmetic.
 */
package com.cyberia.game.bean;

/**
 * 未读消息数
 */
public class MessageNumInfo {

    private String message_unread_num;

    public String getMessage_unread_num() {
        return message_unread_num;
    }
}
