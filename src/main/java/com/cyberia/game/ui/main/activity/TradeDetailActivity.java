/*
 * Displays one account-trade listing, fetched by id through the presenter, and routes the bottom
 * button to resubmitting or buying it. startAction passes the trade id as an extra. initView wires
 * the title bar, the share and "more" actions and the related-trades list, hides the content and
 * asks the presenter for the detail. The result arrives in getTradeDetailSuccess, which keeps it
 * in tradeDetailInfo and fills every view. The share action, the "more" row and the bottom button
 * all read that field afterwards, while a failed load simply closes the screen.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.ShareCallBack;
import com.cyberia.game.ui.main.adapter.GridViewAdapter;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.TradedListActivity;
import com.cyberia.game.ui.manager.adapter.TradeGameDetailAdapter;
import com.cyberia.game.ui.manager.contract.TradeDetailContract;
import com.cyberia.game.ui.manager.presenter.TradeDetailPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.ShareSDKUtil;
import com.cyberia.game.widget.ExpandListView;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName: TradeDetailActivity
 * Profile: 交易详情
 */
public class TradeDetailActivity extends BaseActivity<TradeDetailPresenter> implements AdapterView.OnItemClickListener, TradeDetailContract.View {


    /**
     * Views injected by ButterKnife from act_trade_detail. The status icon, the bottom button, the
     * time row and the reject-reason panel are all switched on check_status in
     * getTradeDetailSuccess.
     */
    @BindView(R.id.trade_checked_icon)
    ImageView tradeCheckedIcon;
    @BindView(R.id.game_icon)
    ImageView gameIcon;
    @BindView(R.id.game_name)
    TextView  gameName;
    @BindView(R.id.down_text)
    TextView       downText;
    @BindView(R.id.game_intro)
    TextView       gameIntro;
    @BindView(R.id.trade_xh_text)
    TextView       tradeXhText;
    @BindView(R.id.trade_qf_text)
    TextView       tradeQfText;
    @BindView(R.id.trade_pwd_text)
    TextView       tradePwdText;
    @BindView(R.id.trade_device_type_text)
    TextView       tradeDeviceTypeText;
    @BindView(R.id.trade_time_text)
    TextView       tradeTimeText;
    @BindView(R.id.trade_price_text)
    TextView       tradePriceText;
    @BindView(R.id.trade_content_text)
    TextView       tradeContentText;
    @BindView(R.id.trade_title_text)
    TextView       tradeTitleText;
    @BindView(R.id.trade_charge_text)
    TextView       tradeChargeText;
    @BindView(R.id.game_info_parent)
    LinearLayout   gameInfoParent;
    @BindView(R.id.pic_parent)
    GridView       picParent;
    @BindView(R.id.pwd_parent)
    LinearLayout   pwdParent;
    @BindView(R.id.trade_view_parent)
    LinearLayout   tradeViewParent;
    @BindView(R.id.trade_full_list_view)
    ExpandListView tradeFullListView;
    @BindView(R.id.trade_time_type)
    TextView       tradeTimeType;
    @BindView(R.id.trade_fail_text)
    TextView       tradeFailText;
    @BindView(R.id.trade_fail_parent)
    LinearLayout   tradeFailParent;
    @BindView(R.id.ensure_btn)
    Button         ensureBtn;
    @BindView(R.id.tv_game_name)
    TextView       tv_game_name;
    @BindView(R.id.ll_detail)
    LinearLayout   ll_detail;
    @BindView(R.id.rl_gengduo)
    RelativeLayout rl_gengduo;


    /**
     * Stays null until the detail loads. The share action and the bottom button test it and do
     * nothing before then, so taps made while loading are ignored.
     */
    TradeDetailInfo                     tradeDetailInfo;
    TradeGameDetailAdapter              gameDetailAdapter;
    private boolean                     isFirstLoad = true;
    GridViewAdapter                     screenshotAdapter;
    /**
     * Full-size screenshot URLs in the same order as the grid items, so a tapped grid position
     * indexes this list directly in the photo viewer.
     */
    final   ArrayList<String>           screenshotUrls;
    /**
     * Created in the constructor, so it belongs to the thread that builds the activity (the main
     * thread for framework-created activities). Its only use is the 800 ms delay before the
     * payment-confirmation dialog on the iOS-account purchase path.
     */
    Handler handler;


    /**
     * NEW_TASK lets callers without an activity context start this screen. Without SINGLE_TOP,
     * CLEAR_TOP finishes an instance already in the task and everything above it, then creates a
     * fresh one. Opening a related trade from this screen therefore replaces the current detail
     * instead of stacking another copy.
     */
    public static void startAction(Context context, String tradeId, String gameName) {
        Intent intent = new Intent(context, TradeDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tradeId", tradeId);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }

    /**
     * Builds the final screenshot list and the delay handler once per instance, before any
     * lifecycle callback runs.
     */
    public TradeDetailActivity() {
        screenshotUrls = new ArrayList<>();
        handler = new Handler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_trade_detail;
    }

    @Override
    public void initView() {
        // The back action in the title bar only finishes this activity.
        showTitle("商品详情", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                TradeDetailActivity.this.finish();
            }
        });
        // Share needs a logged-in user; otherwise it opens the login screen. When logged in but
        // the detail has not loaded yet, nothing happens. The dialog reports the chosen channel as
        // an int, which is handed to ShareSDKUtil together with the trade's detail URL, title and
        // content.
        showRightImageView(R.mipmap.share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.isLogin(mContext)) {
                    if (tradeDetailInfo != null) {
                        DialogUtil.showShareView(mContext, new ShareCallBack() {
                            @Override
                            public void getCallBack(int which) {
                                String url = tradeDetailInfo.getTrade_detail_url();
                                String title = tradeDetailInfo.getTitle();
                                String text = tradeDetailInfo.getContent();
                                ShareSDKUtil.share(mContext, which, url, title, text);
                            }
                        });
                    }
                } else {
                    TradeDetailActivity.this.startActivity(LoginActivity.class);
                }
            }
        });
        // The adapter starts empty and receives related trades only after a successful load, so
        // taps on the list cannot happen before data exists.
        gameDetailAdapter = new TradeGameDetailAdapter(mContext);
        tradeFullListView.setOnItemClickListener(this);
        tradeFullListView.setAdapter(gameDetailAdapter);
        // The whole content block stays hidden until getTradeDetailSuccess makes it visible, so
        // the empty layout never shows while loading.
        tradeViewParent.setVisibility(View.GONE);
        // The request passes true plus the tradeId extra. The presenter answers through
        // getTradeDetailSuccess or getTradeDetailFail.
        mPresenter.getTradeDetail(true, getIntent().getStringExtra("tradeId"));

        /**
         * 更多
         */
        rl_gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the loaded game's name from tradeDetailInfo, so this row depends on the
                // detail having arrived.
                TradedListActivity.startAction(mContext, true, tradeDetailInfo.getGame_info().getGame_name());
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * check_status must be a decimal integer string. Status 2 (rejected) opens the resubmit form
     * with the current info and closes this screen. Status 3 (listed) runs the purchase checks
     * below. Other statuses do nothing here, and the render step also makes the button unclickable
     * for 0, 1 and -1.
     */
    @OnClick(R.id.ensure_btn)
    public void onViewClicked() {
        if (tradeDetailInfo != null) {
            switch (Integer.parseInt(tradeDetailInfo.getCheck_status())) {
                case 2:
                    TradeSubmitActivity.startAction(mContext, tradeDetailInfo);
                    finish();
                    break;
                case 3:
                    if (DataUtil.isLogin(mContext)) {
                        // A logged-in member whose name equals the seller's username cannot buy
                        // their own listing and only gets a toast.
                        if (!StringUtil.isEmpty(tradeDetailInfo.getSeller_username()) && tradeDetailInfo.getSeller_username().equals(DataUtil.getMemberInfo(mContext).getMember_name())) {
                            showShortToast("亲，无法购买自己出售的商品哟！");
                        } else {
                            // Buying requires a bound mobile number. Without one the user is sent
                            // to bind a phone, and this screen stays open to return to.
                            if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                                showShortToast("请先绑定手机号才能购买商品");
                                startActivity(BindPhoneActivity.class);
                            } else {
                                // Device type "2" is the iOS-only case (see the label set in the
                                // render step). The buyer must first confirm the warning dialog.
                                // After confirming, the next dialog is posted 800 ms later on the
                                // handler, and only its callback opens the payment page with mode
                                // 3 and this trade id, then closes this screen.
                                if ("2".equals(tradeDetailInfo.getGame_device_type())) {
                                    DialogUtil.showDialogWithCancelView(mContext, "该帐号角色为苹果设备帐号\n安卓设备可能无法登陆使用，您确定要购买吗？", "取消", "继续购买", new CommonCallBack() {
                                        @Override
                                        public void getCallBack() {
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DialogUtil.showMJBDView(mContext, new CommonCallBack() {
                                                        @Override
                                                        public void getCallBack() {
                                                            PayWebActivity.startAction(mContext, 3, tradeDetailInfo.getTrade_id());
                                                            finish();
                                                        }
                                                    });
                                                }
                                            }, 800);
                                        }
                                    });
                                } else {
                                    // All other device types skip the warning and go straight to
                                    // the same payment-confirmation dialog and payment page.
                                    DialogUtil.showMJBDView(mContext, new CommonCallBack() {
                                        @Override
                                        public void getCallBack() {
                                            PayWebActivity.startAction(mContext, 3, tradeDetailInfo.getTrade_id());
                                            finish();
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        // A logged-out user is sent to login and this screen is closed, so they
                        // must reopen the trade after logging in.
                        startActivity(LoginActivity.class);
                        finish();
                    }
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Keeps the result first, so the share, "more" and button handlers can read it. It then fills
     * the game header, account fields, password, device label, status-dependent button and time,
     * price, recharge line, screenshots and related trades in that order.
     */
    @Override
    public void getTradeDetailSuccess(TradeDetailInfo tradeDetailInfo) {
        this.tradeDetailInfo = tradeDetailInfo;
        tradeViewParent.setVisibility(View.VISIBLE);
        final TradeDetailInfo.GameInfoBean gameInfo = this.tradeDetailInfo.getGame_info();
        // Shows the thumbnail with rounded corners, falling back to the game_icon placeholder.
        ImageLoaderUtils.displayCorners(mContext, gameIcon, gameInfo.getGame_image().getThumb(), R.mipmap.game_icon);
        gameName.setText(this.tradeDetailInfo.getGame_info().getGame_name());
        final List<TradeDetailInfo.GameInfoBean.GameClassifyNameBean> classifyNames = gameInfo.getGame_classify_name();
        // Builds the intro from the tag names, each followed by a space. For a non-species-3 game
        // with tags "RPG" and "MMO", download count "1200" and Android size "1.2G", the text
        // becomes "RPG MMO  · 1200次下载 · 1.2G". An empty count or size just drops that piece.
        StringBuffer introText = new StringBuffer();
        if (classifyNames != null && classifyNames.size() > 0) {
            int size = classifyNames.size();
            for (int i = 0; i < size; i++) {
                introText.append(classifyNames.get(i).getTagname()).append(" ");
            }
        }
        // Species type 3 labels the action "开始" and shows only the tags. Every other type appends
        // " · " unconditionally, so only a species-3 game with no tags hides the intro line.
        if (Integer.parseInt(gameInfo.getGame_species_type()) == 3) {
            downText.setText("开始");
        } else {
            downText.setText("下载");
            introText.append(" ");
            introText.append("·");
            introText.append(" ");
            String downloadNum = StringUtil.isEmpty(gameInfo.getGame_download_num()) ? "" : gameInfo.getGame_download_num() + "次下载";
            introText.append(downloadNum);
            String gameSize = StringUtil.isEmpty(gameInfo.getGame_size().getAndroid_size()) ? "" : " · " + gameInfo.getGame_size().getAndroid_size();
            introText.append(gameSize);
        }
        if (StringUtil.isEmpty(introText.toString())) {
            gameIntro.setVisibility(View.GONE);
        } else {
            gameIntro.setText(introText.toString());
            gameIntro.setVisibility(View.VISIBLE);
        }
        // Tapping the game header opens that game's detail page, using the captured gameInfo.
        gameInfoParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailActivity.startAction(mContext, gameInfo.getGame_id(), gameInfo.getGame_name());
            }
        });
        // Shows the account alias when present, otherwise the account username.
        tradeXhText.setText(StringUtil.isEmpty(this.tradeDetailInfo.getXh_alias()) ? this.tradeDetailInfo.getXh_username() : this.tradeDetailInfo.getXh_alias());
        tradeQfText.setText(this.tradeDetailInfo.getServer_name());
        // A non-empty second-level password is shown in clear only when the current member is the
        // buyer or the seller. Anyone else sees six asterisks, and an empty password hides the row
        // entirely.
        if ((!StringUtil.isEmpty(this.tradeDetailInfo.getBuyer_username()) && this.tradeDetailInfo.getBuyer_username().equals(DataUtil.getMemberInfo(mContext).getMember_name()) && !StringUtil.isEmpty(this.tradeDetailInfo.getSecond_level_pwd())) || (!StringUtil.isEmpty(this.tradeDetailInfo.getSecond_level_pwd()) && this.tradeDetailInfo.getSeller_username().equals(DataUtil.getMemberInfo(mContext).getMember_name()))) {
            pwdParent.setVisibility(View.VISIBLE);
            tradePwdText.setText(this.tradeDetailInfo.getSecond_level_pwd());
        } else {
            if (!StringUtil.isEmpty(this.tradeDetailInfo.getSecond_level_pwd())) {
                pwdParent.setVisibility(View.VISIBLE);
                tradePwdText.setText("******");
            } else {
                pwdParent.setVisibility(View.GONE);
            }
        }
        // Values 0, 1 and 2 map to both-platform, Android-only and iOS-only labels. Any other
        // number leaves the label's previous text, and an empty value clears it.
        if (!StringUtil.isEmpty(this.tradeDetailInfo.getGame_device_type())) {
            switch (Integer.parseInt(this.tradeDetailInfo.getGame_device_type())) {
                case 0:
                    tradeDeviceTypeText.setText("（适用于双端）");
                    break;
                case 1:
                    tradeDeviceTypeText.setText("（仅适用于安卓端）");
                    break;
                case 2:
                    tradeDeviceTypeText.setText("（仅适用于苹果端）");
                    break;
            }
        } else {
            tradeDeviceTypeText.setText("");
        }
        // Listing time fields are in seconds and are multiplied by 1000 before formatting, so
        // "1600000000" becomes 1600000000000 ms. Status 1 uses trade_time under a "成交时间" label;
        // every other handled status uses sell_time under "上架时间".
        switch (Integer.parseInt(this.tradeDetailInfo.getCheck_status())) {
            case 3:
                tradeCheckedIcon.setImageResource(R.mipmap.trade_checked_icon);
                // For a listed trade the seller cannot buy it, so the button is hidden for them
                // and shown as an active buy button for everyone else.
                if (!StringUtil.isEmpty(this.tradeDetailInfo.getSeller_username()) && this.tradeDetailInfo.getSeller_username().equals(DataUtil.getMemberInfo(mContext).getMember_name())) {
                    ensureBtn.setVisibility(View.GONE);
                } else {
                    ensureBtn.setVisibility(View.VISIBLE);
                    ensureBtn.setClickable(true);
                    ensureBtn.setText("立即购买");
                    ensureBtn.setBackgroundResource(R.drawable.new_down_bg);
                }
                tradeTimeType.setText("上架时间：");
                tradeTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(this.tradeDetailInfo.getSell_time()) * 1000));
                tradeTimeType.setTextColor(Color.parseColor("#788882"));
                tradeTimeText.setTextColor(getResources().getColor(R.color.color_3));
                break;
            case 2:
                tradeCheckedIcon.setImageResource(R.mipmap.trade_rejected_icon);
                // For a rejected trade only the seller sees the active resell button, which leads
                // to the status-2 branch of the click handler.
                if (this.tradeDetailInfo.getSeller_username().equals(DataUtil.getMemberInfo(mContext).getMember_name())) {
                    ensureBtn.setVisibility(View.VISIBLE);
                    ensureBtn.setClickable(true);
                    ensureBtn.setText("重新出售");
                    ensureBtn.setBackgroundResource(R.drawable.new_down_bg);
                } else {
                    ensureBtn.setVisibility(View.GONE);
                }
                tradeTimeType.setText("上架时间：");
                // The reject reason panel appears only when the server sent a non-empty reason.
                if (!StringUtil.isEmpty(this.tradeDetailInfo.getReject_content())) {
                    tradeFailParent.setVisibility(View.VISIBLE);
                    tradeFailText.setText(this.tradeDetailInfo.getReject_content());
                } else {
                    tradeFailParent.setVisibility(View.GONE);
                }
                tradeTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(this.tradeDetailInfo.getSell_time()) * 1000));
                tradeTimeType.setTextColor(Color.parseColor("#788882"));
                tradeTimeText.setTextColor(getResources().getColor(R.color.color_3));
                break;
            case 1:
                // Sold trades get a gray, unclickable "已出售" button and gray time colours.
                // Visibility is left as the layout or an earlier render set it.
                tradeCheckedIcon.setImageResource(R.mipmap.trade_finish_icon);
                ensureBtn.setClickable(false);
                ensureBtn.setText("已出售");
                ensureBtn.setBackgroundResource(R.drawable.gray_shape_bg);
                tradeTimeType.setText("成交时间：");
                tradeTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(this.tradeDetailInfo.getTrade_time()) * 1000));
                tradeTimeType.setTextColor(getResources().getColor(R.color.color_5));
                tradeTimeText.setTextColor(getResources().getColor(R.color.color_5));
                break;
            case 0:
                // Pending review forces the button visible but unclickable, so it reads as a
                // status label.
                tradeCheckedIcon.setImageResource(R.mipmap.trade_checking_icon);
                ensureBtn.setVisibility(View.VISIBLE);
                ensureBtn.setClickable(false);
                ensureBtn.setText("待审核");
                ensureBtn.setBackgroundResource(R.drawable.gray_shape_bg);
                tradeTimeType.setText("上架时间：");
                tradeTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(this.tradeDetailInfo.getSell_time()) * 1000));
                tradeTimeType.setTextColor(Color.parseColor("#788882"));
                tradeTimeText.setTextColor(getResources().getColor(R.color.color_3));
                break;
            case -1:
                // Expired trades get a gray, unclickable "已失效" button and may show the reason
                // text, as rejected trades do.
                tradeCheckedIcon.setImageResource(R.mipmap.trade_limit_icon);
                ensureBtn.setClickable(false);
                ensureBtn.setText("已失效");
                ensureBtn.setBackgroundResource(R.drawable.gray_shape_bg);
                if (!StringUtil.isEmpty(this.tradeDetailInfo.getReject_content())) {
                    tradeFailParent.setVisibility(View.VISIBLE);
                    tradeFailText.setText(this.tradeDetailInfo.getReject_content());
                } else {
                    tradeFailParent.setVisibility(View.GONE);
                }
                tradeTimeType.setText("上架时间：");
                tradeTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHM, Long.decode(this.tradeDetailInfo.getSell_time()) * 1000));
                tradeTimeType.setTextColor(Color.parseColor("#788882"));
                tradeTimeText.setTextColor(getResources().getColor(R.color.color_3));
                break;
            default:
                break;
        }
        // The price string is shown as sent, prefixed only with the yuan sign.
        tradePriceText.setText("¥" + this.tradeDetailInfo.getSell_price());
        // Account age in days comes from TimeUtil.getOffectDay between now and the account's
        // creation time, again converted from seconds to milliseconds.
        int day = TimeUtil.getOffectDay(System.currentTimeMillis(), Long.decode(this.tradeDetailInfo.getXh_create_time()) * 1000);
        tradeChargeText.setText("此号已创建" + day + "天，实际累充:" + this.tradeDetailInfo.getXh_recharge_money() + "元");
        tradeTitleText.setText(this.tradeDetailInfo.getTitle());
        // An empty description is replaced by a fixed placeholder text.
        tradeContentText.setText(StringUtil.isEmpty(this.tradeDetailInfo.getContent()) ? "该卖家很懒，未填写任何描述哦～" : this.tradeDetailInfo.getContent());
        // Collects each screenshot's source URL for the full-screen viewer, while the grid adapter
        // receives the screenshot beans themselves.
        List<TradeDetailInfo.GameScreenshotsBean> screenshots = this.tradeDetailInfo.getGame_screenshots();
        if (screenshots != null && screenshots.size() > 0) {
            for (int i = 0; i < screenshots.size(); i++) {
                screenshots.get(i).getThumb();
                screenshotUrls.add(screenshots.get(i).getSource());
            }
        }
        screenshotAdapter = new GridViewAdapter(mContext, screenshots);
        picParent.setAdapter(screenshotAdapter);
        picParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The viewer gets the whole URL list, the tapped index and the game name as its
                // title text.
                PhotosShowActivity.startAction(mContext, screenshotUrls, position, gameInfo.getGame_name());
            }
        });
        tv_game_name.setText(this.tradeDetailInfo.getGame_info().getGame_name());
        // The related-trades list must be non-null. When it is empty the whole section is hidden;
        // otherwise the items are appended to the list adapter.
        if (this.tradeDetailInfo.getRelated_trades().size() == 0) {
            ll_detail.setVisibility(View.GONE);
        } else {
            gameDetailAdapter.addData(this.tradeDetailInfo.getRelated_trades());
        }

    }

    @Override
    public void getTradeDetailFail() {
        finish();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TradeDetailInfo.related_tradesBean item = (TradeDetailInfo.related_tradesBean) gameDetailAdapter.getItem(position);
        startAction(mContext, item.getTrade_id(), item.getGame_name());
    }
}
