/*
 * Shows a short summary of one rebate application. initView reads the "rebateId" extra, sets the
 * title and asks the presenter for the record once. getSubmitResultSuccess stores the record and
 * fills the game name, amount, submit time and a coloured status label. Once a record has loaded,
 * the apply button opens FlsqDetailActivity for the same rebate id. The request is made only in
 * initView, so the summary is not refreshed when the screen is shown again.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.manager.contract.RebateSubmitContract;
import com.cyberia.game.ui.manager.presenter.RebateSubmitPresenter;

/**
 * Describe:返利审核结果
 **/
public class FlsqResultActivity extends BaseActivity<RebateSubmitPresenter> implements RebateSubmitContract.View {

    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.apply_status)
    TextView applyStatus;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.time_content)
    TextView timeContent;
    @BindView(R.id.apply_btn)
    Button applyBtn;


    /**
     * An empty string until initView replaces it with the intent extra.
     */
    private String rebateId = "";
    RebateDetailInfo rebateDetailInfo = null;

    /**
     * The context is cast to Activity, so callers must pass an Activity.
     */
    public static void startAction(Context context, String rebateId) {
        Intent intent = new Intent(context, FlsqResultActivity.class);
        intent.putExtra("rebateId", rebateId);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_flsq_result;
    }

    @Override
    public void initView() {
        rebateId = getIntent().getStringExtra("rebateId");
        showTitle("返利申请明细", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FlsqResultActivity.this.finish();
            }
        });
        // Requested in initView, so the record is loaded once per creation of this screen.
        mPresenter.getSubmitResult(rebateId);
    }

    private void initData() {
        if (rebateDetailInfo != null) {
            gameName.setText(rebateDetailInfo.getGame_name());
            // Same amount format as the detail screen, so "50" becomes "+50元".
            moneyText.setText("+" + rebateDetailInfo.getRecharge_amount() + "元");
            try {
                // Seconds from add_time are multiplied by 1000 to get milliseconds. Only this line
                // is inside the try, so a parse failure leaves the time text unset while the
                // status label is still filled.
                timeContent.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(rebateDetailInfo.getAdd_time()) * 1000));
            } catch (Exception e) {

            }
            // Maps status codes to a label and a background: "0" and "1" get orange, "2" green and
            // "-1" red. Any other value leaves the label as the layout defines it.
            switch (rebateDetailInfo.getStatus()) {
                case "0":
                    applyStatus.setText("待审核");
                    applyStatus.setBackgroundResource(R.drawable.orange_hollow_shape_bg);
                    break;
                case "1":
                    applyStatus.setText("待处理");
                    applyStatus.setBackgroundResource(R.drawable.orange_hollow_shape_bg);
                    break;
                case "2":
                    applyStatus.setText("已完成");
                    applyStatus.setBackgroundResource(R.drawable.green_hollow_shape_bg);
                    break;
                case "-1":
                    applyStatus.setText("被驳回");
                    applyStatus.setBackgroundResource(R.drawable.red_big_hollow_shape_bg);
                    break;
            }
            // Set only after a record loads, this replaces the debouncing listener the binding
            // class installed. From then on a click opens the detail screen instead of calling
            // onViewClicked.
            applyBtn.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    FlsqDetailActivity.startAction(mContext, rebateDetailInfo.getRebate_id());
                }
            });
        }
    }


    @Override
    public void submitSuccess(String code) {

    }

    @Override
    public void submitFail() {

    }

    @Override
    public void getSubmitResultSuccess(RebateDetailInfo rebateDetailInfo) {
        // Stored before initData, which reads the field rather than the parameter.
        this.rebateDetailInfo = rebateDetailInfo;
        initData();
    }

    @Override
    public void getSubmitResultFail() {

    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {

    }

    @OnClick(R.id.apply_btn)
    public void onViewClicked() {

    }
}
