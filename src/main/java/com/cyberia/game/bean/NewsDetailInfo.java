/*
 * Pairs one news article with its related game. The article part gives the title, HTML body and
 * publish time. The game part gives id, name, download count, size in megabytes, an image source
 * and an Android download address. Each part is a nested holder with getters only.
 */
package com.cyberia.game.bean;

/**
 * 资讯详情及关联游戏
 */
public class NewsDetailInfo {

    private NewsInfoBean news_info;
    /**
     * May be null. The nested getters below need a null check before chaining.
     */
    private GameInfoBean game_info;

    public NewsInfoBean getNews_info() {
        return news_info;
    }

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public static class NewsInfoBean {

        private String title;
        //html 正文
        private String content;
        //发布时间（秒）
        private String creat_date;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Seconds, not milliseconds, so multiply by 1000 before building a date from it.
         */
        public String getCreat_date() {
            return creat_date;
        }
    }

    public static class GameInfoBean {

        private String game_id;
        private String name;
        /**
         * Stored as text, so any arithmetic or number formatting needs parsing first.
         */
        private String downloadcount;
        //大小（M）
        private String size;
        private ImageBean image;
        /**
         * Carries only an Android address. There is no field for any other platform.
         */
        private DownloadUrlBean download_url;

        public String getGame_id() {
            return game_id;
        }

        public String getName() {
            return name;
        }

        public String getDownloadcount() {
            return downloadcount;
        }

        public String getSize() {
            return size;
        }

        public ImageBean getImage() {
            return image;
        }

        public DownloadUrlBean getDownload_url() {
            return download_url;
        }

        public static class ImageBean {

            private String source;

            public String getSource() {
                return source;
            }
        }

        public static class DownloadUrlBean {

            private String android_url;

            public String getAndroid_url() {
                return android_url;
            }
        }
    }
}
