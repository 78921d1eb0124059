/*
 * Renders the home page hot-game list. When a project is given, addData puts its games first and
 * keeps them in projectGames so their rows show the project name as a label, and it drops any page
 * game whose id is already listed. Each row shows an icon, name, intro, label, optional discount
 * tag and a button. Species type 3 opens the web game when logged in; others go to
 * gameInfoCallBack, as a row tap does. With showBanner on, getView shows the ad whose location
 * equals the row position, and a tap on it opens by link route.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.ui.fragment.HomePageBtDisFragment;
import com.cyberia.game.ui.fragment.HomePageNewH5Fragment;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页最热游戏列表
 * 1.第一页前面放专题游戏，行上显示专题名
 * 2.广告按project_location显示在对应位置的游戏下面（显示时查找，广告晚于列表返回也能显示）
 * 3.点击行回调游戏，H5游戏点"开始"直接打开
 */
public class HomeHotGameAdapter extends BaseAdapter {

    /**
     * All rows in display order, with project games first; getCount, getItem and getView read it.
     */
    private List<GameInfo.GameListBean> modelList = new ArrayList<>();
    /**
     * 专题游戏和专题名，专题游戏行显示专题名
     */
    private List<GameInfo.GameListBean> projectGames = new ArrayList<>();
    /**
     * Shown on project rows. It is reset with projectGames in clearData and set to "专题" when the
     * project has no name.
     */
    private String projectName = "";
    /**
     * When false, the ad strip is hidden on every row even if an ad matches.
     */
    private boolean showBanner;
    /**
     * Picks the static list defaultAdList returns; each addData call overwrites it.
     */
    private int gameClassifyType;
    /**
     * When null, row taps and the download button do nothing.
     */
    private GameInfoCallBack gameInfoCallBack;
    //调用方给的广告，为null时用当前分类的游戏广告
    private List<GameBannerInfo.AdListBean> adList;

    public HomeHotGameAdapter(Context context, boolean showBanner, int gameClassifyType) {
        super(context);
        this.showBanner = showBanner;
        this.gameClassifyType = gameClassifyType;
    }

    public void setGameInfoCallBack(GameInfoCallBack gameInfoCallBack) {
        this.gameInfoCallBack = gameInfoCallBack;
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Also forgets the project and its name, so the next first page can set them again.
     */
    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        projectGames.clear();
        projectName = "";
        notifyDataSetChanged();
    }

    /**
     * 追加一页游戏，广告用当前分类的游戏广告
     */
    public void addData(List<GameInfo.GameListBean> list, int type) {
        addData(list, type, null, null);
    }

    /**
     * 追加一页游戏
     *
     * @param adList      要显示在游戏下面的广告，为null时用当前分类的游戏广告
     * @param projectInfo 专题，不为null时它的游戏放在这页前面
     */
    public void addData(List<GameInfo.GameListBean> list, int type, List<GameBannerInfo.AdListBean> adList, ProjectInfo projectInfo) {
        // Both fields are overwritten on every page. Because findAd runs at draw time, a later
        // page passed with adList null switches the whole list back to the default ads.
        this.gameClassifyType = type;
        this.adList = adList;
        // A project with a null game list is ignored entirely, including its name.
        if (projectInfo != null && projectInfo.getGame_list() != null) {
            projectName = StringUtil.isEmpty(projectInfo.getProject_name()) ? "专题" : projectInfo.getProject_name();
            projectGames.addAll(projectInfo.getGame_list());
            modelList.addAll(projectInfo.getGame_list());
        }
        if (list != null) {
            // 专题里已有的游戏不再重复显示
            for (GameInfo.GameListBean game : list) {
                // hasGame scans everything already in modelList, so a game repeated from an
                // earlier page is skipped too. Example: project [A] with page [A,B] gives rows A,
                // B.
                if (!hasGame(game.getGame_id())) {
                    modelList.add(game);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Linear scan by id. Entries with a null id never match, and a null gameId matches nothing.
     */
    private boolean hasGame(String gameId) {
        for (GameInfo.GameListBean game : modelList) {
            if (game.getGame_id() != null && game.getGame_id().equals(gameId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前分类的游戏广告：1 BT，2 折扣，其他 H5
     */
    private List<GameBannerInfo.AdListBean> defaultAdList() {
        // The lists are static fields of the two fragments, so every adapter of the same type
        // reads the same list.
        switch (gameClassifyType) {
            case 1:
                return HomePageBtDisFragment.gameBannerInfoList;
            case 2:
                return HomePageBtDisFragment.gameDisBannerInfoList;
            default:
                return HomePageNewH5Fragment.gameBannerInfoList;
        }
    }

    /**
     * show_type为"2"且project_location等于该行位置的广告，没有时为null
     */
    private GameBannerInfo.AdListBean findAd(int position) {
        // Caller ads take priority over the defaults. Example: with no caller list and type 2,
        // gameDisBannerInfoList is searched, and an ad with show_type "2" and project_location "4"
        // shows under position 4, the fifth row.
        List<GameBannerInfo.AdListBean> ads = adList == null ? defaultAdList() : adList;
        for (int i = 0; i < ads.size(); i++) {
            GameBannerInfo.AdListBean ad = ads.get(i);
            // The comparison is on strings with the constant first, so null fields simply fail to
            // match. If several ads share a location, the first one in the list wins.
            if ("2".equals(ad.getShow_type()) && String.valueOf(position).equals(ad.getProject_location())) {
                return ad;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_home_hot_game, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // final so the listeners below capture this row's game, not one bound later to the
        // recycled view.
        final GameInfo.GameListBean game = modelList.get(position);
        holder.game_name.setText(game.getGame_name());
        // A missing image object passes an empty URL, leaving the game_icon fallback.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon,
                game.getGame_image() == null ? "" : game.getGame_image().getThumb(), R.mipmap.game_icon);
        // 有介绍显示介绍，没有显示福利描述
        holder.game_intro.setText(StringUtil.isEmpty(game.getIntroduction()) ? game.getGame_desc() : game.getIntroduction());

        // contains uses the bean's equals. Project games get the project name ahead of their own
        // label.
        if (projectGames.contains(game)) {
            holder.label_text.setText(projectName);
            holder.label_text.setVisibility(View.VISIBLE);
        } else if (!StringUtil.isEmpty(game.getLabel())) {
            holder.label_text.setText(game.getLabel());
            holder.label_text.setVisibility(View.VISIBLE);
        } else {
            holder.label_text.setVisibility(View.GONE);
        }

        // 折扣：0.5显示"5折"，1和0不显示
        if (game.getDiscount() > 0 && game.getDiscount() != 1) {
            // The tenfold value is passed as text to StringUtil.getSingleDouble2 for formatting,
            // e.g. 0.75 passes "7.5".
            holder.dis_tag.setText(StringUtil.getSingleDouble2((game.getDiscount() * 10) + "") + "折");
            holder.dis_tag.setVisibility(View.VISIBLE);
        } else {
            holder.dis_tag.setVisibility(View.GONE);
        }

        // Species type 3 gets the "开始" button, which launches H5GameWebActivity.
        if (game.getGame_species_type() == 3) {
            holder.down_text.setText("开始");
            holder.down_text.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // A user who is not logged in is sent to LoginActivity instead. A null URL
                    // object passes an empty URL.
                    if (DataUtil.isLogin(mContext)) {
                        String url = game.getGama_url() == null ? "" : game.getGama_url().getAndroid_url();
                        H5GameWebActivity.startAction(mContext, url, game.getGame_id(), game.getScreen_orientation());
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });
        } else {
            // 可下载的游戏到详情页下载
            holder.down_text.setText("下载");
            // This button does the same as tapping the row.
            holder.down_text.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (gameInfoCallBack != null) {
                        gameInfoCallBack.getCallBack(game);
                    }
                }
            });
        }

        // Listeners are set again on each bind because the view may be recycled for another game.
        convertView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (gameInfoCallBack != null) {
                    gameInfoCallBack.getCallBack(game);
                }
            }
        });

        // Looked up on every bind rather than stored, so an ad list that fills in later is used at
        // the next redraw.
        final GameBannerInfo.AdListBean ad = findAd(position);
        if (showBanner && ad != null) {
            holder.banner_view.setVisibility(View.VISIBLE);
            holder.banner_game_content.setText(ad.getAd_name());
            ImageLoaderUtils.displayFITXY(mContext, holder.banner_game_icon,
                    ad.getAd_image() == null ? "" : ad.getAd_image().getThumb(), R.mipmap.banner_photo);
            holder.banner_view.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    openAd(ad);
                }
            });
        } else {
            // Hidden explicitly so a recycled row does not keep a previous row's ad.
            holder.banner_view.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 按广告的跳转方式打开
     */
    private void openAd(GameBannerInfo.AdListBean ad) {
        // An ad without link info or a route does nothing on tap.
        if (ad.getLink_info() == null || ad.getLink_info().getLink_route() == null) {
            return;
        }
        // link_value serves as the URL for the web routes and as the first argument to the detail
        // screens.
        String value = ad.getLink_info().getLink_value();
        switch (ad.getLink_info().getLink_route()) {
            case "outer_web"://外部网址
                // Hands the URL to whatever app handles ACTION_VIEW; startActivity throws
                // ActivityNotFoundException if none does.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                mContext.startActivity(intent);
                break;
            case "inner_web"://内部链接地址
                AdWebViewActivity.startAction(mContext, value);
                break;
            case "game_info"://游戏详情
                GameDetailActivity.startAction(mContext, value, ad.getAd_name());
                break;
            case "news_info"://资讯详情
                NewsDetailActivity.startAction(mContext, value, "", "", false, false);
                break;
            // Unknown routes are ignored.
            default:
                break;
        }
    }

    /**
     * Caches the row's views once per inflation. The banner_ fields belong to the ad strip under
     * the game.
     */
    class Holder {
        private ImageView game_icon;
        private TextView game_name;
        private TextView label_text;
        private TextView game_intro;
        private TextView dis_tag;
        private TextView down_text;
        private LinearLayout banner_view;
        private ImageView banner_game_icon;
        private TextView banner_game_content;

        void bindViews(View convertView) {
            game_icon = (ImageView) convertView.findViewById(R.id.game_icon);
            game_name = (TextView) convertView.findViewById(R.id.game_name);
            label_text = (TextView) convertView.findViewById(R.id.label_text);
            game_intro = (TextView) convertView.findViewById(R.id.game_intro);
            dis_tag = (TextView) convertView.findViewById(R.id.dis_tag);
            down_text = (TextView) convertView.findViewById(R.id.down_text);
            banner_view = (LinearLayout) convertView.findViewById(R.id.banner_view);
            banner_game_icon = (ImageView) convertView.findViewById(R.id.banner_game_icon);
            banner_game_content = (TextView) convertView.findViewById(R.id.banner_game_content);
        }
    }
}
