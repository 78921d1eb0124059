/*
 * Shows a game's header (icon, name and counts passed as intent extras) above a pull-to-refresh
 * list of questions, loaded page by page through the presenter. pagination is shared state.
 * Pull-down, onResume and a posted question reset it to page 1, and pull-up increments it.
 * getQuestionsListSuccess clears the adapter when the current page is 1 and appends otherwise, and
 * getQuestionsListFail rolls back a failed increment. A logged-in user can post a question from a
 * bottom sheet.
 */
package com.cyberia.game.ui.main.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.GameAnswerAdapter;
import com.cyberia.game.ui.main.contract.GameAnswerContract;
import com.cyberia.game.ui.main.presenter.GameAnswerPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class GameAnswerActivity extends BaseActivity<GameAnswerPresenter> implements GameAnswerContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TitleTextView titleText;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.game_icon)
    ImageView game_icon;
    @BindView(R.id.game_name)
    TextView gamename;
    @BindView(R.id.game_wanguo)
    TextView game_wanguo;
    @BindView(R.id.game_huida)
    TextView game_huida;
    @BindView(R.id.tv_qingjiao)
    TextView tvQingjiao;
    @BindView(R.id.lv_wendaListView)
    FullListView lvWendaListView;
    GameAnswerAdapter adapter;
    /**
     * Created in initViewPage with page 1 and 10 per page. Only page changes after that.
     */
    Pagination pagination;
    ListView listView;
    /**
     * The three counts are intent strings shown as they are in the header and in the dialog.
     * commentText holds the last text posted from the sheet.
     */
    String gameId, commentText, playerCount, questionCount, answerCount;

    private BottomSheetDialog dialog;

    /**
     * The extra keys must match the reads in initViewPage. The counts travel as strings and are
     * never parsed.
     */
    public static void startAction(Context context, String gameId, String game_image, String game_name, String wanguo, String wenti, String huida) {
        Intent intent = new Intent(context, GameAnswerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("game_image", game_image);
        intent.putExtra("game_name", game_name);
        intent.putExtra("wanguo", wanguo);
        intent.putExtra("wenti", wenti);
        intent.putExtra("huida", huida);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_gameanswer;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // initViewPage must run first, because it creates pagination and reads gameId, which load
        // uses.
        initViewPage();
        load(true);
    }

    @OnClick({R.id.back_img, R.id.share_img, R.id.tv_qingjiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.share_img:
                DialogUtil.showAnswerDialogView(mContext);
                break;
            case R.id.tv_qingjiao:
                showCommentDialog();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 silently whenever the screen returns to the foreground, including right
        // after initView's first load. Page 1 replaces the list, so pages loaded before are not
        // appended a second time.
        pagination.page = 1;
        load(false);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initViewPage() {
        titleText.setText("游戏问答");
        adapter = new GameAnswerAdapter(mContext);
        adapter.setNewRecommend(true);
        lvWendaListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        // The adapter goes on the inner refreshable ListView, which is also the source of the item
        // clicks below.
        listView = lvWendaListView.getPullListView().getRefreshableView();
        listView.setAdapter(adapter);
        // Page 1, 10 items per page.
        pagination = new Pagination(1, 10);
        lvWendaListView.getPullListView().setOnRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts 1 from the reported position to index the adapter, so position 1 maps
                // to item 0.
                GameAnswerInfo.listinfo listinfo = (GameAnswerInfo.listinfo) adapter.getItem(position - 1);
                AnswerDetailsActivity.startAction(mContext, listinfo.getUser_id(), listinfo.getId(), listinfo.getQuestion(), listinfo.getUser_icon(), listinfo.getUser_nickname(), listinfo.getAnswers().getCount(), listinfo.getTime(), listinfo.isPlayed(), listinfo.getUser_level());
            }
        });
        gameId = getIntent().getStringExtra("gameId");
        String game_image = getIntent().getStringExtra("game_image");
        String game_name = getIntent().getStringExtra("game_name");
        playerCount = getIntent().getStringExtra("wanguo");
        questionCount = getIntent().getStringExtra("wenti");
        answerCount = getIntent().getStringExtra("huida");
        ImageLoaderUtils.displayCorners(mContext, game_icon, game_image, R.mipmap.game_icon);
        gamename.setText(game_name);
        game_wanguo.setText("有" + playerCount + "人玩过该游戏");
        game_huida.setText("共" + questionCount + "条问题,收到" + answerCount + "个回答，去逛逛吧");
    }

    /**
     * The flag goes to the presenter. It is true only for the first load and after a question is
     * posted.
     */
    private void load(boolean showLoadingDialog) {
        mPresenter.getQuestionsList(gameId, pagination, showLoadingDialog);
    }

    private void showCommentDialog() {
        // A user who is not logged in is sent to LoginActivity instead of seeing the sheet.
        if (!DataUtil.isLogin(mContext)) {
            startActivity(LoginActivity.class);
        } else {
            dialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.gameanswer_dialog_layout, null);
            final EditText commentEt = (EditText) view.findViewById(R.id.dialog_comment_et);
            final Button button = (Button) view.findViewById(R.id.dialog_comment_bt);
            final TextView wanguo = (TextView) view.findViewById(R.id.tv_wanguo);
            dialog.setContentView(view);
            // The behavior belongs to the sheet's container, which is view's parent only after
            // setContentView, so this order is required. Measuring with 0, 0 (unspecified specs)
            // gives the content's natural height, used as the peek height so the whole input shows
            // on opening.
            BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
            view.measure(0, 0);
            mDialogBehavior.setPeekHeight(view.getMeasuredHeight());
            wanguo.setText("向" + playerCount + "位玩过该游戏的人请教");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentText = commentEt.getText().toString().trim();
                    // Counts characters after trimming: "ab cd" is 5 and passes, while "abcd"
                    // shows the toast and keeps the sheet open.
                    if (commentText.length() >= 5) {
                        dialog.dismiss();
                        submitEvent(commentText);

                    } else {
                        showShortToast("回复评论字数不少于5个");
                    }

                }
            });
            dialog.show();
        }

    }

    private void submitEvent(String content) {
        mPresenter.submitQuestion(content, gameId, new CommonCallBack() {
            @Override
            public void getCallBack() {
                showShortToast("问题发表成功");
                // Tells a caller that started this screen for a result that a question was posted.
                setResult(RESULT_OK);
                // Reloads page 1, where the new question is listed first, with the loading dialog.
                pagination.page = 1;
                load(true);
                lvWendaListView.showNoDataView(false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getQuestionsListSuccess(GameAnswerInfo info) {
        lvWendaListView.getPullListView().onRefreshComplete();
        // Checks pagination.page at the moment the reply arrives. Page 1 replaces the list, and
        // later pages append.
        if (pagination.page == 1) {
            adapter.clearData();
        }
        // An empty page 1 shows the empty view with a prompt. An empty later page adds nothing and
        // leaves the list as it is.
        if (pagination.page == 1 && info.getList().size() == 0) {
            lvWendaListView.showNoDataView(true, "有问题？问问玩过的人吧！");
        } else {
            lvWendaListView.showDataView();
            adapter.addData(this, info.getList());
        }

    }

    @Override
    public void getQuestionsListFail() {
        // Ends the pull so the list can be pulled again, and winds back a failed pull-up so the
        // next one asks for the same page.
        lvWendaListView.getPullListView().onRefreshComplete();
        if (pagination.page > 1) {
            pagination.page--;
        }
    }

    /**
     * Part of the contract; this screen never requests answers, so the reply is ignored.
     */
    @Override
    public void getAnswersSuccess(GameAnswerInfo info) {

    }

    /**
     * Part of the contract and left empty for the same reason.
     */
    @Override
    public void getAnswersFail() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears the list before the reply arrives, so it stays empty while page 1 loads.
        adapter.clearData();
        pagination.page = 1;
        load(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The increment comes before the request, and getQuestionsListFail undoes it if the
        // request fails.
        pagination.page++;
        load(false);
    }

}
