/*
 * Groups the data for one game's detail view into a tree of plain holder objects. The outer object
 * carries two counts and a topic id as strings, one GameInfoBean with the game's own fields, and a
 * list of RecommendInfoBean entries for other games. GameInfoBean in turn owns small nested
 * holders for images, download addresses, sizes, tags, features, activities, server openings and
 * gift packs. No method does more than read or replace one field, so there is no shared state and
 * no required call order beyond the references each object holds. Unlike the other holders in this
 * package, none of these classes implements Serializable.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * Every reference field here starts null, so readers must null-check game_info and recommend_info
 * before walking into them.
 */
public class GameDetailInfo {
    /**
     * Counts are kept as strings, not numbers, so any arithmetic or sorting needs an explicit
     * parse, which fails on non-numeric text.
     */
    private String game_comment_num;
    private String game_trade_num;


    private String comment_topic_id;
    private GameInfoBean game_info;
    private List<RecommendInfoBean> recommend_info;

    public String getGame_comment_num() {
        return game_comment_num;
    }

    public void setGame_comment_num(String game_comment_num) {
        this.game_comment_num = game_comment_num;
    }

    public String getGame_trade_num() {
        return game_trade_num;
    }

    public void setGame_trade_num(String game_trade_num) {
        this.game_trade_num = game_trade_num;
    }

    public String getComment_topic_id() {
        return comment_topic_id;
    }

    public void setComment_topic_id(String comment_topic_id) {
        this.comment_topic_id = comment_topic_id;
    }

    public GameInfoBean getGame_info() {
        return game_info;
    }

    public void setGame_info(GameInfoBean game_info) {
        this.game_info = game_info;
    }

    /**
     * Returns the stored list reference itself, so adding or removing through the result changes
     * this object's state.
     */
    public List<RecommendInfoBean> getRecommend_info() {
        return recommend_info;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up here.
     */
    public void setRecommend_info(List<RecommendInfoBean> recommend_info) {
        this.recommend_info = recommend_info;
    }

    /**
     * Holds the main fields of one game. Object and list fields start null and the primitive
     * fields start at zero, so a partly filled instance reads 0 for orientation and species type
     * and 0.0f for discount.
     */
    public static class GameInfoBean {

        private String played_count;
        private String question_count;
        private String answer_count;
        private String video_url;
        /**
         * screen_orientation and game_species_type are raw ints, and neither setter checks a
         * range, so any int is stored as given.
         */
        private int screen_orientation;
        private String introduction;
        private int game_species_type;
        /**
         * An unset discount reads 0.0f, so an explicit zero cannot be told apart from a missing
         * value by this field alone.
         */
        private float discount;
        private String game_customernum;
        private String package_name;
        private String game_name;
        private String game_download_num;
        private String game_classify_type;
        /**
         * Typed Object, so it can hold any value and callers must test its runtime type before
         * casting; GameInfo.GameListBean types a field of the same name as String.
         */
        private Object game_attribute;
        /**
         * GameUrlBean keeps ios_url as a String, while GameInfo.GameListBean.GamaUrlBean keeps it
         * as a boolean, so the two holders cannot be copied field for field.
         */
        private GameUrlBean game_url;
        private String game_desc;
        private String game_id;
        private String game_group;
        private String game_group_key;
        private String game_introduce;
        private GameImageBean game_image;
        private GameSizeBean game_size;
        private List<GameClassifyNameBean> game_classify_name;
        /**
         * A list of plain strings, unlike the other lists in this class, which hold nested holder
         * objects defined below.
         */
        private List<String> game_ur_list;
        private List<GameFeatureListBean> game_feature_list;
        /**
         * game_activity, kaifu_info and gift_bag_list each use their own nested element type,
         * declared further down in this class.
         */
        private List<ActivityListBean> game_activity;
        private List<KaifuInfoBean> kaifu_info;
        private List<GiftBagListBean> gift_bag_list;

        public String getPlayed_count() {
            return played_count;
        }

        public void setPlayed_count(String played_count) {
            this.played_count = played_count;
        }

        public String getQuestion_count() {
            return question_count;
        }

        public void setQuestion_count(String question_count) {
            this.question_count = question_count;
        }

        public String getAnswer_count() {
            return answer_count;
        }

        public void setAnswer_count(String answer_count) {
            this.answer_count = answer_count;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public int getScreen_orientation() {
            return screen_orientation;
        }

        public void setScreen_orientation(int screen_orientation) {
            this.screen_orientation = screen_orientation;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getGame_species_type() {
            return game_species_type;
        }

        public void setGame_species_type(int game_species_type) {
            this.game_species_type = game_species_type;
        }

        public float getDiscount() {
            return discount;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }

        public String getGame_customernum() {
            return game_customernum;
        }

        public void setGame_customernum(String game_customernum) {
            this.game_customernum = game_customernum;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public GameImageBean getGame_image() {
            return game_image;
        }

        public void setGame_image(GameImageBean game_image) {
            this.game_image = game_image;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_download_num() {
            return game_download_num;
        }

        public void setGame_download_num(String game_download_num) {
            this.game_download_num = game_download_num;
        }

        public String getGame_classify_type() {
            return game_classify_type;
        }

        public void setGame_classify_type(String game_classify_type) {
            this.game_classify_type = game_classify_type;
        }

        /**
         * Returns whatever object was stored, which is null if the setter was never called.
         */
        public Object getGame_attribute() {
            return game_attribute;
        }

        /**
         * Accepts any object with no type check, and the getter hands back that same reference.
         */
        public void setGame_attribute(Object game_attribute) {
            this.game_attribute = game_attribute;
        }

        public GameUrlBean getGame_url() {
            return game_url;
        }

        public void setGame_url(GameUrlBean game_url) {
            this.game_url = game_url;
        }

        public String getGame_desc() {
            return game_desc;
        }

        public void setGame_desc(String game_desc) {
            this.game_desc = game_desc;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getGame_group() {
            return game_group;
        }

        public void setGame_group(String game_group) {
            this.game_group = game_group;
        }

        public String getGame_group_key() {
            return game_group_key;
        }

        public void setGame_group_key(String game_group_key) {
            this.game_group_key = game_group_key;
        }

        public String getGame_introduce() {
            return game_introduce;
        }

        public void setGame_introduce(String game_introduce) {
            this.game_introduce = game_introduce;
        }

        public GameSizeBean getGame_size() {
            return game_size;
        }

        public void setGame_size(GameSizeBean game_size) {
            this.game_size = game_size;
        }

        public List<GameClassifyNameBean> getGame_classify_name() {
            return game_classify_name;
        }

        public void setGame_classify_name(List<GameClassifyNameBean> game_classify_name) {
            this.game_classify_name = game_classify_name;
        }

        /**
         * Returns the list reference directly, so edits through it affect this instance.
         */
        public List<String> getGame_ur_list() {
            return game_ur_list;
        }

        public void setGame_ur_list(List<String> game_ur_list) {
            this.game_ur_list = game_ur_list;
        }

        public List<GameFeatureListBean> getGame_feature_list() {
            return game_feature_list;
        }

        public void setGame_feature_list(List<GameFeatureListBean> game_feature_list) {
            this.game_feature_list = game_feature_list;
        }

        public List<ActivityListBean> getGame_activity() {
            return game_activity;
        }

        public void setGame_activity(List<ActivityListBean> game_activity) {
            this.game_activity = game_activity;
        }

        public List<KaifuInfoBean> getKaifu_info() {
            return kaifu_info;
        }

        public void setKaifu_info(List<KaifuInfoBean> kaifu_info) {
            this.kaifu_info = kaifu_info;
        }

        public List<GiftBagListBean> getGift_bag_list() {
            return gift_bag_list;
        }

        public void setGift_bag_list(List<GiftBagListBean> gift_bag_list) {
            this.gift_bag_list = gift_bag_list;
        }

        /**
         * Pairs two image strings. RecommendInfoBean.GameImageBeanX has the same two fields but is
         * a separate type, so a value of one cannot be assigned to a field of the other.
         */
        public static class GameImageBean {

            private String thumb;
            private String source;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }
        }

        /**
         * Carries one download address per platform as strings; neither setter checks the value it
         * stores.
         */
        public static class GameUrlBean {

            private String android_url;
            private String ios_url;

            public String getAndroid_url() {
                return android_url;
            }

            public void setAndroid_url(String android_url) {
                this.android_url = android_url;
            }

            public String getIos_url() {
                return ios_url;
            }

            public void setIos_url(String ios_url) {
                this.ios_url = ios_url;
            }
        }

        /**
         * Sizes are strings, so comparing or summing them needs parsing first.
         */
        public static class GameSizeBean {

            private String android_size;
            private String ios_size;

            public String getAndroid_size() {
                return android_size;
            }

            public void setAndroid_size(String android_size) {
                this.android_size = android_size;
            }

            public String getIos_size() {
                return ios_size;
            }

            public void setIos_size(String ios_size) {
                this.ios_size = ios_size;
            }
        }

        /**
         * One tag entry, held as an id and display-name pair, both strings.
         */
        public static class GameClassifyNameBean {

            private String id;
            private String tagname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTagname() {
                return tagname;
            }

            public void setTagname(String tagname) {
                this.tagname = tagname;
            }
        }

        /**
         * One feature entry, held as a title and content pair.
         */
        public static class GameFeatureListBean {

            private String title;
            private String content;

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

        /**
         * Has only the five-argument constructor and no no-argument one, so each instance is built
         * with all five values at once, though each value can later be replaced through its
         * setter.
         */
        public static class ActivityListBean {
            private String title;
            private String dateline;
            private String newid;
            private String hint;
            private String content;

            /**
             * Stores the arguments in the order title, dateline, newid, hint, content. Because all
             * five are strings, swapping two arguments still compiles and silently stores values
             * in the wrong fields.
             */
            public ActivityListBean(String title, String dateline, String newid, String hint, String content) {
                this.title = title;
                this.dateline = dateline;
                this.newid = newid;
                this.hint = hint;
                this.content = content;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getHint() {
                return hint;
            }

            public void setHint(String hint) {
                this.hint = hint;
            }

            public String getNewid() {
                return newid;
            }

            public void setNewid(String newid) {
                this.newid = newid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * The accessor names use DateLine with a capital L while the field is dateline, so
             * JavaBeans introspection reports the property as dateLine.
             */
            public String getDateLine() {
                return dateline;
            }

            public void setDateLine(String dateline) {
                this.dateline = dateline;
            }
        }

        /**
         * One server-opening entry made of an id, a name and a start time, all strings.
         * GameInfo.KaifuListBean holds similar data under different field names (kaifu_id,
         * kaifu_name, kaifu_start_date), so the two are not interchangeable.
         */
        public static class KaifuInfoBean {

            private String kaifuid;
            private String kaifuname;
            private String starttime;

            public String getKaifuid() {
                return kaifuid;
            }

            public void setKaifuid(String kaifuid) {
                this.kaifuid = kaifuid;
            }

            public String getKaifuname() {
                return kaifuname;
            }

            public void setKaifuname(String kaifuname) {
                this.kaifuname = kaifuname;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }
        }

        /**
         * Gift pack entry: gift_type is an int that defaults to 0, while counts and times are
         * strings.
         */
        public static class GiftBagListBean {

            private String packid;
            private String packname;
            private String packcontent;
            private int gift_type;
            private String starttime;
            private String endtime;
            private String surplus_num;
            private String packcount;
            /**
             * No constructor sets this flag, so it starts false. Its accessors isFistShow and
             * setFistShow make the JavaBeans property name fistShow rather than the field name.
             */
            private boolean isFistShow;

            public boolean isFistShow() {
                return isFistShow;
            }

            /**
             * The parameter name differs from the field name, so the assignment needs no this
             * qualifier.
             */
            public void setFistShow(boolean fistShow) {
                isFistShow = fistShow;
            }

            public int getGift_type() {
                return gift_type;
            }

            public void setGift_type(int gift_type) {
                this.gift_type = gift_type;
            }

            public String getPackname() {
                return packname;
            }

            public void setPackname(String packname) {
                this.packname = packname;
            }

            public String getPackcontent() {
                return packcontent;
            }

            public void setPackcontent(String packcontent) {
                this.packcontent = packcontent;
            }

            public String getPackid() {
                return packid;
            }

            public void setPackid(String packid) {
                this.packid = packid;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            /**
             * surplus_num and packcount are both strings, so computing a remaining share needs
             * both parsed first; for example, "5" of "20" parses to 5 of 20, or 25%.
             */
            public String getSurplus_num() {
                return surplus_num;
            }

            public void setSurplus_num(String surplus_num) {
                this.surplus_num = surplus_num;
            }

            public String getPackcount() {
                return packcount;
            }

            public void setPackcount(String packcount) {
                this.packcount = packcount;
            }


        }
    }

    /**
     * One recommended game, made of an image holder, a name and an id; every field starts null
     * until set.
     */
    public static class RecommendInfoBean {

        private GameImageBeanX game_image;
        private String game_name;
        private String game_id;

        public GameImageBeanX getGame_image() {
            return game_image;
        }

        public void setGame_image(GameImageBeanX game_image) {
            this.game_image = game_image;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        /**
         * Has the same thumb and source fields as GameInfoBean.GameImageBean but is a distinct
         * type, so converting between them means copying each field.
         */
        public static class GameImageBeanX {

            private String thumb;
            private String source;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }
        }
    }
}
