/*
 * Opens the game center screen. The static startAction methods pack the options into Intent
 * extras. initView reads those extras to configure one GameRankFragment and adds it to
 * game_center_content. onStart then applies a preselected classify id once more, when the
 * fragment's classify bar can show it; the pending id is cleared after that single repeat, so
 * later onStart calls leave the user's own choice alone.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.GameRankFragment;
import com.cyberia.game.ui.manager.activity.SearchGameActivity;
import com.cyberia.game.util.DataRequestUtil;

/**
 * 游戏中心：一个带分类条的 GameRankFragment（BT/折扣/H5 三个列表，按热度排列）。
 * showSearch 为 true 时标题栏右侧有“搜索”入口（首页的搜索框进入）；
 * currentPosition 是打开时的游戏类型页；classifyId 是预先选中的分类（从搜索页的分类进入）
 */
public class GameCenterActivity extends BaseActivity {
    GameRankFragment gameRankFragment;
    /**
     * 分类条在 fragment 的界面创建后才存在，所以预选的分类在 onStart 里再同步一次高亮
     */
    String pendingClassifyId;

    /**
     * Both extras are always written here. The classifyId overload writes only classifyId, so a
     * screen opened that way falls back to no search button and position 0.
     */
    public static void startAction(Context context, boolean showSearch, int currentPosition) {
        Intent intent = new Intent(context, GameCenterActivity.class);
        intent.putExtra("showSearch", showSearch);
        intent.putExtra("currentPosition", currentPosition);
        context.startActivity(intent);
    }

    public static void startAction(Context context, boolean showSearch) {
        startAction(context, showSearch, 0);
    }

    /**
     * Opened without showSearch, so the title bar has no right button, and without
     * currentPosition, so the first type page is used.
     */
    public static void startAction(Context context, String classifyId) {
        Intent intent = new Intent(context, GameCenterActivity.class);
        intent.putExtra("classifyId", classifyId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_game_center;
    }

    @Override
    public void initView() {
        showTitle("游戏中心", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        if (getIntent().getBooleanExtra("showSearch", false)) {
            showRightBtn("搜索", new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Reached only when showSearch was true, because the button is created only in
                    // that case.
                    SearchGameActivity.startAction(mContext, 1);
                }
            });
        }
        gameRankFragment = new GameRankFragment();
        //热门排序
        gameRankFragment.setType(1);
        // A missing extra gives 0, which is the first game type page.
        gameRankFragment.setCurrentPosition(getIntent().getIntExtra("currentPosition", 0));
        pendingClassifyId = getIntent().getStringExtra("classifyId");
        if (!StringUtil.isEmpty(pendingClassifyId)) {
            // 分类条打开之前设置，只记下分类 id，第一次加载就按它筛选
            gameRankFragment.setClassifyID(pendingClassifyId, false);
        }
        gameRankFragment.setShowClassifyView(true);
        // commit() is asynchronous, so the fragment's views do not exist yet when initView
        // returns. That is why the classify id is applied again in onStart.
        getSupportFragmentManager().beginTransaction().add(R.id.game_center_content, gameRankFragment).commit();
        //统计埋点
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "game");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs only on the first onStart after a classify id was passed, using the same false flag
        // as in initView. Clearing the id afterwards makes returns from other screens skip this
        // block.
        if (!StringUtil.isEmpty(pendingClassifyId)) {
            gameRankFragment.setClassifyID(pendingClassifyId, false);
            pendingClassifyId = null;
        }
    }
}
