/*
 * Shows one rebate application, looked up by the id passed in the launching intent. initView reads
 * the id and the isFromSuccess flag and sets a first arrangement of hint panels and buttons.
 * onStart then asks the presenter for the record, and the getSubmitResultSuccess callback stores
 * it and calls initData, which fills the fields and picks the bottom button state from the expiry
 * flag and the status code. Clicks on the three bound buttons go through onViewClicked, where the
 * main button's action also depends on that status code. The content panel stays hidden until a
 * record has arrived.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.FlsqGiftAdapter;
import com.cyberia.game.ui.manager.contract.RebateSubmitContract;
import com.cyberia.game.ui.manager.presenter.RebateSubmitPresenter;
import com.cyberia.game.util.DialogUtil;

/**
 * Describe:返利申请详情
 **/
public class FlsqDetailActivity extends BaseActivity<RebateSubmitPresenter> implements RebateSubmitContract.View {

    @BindView(R.id.sweet_hint_view)
    LinearLayout sweetHintView;
    @BindView(R.id.submit_hint_view)
    LinearLayout submitHintView;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.apply_account)
    TextView applyAccount;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.game_qf)
    TextView gameQf;
    @BindView(R.id.game_js_name)
    TextView gameJsName;
    @BindView(R.id.game_js_id)
    TextView gameJsId;
    @BindView(R.id.apply_time)
    TextView applyTime;
    @BindView(R.id.note_Text)
    TextView noteText;
    @BindView(R.id.back_btn)
    Button backBtn;
    @BindView(R.id.look_btn)
    Button lookBtn;
    @BindView(R.id.sqhs_btn)
    Button sqhsBtn;
    @BindView(R.id.sqhs_parent)
    LinearLayout sqhsParent;
    @BindView(R.id.parent_view)
    LinearLayout parentView;
    @BindView(R.id.deal_parent)
    LinearLayout dealParent;
    @BindView(R.id.deal_time_text)
    TextView dealTimeText;
    @BindView(R.id.deal_content_text)
    TextView dealContentText;
    @BindView(R.id.gift_list_view)
    ListView giftListView;
    @BindView(R.id.gift_parent)
    LinearLayout giftParent;
    @BindView(R.id.ll_status_one)
    LinearLayout ll_status_one;

    /**
     * Starts as an empty string and is replaced in initView by the "rebateId" extra; it is sent to
     * the presenter on every onStart.
     */
    private String rebateId = "";
    /**
     * Last record delivered by getSubmitResultSuccess; it is null until then, and initData fills
     * nothing while it is null.
     */
    RebateDetailInfo rebateDetailInfo = null;

    /**
     * Opens the screen in its normal detail mode, since no isFromSuccess extra is put and initView
     * reads the default false. The context is cast to Activity, so it has to be an Activity
     * instance.
     */
    public static void startAction(Context context, String rebateId) {
        Intent intent = new Intent(context, FlsqDetailActivity.class);
        intent.putExtra("rebateId", rebateId);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Read from the intent in initView; true selects the just-submitted arrangement (submit hint,
     * back and view buttons) instead of the detail arrangement.
     */
    private boolean isFromSuccess = false;

    /**
     * Same as the two-argument version but also stores isFromSuccess, for example true to open
     * with the submission hint and the back and view buttons.
     */
    public static void startAction(Context context, String rebateId, boolean isFromSuccess) {
        Intent intent = new Intent(context, FlsqDetailActivity.class);
        intent.putExtra("rebateId", rebateId);
        intent.putExtra("isFromSuccess", isFromSuccess);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_flsq_detail;
    }

    @Override
    public void initView() {
        // Hides all content until initData runs, so empty fields are not shown while the request
        // is in flight.
        parentView.setVisibility(View.GONE);
        rebateId = getIntent().getStringExtra("rebateId");
        isFromSuccess = getIntent().getBooleanExtra("isFromSuccess", false);
        // This is only the starting state: once data arrives, each known status and the expiry
        // branch hide backBtn and lookBtn again. For example, with status "0", both buttons
        // disappear even when isFromSuccess was true.
        if (isFromSuccess) {
            submitHintView.setVisibility(View.VISIBLE);
            sweetHintView.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            lookBtn.setVisibility(View.VISIBLE);
            sqhsParent.setVisibility(View.GONE);
        } else {
            submitHintView.setVisibility(View.GONE);
            sweetHintView.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.GONE);
            lookBtn.setVisibility(View.GONE);
            sqhsParent.setVisibility(View.VISIBLE);
        }


        // The title bar's back action only finishes this activity.
        showTitle("返利申请详情", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FlsqDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, not only on creation, so the record is fetched again whenever the
        // screen comes back to the foreground, for example after the resubmit screen closes.
        mPresenter.getSubmitResult(rebateId);
    }

    /**
     * Called only from getSubmitResultSuccess, after rebateDetailInfo has been set; it shows the
     * content panel and then copies the record into the views.
     */
    private void initData() {
        parentView.setVisibility(View.VISIBLE);
        if (rebateDetailInfo != null) {
            gameName.setText(rebateDetailInfo.getGame_name());
            applyAccount.setText(rebateDetailInfo.getGame_account());
            // The amount is shown with a leading plus and a yuan suffix, so "50" becomes "+50元".
            moneyText.setText("+" + rebateDetailInfo.getRecharge_amount() + "元");
            gameQf.setText(rebateDetailInfo.getServer_name());
            gameJsName.setText(rebateDetailInfo.getRole_name());
            gameJsId.setText(rebateDetailInfo.getRole_id());
            noteText.setText(rebateDetailInfo.getRemark());
            try {
                // add_time is parsed with Long.decode as seconds and multiplied by 1000 to get
                // milliseconds, so "1500000000" becomes 1500000000000. If parsing throws, the
                // catch skips the rest of this block, including the handling panel and the gift
                // list.
                applyTime.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(rebateDetailInfo.getAdd_time()) * 1000));
                // An empty handle_time or "0" means the application has not been handled, so the
                // handling panel stays hidden. Any other value shows the panel with its own
                // converted time, and with the handle remark when that is non-empty.
                if (!StringUtil.isEmpty(rebateDetailInfo.getHandle_time()) && !"0".equals(rebateDetailInfo.getHandle_time())) {
                    dealParent.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(rebateDetailInfo.getHandle_remark())) {
                        dealContentText.setText(rebateDetailInfo.getHandle_remark());
                    }
                    dealTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(rebateDetailInfo.getHandle_time()) * 1000));
                    // A non-empty code list goes into a FlsqGiftAdapter, and the ListView is then
                    // sized from its children by StringUtil; a null or empty list hides the gift
                    // panel.
                    if (rebateDetailInfo.getCodes() != null && rebateDetailInfo.getCodes().size() > 0) {
                        giftParent.setVisibility(View.VISIBLE);
                        FlsqGiftAdapter adapter = new FlsqGiftAdapter(mContext);
                        adapter.addAllData(rebateDetailInfo.getCodes());
                        giftListView.setAdapter(adapter);
                        StringUtil.setListViewHeightBasedOnChildren(giftListView);
                    } else {
                        giftParent.setVisibility(View.GONE);
                    }
                } else {
                    dealParent.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }

            // An expiry flag of "1" takes precedence over every status. The main button is made
            // non-clickable, relabelled and greyed out, and ll_status_one is hidden.
            if ("1".equals(rebateDetailInfo.getIs_expired())) {      //过期了
                sqhsParent.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.GONE);
                lookBtn.setVisibility(View.GONE);
                ll_status_one.setVisibility(View.GONE);
                sqhsBtn.setClickable(false);
                sqhsBtn.setText("已失效");
                sqhsBtn.setTextColor(getResources().getColor(R.color.color_3));
                sqhsBtn.setBackgroundResource(R.mipmap.sqhs_gray_btn);
            } else {
                // Every listed status shows the main button panel and hides backBtn and lookBtn.
                // Only "1" shows ll_status_one, and only "-1" relabels the button for
                // resubmission. A status outside these four values leaves the views as initView
                // set them.
                switch (rebateDetailInfo.getStatus()) {
                    case "0":   //待审核
                        sqhsParent.setVisibility(View.VISIBLE);
                        backBtn.setVisibility(View.GONE);
                        lookBtn.setVisibility(View.GONE);
                        ll_status_one.setVisibility(View.GONE);
                        break;
                    case "1":   //待处理
                        sqhsParent.setVisibility(View.VISIBLE);
                        backBtn.setVisibility(View.GONE);
                        lookBtn.setVisibility(View.GONE);
                        ll_status_one.setVisibility(View.VISIBLE);
                        break;
                    case "2":   //已完成
                        sqhsParent.setVisibility(View.VISIBLE);
                        backBtn.setVisibility(View.GONE);
                        lookBtn.setVisibility(View.GONE);
                        ll_status_one.setVisibility(View.GONE);
                        break;
                    case "-1"://被驳回
                        sqhsParent.setVisibility(View.VISIBLE);
                        backBtn.setVisibility(View.GONE);
                        lookBtn.setVisibility(View.GONE);
                        ll_status_one.setVisibility(View.GONE);
                        sqhsBtn.setText("重新提交");
                        break;
                }
            }
        }
    }


    /**
     * The submit and account-list callbacks of the shared contract do nothing here, because this
     * screen only loads a record.
     */
    @Override
    public void submitSuccess(String code) {

    }

    @Override
    public void submitFail() {

    }

    @Override
    public void getSubmitResultSuccess(RebateDetailInfo rebateDetailInfo) {
        // The record is stored first because initData reads the field, not a parameter.
        this.rebateDetailInfo = rebateDetailInfo;
        initData();
    }

    /**
     * A failed load changes nothing, so on a first load parentView stays hidden.
     */
    @Override
    public void getSubmitResultFail() {

    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {

    }

    /**
     * Back finishes the screen. The view button finishes it and then opens
     * FlsqAlreadyViewActivity. The main button acts on the loaded record's status.
     */
    @OnClick({R.id.back_btn, R.id.look_btn, R.id.sqhs_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.look_btn:
                finish();
                startActivity(FlsqAlreadyViewActivity.class);
                break;
            case R.id.sqhs_btn:
                // Statuses "0" and "1" show the same dialog with an empty callback, and "2" shows
                // the completed dialog. The status is not checked against the expiry flag here,
                // because initData makes the button non-clickable when the record has expired.
                switch (rebateDetailInfo.getStatus()) {
                    case "0":
                        DialogUtil.showFlsqView(mContext, new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                            }
                        });
                        break;
                    case "1":
                        DialogUtil.showFlsqView(mContext, new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                            }
                        });
                        break;
                    case "2":
                        DialogUtil.showFlsqCompletedView(mContext);
                        break;
                    case "-1":
                        // For a rejected application, the record's own fields are copied, in the
                        // bean constructor's parameter order and with an empty string in the
                        // second slot, into a CanRebateListBean. That bean is passed to
                        // FLSQSubmitActivity together with true and 1000. The record is fetched
                        // again through onStart when this screen returns.
                        CanRebateInfo.CanRebateListBean canRebateListBean = new CanRebateInfo.CanRebateListBean(rebateDetailInfo.getGame_id(),
                                "", rebateDetailInfo.getGame_name(), rebateDetailInfo.getServer_id(), rebateDetailInfo.getServer_name(), rebateDetailInfo.getRecharge_time(), rebateDetailInfo.getRecharge_amount(),
                                rebateDetailInfo.getRole_id(), rebateDetailInfo.getRole_name(), rebateDetailInfo.getRebate_id(),rebateDetailInfo.getRemark());
                        FLSQSubmitActivity.startAction(mContext, canRebateListBean, true, 1000);
                        break;
                }
                break;
        }
    }
}
