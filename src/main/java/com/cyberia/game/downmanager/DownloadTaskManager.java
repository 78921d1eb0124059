/*
 * Runs one background thread per gameId, and the workers map records which tasks are actually
 * transferring. Every worker result is posted to the main looper and dropped unless that worker is
 * still the current one for its gameId. As a result, a paused, deleted or restarted task gets no
 * stale callbacks from an earlier run. The task list, listener map, worker map and unstarted set
 * are plain collections, touched only from main-thread code paths, while the worker thread writes
 * progress fields on the task directly. State changes are written with saveTasks, and the
 * constructor rebuilds the list with loadTasks.
 */
package com.cyberia.game.downmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载管理（单例）：任务按 gameId 区分，每个任务在自己的后台线程里用 OkHttp 下载到
 * task.getFilePath() + task.getFileName()。暂停保留已下载的部分，继续时用 Range 头从已下载的大小接着下。
 * 回调都在主线程。任务列表保存在 SharedPreferences（JSON），应用重启后下载中的任务恢复为暂停。
 * 除 getInstance 外，所有方法都应在主线程调用。
 */
public class DownloadTaskManager {

    /**
     * The SharedPreferences file that holds the saved JSON array under KEY_TASKS.
     */
    private static final String PREFS_NAME = "download_task_list";
    private static final String KEY_TASKS = "tasks";
    //进度回调的最小间隔
    private static final long PROGRESS_INTERVAL_MS = 300;

    /**
     * Replaced whenever a different application context is passed in.
     */
    private static DownloadTaskManager instance;

    private final Context context;
    /**
     * Worker results reach the listeners and the collections only through runnables posted to this
     * main-looper handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Connecting may take up to 15 s, and each read may wait up to 30 s. A stalled read throws,
     * and the worker reports it as a failure.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Insertion order is kept, and getAllDownloadTask exposes it. startDownload replaces any
     * existing entry and continueDownload reuses it, which keeps one entry per gameId.
     */
    private final List<DownloadTask> tasks = new ArrayList<>();
    /**
     * One listener per gameId. Entries outlive the worker and are removed only by
     * deleteDownloadTask.
     */
    private final Map<String, DownloadListener> listeners = new HashMap<>();
    /**
     * An entry is present only while a transfer runs. Removing it is what makes isCurrent false
     * and silences later posts from that worker.
     */
    private final Map<String, Worker> workers = new HashMap<>();
    //已开始、开始回调还没交给监听的任务
    private final Set<String> unstarted = new HashSet<>();

    /**
     * Private, so loadTasks runs exactly once per instance, before any caller can reach it.
     */
    private DownloadTaskManager(Context context) {
        this.context = context;
        loadTasks();
    }

    public static synchronized DownloadTaskManager getInstance(Context context) {
        // Keys the singleton on the application context so that it does not hold an activity. If
        // there is no application context, the given context is used.
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // A changed context creates a fresh instance that reloads tasks from preferences. Workers
        // and listeners of the old instance are not carried over.
        if (instance == null || instance.context != appContext) {
            instance = new DownloadTaskManager(appContext);
        }
        return instance;
    }

    //该游戏的任务，没有时为 null
    public DownloadTask getDownloadTask(String gameId) {
        if (gameId == null) {
            return null;
        }
        // A linear scan that returns the first task whose gameId matches.
        for (DownloadTask task : tasks) {
            if (gameId.equals(task.gameId)) {
                return task;
            }
        }
        return null;
    }

    /**
     * 该游戏的下载状态。正在传输时为 DOWNLOADING；没有任务时为 INITIALIZE（调用处直接 switch 这个值，
     * 没有任务时走 default 分支）。
     */
    public DownloadState isGameIdDownloaded(String gameId) {
        // A live worker counts as DOWNLOADING whatever the stored state says.
        if (gameId != null && workers.containsKey(gameId)) {
            return DownloadState.DOWNLOADING;
        }
        DownloadTask task = getDownloadTask(gameId);
        // No task yields INITIALIZE. For example, a game that was never started falls through to
        // the caller's default branch.
        if (task == null || task.downloadState == null) {
            return DownloadState.INITIALIZE;
        }
        return task.downloadState;
    }

    //正在下载的任务
    public List<DownloadTask> getDownloadingTask() {
        List<DownloadTask> list = new ArrayList<>();
        for (DownloadTask task : tasks) {
            // Includes a task if it either has a live worker or has a stored DOWNLOADING state.
            if (workers.containsKey(task.gameId) || task.downloadState == DownloadState.DOWNLOADING) {
                list.add(task);
            }
        }
        return list;
    }

    //全部任务，按添加顺序
    public List<DownloadTask> getAllDownloadTask() {
        // Returns a copy, so callers cannot change the manager's list, although the task objects
        // inside are shared.
        return new ArrayList<>(tasks);
    }

    //每个任务只有一个监听，再次注册会替换；开始时还没有监听的任务，开始回调交给这个监听
    public void registerListener(DownloadTask task, DownloadListener listener) {
        if (task == null || task.gameId == null) {
            return;
        }
        // Replaces any earlier listener for the same game.
        listeners.put(task.gameId, listener);
        Worker worker = workers.get(task.gameId);
        // Delivers a start callback that found no listener when it ran. postStart checks again, so
        // onDownloadStart still fires at most once per run.
        if (worker != null && unstarted.contains(task.gameId)) {
            postStart(worker);
        }
    }

    //从头开始下载（同一游戏已在下载时不重复开始）
    public void startDownload(DownloadTask task) {
        if (task == null || task.gameId == null) {
            return;
        }
        // A second start while a transfer runs is ignored rather than restarting it.
        if (workers.containsKey(task.gameId)) {
            return;
        }
        DownloadTask old = getDownloadTask(task.gameId);
        // Drops the old record so that the caller's task object becomes the tracked one.
        if (old != null) {
            tasks.remove(old);
        }
        // Deletes any partial file under the new task's name, so the worker sees length 0 and
        // sends no Range header.
        new File(task.filePath + task.fileName).delete();
        task.finishedSize = 0;
        task.totalSize = 0;
        task.percent = 0;
        tasks.add(task);
        runTask(task);
    }

    //从已下载的部分继续下载
    public void continueDownload(DownloadTask task) {
        if (task == null || task.gameId == null) {
            return;
        }
        // Prefers the stored task so that state and progress stay on the tracked object, not on
        // the caller's copy.
        DownloadTask stored = getDownloadTask(task.gameId);
        if (stored == null) {
            stored = task;
            tasks.add(stored);
        }
        // Does nothing while a transfer runs or once the task is finished. A PAUSE or FAILED task
        // resumes.
        if (workers.containsKey(stored.gameId) || stored.downloadState == DownloadState.FINISHED) {
            return;
        }
        File file = new File(stored.filePath + stored.fileName);
        // The file length on disk is the resume point. For example, 4000000 bytes on disk makes
        // the worker request bytes=4000000-.
        stored.finishedSize = file.exists() ? file.length() : 0;
        runTask(stored);
    }

    //暂停：停止传输，保留已下载的文件
    public void pauseDownload(DownloadTask task) {
        if (task == null) {
            return;
        }
        final DownloadTask stored = getDownloadTask(task.gameId);
        if (stored == null) {
            return;
        }
        // Removing the worker first makes isCurrent false, so any progress, finish or fail it has
        // already posted is dropped.
        Worker worker = workers.remove(stored.gameId);
        if (worker != null) {
            worker.cancel();
        } else if (stored.downloadState != DownloadState.DOWNLOADING) {
            return;
        }
        stored.downloadState = DownloadState.PAUSE;
        stored.speed = 0;
        saveTasks();
        // The callback is posted rather than called directly, so it lands after callbacks already
        // queued from the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener listener = listeners.get(stored.gameId);
                // The state is checked again when the runnable runs. If continueDownload runs
                // between the post and the run, the state is DOWNLOADING and the stale pause
                // callback is skipped.
                if (listener != null && stored.downloadState == DownloadState.PAUSE) {
                    listener.onDownloadPause();
                }
            }
        });
    }

    //删除任务记录（正在下载的会先停止）
    public void deleteDownloadTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        // Stops the transfer before the record is removed, so the worker cannot report into a
        // deleted task.
        Worker worker = workers.remove(task.gameId);
        if (worker != null) {
            worker.cancel();
        }
        DownloadTask stored = getDownloadTask(task.gameId);
        if (stored != null) {
            tasks.remove(stored);
        }
        // The listener goes as well, so a task added again needs registerListener. The downloaded
        // file is kept.
        listeners.remove(task.gameId);
        saveTasks();
    }

    //删除任务的本地文件
    public void deleteDownloadTaskFile(DownloadTask task) {
        if (task == null) {
            return;
        }
        // Deletes only the file. Use deleteDownloadTask to forget the record too.
        new File(task.filePath + task.fileName).delete();
    }

    private void runTask(final DownloadTask task) {
        // The state is set and saved before the thread starts, so a process death mid-transfer
        // reloads as PAUSE.
        task.downloadState = DownloadState.DOWNLOADING;
        task.speed = 0;
        saveTasks();
        final Worker worker = new Worker(task);
        workers.put(task.gameId, worker);
        //先排队开始回调，保证它在进度回调之前
        unstarted.add(task.gameId);
        postStart(worker);
        // Named after the game, and a daemon thread, so it does not keep the process alive.
        Thread thread = new Thread(worker, "download-" + task.gameId);
        thread.setDaemon(true);
        thread.start();
    }

    private void postStart(final Worker worker) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener listener = listeners.get(worker.task.gameId);
                // unstarted.remove returns true only once, so onDownloadStart fires once per run
                // even when both runTask and registerListener post it. Without a listener, the id
                // stays in unstarted for registerListener to deliver later.
                if (isCurrent(worker) && listener != null && unstarted.remove(worker.task.gameId)) {
                    listener.onDownloadStart();
                }
            }
        });
    }

    private boolean isCurrent(Worker worker) {
        // Current means not cancelled and still registered for its gameId. A restart installs a
        // new Worker, which makes the old one stale.
        return !worker.isCancelled() && workers.get(worker.task.gameId) == worker;
    }

    //后台线程调用
    private void postProgress(final Worker worker, final long finished, final long total, final int speed) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isCurrent(worker)) {
                    return;
                }
                DownloadTask task = worker.task;
                // Any progress from the current worker reasserts DOWNLOADING before the listener
                // sees it.
                task.downloadState = DownloadState.DOWNLOADING;
                // Integer percent. For example, 2500000 of 10000000 bytes gives 25, and an unknown
                // total of 0 gives 0.
                task.percent = total > 0 ? (int) (finished * 100 / total) : 0;
                task.speed = speed;
                DownloadListener listener = listeners.get(task.gameId);
                if (listener != null) {
                    listener.onDownloadProgress((int) finished, (int) total, speed);
                }
            }
        });
    }

    //后台线程调用
    private void postFinish(final Worker worker, final String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isCurrent(worker)) {
                    return;
                }
                DownloadTask task = worker.task;
                // The worker is removed before the callback, so isGameIdDownloaded already reports
                // FINISHED inside onDownloadFinish.
                workers.remove(task.gameId);
                task.downloadState = DownloadState.FINISHED;
                task.percent = 100;
                task.speed = 0;
                saveTasks();
                DownloadListener listener = listeners.get(task.gameId);
                if (listener != null) {
                    listener.onDownloadFinish(path);
                }
            }
        });
    }

    //后台线程调用
    private void postFail(final Worker worker) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isCurrent(worker)) {
                    return;
                }
                DownloadTask task = worker.task;
                // As with finish, the worker is removed first, so the state reads FAILED inside
                // onDownloadFail and continueDownload can start a new run.
                workers.remove(task.gameId);
                task.downloadState = DownloadState.FAILED;
                task.speed = 0;
                saveTasks();
                DownloadListener listener = listeners.get(task.gameId);
                if (listener != null) {
                    listener.onDownloadFail();
                }
            }
        });
    }

    /**
     * 一次传输。cancel() 之后不再写文件，也不再回调。
     */
    private class Worker implements Runnable {

        final DownloadTask task;
        private Call call;
        /**
         * Guarded by the worker's monitor, which both the background thread and the main thread's
         * cancel use.
         */
        private boolean cancelled;

        Worker(DownloadTask task) {
            this.task = task;
        }

        /**
         * Sets the flag and aborts any call in flight. Writes happen under the same lock, so a
         * write already running completes before cancel returns, and no write starts afterwards.
         */
        synchronized void cancel() {
            cancelled = true;
            if (call != null) {
                call.cancel();
            }
        }

        synchronized boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void run() {
            Response response = null;
            FileOutputStream out = null;
            try {
                File dir = new File(task.filePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, task.fileName);
                // The length of the existing file is the resume offset, and it decides whether a
                // Range header is sent.
                long start = file.exists() ? file.length() : 0;
                Request.Builder builder = new Request.Builder().url(task.url);
                if (start > 0) {
                    builder.header("Range", "bytes=" + start + "-");
                }
                Call newCall = client.newCall(builder.build());
                // Publishes the call under the lock. A cancel racing with startup either sees the
                // call and aborts it, or has already set the flag that is checked here.
                synchronized (this) {
                    if (cancelled) {
                        return;
                    }
                    call = newCall;
                }
                // Blocks this background thread. A cancel makes this call or a later read throw,
                // and the catch below handles it.
                response = newCall.execute();
                //文件已经完整时服务器回 416
                if (response.code() == 416 && start > 0 && start == task.totalSize) {
                    // Reached on 416 when the offset equals the known total. For example, start
                    // 10485760 with totalSize 10485760 counts as complete without reading a body.
                    task.finishedSize = start;
                    postFinish(this, file.getAbsolutePath());
                    return;
                }
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                //服务器不支持断点续传时从头下载
                boolean append = start > 0 && response.code() == 206;
                // Resumes only on 206. A 200 answer to a Range request sends the whole file, so
                // the offset resets to 0.
                if (!append) {
                    start = 0;
                }
                ResponseBody body = response.body();
                long length = body.contentLength();
                // The total is the offset plus the remaining length. For example, 4000000 bytes on
                // disk plus a 6000000-byte body gives 10000000. An unknown length of -1 leaves the
                // total at 0 until the end.
                task.totalSize = length >= 0 ? start + length : 0;
                task.finishedSize = start;
                // First progress report at the offset, with speed 0.
                postProgress(this, start, task.totalSize, 0);

                InputStream in = body.byteStream();
                // When append is false the file is truncated, which matches the offset reset
                // above.
                out = new FileOutputStream(file, append);
                byte[] buffer = new byte[8192];
                long finished = start;
                long lastTime = System.nanoTime();
                long lastFinished = start;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    synchronized (this) {
                        // Checked under the lock before each write, so nothing is written after
                        // cancel returns.
                        if (cancelled) {
                            return;
                        }
                        out.write(buffer, 0, len);
                    }
                    finished += len;
                    task.finishedSize = finished;
                    long now = System.nanoTime();
                    long elapsed = now - lastTime;
                    // Progress is posted at most once per 300 ms. Speed is bytes per second over
                    // that window, so 600000 bytes in 0.3 s gives 2000000.
                    if (elapsed >= TimeUnit.MILLISECONDS.toNanos(PROGRESS_INTERVAL_MS)) {
                        int speed = (int) ((finished - lastFinished) * TimeUnit.SECONDS.toNanos(1) / elapsed);
                        postProgress(this, finished, task.totalSize, speed);
                        lastTime = now;
                        lastFinished = finished;
                    }
                }
                out.flush();
                // An unknown length is replaced by the bytes received, so the final progress reads
                // 100.
                if (task.totalSize == 0) {
                    task.totalSize = finished;
                }
                // The handler runs posts in order, so this final progress, with speed 0, reaches
                // the listener before the finish callback.
                postProgress(this, finished, task.totalSize, 0);
                postFinish(this, file.getAbsolutePath());
            } catch (Exception e) {
                // An exception caused by cancel, such as an aborted call, is silent. Only genuine
                // failures post onDownloadFail.
                if (!isCancelled()) {
                    postFail(this);
                }
            } finally {
                // Closing errors are ignored. Closing the response releases the connection even
                // after an early return.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
                if (response != null) {
                    response.close();
                }
            }
        }
    }

    //保存任务列表
    private void saveTasks() {
        // Rewrites the whole list each time, replacing the previous value. apply saves in the
        // background.
        JSONArray array = new JSONArray();
        try {
            for (DownloadTask task : tasks) {
                JSONObject object = new JSONObject();
                object.put("url", task.url);
                object.put("filePath", task.filePath);
                object.put("fileName", task.fileName);
                object.put("title", task.title);
                object.put("thumbnail", task.thumbnail);
                object.put("tags", task.tags);
                object.put("desc", task.desc);
                object.put("gameId", task.gameId);
                object.put("downloadNum", task.downloadNum);
                object.put("packageName", task.packageName);
                // The state is stored by enum name, and loadTasks parses it back with valueOf.
                object.put("state", task.downloadState.name());
                object.put("finishedSize", task.finishedSize);
                object.put("totalSize", task.totalSize);
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        prefs().edit().putString(KEY_TASKS, array.toString()).apply();
    }

    //读取保存的任务，下载中的恢复为暂停
    private void loadTasks() {
        // Nothing has been saved yet, so the list starts empty.
        String json = prefs().getString(KEY_TASKS, null);
        if (json == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                DownloadTask task = new DownloadTask(opt(object, "url"), opt(object, "filePath"),
                        opt(object, "fileName"), opt(object, "title"), opt(object, "thumbnail"),
                        opt(object, "tags"), opt(object, "desc"), opt(object, "gameId"),
                        opt(object, "downloadNum"), opt(object, "packageName"));
                DownloadState state;
                try {
                    // optString gives "" for a missing key, which valueOf rejects, so such a task
                    // falls back to PAUSE.
                    state = DownloadState.valueOf(object.optString("state"));
                } catch (IllegalArgumentException e) {
                    state = DownloadState.PAUSE;
                }
                // No thread survives a restart, so an interrupted or never-run task becomes PAUSE
                // and has to be continued by hand.
                if (state == DownloadState.DOWNLOADING || state == DownloadState.INITIALIZE) {
                    state = DownloadState.PAUSE;
                }
                task.downloadState = state;
                task.totalSize = object.optLong("totalSize");
                task.finishedSize = object.optLong("finishedSize");
                // An unfinished task takes its progress from the file on disk, since the saved
                // value can lag behind what was written.
                if (state != DownloadState.FINISHED) {
                    File file = new File(task.filePath + task.fileName);
                    task.finishedSize = file.exists() ? file.length() : 0;
                }
                if (state == DownloadState.FINISHED) {
                    task.percent = 100;
                } else if (task.totalSize > 0) {
                    // For example, 3000000 of 12000000 bytes gives 25. With a total of 0 the
                    // percent stays 0.
                    task.percent = (int) (task.finishedSize * 100 / task.totalSize);
                }
                // A task without a gameId is dropped, since every lookup is keyed on it.
                if (task.gameId != null) {
                    tasks.add(task);
                }
            }
        } catch (JSONException e) {
            // An array that fails to parse stops loading at that point. Tasks read before the
            // failure are kept.
            e.printStackTrace();
        }
    }

    private static String opt(JSONObject object, String key) {
        // An explicit JSON null or a missing key becomes a Java null instead of the text "null",
        // so DownloadTask can apply its fallbacks.
        return object.isNull(key) ? null : object.optString(key);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
