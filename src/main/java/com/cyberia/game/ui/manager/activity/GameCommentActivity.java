/*
 * Comment form screen. startAction passes topicId and gameName as extras and opens the form for a
 * result. submit checks the rating and the text, then sends the comment through
 * DataRequestUtil.addComment. When the success callback runs, it sets RESULT_OK and closes the
 * screen.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.util.DataRequestUtil;

import java.util.ArrayList;

/**
 * 发表游戏评论（评分 1-5 星和内容）：成功后以 RESULT_OK 返回，GameDetailActivity 据此刷新评论列表
 */
public class GameCommentActivity extends BaseActivity {
    EditText commentEdit;
    RatingBar commentRating;

    /**
     * context must be an Activity, because it is cast before startActivityForResult. Any other
     * Context throws ClassCastException. requestCode is what the caller's onActivityResult
     * receives back.
     */
    public static void startAction(Context context, String topicId, String gameName, int requestCode) {
        Intent intent = new Intent(context, GameCommentActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("gameName", gameName);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_game_comment;
    }

    @Override
    public void initView() {
        showTitle("发表评论", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.game_name)).setText(getIntent().getStringExtra("gameName"));
        commentEdit = (EditText) findViewById(R.id.comment_edit);
        commentRating = (RatingBar) findViewById(R.id.comment_rating);
        findViewById(R.id.submit_btn).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = commentEdit.getText().toString().trim();
        // The float rating is truncated, so 3.5 stars is sent as 3, and 0.5 becomes 0 and is
        // rejected.
        int score = (int) commentRating.getRating();
        if (score < 1) {
            showShortToast("请先为游戏评分");
            return;
        }
        // Length is counted after trimming; for example, "  good " becomes "good", which has 4
        // characters, so it is rejected.
        if (content.length() < 5) {
            showShortToast("评论内容不少于5个字");
            return;
        }
        //不带截图
        DataRequestUtil.getInstance(mContext).addComment(content, getIntent().getStringExtra("topicId"), score, new ArrayList<String>(), new CommonCallBack() {
            @Override
            public void getCallBack() {
                showShortToast("评论成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
