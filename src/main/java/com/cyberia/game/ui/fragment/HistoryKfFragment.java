/*
 * Reuses TodayKfFragment unchanged, except that kaifuType returns 30 and isRemind returns false.
 */
package com.cyberia.game.ui.fragment;

/**
 * 历史开服：BT、折扣、H5 三个列表，可直接下载或开始游戏（与今日开服同一界面）
 */
public class HistoryKfFragment extends TodayKfFragment {

    @Override
    protected int kaifuType() {
        return 30;
    }

    @Override
    protected boolean isRemind() {
        return false;
    }
}
