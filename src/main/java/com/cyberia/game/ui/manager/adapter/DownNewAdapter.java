/*
 * Shows download tasks as list rows, from which each game can be paused, resumed, installed or
 * opened, and from which deletion can be requested. The adapter keeps its own DownloadTask list,
 * changed by addTask, removeTask, addAllData, removeItem and clearData. getView draws a finished
 * task with its total size and an 打开 or 安装 button, and an unfinished one with a progress bar,
 * state text and a 继续 or 暂停 button. The button reads the game's current state from
 * DownloadTaskManager by game id before acting, and the delete icon only hands the row position to
 * the FileDeleteCallBack given at construction.
 */
package com.cyberia.game.ui.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.downmanager.DownloadState;
import com.cyberia.game.downmanager.DownloadTask;
import com.cyberia.game.downmanager.DownloadTaskManager;
import com.cyberia.game.interfaces.FileDeleteCallBack;

import java.util.ArrayList;
import java.util.List;

public class DownNewAdapter extends BaseAdapter {

    /**
     * Rows in display order; addTask appends at the end.
     */
    List<DownloadTask> downloadTasks;
    FileDeleteCallBack fileDeleteCallBack;

    public DownNewAdapter(Context context,  FileDeleteCallBack fileDeleteCallBack) {
        super(context);
        this.fileDeleteCallBack=fileDeleteCallBack;
        downloadTasks = new ArrayList<>();
    }

    @Override
    public void removeItem(int position) {
        // If the removal at position throws, the exception is ignored and notifyDataSetChanged is
        // skipped, even though the base adapter has already been asked to remove the item.
        super.removeItem(position);
        try {
            downloadTasks.remove(position);
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public void clearData() {
        super.clearData();
        downloadTasks.clear();
        notifyDataSetChanged();
    }

    public void addTask(DownloadTask downloadTask) {
        downloadTasks.add(downloadTask);
        notifyDataSetChanged();
    }

    public void removeTask(DownloadTask downloadTask) {
        // Removes by equals, and a task that is not in the list leaves it unchanged but still
        // triggers a redraw.
        downloadTasks.remove(downloadTask);
        notifyDataSetChanged();
    }

    public void addAllData(List<DownloadTask> lists) {
        this.clearData();
        downloadTasks.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return downloadTasks.size();
    }

    @Override
    public Object getItem(int position) {
        return downloadTasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id follows the slot, not the task.
        return position;
    }

    /**
     * Caches the child views of one item_down row so a recycled row skips the findViewById
     * lookups.
     */
    class Holder {
        private TextView game_name, game_status, game_intro, down_bar;
        private ImageView game_icon,delete_img;
        private ProgressBar down_progress,load_progress;
        private LinearLayout welfare_parent;

        void initView(View view) {
            game_name = (TextView) view.findViewById(R.id.game_name);
            game_status = (TextView) view.findViewById(R.id.game_status);
            game_intro = (TextView) view.findViewById(R.id.game_intro);
            game_icon = (ImageView) view.findViewById(R.id.game_icon);

            down_bar = (TextView) view.findViewById(R.id.down_bar);
            welfare_parent = (LinearLayout) view.findViewById(R.id.welfare_parent);
            down_progress = (ProgressBar) view.findViewById(R.id.down_progress);
            load_progress = (ProgressBar) view.findViewById(R.id.load_progress);
            delete_img=view.findViewById(R.id.delete_img);
        }
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        Holder holder;
        final DownloadTask task;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_down, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        task = downloadTasks.get(i);
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, task.getThumbnail(), R.mipmap.game_icon);
        // Only a name ending in .apk is changed, and replace then removes every ".apk" in it, so
        // "game.apk" shows as "game".
        holder.game_name.setText(task.getFileName().endsWith(".apk")
                ?
                task.getFileName().replace(".apk","")
                : task.getFileName());
        // A finished row shows the total size, hides the progress bar and the spinner, and offers
        // 打开 when the package is installed or 安装 otherwise. Any exception in this block leaves
        // the fields it has not reached as they were.
        if (task.getDownloadState() == DownloadState.FINISHED) {
            try{
                holder.game_intro.setText(StringUtil.formatFileSize(task.getTotalSize()));
                holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
                holder.game_status.setText("已完成");
                holder.down_progress.setVisibility(View.GONE);
                holder.load_progress.setVisibility(View.GONE);
                holder.down_bar.setVisibility(View.VISIBLE);
                if (FileUtil.isInstallAPK(mContext, task.getPackage_name())) {
                    holder.down_bar.setText("打开");
                } else {
                    holder.down_bar.setText("安装");
                }
            }catch (Exception e){}

        } else {
            // 下载中 is the default status; the switch below overwrites it when the state is PAUSE,
            // DOWNLOADING or FAILED.
            holder.game_status.setText("下载中");
            holder.game_intro.setText(StringUtil.formatFileSize(task.getFinishedSize()) + "/" + StringUtil.formatFileSize(task.getTotalSize()));
            holder.down_progress.setVisibility(View.VISIBLE);
            int percent = 0;
            // A total size of 0 means the size is not known yet: the spinner is shown, the button
            // is hidden and percent stays 0.
            if (task.getTotalSize() != 0) {
                holder.load_progress.setVisibility(View.GONE);
                holder.down_bar.setVisibility(View.VISIBLE);
                // Percent done is truncated to int: 45 finished of 200 total gives 22.
                percent = (int) ((((float) task.getFinishedSize()) * 100) / task.getTotalSize());
                switch (task.getDownloadState()) {
                    case PAUSE:
                        holder.down_bar.setText("继续");
                        holder.game_status.setText("已暂停");
                        break;
                    case DOWNLOADING:
                        holder.down_bar.setText("暂停");
                        holder.game_status.setText("下载中");
                        break;
                    // A failed download is resumed by the button, as a paused one is. Any other
                    // state leaves the down_bar text and the status set above unchanged.
                    case FAILED:
                        holder.down_bar.setText("继续");
                        holder.game_status.setText("下载失败");
                        break;
                    default:
                        break;
                }
            } else {
                holder.load_progress.setVisibility(View.VISIBLE);
                holder.down_bar.setVisibility(View.GONE);
            }
            try{
                // A percent of 0 is shown as 3 so a small part of the bar is visible at the start.
                holder.down_progress.setProgress(percent == 0 ? 3 : percent);
                holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_5));
                // Rewrites the intro text set above; with an unknown total it reads 正在获取下载地址.
                holder.game_intro.setText(task.getTotalSize()==0?"正在获取下载地址":StringUtil.formatFileSize(task.getFinishedSize()) + "/" + StringUtil.formatFileSize(task.getTotalSize()));
            }catch (Exception e){}
        }
        holder.down_bar.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (task.getDownloadState() != DownloadState.FINISHED) {
                    // The row's own state only separates finished from unfinished; the live state
                    // from DownloadTaskManager picks the action. FINISHED opens the game, PAUSE
                    // and FAILED resume, DOWNLOADING pauses, and any other state does nothing.
                    DownloadState state = DownloadTaskManager.getInstance(mContext).isGameIdDownloaded(task.getGameId());
                    switch (state) {
                        case FINISHED:
                            // The file path is built by joining getFilePath and getFileName with
                            // no separator added between them.
                            FileUtil.doStartApplicationWithPackageName(mContext, task.getPackage_name(), task.getFilePath() + task.getFileName());
                            break;
                        case PAUSE:
                            DownloadTaskManager.getInstance(mContext).continueDownload(task);
                            break;
                        case FAILED:
                            DownloadTaskManager.getInstance(mContext).continueDownload(task);
                            break;
                        case DOWNLOADING:
                            DownloadTaskManager.getInstance(mContext).pauseDownload(task);
                            break;
                        default:
                            break;
                    }
                } else {
                    FileUtil.doStartApplicationWithPackageName(mContext, task.getPackage_name(), task.getFilePath() + task.getFileName());
                }
            }
        });
       holder.delete_img.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
              // Only reports the row position; the adapter itself removes nothing here.
              fileDeleteCallBack.getCallBack(i);
           }
       });
        return view;
    }
}
