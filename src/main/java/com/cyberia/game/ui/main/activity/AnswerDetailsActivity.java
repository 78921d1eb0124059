/*
 * Shows one question, taken from the Intent extras, above a paged list of its answers, and lets a
 * logged-in user add an answer. startAction packs the question fields into extras; initView shows
 * them and requests page 1 through the presenter, which replies with getAnswersSuccess or
 * getAnswersFail. Pull-down reloads from page 1, pull-up asks for the next page, and a successful
 * submit raises the shown count and reloads page 1. Answers are held as string maps in answerList,
 * which the SimpleAdapter reads directly.
 */
package com.cyberia.game.ui.main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.AnswerDetailsContract;
import com.cyberia.game.ui.main.presenter.AnswerDetailsPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题详情：问题和它的回答，登录后可以回答
 */
public class AnswerDetailsActivity extends BaseActivity<AnswerDetailsPresenter> implements AnswerDetailsContract.View,
        PullToRefreshBase.OnRefreshListener2 {
    FullListView fullListView;
    TextView answerNumText;
    SimpleAdapter answerAdapter;
    /**
     * Backing list for answerAdapter; it is changed in place and the adapter notified, never
     * replaced, because the adapter holds this instance.
     */
    List<Map<String, String>> answerList = new ArrayList<>();
    /**
     * Shared by all load paths; its page value when a reply arrives decides whether results
     * replace or extend answerList.
     */
    Pagination pagination;
    String questionId;
    /**
     * Local count shown in answerNumText; it is raised only after a successful submit and is not
     * recomputed from the loaded answers.
     */
    int answerCount;

    /**
     * answerCount goes in as a String and is parsed in initView; time is expected in seconds, as
     * formatTime assumes.
     */
    public static void startAction(Context context, String userId, String id, String question, String userIcon, String nickname,
                                   String answerCount, String time, boolean isPlayed, String userLevel) {
        Intent intent = new Intent(context, AnswerDetailsActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("id", id);
        intent.putExtra("question", question);
        intent.putExtra("userIcon", userIcon);
        intent.putExtra("nickname", nickname);
        intent.putExtra("answerCount", answerCount);
        intent.putExtra("time", time);
        intent.putExtra("isPlayed", isPlayed);
        intent.putExtra("userLevel", userLevel);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_answer_details;
    }

    @Override
    public void initView() {
        showTitle("问题详情", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        questionId = intent.getStringExtra("id");
        ImageLoaderUtils.displayRound(mContext, (ImageView) findViewById(R.id.user_icon), intent.getStringExtra("userIcon"), R.mipmap.avatar_default);
        ((TextView) findViewById(R.id.user_name)).setText(intent.getStringExtra("nickname"));
        DataUtil.setVipImageView(intent.getStringExtra("userLevel"), (ImageView) findViewById(R.id.vip_icon), (ImageView) findViewById(R.id.hg_icon));
        findViewById(R.id.played_text).setVisibility(intent.getBooleanExtra("isPlayed", false) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.question_text)).setText(intent.getStringExtra("question"));
        ((TextView) findViewById(R.id.answer_time_text)).setText(formatTime(intent.getStringExtra("time")));
        answerNumText = (TextView) findViewById(R.id.answer_num_text);
        // A missing or non-numeric count becomes 0 instead of failing; for example "abc" shows
        // "0个回答".
        try {
            answerCount = Integer.parseInt(intent.getStringExtra("answerCount"));
        } catch (NumberFormatException e) {
            answerCount = 0;
        }
        answerNumText.setText(answerCount + "个回答");

        fullListView = (FullListView) findViewById(R.id.fullListView);
        fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        ListView listView = fullListView.getPullListView().getRefreshableView();
        // The row map keys "name", "content" and "time" fill user_name, content_text and
        // answer_time_text in item_answer, matched by position in the two arrays.
        answerAdapter = new SimpleAdapter(mContext, answerList, R.layout.item_answer,
                new String[]{"name", "content", "time"}, new int[]{R.id.user_name, R.id.content_text, R.id.answer_time_text});
        listView.setAdapter(answerAdapter);
        fullListView.getPullListView().setOnRefreshListener(this);
        findViewById(R.id.answer_btn).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Answering needs a login; without one the login screen opens and no dialog
                // appears.
                if (DataUtil.isLogin(mContext)) {
                    showAnswerDialog();
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
        // The first request asks for page 1 with 10 answers per page, so getAnswersSuccess
        // replaces the list.
        pagination = new Pagination(1, 10);
        mPresenter.getAnswers(questionId, pagination);
    }

    //时间是秒
    private String formatTime(String time) {
        try {
            // Seconds are scaled to milliseconds, so "1500000000" becomes 1500000000000; a null or
            // unparsable string is caught and shows as empty text.
            return TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(time) * 1000L);
        } catch (Exception e) {
            return "";
        }
    }

    private void showAnswerDialog() {
        final EditText answerEdit = new EditText(mContext);
        answerEdit.setHint("写下你的回答（不少于5个字）");
        new AlertDialog.Builder(mContext)
                .setTitle("回答问题")
                .setView(answerEdit)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Length is checked after trimming, so spaces alone do not count toward
                        // the five characters.
                        String content = answerEdit.getText().toString().trim();
                        // The dialog closes on either button, so a too-short answer only shows the
                        // toast and the typed text is not kept.
                        if (content.length() < 5) {
                            showShortToast("回答字数不少于5个");
                        } else {
                            mPresenter.submitAnswer(questionId, content);
                        }
                    }
                })
                .show();
    }

    @Override
    public void getAnswersSuccess(GameAnswerInfo info) {
        fullListView.getPullListView().onRefreshComplete();
        // On the first page the old answers are cleared and the adapter is told at once, so an
        // empty result leaves an empty list behind the no-data view.
        if (pagination.page == 1) {
            answerList.clear();
            answerAdapter.notifyDataSetChanged();
            if (info.getList() == null || info.getList().size() == 0) {
                fullListView.showNoDataView(true, "还没有人回答，快来抢答吧！");
                return;
            }
            fullListView.showDataView();
        }
        if (info.getList() != null) {
            for (GameAnswerInfo.listinfo item : info.getList()) {
                Map<String, String> row = new HashMap<>();
                // Rows get an anonymous-player label when the nickname is empty.
                row.put("name", StringUtil.isEmpty(item.getUser_nickname()) ? "匿名玩家" : item.getUser_nickname());
                row.put("content", item.getContent());
                row.put("time", formatTime(item.getTime()));
                answerList.add(row);
            }
            // Later pages come straight here and append; a null list leaves the rows unchanged.
            answerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAnswersFail() {
        // Only the refresh indicator is stopped; the shown answers and pagination.page stay as
        // they were.
        fullListView.getPullListView().onRefreshComplete();
    }

    @Override
    public void submitAnswerSuccess() {
        showShortToast("回答成功");
        answerCount++;
        answerNumText.setText(answerCount + "个回答");
        // Reloading from page 1 brings in the new answer and replaces the old rows.
        pagination.page = 1;
        mPresenter.getAnswers(questionId, pagination);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pagination.page = 1;
        mPresenter.getAnswers(questionId, pagination);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is raised before the request, and getAnswersSuccess appends the answer.
        pagination.page++;
        mPresenter.getAnswers(questionId, pagination);
    }
}
