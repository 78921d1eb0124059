/*
 * Wraps a list of question and answer entries, reusing the listinfo item type declared in
 * GameAnswerInfo.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 我的提问/回答
 */
public class MyQuestionInfo {

    private List<GameAnswerInfo.listinfo> list;

    public List<GameAnswerInfo.listinfo> getList() {
        return list;
    }
}
