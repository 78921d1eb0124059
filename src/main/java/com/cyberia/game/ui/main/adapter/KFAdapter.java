/*
 * Feeds a list view with rows built from KFInfo.KaifuListBean entries: game name, a start time
 * taken from kaifu_start_date, kaifu_name, either an introduction or gift chips, an icon, a
 * discount tag and one action label. The action depends on the mode and the entry. With isWillKF
 * set, the label toggles a local JpushUtil reminder until the start time passes. Otherwise type-3
 * games open H5GameWebActivity, and other games are driven by DownloadTaskManager, whose listener
 * callbacks update the row's progress bar and label. Rows are recycled through Holder, so the
 * branches below reset the listeners, clickability, progress and chips that a row's previous entry
 * left behind.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.downmanager.DownloadListener;
import com.cyberia.game.downmanager.DownloadTask;
import com.cyberia.game.downmanager.DownloadTaskManager;
import com.cyberia.game.interfaces.GameDetailCallBack;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.JpushUtil;

import java.util.ArrayList;
import java.util.List;

public class KFAdapter extends BaseAdapter{

    /**
     * Backing list for getCount, getItem and getView. It is filled only through addData and
     * addAllData, and removeItem and clearData change it in step with the base class.
     */
    private List<KFInfo.KaifuListBean> modelList;
    /**
     * Selects the reminder mode for the action label. Only the two-argument constructor sets it,
     * so the one-argument one leaves it false and rows get the H5 or download handling.
     */
    private boolean isWillKF = false;
    public KFAdapter(Context context) {
        super(context);
        modelList = new ArrayList<KFInfo.KaifuListBean>();
    }

    public KFAdapter(Context context,boolean isWillKF) {
        super(context);
        this.isWillKF = isWillKF;
        modelList = new ArrayList<KFInfo.KaifuListBean>();
    }

    @Override
    public void removeItem(int index) {
        // List.remove throws IndexOutOfBoundsException for an index outside 0..size-1, and then
        // notifyDataSetChanged is not reached.
        super.removeItem(index);
        modelList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows and keeps duplicates. A null list throws NullPointerException
     * from addAll.
     */
    public void addData(List<KFInfo.KaifuListBean> list) {
        modelList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAllData(List<KFInfo.KaifuListBean> list) {
        // Replaces the rows. clearData empties both lists and notifies once, then the new entries
        // are added and the view is notified a second time.
        clearData();
        modelList.addAll(list);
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
        // Ids are just positions, so after removeItem the same entry reports a different id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            // Inflated with a null parent, so the root's layout_ attributes are dropped. The
            // Holder built here is kept in the view's tag so a reused row skips findViewById.
            convertView = layoutInflater.inflate(R.layout.item_kf, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row still has the text, listeners, chips and clickability its last entry
            // left. The code below overwrites the ones it depends on.
            holder = (Holder) convertView.getTag();
        }
        final KFInfo.KaifuListBean bean = modelList.get(position);
        // The download listeners below write to this row only while it still shows their game.
        holder.gameId = bean.getGame_id();
        holder.game_name.setText(bean.getGame_name());

        // kaifu_start_date is a string of seconds, multiplied by 1000 for milliseconds, e.g.
        // "1500000000" gives 1500000000000. Long.decode also reads "0x" or "#" as hex and a
        // leading 0 as octal. game_qufu is set inside the same try, so a parse failure shows no
        // time and sets it in the catch.
        try
        {
            holder.game_intro.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM,Long.decode(bean.getKaifu_start_date())*1000));
            holder.game_qufu.setText(bean.getKaifu_name());
        }catch (Exception e){
            holder.game_intro.setText("");
            holder.game_qufu.setText(bean.getKaifu_name());
        }


        String introduction = bean.getIntroduction();
        // A non-empty introduction wins: the text is shown and the gift area is hidden. Old chips
        // inside that area stay until a gift branch clears them.
        if(!StringUtil.isEmpty(introduction)){
            holder.intro_text.setText(introduction);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        }else{
            holder.welfare_parent.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);
            String gift_desc = bean.getGift_desc();
            // Splits on a literal plus sign, escaped because split takes a regex, and a null
            // gift_desc becomes an empty array. Java drops trailing empty pieces, so "A+B" gives
            // two pieces, but "A+" gives one and falls to the single-chip branch, which shows "A+"
            // whole.
            String giftDesc[] = gift_desc == null ? new String[0] : gift_desc.split("\\+");
            if(giftDesc!=null&&giftDesc.length>1){
                // Removes the recycled row's chips before adding new ones; without this they would
                // pile up on each rebind.
                holder.welfare_parent.removeAllViews();
                int m = 0;
                for(String item:giftDesc){
                    final TextView item_text = new TextView(mContext);//实例化TextView对象
                    final LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    item_text.setPadding(DisplayUtil.dip2px(3),DisplayUtil.dip2px(1),DisplayUtil.dip2px(3),DisplayUtil.dip2px(1));
                    itemLayoutParams.setMargins(0,0,DisplayUtil.dip2px(2),0);
                    item_text.setLayoutParams(itemLayoutParams);//设置TextView
                    item_text.setSingleLine(true);
                    // dip2px already returns pixels, so the size is passed as COMPLEX_UNIT_PX and
                    // is not converted a second time.
                    item_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
                    item_text.setText(item);
                    // m counts the chips. The first is drawn in #FAA520 and every later one in
                    // #00D280, so "A+B+C" gives one #FAA520 chip followed by two #00D280 ones.
                    if(m == 0)
                    {
                        item_text.setBackgroundColor(Color.parseColor("#FAA520"));
                        // Alpha 40 of 255 fades only the background drawable, which leaves a pale
                        // fill behind full-strength text of the same color.
                        item_text.getBackground().setAlpha(40);
                        item_text.setTextColor(Color.parseColor("#FAA520"));
                    }else
                    {
                        item_text.setBackgroundColor(Color.parseColor("#00D280"));
                        item_text.getBackground().setAlpha(40);
                        item_text.setTextColor(Color.parseColor("#00D280"));
                    }
                    holder.welfare_parent.addView(item_text);
                    m++;

                }
            }else if(!StringUtil.isEmpty(gift_desc)){
                final TextView item_text = new TextView(mContext);//实例化TextView对象
                final LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                item_text.setPadding(DisplayUtil.dip2px(5),DisplayUtil.dip2px(3),DisplayUtil.dip2px(5),DisplayUtil.dip2px(3));
                item_text.setLayoutParams(itemLayoutParams);//设置TextView
                item_text.setSingleLine(true);
                item_text.setBackgroundColor(Color.parseColor("#00D280"));

                item_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                item_text.setText(gift_desc);
                item_text.setBackgroundColor(Color.parseColor("#00D280"));
                item_text.getBackground().setAlpha(40);
                holder.welfare_parent.removeAllViews();
                holder.welfare_parent.addView(item_text);
            }else{
                // No gifts: no chips, not those of the row this view showed before.
                holder.welfare_parent.removeAllViews();
            }
        }
        // getGame_image() is dereferenced directly, so an entry without it throws here.
        // R.mipmap.game_icon is passed as the default image argument.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, bean.getGame_image().getThumb(), R.mipmap.game_icon);
        // Start time in milliseconds. An empty or missing kaifu_start_date counts as 0, an opening
        // already started; a malformed one throws out of getView here, since this parse is
        // outside any try.
        final Long startTime = StringUtil.isEmpty(bean.getKaifu_start_date()) ? 0L : Long.decode(bean.getKaifu_start_date())*1000;
        if(isWillKF){

            // Once the start time has passed, removeLocalJush is called for kaifu_id on each bind.
            // The label is made unclickable, so a listener left over from a recycled row gets no
            // taps.
            if(startTime<=System.currentTimeMillis()){
                JpushUtil.removeLocalJush(mContext,bean.getKaifu_id());
                holder.down_text.setText("已开服");
                holder.down_text.setClickable(false);
            }else{
                // Clickability is restored explicitly because the branch above may have made a
                // recycled row unclickable.
                holder.down_text.setClickable(true);
                // The label shows the reminder state for kaifu_id as it was when the row was
                // bound.
                if(JpushUtil.isSetPush(mContext,bean.getKaifu_id())){
                    holder.down_text.setText("取消提醒");
                }else{
                    holder.down_text.setText("提醒");
                }
                final Holder finalHolder = holder;
                holder.down_text.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The state is read again at tap time instead of being trusted from the
                        // label, so each tap flips it. A set reminder is removed; otherwise one is
                        // added with the startTime captured at bind time and a message built from
                        // the game and kaifu names.
                        if(JpushUtil.isSetPush(mContext,bean.getKaifu_id())){
                            JpushUtil.removeLocalJush(mContext,bean.getKaifu_id());
                            finalHolder.down_text.setText("提醒");
                        }else{
                            JpushUtil.addLocalJush(mContext,bean.getKaifu_id(),bean.getGame_id(),bean.getGame_name(),bean.getGame_name()+bean.getKaifu_name()+"即将开服",startTime,bean.getGame_image().getThumb());
                            finalHolder.down_text.setText("取消提醒");
                        }
                    }
                });
            }
        }else if(bean.getGame_species_type()==3){
            holder.down_text.setText("开始");
            // The label takes the tap here; a download row's button handler and progress are
            // dropped.
            holder.down_btn.setOnClickListener(null);
            holder.down_progress.setProgress(0);
            holder.down_text.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // A tap without login opens LoginActivity. With a login, H5GameWebActivity
                    // gets the Android URL from getGama_url(), the game id and screen_orientation.
                    if(DataUtil.isLogin(mContext)){
                        H5GameWebActivity.startAction(mContext,bean.getGama_url().getAndroid_url(),bean.getGame_id(),bean.getScreen_orientation());
                    }else{
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });
        }else{
            // The button takes the tap here: a type-3 row's label handler is dropped, and the
            // label lets taps through to the button again.
            holder.down_text.setOnClickListener(null);
            holder.down_text.setClickable(false);
            // Looks up a task by game id. Null means none was found, and the row then shows a full
            // bar and the download label below.
            final DownloadTask downloadTask = DownloadTaskManager.getInstance(mContext).getDownloadTask(bean.getGame_id());
            if(downloadTask!=null) {
                final Holder finalHolder1 = holder;
                // A listener is registered on each bind when a task exists, so its callbacks can
                // redraw the row between binds.
                DownloadTaskManager.getInstance(mContext).registerListener(downloadTask, new DownloadListener() {
                    @Override
                    public void onDownloadStart() {
                        if (!downloadTask.getGameId().equals(finalHolder1.gameId)) {
                            return;
                        }
                        // Exceptions from the view update are caught and ignored, so they do not
                        // propagate out of the callback.
                        try {
                            finalHolder1.down_text.setText("暂停");
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onDownloadPause() {
                        Log.e("HomeHotGameAdapter","onDownloadPause");
                        if (!downloadTask.getGameId().equals(finalHolder1.gameId)) {
                            return;
                        }
                        try {
                            finalHolder1.down_text.setText("继续");
                        }catch (Exception e){

                        }
                    }

                    // The stop and fail callbacks change nothing, so the row keeps its last label
                    // and progress.
                    @Override
                    public void onDownloadStop() {

                    }

                    @Override
                    public void onDownloadFail() {

                    }

                    @Override
                    public void onDownloadFinish(String url) {
                        if (!downloadTask.getGameId().equals(finalHolder1.gameId)) {
                            return;
                        }
                        try {
                            // Finish forces a full bar and the install label whether or not the
                            // package is installed; the installed check happens only at bind time.
                            finalHolder1.down_progress.setProgress(100);
                            finalHolder1.down_text.setText("安装");
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onDownloadProgress(int finishedSize, int totalSize, int speed) {
                        // The logged percent is computed before the game-id check and uses float
                        // division, so a totalSize of 0 does not throw. The cast gives
                        // Integer.MAX_VALUE, or 0 when finishedSize is also 0.
                        Log.e("HomeHotGameAdapter","onDownloadProgress "+(int)(finishedSize * 100.0f / totalSize));
                        if (!downloadTask.getGameId().equals(finalHolder1.gameId)) {
                            return;
                        }
                        try {

                            // Percent comes from the sizes, not from the speed argument. For
                            // example, 250 of 1000 gives 25.
                            finalHolder1.down_progress.setProgress((int)(finishedSize * 100.0f / totalSize));
                            finalHolder1.down_text.setText("暂停");
                        }catch (Exception e){

                        }
                    }

                });
            }
            // The starting percent is the task's stored percent when that is positive. Otherwise
            // it comes from the sizes when totalSize is non-zero, and otherwise it stays 0. For
            // example, a stored percent of 0 with 300 of 1200 finished gives 25.
            int percent = 0;
            if(downloadTask!=null){
                if(downloadTask.getPercent()>0){
                    percent  = downloadTask.getPercent();
                }
                else if(downloadTask.getTotalSize()!=0){
                    percent = (int)(downloadTask.getFinishedSize() * 100.0f / downloadTask.getTotalSize());
                }
            }
            holder.down_progress.setProgress(percent);
            // With no task, the bar is shown full and labelled for download.
            if(downloadTask==null){
                holder.down_progress.setProgress(100);
                holder.down_text.setText("下载");
            }
            // The label follows the state reported for this game and overrides any label set
            // above.
            switch (DownloadTaskManager.getInstance(mContext).isGameIdDownloaded(bean.getGame_id())){
                case PAUSE:
                    holder.down_text.setText("继续");
                    break;
                case FINISHED:
                    // FINISHED reads the package name from downloadTask and shows the open label
                    // when that package is installed, or the install label otherwise.
                    if(FileUtil.isInstallAPK(mContext,downloadTask.getPackage_name())){
                        holder.down_text.setText("打开");
                    }else {
                        holder.down_text.setText("安装");
                    }
                    break;
                case DOWNLOADING:
                    holder.down_text.setText("暂停");
                    break;
                // Any other state, including none, gets the download label.
                default:
                    holder.down_text.setText("下载");
                    break;
            }
            final Holder finalHolder = holder;
            // The button handler re-reads the task and the state at tap time, since both may have
            // changed after the row was bound.
            holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    final DownloadTask downloadTask = DownloadTaskManager.getInstance(mContext).getDownloadTask(bean.getGame_id());
                    switch (DownloadTaskManager.getInstance(mContext).isGameIdDownloaded(bean.getGame_id())){
                        // default is written first but still catches only the states not listed
                        // below. Game details are fetched, and the task passed to the callback is
                        // started and then given a listener. Inside the callback, bean and
                        // downloadTask are the callback's parameters and shadow the outer ones.
                        default:
                            DataRequestUtil.getInstance(mContext).getGameDetail(bean.getGame_id(), new GameDetailCallBack() {
                                @Override
                                public void getCallBack(GameDetailInfo bean, DownloadTask downloadTask) {
                                    DownloadTaskManager.getInstance(mContext).startDownload(downloadTask);
                                    DownloadTaskManager.getInstance(mContext).registerListener(downloadTask, new DownloadListener() {
                                        @Override
                                        public void onDownloadStart() {
                                            if (!downloadTask.getGameId().equals(finalHolder.gameId)) {
                                                return;
                                            }
                                            try {
                                                finalHolder.down_text.setText("暂停");
                                            }catch (Exception e){

                                            }
                                        }

                                        @Override
                                        public void onDownloadPause() {
                                            if (!downloadTask.getGameId().equals(finalHolder.gameId)) {
                                                return;
                                            }
                                            try {
                                                finalHolder.down_text.setText("继续");
                                            }catch (Exception e){

                                            }
                                        }

                                        @Override
                                        public void onDownloadStop() {

                                        }

                                        @Override
                                        public void onDownloadFail() {

                                        }

                                        @Override
                                        public void onDownloadFinish(String url) {
                                            if (!downloadTask.getGameId().equals(finalHolder.gameId)) {
                                                return;
                                            }
                                            try {
                                                finalHolder.down_progress.setProgress(100);
                                                finalHolder.down_text.setText("安装");
                                            }catch (Exception e){

                                            }
                                        }

                                        @Override
                                        public void onDownloadProgress(int finishedSize, int totalSize, int speed) {
                                            Log.e("HomeHotGameAdapter","onDownloadProgress1 "+(int)(finishedSize * 100.0f / totalSize));
                                            if (!downloadTask.getGameId().equals(finalHolder.gameId)) {
                                                return;
                                            }
                                            try {
                                                finalHolder.down_progress.setProgress((int)(finishedSize * 100.0f / totalSize));
                                                finalHolder.down_text.setText("暂停");
                                            }catch (Exception e){

                                            }
                                        }

                                    });
                                }
                            });
                            break;
                        case DOWNLOADING:
                            if(downloadTask!=null) {
                                // Pause and resume here rely on the task's listener to update the
                                // label; the tap itself changes no view.
                                DownloadTaskManager.getInstance(mContext).pauseDownload(downloadTask);
                            }
                            break;
                        case FINISHED:
                            if(downloadTask!=null) {
                                // Launches the app by package name. The file path and file name
                                // are joined with no separator added between them.
                                FileUtil.doStartApplicationWithPackageName(mContext,downloadTask.getPackage_name(),downloadTask.getFilePath()+downloadTask.getFileName());
                            }
                            break;
                        case PAUSE:
                            if(downloadTask!=null) {
                                DownloadTaskManager.getInstance(mContext).continueDownload(downloadTask);
                            }
                            break;
                    }
                }
            });
        }
        // Sets the discount tag by game type: type 1 never shows one, type 2 always does, and type
        // 3 only when the discount is not 1. Other types leave the tag as it was. The discount
        // times 10 is turned into a string for StringUtil.getSingleDouble2, so 0.5 becomes "5.0"
        // before 折 is appended.
        switch (bean.getGame_species_type()){
            case 1:

                holder.dis_tag.setText("");
                holder.dis_tag.setVisibility(View.GONE);
                break;
            case 2:
                holder.dis_tag.setText(StringUtil.getSingleDouble2(""+bean.getDiscount()*10)+"折");
                holder.dis_tag.setVisibility(View.VISIBLE);
                break;
            case 3:
                if(bean.getDiscount()!=1) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2(""+bean.getDiscount()*10) + "折");
                    holder.dis_tag.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row's tag. gameId is not read from the layout;
     * getView sets it on each bind.
     */
    class Holder {
        private TextView game_name;
        private ImageView game_icon;
        private ImageView down_image;
        private TextView game_intro;
        private TextView game_qufu;
        private TextView down_text;
        private LinearLayout welfare_parent;
        private TextView dis_tag;
        private TextView intro_text;
        private RelativeLayout down_btn;
        private ProgressBar down_progress;
        private String gameId;
        void bindViews(View convertView) {
            game_name = (TextView) convertView.findViewById(R.id.game_name);
            game_intro = (TextView) convertView.findViewById(R.id.game_intro);
            game_qufu = (TextView) convertView.findViewById(R.id.game_qufu);
            down_text = (TextView) convertView.findViewById(R.id.down_text);
            game_icon = (ImageView) convertView.findViewById(R.id.game_icon);
            down_image = (ImageView) convertView.findViewById(R.id.down_image);
            welfare_parent = (LinearLayout) convertView.findViewById(R.id.welfare_parent);
            dis_tag = (TextView) convertView.findViewById(R.id.dis_tag);
            intro_text = (TextView) convertView.findViewById(R.id.intro_text);
            down_btn = (RelativeLayout) convertView.findViewById(R.id.down_btn);
            down_progress = (ProgressBar) convertView.findViewById(R.id.down_progress);
        }
    }
}
