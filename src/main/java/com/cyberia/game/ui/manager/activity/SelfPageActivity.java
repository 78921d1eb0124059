/*
 * Shows a user's profile, with avatar, nickname, VIP icons and comment and like counts, above a
 * three-page pager holding comments, questions and answers. initView builds one FullListView,
 * adapter and Pagination per page, indexed by the page constants, picks the starting page from the
 * intent and loads all three lists. The presenter reports back through the success and fail
 * callbacks, which end the refresh and then replace the rows (on page 1) or append them. Pull
 * gestures and tab clicks both act on the pager's current item, and showSelectView keeps the tab
 * styling in step with it. onResume refreshes the header counts and, on one's own page, the member
 * data.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.CommentSelfInfo;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommentSelfInfoCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.main.activity.AnswerDetailsActivity;
import com.cyberia.game.ui.main.adapter.GameAnswerAdapter;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.manager.adapter.CommentAdapter;
import com.cyberia.game.ui.manager.contract.SelfPageContract;
import com.cyberia.game.ui.manager.presenter.SelfPagePresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.CircleImageView;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页：头像、昵称、等级、评论数和获赞数，下面是评论、提问、回答三页。
 * 评论页由 recharge_parent 打开，问答由 consume_parent 打开（默认提问），rl_mytiwen / rl_huida 在提问和回答之间切换
 */
public class SelfPageActivity extends BaseActivity<SelfPagePresenter> implements SelfPageContract.View,
        ViewPager.OnPageChangeListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Page indexes shared by the pager, listViews, paginations and load; their order must match
     * the adapters array in initViewPage.
     */
    private static final int PAGE_COMMENT = 0;
    private static final int PAGE_QUESTION = 1;
    private static final int PAGE_ANSWER = 2;

    @BindView(R.id.recharge_text)
    TextView rechargeText;
    @BindView(R.id.tv_mytiwen)
    TextView tv_mytiwen;
    @BindView(R.id.tv_huida)
    TextView tv_huida;
    @BindView(R.id.act_recommend_view)
    View actRecommendView;
    @BindView(R.id.v_huida)
    View v_huida;
    @BindView(R.id.v_tiwen)
    View v_tiwen;
    @BindView(R.id.recharge_parent)
    RelativeLayout rechargeParent;
    @BindView(R.id.rl_huida)
    RelativeLayout rl_huida;
    @BindView(R.id.rl_mytiwen)
    RelativeLayout rl_mytiwen;
    @BindView(R.id.consume_text)
    TextView consumeText;
    @BindView(R.id.act_sign_view)
    View actSignView;
    @BindView(R.id.consume_parent)
    RelativeLayout consumeParent;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TitleTextView titleText;
    @BindView(R.id.edit_img)
    ImageView editImg;
    @BindView(R.id.title_view_parent)
    RelativeLayout titleViewParent;
    @BindView(R.id.avatar_image)
    CircleImageView avatarImage;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.vip_icon)
    ImageView vipIcon;
    @BindView(R.id.hg_icon)
    ImageView hgIcon;

    /**
     * userId is sent with every list and count request; isSelf switches the titles, the edit
     * button and where the header data comes from.
     */
    String userId;
    boolean isSelf;
    /**
     * One slot per page constant; the slots are filled in initViewPage, so nothing may index them
     * before that runs.
     */
    FullListView[] listViews = new FullListView[3];
    Pagination[] paginations = new Pagination[3];
    CommentAdapter commentAdapter;
    GameAnswerAdapter questionAdapter, answerAdapter;

    /**
     * isSelf 为 true 时是自己的主页（可编辑资料）；page 是打开时显示的页（"0" 评论、"1" 提问、"2" 回答）
     */
    public static void startAction(Context context, String userId, boolean isSelf, String page) {
        Intent intent = new Intent(context, SelfPageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isSelf", isSelf);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_self_page;
    }

    @Override
    public void initView() {
        userId = getIntent().getStringExtra("userId");
        isSelf = getIntent().getBooleanExtra("isSelf", false);
        titleText.setText(isSelf ? "我的主页" : "TA的主页");
        editImg.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        tv_mytiwen.setText(isSelf ? "我的提问" : "TA的提问");
        tv_huida.setText(isSelf ? "我的回答" : "TA的回答");
        // On one's own page the cached member data fills the header at once; another user's header
        // waits for the comment-info reply in onResume.
        if (isSelf) {
            showMemberInfo(DataUtil.getMemberInfo(mContext));
        }
        // Must run before setCurrentItem and load, because both need the pager adapter, listViews
        // and paginations that it creates.
        initViewPage();
        int page = PAGE_COMMENT;
        // A missing or non-numeric extra keeps the comment page, since parseInt throws
        // NumberFormatException for null or "abc" and the exception is caught. Example: "2" opens
        // answers, while "5" is out of range and falls back to 0.
        try {
            page = Integer.parseInt(getIntent().getStringExtra("page"));
        } catch (NumberFormatException e) {
        }
        if (page < PAGE_COMMENT || page > PAGE_ANSWER) {
            page = PAGE_COMMENT;
        }
        viewPage.setCurrentItem(page);
        // Called directly because for page 0 the pager is already on that item, so no
        // page-selected event would style the tabs.
        showSelectView(page);
        // All three lists are requested up front, each at page 1, so switching tabs shows data
        // without waiting for a new request.
        for (int i = 0; i < 3; i++) {
            load(i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null reply leaves the header as it was drawn from the cached member data.
        if (isSelf) {
            //资料可能在账号安全页改过
            DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                @Override
                public void getCallBack(MemberInfo memberInfo) {
                    if (memberInfo != null) {
                        showMemberInfo(memberInfo);
                    }
                }
            });
        }
        // Runs for every user, and empty counts show as "0": a blank like_num gives "获赞 0". On
        // another user's page this reply is also the only source of the avatar, name and VIP
        // level.
        DataRequestUtil.getInstance(mContext).getMyCommentInfo(userId, new CommentSelfInfoCallBack() {
            @Override
            public void getCallBack(CommentSelfInfo info) {
                if (info == null) {
                    return;
                }
                commentNum.setText("评论 " + (StringUtil.isEmpty(info.getComment_num()) ? "0" : info.getComment_num()));
                likeNum.setText("获赞 " + (StringUtil.isEmpty(info.getLike_num()) ? "0" : info.getLike_num()));
                if (!isSelf) {
                    showUser(info.getIcon_link(), info.getNick_name(), info.getVip_level());
                }
            }
        });
    }

    private void showMemberInfo(MemberInfo memberInfo) {
        showUser(memberInfo.getIcon_link(), memberInfo.getNick_name(), memberInfo.getVip_level());
    }

    private void showUser(String icon, String name, String vipLevel) {
        // With no icon link the default avatar is set directly; otherwise the image loader shows
        // the link as a round image and is given the same default.
        if (StringUtil.isEmpty(icon)) {
            avatarImage.setImageResource(R.mipmap.avatar_default);
        } else {
            ImageLoaderUtils.displayRound(mContext, avatarImage, icon, R.mipmap.avatar_default);
        }
        nickName.setText(StringUtil.isEmpty(name) ? "暂无昵称" : name);
        DataUtil.setVipImageView(vipLevel, vipIcon, hgIcon);
    }

    private void initViewPage() {
        List<View> views = new ArrayList<>();
        commentAdapter = new CommentAdapter(mContext);
        questionAdapter = new GameAnswerAdapter(mContext);
        answerAdapter = new GameAnswerAdapter(mContext);
        // The array order must follow PAGE_COMMENT, PAGE_QUESTION, PAGE_ANSWER so that
        // listViews[i] gets the matching adapter.
        android.widget.BaseAdapter[] adapters = {commentAdapter, questionAdapter, answerAdapter};
        for (int i = 0; i < 3; i++) {
            // Copied into a final local so that each click listener keeps the page it belongs to.
            final int page = i;
            listViews[i] = new FullListView(mContext);
            listViews[i].setRefreshMode(PullToRefreshBase.Mode.BOTH);
            final ListView listView = listViews[i].getPullListView().getRefreshableView();
            listView.setAdapter(adapters[i]);
            // All three lists share this activity as their refresh listener, which is why the pull
            // handlers read the pager's current page.
            listViews[i].getPullListView().setOnRefreshListener(this);
            listViews[i].getPullListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Header views such as the pull-to-refresh header shift positions; subtracting
                    // their count gives the adapter index, so position 1 with one header is row 0.
                    onListItemClick(page, position - listView.getHeaderViewsCount());
                }
            });
            // Each page keeps its own Pagination, starting at page 1.
            paginations[i] = new Pagination(1, 10);
            views.add(listViews[i]);
        }
        viewPage.setAdapter(new ViewPageAdapter(views));
        // A limit of 2 keeps all three list views alive, so no list loses its rows or scroll
        // position while another tab is shown.
        viewPage.setOffscreenPageLimit(2);
        viewPage.setOnPageChangeListener(this);
    }

    private void onListItemClick(int page, int index) {
        // The index check ignores clicks that fall outside the adapter's rows, such as a header or
        // footer.
        if (page == PAGE_COMMENT) {
            if (index >= 0 && index < commentAdapter.getCount()) {
                CommentInfo.CommentListBean bean = (CommentInfo.CommentListBean) commentAdapter.getItem(index);
                GameCommentDetailActivity.startAction(mContext, bean.getId(), "");
            }
        } else {
            GameAnswerAdapter adapter = page == PAGE_QUESTION ? questionAdapter : answerAdapter;
            if (index >= 0 && index < adapter.getCount()) {
                GameAnswerInfo.listinfo item = (GameAnswerInfo.listinfo) adapter.getItem(index);
                // A question with no answers object passes "0" as its answer count.
                AnswerDetailsActivity.startAction(mContext, item.getUser_id(), item.getId(), item.getQuestion(), item.getUser_icon(),
                        item.getUser_nickname(), item.getAnswers() == null ? "0" : item.getAnswers().getCount(), item.getTime(),
                        item.isPlayed(), item.getUser_level());
            }
        }
    }

    private void load(int page) {
        // Each page has its own presenter call; an index outside 0..2 does nothing.
        switch (page) {
            case PAGE_COMMENT:
                mPresenter.getCommentList(userId, paginations[page]);
                break;
            case PAGE_QUESTION:
                mPresenter.getQuestionList(userId, paginations[page]);
                break;
            case PAGE_ANSWER:
                mPresenter.getAnswerList(userId, paginations[page]);
                break;
        }
    }

    @OnClick({R.id.recharge_parent, R.id.rl_huida, R.id.rl_mytiwen, R.id.consume_parent, R.id.back_img, R.id.edit_img, R.id.avatar_image})
    public void onViewClicked(View view) {
        // consume_parent and rl_mytiwen both open the question list, so entering the Q&A area
        // always starts on questions.
        switch (view.getId()) {
            case R.id.recharge_parent:
                viewPage.setCurrentItem(PAGE_COMMENT);
                break;
            case R.id.consume_parent:
            case R.id.rl_mytiwen:
                viewPage.setCurrentItem(PAGE_QUESTION);
                break;
            case R.id.rl_huida:
                viewPage.setCurrentItem(PAGE_ANSWER);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.edit_img:
            case R.id.avatar_image:
                //只有自己的主页可以修改资料
                if (isSelf) {
                    startActivity(AccountSafeActivity.class);
                }
                break;
        }
        // Runs after every click, including back and edit, and restyles the tabs for whichever
        // page is current.
        showSelectView(viewPage.getCurrentItem());
    }

    private void showSelectView(int page) {
        // The two top tabs only tell comments apart from Q&A, so both the question and answer
        // pages highlight consume_text and act_sign_view.
        boolean comment = page == PAGE_COMMENT;
        rechargeText.setTextColor(getResources().getColor(comment ? R.color.color_5 : R.color.color_7));
        actRecommendView.setBackgroundColor(getResources().getColor(comment ? R.color.color_5 : R.color.transparent));
        consumeText.setTextColor(getResources().getColor(!comment ? R.color.color_5 : R.color.color_7));
        actSignView.setBackgroundColor(getResources().getColor(!comment ? R.color.color_5 : R.color.transparent));
        // 提问/回答切换条只在问答页显示
        ((View) rl_mytiwen.getParent()).setVisibility(comment ? View.GONE : View.VISIBLE);
        tv_mytiwen.setTextColor(getResources().getColor(page == PAGE_QUESTION ? R.color.color_5 : R.color.color_7));
        v_tiwen.setBackgroundColor(getResources().getColor(page == PAGE_QUESTION ? R.color.color_5 : R.color.transparent));
        tv_huida.setTextColor(getResources().getColor(page == PAGE_ANSWER ? R.color.color_5 : R.color.color_7));
        v_huida.setBackgroundColor(getResources().getColor(page == PAGE_ANSWER ? R.color.color_5 : R.color.transparent));
    }

    @Override
    public void getCommentListSuccess(CommentInfo info) {
        listViews[PAGE_COMMENT].getPullListView().onRefreshComplete();
        // On page 1 the old rows are cleared first, and an empty first page shows the empty view
        // and stops. Later pages only append, so an empty later page leaves the existing rows in
        // place.
        if (paginations[PAGE_COMMENT].page == 1) {
            commentAdapter.clearData();
            if (info.getComment_list() == null || info.getComment_list().size() == 0) {
                listViews[PAGE_COMMENT].showNoDataView(true, "暂无评论");
                return;
            }
            listViews[PAGE_COMMENT].showDataView();
        }
        if (info.getComment_list() != null) {
            commentAdapter.addData(info.getComment_list());
        }
    }

    @Override
    public void getCommentListFail() {
        // Only stops the refresh indicator; the rows already shown stay.
        listViews[PAGE_COMMENT].getPullListView().onRefreshComplete();
    }

    @Override
    public void getQuestionListSuccess(MyQuestionInfo info) {
        showQuestionList(PAGE_QUESTION, questionAdapter, info, "暂无提问");
    }

    @Override
    public void getQuestionListFail() {
        listViews[PAGE_QUESTION].getPullListView().onRefreshComplete();
    }

    @Override
    public void getAnswerListSuccess(MyQuestionInfo info) {
        showQuestionList(PAGE_ANSWER, answerAdapter, info, "暂无回答");
    }

    @Override
    public void getAnswerListFail() {
        listViews[PAGE_ANSWER].getPullListView().onRefreshComplete();
    }

    /**
     * Shared by the question and answer pages, which use the same reply type and adapter class;
     * only the page index, adapter and empty-list text differ.
     */
    private void showQuestionList(int page, GameAnswerAdapter adapter, MyQuestionInfo info, String emptyText) {
        listViews[page].getPullListView().onRefreshComplete();
        if (paginations[page].page == 1) {
            adapter.clearData();
            if (info.getList() == null || info.getList().size() == 0) {
                listViews[page].showNoDataView(true, emptyText);
                return;
            }
            listViews[page].showDataView();
        }
        if (info.getList() != null) {
            adapter.addData(mContext, info.getList());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        int page = viewPage.getCurrentItem();
        // Resetting this page's counter to 1 makes its success handler clear the old rows before
        // it adds new ones.
        paginations[page].page = 1;
        load(page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        int page = viewPage.getCurrentItem();
        // Example: after the first load the page is 1, so a pull-up asks for page 2, and its rows
        // are appended.
        paginations[page].page++;
        load(page);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tabs in step when the user swipes instead of tapping a tab.
        showSelectView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
