/*
 * Shows contact details for several support channels and opens the matching channel when its
 * button is tapped. initView asks the presenter for the contact data; getContactSuccess stores it
 * and appends each value to its label. Until that arrives serviceInfo is null and the contact
 * buttons do nothing. Three buttons open an app by number or group key after checking that its
 * package is installed, and one dials the phone number.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.ServiceInfo;
import com.cyberia.game.ui.manager.contract.MyServiceContract;
import com.cyberia.game.ui.manager.presenter.MyServicePresenter;
import com.cyberia.game.util.DeviceUtil;

/**
 * 功能:我的客服
 */
public class MyServiceActivity extends BaseActivity<MyServicePresenter> implements MyServiceContract.View {

    @BindView(R.id.tv_back_setting)
    TextView tvBack;
    @BindView(R.id.game_service_way)
    TextView gameServiceWay;
    @BindView(R.id.game_contact_btm)
    Button gameContactBtm;
    @BindView(R.id.fl_service_way)
    TextView flServiceWay;
    @BindView(R.id.fl_contact_btm)
    Button flContactBtm;
    @BindView(R.id.kf_service_way)
    TextView kfServiceWay;
    @BindView(R.id.kf_contact_btm)
    Button kfContactBtm;
    @BindView(R.id.jl_service_way)
    TextView jlServiceWay;
    @BindView(R.id.jl_contact_btm)
    Button jlContactBtm;
    /**
     * Null until getContactSuccess; every contact branch checks it before use.
     */
    ServiceInfo serviceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_my_service;
    }

    @Override
    public void initView() {
        // Turns off fitting to the system windows for this screen only.
        setFitsSystemWindows(false);
        mPresenter.getContact();
    }

    @Override
    public void getContactSuccess(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
        // append keeps the label's own text and adds the value after it; a second success would
        // append the values again.
        flServiceWay.append(serviceInfo.getRebeta_qq());
        gameServiceWay.append(serviceInfo.getGame_qq());
        kfServiceWay.append(serviceInfo.getContact_tel());
        jlServiceWay.append(serviceInfo.getQq_group());
    }

    /**
     * On failure serviceInfo stays null, so the contact buttons stay inert.
     */
    @Override
    public void getContactFail() {

    }

    @OnClick({R.id.tv_back_setting, R.id.fl_contact_btm, R.id.game_contact_btm, R.id.kf_contact_btm, R.id.jl_contact_btm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_setting:
                finish();
                break;
            case R.id.game_contact_btm:
                if (serviceInfo != null) {
                    // The package check comes first so the user gets a toast instead of a launch
                    // that cannot work.
                    if (DeviceUtil.checkApkExist(mContext, "com.tencent.mobileqq")) {
                        DeviceUtil.skipQQ(mContext, serviceInfo.getGame_qq());
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                }
                break;
            case R.id.fl_contact_btm:
                if (serviceInfo != null) {
                    if (DeviceUtil.checkApkExist(mContext, "com.tencent.mobileqq")) {
                        DeviceUtil.skipQQ(mContext, serviceInfo.getRebeta_qq());
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                }
                break;
            case R.id.kf_contact_btm:
                if (serviceInfo != null) {
                    // The phone button has no install check and passes the contact number straight
                    // to DeviceUtil.call.
                    DeviceUtil.call(mContext, serviceInfo.getContact_tel());
                }
                break;
            case R.id.jl_contact_btm:
                if (serviceInfo != null) {
                    if (DeviceUtil.checkApkExist(mContext, "com.tencent.mobileqq")) {
                        // Joins with game_group_key, not the qq_group value that the label shows.
                        DeviceUtil.joinQQGroup(mContext, serviceInfo.getGame_group_key());
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                }
                break;
        }
    }
}
