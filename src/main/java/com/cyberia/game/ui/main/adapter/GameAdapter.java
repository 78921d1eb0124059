/*
 * Feeds a list of game rows to an Android list view and binds each row's texts, icon, tags, ad
 * banner and action button from a GameListBean. Rows whose species type is 2 inflate item_dis_game
 * and all others item_game, while a Holder caches each row's views plus the id of the game it
 * currently shows. getView does all the work. For type 3 the button opens an H5 game page after a
 * login check. For other types it reads the DownloadTaskManager task and state, registers a
 * DownloadListener that repaints the row as the download moves, and wires taps to pause, resume,
 * open or start a download. Banner ads come from static lists on two home-page fragments and are
 * matched by row position.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.downmanager.DownloadListener;
import com.cyberia.game.downmanager.DownloadState;
import com.cyberia.game.downmanager.DownloadTask;
import com.cyberia.game.downmanager.DownloadTaskManager;
import com.cyberia.game.ui.fragment.HomePageBtDisFragment;
import com.cyberia.game.ui.fragment.HomePageNewH5Fragment;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.MyGridView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GameAdapter extends BaseAdapter {
    /**
     * Backs every position the adapter reports; each data method below changes it and then calls
     * notifyDataSetChanged so the list rebinds.
     */
    private List<GameInfo.GameListBean> modelList;
    /**
     * Set only through the two-argument constructor; while false, getView hides every row's banner
     * even when an ad matches the position.
     */
    boolean showBanner = false;
    /**
     * When true, rows show their non-empty label and the divider view; when false, both are
     * hidden.
     */
    boolean newRecommend = false;
    /**
     * When true, the first 50 positions get a rank tag, built near the end of getView.
     */
    boolean rank = false;

    public void setRank(boolean rank) {
        this.rank = rank;
    }

    public void setNewRecommend(boolean newRecommend) {
        this.newRecommend = newRecommend;
    }

    /**
     * Starts with an empty list and with banners, rank tags and new-recommend labels all off.
     */
    public GameAdapter(Context mContext) {
        super(mContext);
        modelList = new ArrayList<>();
    }

    public GameAdapter(Context mContext, boolean showBanner) {
        super(mContext);
        this.showBanner = showBanner;
        modelList = new ArrayList<>();
    }

    @Override
    public void removeItem(int position) {
        // Removes the row from the base adapter's storage and from modelList at the same index, so
        // position must be valid in both; ArrayList.remove throws IndexOutOfBoundsException
        // otherwise.
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // Empties both the base adapter's storage and modelList, so the two stay aligned for later
        // removeItem calls.
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, as when loading a further page; data must not be null,
     * since ArrayList.addAll throws on a null collection.
     */
    public void addData(List<GameInfo.GameListBean> data) {
        this.modelList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<GameInfo.GameListBean> data, int type) {
        this.modelList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows: clearData empties both stores and notifies once, then the new rows go in
     * and the list is notified again.
     */
    public void addAllData(List<GameInfo.GameListBean> data) {
        clearData();
        this.modelList.addAll(data);
        notifyDataSetChanged();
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
        // Ids are positions, so an id changes whenever rows before it are removed or cleared.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, here 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 rows use item_dis_game and the others item_game, so a row is recycled only into
        // its own layout.
        return modelList.get(position).getGame_species_type() == 2 ? 1 : 0;
    }


    /**
     * Binds one row in a fixed order: recycle or inflate, texts and welfare chips, icon, action
     * button, divider and banner, rank tag, discount tag and server grid. Most steps set their
     * views on both sides (visible and gone, a listener and null), because convertView may come
     * from a row that showed another game.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        /**
         *
         * 1.获取当前行的游戏
         * 2.判断游戏的类型
         * 3.不同游戏类型显示不同布局
         */
        final GameInfo.GameListBean game = this.modelList.get(position);
        // The species type picks the layout here and later the button behaviour (3), the discount
        // tag (2 and 3) and the banner source list (1, 2 or any other).
        int type = game.getGame_species_type();


        Holder holder = null;
        // Only new rows inflate; getItemViewType ensures a recycled convertView already has the
        // layout for this row's type, so its Holder's views fit.
        if (convertView == null) {
            holder = new Holder();
            if (type == 2) {
                convertView = layoutInflater.inflate(R.layout.item_dis_game, null);
            } else {
                convertView = layoutInflater.inflate(R.layout.item_game, null);
            }

            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The download listener below writes to this row only while it still shows its game.
        holder.gameId = game.getGame_id();
        holder.game_name.setText(game.getGame_name());
        // Reset on every bind so each recycled row starts from the same intro colour.
        holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
        String class_type = game.getGame_classify_type();

        // The label shows only in new-recommend lists; otherwise it is hidden even when the game
        // has one.
        if (!StringUtil.isEmpty(game.getLabel()) && newRecommend) {
            holder.label_text.setText(game.getLabel());

            holder.label_text.setVisibility(View.VISIBLE);
        } else {
            holder.label_text.setVisibility(View.GONE);
        }

        // Any exception while building these texts is swallowed, leaving the comment and intro
        // views as they were last bound.
        try {
            String comment_num = game.getGame_comment_num();


            // No comments: the comment group hides and the intro joins download count and class,
            // e.g. download "1200" and class "角色" give "1200次下载·角色"; with no download count the
            // intro is the class alone.
            if (StringUtil.isEmpty(comment_num) || "0".equals(comment_num)) {
                holder.game_comment_num_parent.setVisibility(View.GONE);
                holder.game_intro.setText(
                        (StringUtil.isEmpty(game.getGame_download_num()) ? "" : (game.getGame_download_num() + "次下载" + "·")) +
                                class_type);
            } else {
                // With comments, e.g. "35" and class "角色", the row shows "35条点评" and the intro
                // "·角色"; the download count is not shown in this case.
                holder.game_comment_num.setText(comment_num + "条点评");
                holder.game_comment_num_parent.setVisibility(View.VISIBLE);

                holder.game_intro.setText( (StringUtil.isEmpty(class_type) ? "" : ("·" + class_type)));
            }
        } catch (Exception e) {

        }

        // A non-empty introduction replaces the welfare chips; chips are built from game_desc only
        // when the introduction is empty.
        String intro = game.getIntroduction();
        if (!StringUtil.isEmpty(intro)) {
            holder.intro_text.setText(intro);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        } else {
            holder.welfare_parent.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);


            String welfare = game.getGame_desc();
            // split takes a regex, so the plus is escaped to split on a literal '+', e.g.
            // "送VIP+首充+礼包" gives three chips; a null desc yields an empty array instead of a
            // NullPointerException.
            final String welfareArray[] = welfare == null ? new String[0] : welfare.split("\\+");

            if (welfareArray != null && welfareArray.length > 1) {

                // Chips from the previous game on a recycled row are removed first; otherwise they
                // would pile up on each bind.
                holder.welfare_parent.removeAllViews();
                for (int i = 0, length = welfareArray.length; i < length; i++) {
                    TextView mTextView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each chip gets 3 dp side and 1 dp top and bottom padding plus a 2 dp right
                    // gap; the text size is already converted from 10 dp to pixels, hence
                    // COMPLEX_UNIT_PX.
                    mTextView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    params.setMargins(0, 0, DisplayUtil.dip2px(2), 0);

                    mTextView.setLayoutParams(params);
                    mTextView.setSingleLine(true);
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                    mTextView.setText(welfareArray[i]);
                    // The first chip is orange (#FAA520) and the rest green (#00D280); alpha 40 of
                    // 255 turns the background into a faint tint of the chip's text colour.
                    if (i == 0) {
                        mTextView.setBackgroundColor(Color.parseColor("#FAA520"));
                        mTextView.getBackground().setAlpha(40);
                        mTextView.setTextColor(Color.parseColor("#FAA520"));

                    } else {
                        mTextView.setBackgroundColor(Color.parseColor("#00D280"));
                        mTextView.getBackground().setAlpha(40);
                        mTextView.setTextColor(Color.parseColor("#00D280"));
                    }
                    holder.welfare_parent.addView(mTextView);


                }

            } else if (!StringUtil.isEmpty(welfare)) {
                // A desc with no '+' becomes one larger chip, with 5 and 3 dp padding and 11 dp
                // text on the same faint green background.
                TextView mTextView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mTextView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));

                mTextView.setLayoutParams(params);
                mTextView.setSingleLine(true);
                mTextView.setBackgroundColor(Color.parseColor("#00D280"));
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                mTextView.setText(welfare);
                mTextView.setBackgroundColor(Color.parseColor("#00D280"));
                mTextView.getBackground().setAlpha(40);
                // Cleared just before adding, so the recycled row holds this single chip only.
                holder.welfare_parent.removeAllViews();
                holder.welfare_parent.addView(mTextView);

            } else {
                // No welfare: no chips, not those of the game this row showed before.
                holder.welfare_parent.removeAllViews();
            }

        }
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, game.getGame_image().getThumb(), R.mipmap.game_icon);
        if (game.getGame_species_type() == 3) {
            holder.down_text.setText("开始");
            // The label takes the tap here. A download row's button handler, progress and spinner
            // are dropped.
            holder.down_btn.setOnClickListener(null);
            // A full bar is the same look that the no-task download state uses further down.
            holder.down_progress.setProgress(100);
            holder.down_text.setVisibility(View.VISIBLE);
            holder.load_progress.setVisibility(View.GONE);
            holder.down_text.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Only a logged-in user reaches the H5 page; anyone else is sent to
                    // LoginActivity, and the game does not open by itself afterwards.
                    if (DataUtil.isLogin(mContext)) {

                        // Passes the game's Android URL, its id and its screen orientation to the
                        // web activity.
                        H5GameWebActivity.startAction(mContext, game.getGama_url().getAndroid_url(), game.getGame_id(), game.getScreen_orientation());
                    } else {

                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }

                }
            });
        } else {

            // The button takes the tap here: a type-3 row's label handler is dropped, and the
            // label lets taps through to the button again.
            holder.down_text.setOnClickListener(null);
            holder.down_text.setClickable(false);
            // An existing task for this game id drives the progress look; null means nothing is
            // queued, so the row takes the idle download look.
            DownloadTask task = DownloadTaskManager.getInstance(mContext).getDownloadTask(game.getGame_id());
            if (task != null) {
                final Holder holder1 = holder;
                final DownloadTask finalTask = task;
                // A listener is registered on every bind of this row. Each callback compares the
                // task's game id with holder1.gameId before touching views, because the same
                // holder may be rebound to another game while this task runs.
                DownloadTaskManager.getInstance(mContext).registerListener(task, new DownloadListener() {
                    @Override
                    public void onDownloadStart() {
                        try {
                            // Posts the string event "showDownHint" on the default EventBus at
                            // every start, whichever game the holder shows now.
                            EventBus.getDefault().post("showDownHint");
                            if (!finalTask.getGameId().equals(holder1.gameId)) {
                                // The row shows another game now; the rebind below draws it.
                            } else if (finalTask.getPercent() == 0) {
                                // Percent 0 means no bytes yet, so the spinner replaces the label
                                // until progress arrives.
                                holder1.down_text.setVisibility(View.GONE);
                                holder1.load_progress.setVisibility(View.VISIBLE);
                            } else {
                                holder1.down_text.setVisibility(View.VISIBLE);
                                holder1.load_progress.setVisibility(View.GONE);
                                holder1.down_progress.setProgress(finalTask.getPercent() == 0 ? 3 : finalTask.getPercent());
                                holder1.down_text.setText("暂停");
                            }
                            // Rebinding makes getView redraw the visible rows from the current
                            // task and state, including a row whose holder moved to another game.
                            notifyDataSetChanged();
                        } catch (Exception e) {
                        }


                    }

                    @Override
                    public void onDownloadPause() {

                        Log.e("GameAdapter", "onDownloadPause");
                        if (!finalTask.getGameId().equals(holder1.gameId)) {
                            return;
                        }
                        try {

                            // On pause only the label changes; the bar keeps its last percentage.
                            holder1.down_text.setText("继续");
                        } catch (Exception e) {
                        }


                    }

                    // Stop and fail change nothing here; the row shows its new state at its next
                    // bind.
                    @Override
                    public void onDownloadStop() {
                    }

                    @Override
                    public void onDownloadFinish(String filePath) {
                        try {
                            // On finish the bar is full and the label becomes "安装" (while the row
                            // still shows this game). Install starts at once if the file is on
                            // disk; otherwise the user is asked to delete the task and download
                            // again.
                            if (finalTask.getGameId().equals(holder1.gameId)) {
                                holder1.down_progress.setProgress(100);
                                holder1.down_text.setText("安装");
                            }

                            // Install depends only on filePath, so it runs even when the row has
                            // since been recycled for another game.
                            if (FileUtil.fileIsExists(filePath)) {
                                FileUtil.installApk(mContext, new File(filePath));

                            } else {

                                ToastUitl.showShort("文件不存在，请删除重新下载");
                            }
                        } catch (Exception e) {
                        }


                    }

                    @Override
                    public void onDownloadFail() {
                    }

                    @Override
                    public void onDownloadProgress(int finishedSize, int fileSize, int speed) {

                        // Float math keeps the percent correct: in int, finishedSize*100 overflows
                        // once finishedSize passes about 21 million bytes, and int division would
                        // truncate to 0. E.g. 512 of 2048 bytes gives 25.
                        Log.e("GameAdapter", "onDownloadProgress " + (int) ((float) finishedSize * 100f/(float) fileSize ));
                        if (!finalTask.getGameId().equals(holder1.gameId)) {
                            return;
                        }
                        try {

                            // Each progress tick also sets the label to "暂停" and hides the
                            // spinner, undoing the zero-percent look from the start callback.
                            holder1.down_progress.setProgress( (int) ((float) finishedSize * 100f/(float) fileSize ));
                            holder1.down_text.setText("暂停");
                            holder1.down_text.setVisibility(View.VISIBLE);
                            holder1.load_progress.setVisibility(View.GONE);

                        } catch (Exception e) {
                        }
                    }
                });

                // A zero total means the size is not known yet, so no percent can be computed and
                // the spinner shows instead; this check also keeps the division from dividing by
                // zero.
                if (task.getTotalSize() != 0) {
                    int percent = (int) ((float) task.getFinishedSize() * 100f / (float) task
                            .getTotalSize());
                    holder.down_progress.setProgress(percent);
                    holder.down_text.setVisibility(View.VISIBLE);
                    holder.load_progress.setVisibility(View.GONE);
                } else {

                    holder.down_text.setVisibility(View.GONE);
                    holder.load_progress.setVisibility(View.VISIBLE);

                }

            } else {
                // No task: full bar and the download label, which the state switch below may still
                // overwrite.
                holder.down_progress.setProgress(100);
                holder.down_text.setText("下载");
                holder.down_text.setVisibility(View.VISIBLE);
                holder.load_progress.setVisibility(View.GONE);
            }


            // The state switch runs after the task branch and sets the final label, so it wins
            // over any text set above; e.g. FINISHED shows "打开" if the package is installed and
            // "安装" if not.
            DownloadState state = DownloadTaskManager.getInstance(mContext).isGameIdDownloaded(game.getGame_id());
            switch (state) {
                case DOWNLOADING:

                    holder.down_text.setText("暂停");
                    break;
                case PAUSE:

                    holder.down_text.setText("继续");
                    break;
                case FINISHED:

                    if (FileUtil.isInstallAPK(mContext, game.getPackage_name())) {
                        holder.down_text.setText("打开");
                    } else {

                        holder.down_text.setText("安装");
                    }
                    break;
                default:
                    holder.down_text.setText("下载");


            }


            // Task and state are read again at tap time rather than reused from bind, since the
            // download may have moved on since the row was drawn.
            holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {


                    DownloadTask task = DownloadTaskManager.getInstance(mContext).getDownloadTask(game.getGame_id());

                    // Taps do nothing while a task exists but its total size is still 0, the same
                    // case that shows the spinner.
                    if (task == null || task.getTotalSize() != 0){

                    DownloadState state = DownloadTaskManager.getInstance(mContext).isGameIdDownloaded(game.getGame_id());
                    switch (state) {
                        case DOWNLOADING:
                            if (task != null) {
                                DownloadTaskManager.getInstance(mContext).pauseDownload(task);
                            }
                            break;
                        case PAUSE:
                            if (task != null) {

                                DownloadTaskManager.getInstance(mContext).continueDownload(task);
                            }
                            break;
                        case FINISHED:
                            // Passes the package name and the full file path (directory plus file
                            // name) to FileUtil; without a task this state does nothing.
                            if (task != null)
                                FileUtil.doStartApplicationWithPackageName(mContext, task.getPackage_name(), task.getFilePath() + task.getFileName());

                            break;
                        default:
                            //添加下载任务
                            DownloadTask task2 = new DownloadTask(game);
                            if (DownloadTaskManager.getInstance(mContext).isGameIdDownloaded(game.getGame_id()) == DownloadState.PAUSE) {
                                DownloadTaskManager.getInstance(mContext).continueDownload(task2);
                            } else {
                                DownloadTaskManager.getInstance(mContext).startDownload(task2);
                            }
                            notifyDataSetChanged();
                            break;

                    }



                    }
                }
            });
        }


        try {

            if (newRecommend) {
                holder.divider_view.setVisibility(View.VISIBLE);
            } else {

                holder.divider_view.setVisibility(View.GONE);
            }

            // Stays null unless an ad matches this row; when several entries match, the last one
            // in the list wins.
            GameBannerInfo.AdListBean adListBean = null;
            // Type 1 reads HomePageBtDisFragment.gameBannerInfoList, type 2 its
            // gameDisBannerInfoList, and every other type
            // HomePageNewH5Fragment.gameBannerInfoList.
            switch (type) {


                case 1:

                    for (int i = 0; i < HomePageBtDisFragment.gameBannerInfoList.size(); i++) {
                        GameBannerInfo.AdListBean adListBean2 = HomePageBtDisFragment.gameBannerInfoList.get(i);
                        if (!StringUtil.isEmpty(adListBean2.getProject_location())) {
                            // The location is compared with position directly, so "3" matches the
                            // fourth row; a non-numeric value throws NumberFormatException, which
                            // the catch below logs, and the banner view then keeps its last-bound
                            // state.
                            int location = Integer.parseInt(adListBean2.getProject_location());

                            if (position == location) {
                                // Only entries whose show_type is "2" are taken; other show types
                                // at the same location are skipped.
                                if (!StringUtil.isEmpty(adListBean2.getShow_type()) && "2".equals(adListBean2.getShow_type())) {
                                    adListBean = adListBean2;
                                }

                            }
                        }

                    }
                    break;
                case 2:
                    for (int i = 0; i < HomePageBtDisFragment.gameDisBannerInfoList.size(); i++) {
                        GameBannerInfo.AdListBean adListBean2 = HomePageBtDisFragment.gameDisBannerInfoList.get(i);
                        if (!StringUtil.isEmpty(adListBean2.getProject_location())) {
                            int location = Integer.parseInt(adListBean2.getProject_location());

                            if (position == location) {
                                if (!StringUtil.isEmpty(adListBean2.getShow_type()) && "2".equals(adListBean2.getShow_type())) {
                                    adListBean = adListBean2;
                                }

                            }
                        }

                    }


                    break;
                default:
                    for (int i = 0; i < HomePageNewH5Fragment.gameBannerInfoList.size(); i++) {
                        GameBannerInfo.AdListBean adListBean2 = HomePageNewH5Fragment.gameBannerInfoList.get(i);
                        if (!StringUtil.isEmpty(adListBean2.getProject_location())) {
                            int location = Integer.parseInt(adListBean2.getProject_location());

                            if (position == location) {
                                if (!StringUtil.isEmpty(adListBean2.getShow_type()) && "2".equals(adListBean2.getShow_type())) {
                                    adListBean = adListBean2;
                                }

                            }
                        }

                    }

                    break;
            }

            // Both the flag and a match are needed; otherwise the banner is hidden so that a
            // recycled row drops its old ad.
            if (showBanner && adListBean != null) {
                holder.banner_view.setVisibility(View.VISIBLE);
                holder.banner_game_content.setText(adListBean.getAd_name());
                // The last argument is the pixel value of 115 dp (100 + 15).
                ImageLoaderUtils.displayFITXY(mContext, holder.banner_game_icon, adListBean.getAd_image().getThumb(), R.mipmap.banner_photo, DisplayUtil.dip2px(100 + 15));

                // Copied into a final local so the anonymous click listener can capture it.
                final GameBannerInfo.AdListBean bean2 = adListBean;
                holder.banner_view.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {

                        // Routes on the link route: outer_web opens the value as a URI with
                        // ACTION_VIEW, inner_web opens AdWebViewActivity, game_info opens
                        // GameDetailActivity with the ad name, and news_info opens
                        // NewsDetailActivity; any other route does nothing.
                        switch (bean2.getLink_info().getLink_route()) {

                            case "outer_web"://外部网址
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(bean2.getLink_info().getLink_value());
                                intent.setData(content_url);
                                mContext.startActivity(intent);

                                break;
                            case "inner_web"://内部链接地址
                                AdWebViewActivity.startAction(mContext, bean2.getLink_info().getLink_value());
                                break;
                            case "game_info"://游戏详情
                                GameDetailActivity.startAction(mContext, bean2.getLink_info().getLink_value(), bean2.getAd_name());

                                break;
                            case "news_info":
                                NewsDetailActivity.startAction(mContext, bean2.getLink_info().getLink_value() + "", "", "", true, false);
                                break;
                            default:
                                break;

                        }


                    }
                });


            } else {

                holder.banner_view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Logs and swallows any failure in the divider and banner steps, so the rank tag,
            // discount tag and server grid still bind.
            Log.e("GameAdapter Exception ", e.toString());
        }


        // Position 0 shows "NO.4" and position 49 "NO.53"; from position 50 on, and in lists
        // without the rank flag, the tag is hidden.
        if (rank && position < 50) {

            SpannableString msp = new SpannableString("NO." + (position + 4));
            // The span starts at index 2, the dot, so ".4" turns grey (#676767) while "NO" keeps
            // the view's own colour.
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#676767")), 2, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.rank_tag_text.setVisibility(View.VISIBLE);
            holder.rank_tag_text.setText(msp);
        } else {

            holder.rank_tag_text.setVisibility(View.GONE);
        }


        // Type 2 always shows a discount, and type 3 only when the discount is not 1. E.g. a
        // discount of 0.5 passes "5.0" to StringUtil.getSingleDouble2, and "折" is appended to the
        // result.
        switch (game.getGame_species_type()) {
            case 1:
                holder.dis_tag.setText("");
                holder.dis_tag.setVisibility(View.GONE);
                break;
            case 2:
                holder.dis_tag.setText(StringUtil.getSingleDouble2((game.getDiscount() * 10) + "") + "折");
                holder.dis_tag.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (game.getDiscount() != 1) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2((game.getDiscount() * 10) + "") + "折");
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;

        }


        // Each bind builds a new GameKfAdapter holding all server entries; a null or empty list
        // hides the grid.
        List<GameInfo.KaifuListBean> kaifuListBeans = game.getKaifu_list();


        if (kaifuListBeans != null && kaifuListBeans.size() > 0) {

            holder.kfGridView.setVisibility(View.VISIBLE);

            GameKfAdapter gameKfAdapter = new GameKfAdapter(mContext);
            gameKfAdapter.addAllData(kaifuListBeans);

            holder.kfGridView.setAdapter(gameKfAdapter);
        } else {
            holder.kfGridView.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Caches a row's views, looked up once in bindViews so rebinding skips findViewById; gameId
     * names the game the row currently shows and is what the download callbacks compare against.
     */
    class Holder {
        private TextView game_name;
        private TextView label_text;
        private TextView rank_tag_text;
        private View divider_view;
        private TextView game_intro;
        private TextView game_comment_num;
        private TextView down_text;
        private ProgressBar down_progress;
        private ImageView game_icon;
        private LinearLayout welfare_parent;
        private LinearLayout game_comment_num_parent;
        private LinearLayout banner_view;
        private TextView banner_game_content;
        private ImageView banner_game_icon;
        private TextView dis_tag;

        private TextView intro_text;
        private LinearLayout game_top_parent;
        private MyGridView kfGridView;
        private ProgressBar load_progress;
        private RelativeLayout down_btn;
        private String gameId;

        /**
         * Looks up each view by id in the inflated row; both layouts are read through the same
         * ids, and an id missing from a layout leaves its field null.
         */
        void bindViews(View convertView) {

            game_name = (TextView) convertView.findViewById(R.id.game_name);
            label_text = (TextView) convertView.findViewById(R.id.label_text);
            rank_tag_text = (TextView) convertView.findViewById(R.id.rank_tag_text);
            divider_view = convertView.findViewById(R.id.divider_view);
            game_intro = (TextView) convertView.findViewById(R.id.game_intro);
            game_comment_num = (TextView) convertView.findViewById(R.id.game_comment_num);
            down_text = (TextView) convertView.findViewById(R.id.down_text);
            game_icon = (ImageView) convertView.findViewById(R.id.game_icon);
            welfare_parent = (LinearLayout) convertView.findViewById(R.id.welfare_parent);
            game_comment_num_parent = (LinearLayout) convertView.findViewById(R.id.game_comment_num_parent);
            banner_view = (LinearLayout) convertView.findViewById(R.id.banner_view);
            banner_game_content = (TextView) convertView.findViewById(R.id.banner_game_content);
            banner_game_icon = (ImageView) convertView.findViewById(R.id.banner_game_icon);
            dis_tag = (TextView) convertView.findViewById(R.id.dis_tag);
            intro_text = (TextView) convertView.findViewById(R.id.intro_text);
            game_top_parent = (LinearLayout) convertView.findViewById(R.id.game_top_parent);
            kfGridView = (MyGridView) convertView.findViewById(R.id.kaifu_grid);
            down_btn = (RelativeLayout) convertView.findViewById(R.id.down_btn);
            down_progress = (ProgressBar) convertView.findViewById(R.id.down_progress);
            load_progress = (ProgressBar) convertView.findViewById(R.id.load_progress);

        }
    }


}
