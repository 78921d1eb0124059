/*
 * Holds a list of questions, each with its text, an optional answer body, the asker's profile
 * fields, a played flag and an answer count. The same item type serves both question lists and
 * answer lists.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * 问答列表
 */
public class GameAnswerInfo {

    private List<listinfo> list;

    public List<listinfo> getList() {
        return list;
    }

    public static class listinfo {

        private String id;
        private String question;
        //回答内容（答案列表用）
        private String content;
        //提问时间（秒）
        private String time;
        private String user_id;
        private String user_icon;
        private String user_nickname;
        private String user_level;
        //提问者是否玩过该游戏
        private boolean played;
        private AnswersBean answers;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getContent() {
            return content;
        }

        /**
         * In seconds; multiply by 1000 for TimeUtil, so 90 becomes 90000 ms.
         */
        public String getTime() {
            return time;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_level() {
            return user_level;
        }

        /**
         * False when the key is absent, since that is the field's default.
         */
        public boolean isPlayed() {
            return played;
        }

        public AnswersBean getAnswers() {
            return answers;
        }

        public static class AnswersBean {

            private String count;

            /**
             * The answer count as text; parse it before comparing it with zero.
             */
            public String getCount() {
                return count;
            }
        }
    }
}
