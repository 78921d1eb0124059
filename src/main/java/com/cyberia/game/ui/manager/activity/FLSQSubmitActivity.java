/*
 * Shows a rebate application form for one rebatable recharge record, fills it from that record and
 * the stored member, and submits it through the presenter. startAction passes the record and an
 * isBaoHui flag as intent extras, and initView reads the record back before filling the fields. On
 * submit the server, role name and role ID must be non-empty. A confirm dialog then calls the
 * presenter, and submitSuccess closes this screen and opens the detail screen for the returned
 * rebate ID. The list passed to getXHListSuccess is kept in xhUserList for the tv_xiaohao picker.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.manager.contract.RebateSubmitContract;
import com.cyberia.game.ui.manager.presenter.RebateSubmitPresenter;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FLSQSubmitActivity extends BaseActivity<RebateSubmitPresenter> implements RebateSubmitContract.View {


    @BindView(R.id.game_name_edit)
    TextView gameNameEdit;

    @BindView(R.id.account_edit)
    TextView accountEdit;

    @BindView(R.id.charge_time_text)
    TextView chargeTimeText;
    @BindView(R.id.charge_money_edit)
    TextView chargeMoneyEdit;
    @BindView(R.id.max_money_text)
    TextView maxMoneyText;
    @BindView(R.id.game_qufu_edit)
    ClearableEditText gameQufuEdit;
    @BindView(R.id.game_js_edit)
    ClearableEditText gameJsEdit;
    @BindView(R.id.game_jsid_edit)
    ClearableEditText gameJsidEdit;
    @BindView(R.id.game_note_edit)
    ClearableEditText gameNoteEdit;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.tv_xiaohao)
    TextView tvXiaohao;
    /**
     * The record being applied for, read from the "info" extra in initView. initData and the
     * submit callback both dereference it, so it must be set before either runs.
     */
    CanRebateInfo.CanRebateListBean rebateItem;

    /**
     * Casts context to Activity so the result returns to the caller's onActivityResult with
     * requestCode; a non-Activity context throws ClassCastException. isBaoHui is read back only
     * when the presenter is called.
     */
    public static void startAction(Context context, CanRebateInfo.CanRebateListBean bean, boolean isBaoHui, int requestCode) {
        Intent intent = new Intent(context, FLSQSubmitActivity.class);
        intent.putExtra("info", bean);
        intent.putExtra("isBaoHui", isBaoHui);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_flsq_submit;
    }

    @Override
    public void initView() {
        // Must run before initData, which reads every field from rebateItem.
        rebateItem = (CanRebateInfo.CanRebateListBean) getIntent().getSerializableExtra("info");
        initData();
        showTitle("返利申请", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        gameNameEdit.setText(rebateItem.getGame_name());
        accountEdit.setText(DataUtil.getMemberInfo(mContext).getMember_name());
        // The record holds the recharge time as a numeric string in seconds, and multiplying by
        // 1000 gives milliseconds, so "1700000000" becomes 1700000000000. Long.decode also reads a
        // leading "0x" as hex and a leading "0" as octal, and throws NumberFormatException on
        // non-numeric text.
        chargeTimeText.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(rebateItem.getLast_recharge_time()) * 1000));
        chargeMoneyEdit.setText(rebateItem.getCan_rebate_amount());
        // The editable fields are prefilled only when the record has a value, so the user types in
        // whatever the record lacks.
        if (!StringUtil.isEmpty(rebateItem.getRole_name())) {
            gameJsEdit.setText(rebateItem.getRole_name());
        }
        if (!StringUtil.isEmpty(rebateItem.getRole_id())) {
            gameJsidEdit.setText(rebateItem.getRole_id());
        }
        if (!StringUtil.isEmpty(rebateItem.getServer_name())) {
            gameQufuEdit.setText(rebateItem.getServer_name());
        }
        if (!StringUtil.isEmpty(rebateItem.getRemark())) {
            gameNoteEdit.setText(rebateItem.getRemark());
        }
    }


    /**
     * One handler serves three clickable views, switched on view ID. charge_time_text has no case,
     * so a click on it passes through the switch with no action.
     */
    @OnClick({R.id.charge_time_text, R.id.submit_btn, R.id.tv_xiaohao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xiaohao:
                showXHUserNameListData();
                break;
            case R.id.submit_btn:
                // These values are read at click time and captured as finals, so the confirm
                // callback submits the same text that passed the checks below.
                final String serverName = gameQufuEdit.getText().toString();
                final String roleName = gameJsEdit.getText().toString();
                final String roleId = gameJsidEdit.getText().toString();
                final String note = gameNoteEdit.getText().toString();
                // The checks run in this order and stop at the first empty field, so one tap shows
                // at most one toast. The note may be empty.
                if (StringUtil.isEmpty(serverName)) {
                    showShortToast("游戏区服不能为空");
                    return;
                }
                if (StringUtil.isEmpty(roleName)) {
                    showShortToast("角色名不能为空");
                    return;
                }
                if (StringUtil.isEmpty(roleId)) {
                    showShortToast("角色ID不能为空");
                    return;
                }
                // Nothing is sent until the user confirms. The callback then reads the member name
                // again and passes the record's IDs, recharge time and amount to the presenter
                // along with the typed text.
                DialogUtil.showFlsqSubmitView(mContext, new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        String accountName = DataUtil.getMemberInfo(mContext).getMember_name();
                        // isBaoHui defaults to false when the extra is absent.
                        mPresenter.submitRebate(rebateItem.getGame_id(), rebateItem.getServer_id(), serverName, accountName, rebateItem.getLast_recharge_time(), rebateItem.getCan_rebate_amount(), roleName, roleId, note, getIntent().getBooleanExtra("isBaoHui", false), rebateItem.getRebate_id());
                    }
                });

                break;
        }
    }

    /**
     * Starts empty and is replaced wholesale by getXHListSuccess. The picker stays closed until
     * the list holds at least one entry.
     */
    List<XHUserNameInfo.XhListBean> xhUserList = new ArrayList<>();

    /**
     * Does nothing when the list is null or empty. Otherwise the chosen entry's alias replaces the
     * tv_xiaohao text and the text turns black.
     */
    private void showXHUserNameListData() {
        if (xhUserList != null && xhUserList.size() > 0) {
            DialogUtil.showSelectXHListDialogView(mContext, xhUserList, new XHUserNameCallBack() {
                @Override
                public void getCallBack(XHUserNameInfo.XhListBean item) {
                    tvXiaohao.setText(item.getXh_alias());
                    tvXiaohao.setTextColor(getResources().getColor(R.color.black));
                }
            });
        }
    }

    /**
     * Appends the year, then the month and day, each padded to two digits. The picker counts
     * months from 0, so May (month 4) and day 7 give "0507". The picker opens on today's date.
     */
    public void showDatePickerDialog(Activity activity, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(year + "");
                        month = month + 1;
                        if (month < 10) {
                            sb.append("0" + month);
                        } else {
                            sb.append(month + "");
                        }
                        if (dayOfMonth < 10) {
                            sb.append("0" + dayOfMonth);
                        } else {
                            sb.append(dayOfMonth + "");
                        }
                        textView.setText(sb.toString());
                    }
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * This screen is finished before the detail screen opens, so going back from the detail screen
     * skips this form.
     */
    @Override
    public void submitSuccess(String rebateId) {
        finish();
        FlsqDetailActivity.startAction(mContext, rebateId, true);
    }

    @Override
    public void submitFail() {

    }

    @Override
    public void getSubmitResultSuccess(RebateDetailInfo info) {

    }

    @Override
    public void getSubmitResultFail() {

    }

    @Override
    public void getXHListSuccess(XHUserNameInfo info) {
        // Replaces the cached list. A null list leaves the picker closed, because
        // showXHUserNameListData checks for null.
        this.xhUserList = info.getXh_list();
    }
}
