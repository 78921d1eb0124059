/*
 * Lists every download task known to the shared DownloadTaskManager and follows the progress of
 * unfinished ones. A finished APK is installed, and a task is deleted with its file after a
 * confirmation dialog. initView builds the list and adapter; onResume then reads all tasks,
 * registers a MyDownloadListener for each unfinished one and switches between the list with its
 * hint and a no-data view. Each listener writes the manager's callbacks into its task object and
 * redraws the adapter on the main thread.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.downmanager.DownloadListener;
import com.cyberia.game.downmanager.DownloadState;
import com.cyberia.game.downmanager.DownloadTask;
import com.cyberia.game.downmanager.DownloadTaskManager;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileDeleteCallBack;
import com.cyberia.game.ui.manager.adapter.DownNewAdapter;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.util.List;

public class DownManagerNewActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.full_list_view)
    FullListView fullListView;
    @BindView(R.id.hint_parent)
    LinearLayout hintParent;

    ListView listView;
    DownNewAdapter adapter;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, DownManagerNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_down_manager_new;
    }

    @Override
    public void initView() {
        showTitle("下载管理", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        initViewPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only on first start, so the task list is read and
        // listeners are registered again each time the screen returns to the front.
        List<DownloadTask> dataList = DownloadTaskManager.getInstance(mContext).getAllDownloadTask();
        if (dataList != null && dataList.size() > 0) {
            int count = dataList.size();
            for (int i = 0; i < count; i++) {
                DownloadTask task = dataList.get(i);
                // Only unfinished tasks are followed; finished ones are shown with the state
                // already stored on them.
                if (task.getDownloadState() != DownloadState.FINISHED) {
                    DownloadTaskManager.getInstance(mContext).registerListener(task, new MyDownloadListener(task));
                }
            }
            fullListView.showNoDataView(false);
            adapter.addAllData(dataList);
            hintParent.setVisibility(View.VISIBLE);
        } else {
            fullListView.showNoDataView(true, "暂无游戏下载记录");
            hintParent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * One instance per task: each callback writes the new state into that task and then redraws
     * the list.
     */
    class MyDownloadListener implements DownloadListener {

        private DownloadTask task;

        /**
         * Last computed percentage as a float; it is truncated when stored on the task.
         */
        float progress = 0;

        public MyDownloadListener(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void onDownloadStart() {
            task.setDownloadState(DownloadState.INITIALIZE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onDownloadProgress(final int finishedSize, final int totalSize, final int speed) {
            // The 100.0f makes this float arithmetic, so finishedSize * 100 can't overflow int.
            // Example: 512 of 2048 gives 25.0 and a stored percent of 25. A totalSize of 0 gives
            // Infinity or NaN, which the int cast below turns into Integer.MAX_VALUE or 0.
            progress = (finishedSize * 100.0f) / totalSize;
            task.setDownloadState(DownloadState.DOWNLOADING);
            task.setFinishedSize(finishedSize);
            task.setTotalSize(totalSize);
            task.setPercent((int) progress);
            task.setSpeed(speed);
            // runOnUiThread runs the block at once when already on the main thread and posts it
            // there otherwise, so the adapter is only touched on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onDownloadPause() {
            task.setDownloadState(DownloadState.PAUSE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onDownloadStop() {
            // A stop is recorded and shown the same way as a pause.
            task.setDownloadState(DownloadState.PAUSE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onDownloadFinish(final String filePath) {
            task.setDownloadState(DownloadState.FINISHED);
            task.setFinishedSize(task.getFinishedSize());
            // Set to 100 directly, not from the sizes, so the row shows complete even if the last
            // progress call reported less.
            task.setPercent(100);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                    // Installation starts straight from this callback when the file is present; a
                    // missing file only gets a toast.
                    if (FileUtil.fileIsExists(filePath)) {
                        FileUtil.installApk(mContext, new File(filePath));
                    } else {
                        showShortToast("文件不存在，请删除重新下载");
                    }
                }
            });
        }

        @Override
        public void onDownloadFail() {
            task.setDownloadState(DownloadState.FAILED);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }


    private void initViewPage() {

        // Refresh gestures are off, so the list is filled from onResume and shrinks only through
        // deletes.
        fullListView.setRefreshMode(PullToRefreshBase.Mode.DISABLED);
        listView = fullListView.getPullListView().getRefreshableView();
        adapter = new DownNewAdapter(mContext, new FileDeleteCallBack() {
            @Override
            public void getCallBack(final int position) {
                DialogUtil.showDialogWithCancelView(mContext, "删除任务将同时删除已下载的本地\n文件，您确定要删除吗？", "取消", "确定", new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        // The task is read before removeItem runs, because removal shifts the rows
                        // and position would then point to another task. Both the task record and
                        // its local file are deleted before the row goes.
                        DownloadTask task = (DownloadTask) adapter.getItem(position);
                        DownloadTaskManager.getInstance(mContext).deleteDownloadTask(task);
                        DownloadTaskManager.getInstance(mContext).deleteDownloadTaskFile(task);
                        adapter.removeItem(position);
                        // Once the last row is gone, the view switches to the no-data placeholder
                        // and hides the hint.
                        if (adapter.getCount() > 0) {
                            fullListView.showNoDataView(false);
                            hintParent.setVisibility(View.VISIBLE);
                        } else {
                            fullListView.showNoDataView(true, "暂无游戏下载记录");
                            hintParent.setVisibility(View.GONE);
                        }

                    }
                });
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
