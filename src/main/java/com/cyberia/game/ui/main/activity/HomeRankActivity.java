/*
 * Screen with two pages of game lists, each a GameRankFragment, switched by two tab labels or by
 * swiping, plus a slide-out panel that filters the current page by game classification. initView
 * builds the pager, creates the classification adapter and asks the presenter for the
 * classification list; the presenter's success callback then fills that adapter. Picking a
 * classification hides the panel and pushes the chosen id into the fragment of whichever page is
 * showing, with the type and rank pages each keeping their own selected id. showSelectView keeps
 * the tab highlighting and the adapter's highlighted id in step with the page, and is called from
 * tab clicks and page changes.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.interfaces.ClassifyIdCallBack;
import com.cyberia.game.ui.fragment.GameRankFragment;
import com.cyberia.game.ui.main.adapter.ClassifyGameAdapter;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.ui.main.presenter.GameCenterPresenter;
import com.cyberia.game.util.DataRequestUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeRankActivity extends BaseActivity<GameCenterPresenter> implements ViewPager.OnPageChangeListener, GameCenterContract.View {
  @BindView(R.id.back_img)
  TextView backImg;
  @BindView(R.id.game_type_text)
  TextView gameTypeText;
  @BindView(R.id.game_rank_text)
  TextView gameRankText;
  @BindView(R.id.viewPage)
  ViewPagerFixed viewPage;
  @BindView(R.id.select_img)
  ImageView selectImg;
  @BindView(R.id.left_parent)
  LinearLayout leftParent;
  @BindView(R.id.rightLayout)
  LinearLayout rightLayout;
  @BindView(R.id.type_list_view)
  ListView typeListView;
  @BindView(R.id.reset_text)
  TextView resetText;
  @BindView(R.id.ensure_text)
  TextView ensureText;
  @BindView(R.id.game_type_view)
  View gameTypeView;
  @BindView(R.id.game_rank_view)
  View gameRankView;
  @BindView(R.id.slid_view)
  RelativeLayout slidView;

  ClassifyGameAdapter classifyGameAdapter;
  GameRankFragment typeFragment, rankFragment;

  /**
   * Selected classification for each page: empty until the first pick, "0" after the same id is
   * picked twice in a row, otherwise the last id picked.
   */
  String typeClassifyId = "", rankClassifyId = "";

  /**
   * Both extras are read back in this activity: isRank picks the opening page in initView, and
   * currentPosition is passed to both fragments in initViewPage.
   */
  public static void startAction(Context context, boolean isRank, int currentPosition) {
    Intent intent = new Intent(context, HomeRankActivity.class);
    intent.putExtra("isRank", isRank);
    intent.putExtra("currentPosition", currentPosition);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.act_home_rank;
  }

  @Override
  public void initView() {
    SetStatusBarColor(getResources().getColor(R.color.white));
    // Runs first because the classification callback below and the page selection at the end use
    // the fragments and pager that this sets up.
    initViewPage();

    // Drawable alpha runs from 0 to 255, so 100 leaves the panel background about 39% opaque.
    leftParent.getBackground().setAlpha(100);
    classifyGameAdapter = new ClassifyGameAdapter(mContext, new ClassifyIdCallBack() {
      @Override
      public void getCallBack(String classifyId) {
        rightLayout.setVisibility(View.GONE);
        // Page 0 holds typeFragment and page 1 holds rankFragment, so the current item decides
        // whose id changes. Picking the id that is already selected toggles it off: with
        // typeClassifyId "5", tapping 5 sets "0" and tapping 7 sets "7".
        if (viewPage.getCurrentItem() == 0) {
          if (classifyId.equals(typeClassifyId)) {
            typeClassifyId = "0";
          } else {
            typeClassifyId = classifyId;
          }
          typeFragment.setClassifyID(typeClassifyId, true);
        } else {
          if (classifyId.equals(rankClassifyId)) {
            rankClassifyId = "0";
          } else {
            rankClassifyId = classifyId;
          }
          rankFragment.setClassifyID(rankClassifyId, true);
        }
      }
    });
    // The adapter is created and attached before the request, so getClassifyGameListSuccess has an
    // adapter to fill.
    typeListView.setAdapter(classifyGameAdapter);
    mPresenter.getClassifyGameList();

    // isRank true opens page 0 and records the ranking browse event; otherwise page 1 opens and
    // the new browse event is recorded.
    if (getIntent().getBooleanExtra("isRank", false)) {
      //统计埋点
      DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "ranking");
      viewPage.setCurrentItem(0);
    } else {
      viewPage.setCurrentItem(1);
      DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "new");
    }
  }


  @OnClick({R.id.back_img, R.id.select_img, R.id.left_parent, R.id.game_type_text, R.id.game_rank_text, R.id.reset_text, R.id.ensure_text})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_img:
        finish();
        break;
      case R.id.select_img:
        // The filter icon toggles the panel, while a tap on the left area only closes it.
        if (rightLayout.getVisibility() == View.GONE) {
          rightLayout.setVisibility(View.VISIBLE);
        } else {
          rightLayout.setVisibility(View.GONE);
        }
        break;
      case R.id.left_parent:
        if (rightLayout.getVisibility() == View.VISIBLE) {
          rightLayout.setVisibility(View.GONE);
        }
        break;
      case R.id.game_type_text:
        // showSelectView is called directly here, so the highlight is applied without relying on
        // the page change callback.
        viewPage.setCurrentItem(0);
        showSelectView(true, false);
        break;
      case R.id.game_rank_text:
        viewPage.setCurrentItem(1);
        showSelectView(false, true);
        break;
    }
  }

  private void initViewPage() {
    List<Fragment> list = new ArrayList<>();
    typeFragment = new GameRankFragment();
    typeFragment.setType(2);
    rankFragment = new GameRankFragment();
    rankFragment.setType(3);
    // Only 0, 1 and 2 are forwarded, to both fragments alike; any other value makes no call and
    // leaves each fragment at its own default.
    switch (getIntent().getIntExtra("currentPosition", 0)) {
      case 0:
        typeFragment.setCurrentPosition(0);
        rankFragment.setCurrentPosition(0);
        break;
      case 1:
        typeFragment.setCurrentPosition(1);
        rankFragment.setCurrentPosition(1);
        break;
      case 2:
        typeFragment.setCurrentPosition(2);
        rankFragment.setCurrentPosition(2);
        break;
    }
    list.add(typeFragment);
    list.add(rankFragment);
    // The list order fixes the page indices that initView, onViewClicked and onPageSelected rely
    // on: typeFragment is 0 and rankFragment is 1.
    viewPage.setAdapter(new FragmentAdapter(getSupportFragmentManager(), list));
    viewPage.setOnPageChangeListener(this);
  }

  /**
   * Highlights either the type tab or the rank tab and points the classification adapter at that
   * page's saved id, so the panel shows the visible page's selection. The adapter choice follows
   * isType alone: false selects rankClassifyId.
   */
  private void showSelectView(boolean isType, boolean isRank) {
    if (isType) {
      gameTypeText.setTextColor(getResources().getColor(R.color.color_5));
      gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_5));
      classifyGameAdapter.setCurrentClassifyId(typeClassifyId);
    } else {
      gameTypeText.setTextColor(getResources().getColor(R.color.color_11));
      gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
      classifyGameAdapter.setCurrentClassifyId(rankClassifyId);
    }

    if (isRank) {
      gameRankText.setTextColor(getResources().getColor(R.color.color_5));
      gameRankView.setBackgroundColor(getResources().getColor(R.color.color_5));
    } else {
      gameRankText.setTextColor(getResources().getColor(R.color.color_11));
      gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Keeps the tab highlighting in step with swipes; any position other than 0 or 1 is ignored.
    if (position == 0) {
      showSelectView(true, false);
    } else if (position == 1) {
      showSelectView(false, true);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void getGameListSuccess(int gameSpeciesType, GameInfo info) {

  }

  @Override
  public void getGameListFail() {

  }

  @Override
  public void getClassifyGameListSuccess(ClassifyInfo info) {
    // setListViewHeightBasedOnChildren runs after addAllData, so it sees the rows that were just
    // added.
    classifyGameAdapter.addAllData(info.getGame_classify_list());
    StringUtil.setListViewHeightBasedOnChildren(typeListView);
  }

  @Override
  public void getClassifyGameListFail() {

  }
}
