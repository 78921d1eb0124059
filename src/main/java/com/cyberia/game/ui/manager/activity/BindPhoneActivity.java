/*
 * Binds a phone number to the member account. The user enters a number, requests an SMS code, then
 * submits the number and code through the presenter. Both actions require a non-empty number in
 * valid mobile format, and submitting also requires a non-empty code. A successful code request
 * starts a 60-second countdown on sendCodeText. A successful bind writes the new number into the
 * cached member info, posts to EventBus and refreshes member info before finishing. When started
 * with isSkip set, a skip button goes straight to MainActivity.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FormatUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.contract.BindPhoneContract;
import com.cyberia.game.ui.manager.presenter.BindPhonePresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.View {

    @BindView(R.id.login_phone_edit)
    EditText loginPhoneEdit;
    @BindView(R.id.login_code_edit)
    EditText loginCodeEdit;
    @BindView(R.id.send_code_text)
    TextView sendCodeText;
    @BindView(R.id.save_btn)
    Button saveBtn;

    String verifyCode = "";
    /**
     * The countdown posts to this Handler. It is created with the activity on the main thread, so
     * the task runs where sendCodeText can be changed.
     */
    Handler handler = new Handler() {

    };
    /**
     * Holds the seconds left in the countdown, and is reset to 60 before each countdown starts.
     */
    int countdownSeconds = 60;

    /**
     * Each run takes one second off, shows the remaining seconds with sending disabled, and
     * reschedules itself 1000 ms later. Example: from 60 the first run shows 59s and the 60th
     * shows 0s. The next run finds 0 and restores the label and the button.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // An exception from the view updates is caught, and since nothing is reposted, the
            // countdown simply stops.
            try {
                if (countdownSeconds > 0) {
                    countdownSeconds = countdownSeconds - 1;
                    sendCodeText.setEnabled(false);
                    sendCodeText.setText(countdownSeconds + "s");
                    handler.postDelayed(countdownTask, 1000);
                } else {
                    sendCodeText.setText("发送验证码");
                    sendCodeText.setEnabled(true);
                }
            } catch (Exception e) {

            }

        }

    };

    public static void startAction(Context context, boolean isSkip) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("isSkip", isSkip);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bind_phone;
    }

    @Override
    public void initView() {
        showTitle("绑定手机", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // isSkip defaults to false when the extra is absent, so the skip button appears only when
        // the caller passes true.
        boolean isSkip = getIntent().getBooleanExtra("isSkip", false);
        if (isSkip) {
            showRightBtn("跳过", new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    startActivity(MainActivity.class);
                    finish();
                }
            });
        }

    }

    @OnClick({R.id.send_code_text, R.id.save_btn})
    public void onViewClicked(View view) {
        String phone = loginPhoneEdit.getText().toString();
        String code = loginCodeEdit.getText().toString();
        switch (view.getId()) {
            case R.id.send_code_text:
                if (StringUtil.isEmpty(phone)) {
                    showShortToast("输入手机号不能为空");
                } else {
                    if (FormatUtil.isMobileNO(phone)) {
                        // The countdown starts only in getVerifyCodeSuccess, so a failed request
                        // leaves the send button enabled.
                        mPresenter.getVerifyCode(phone);
                    } else {
                        showShortToast("手机号格式有误，请重新输入");
                    }
                }
                break;
            // The checks run in order: empty phone, phone format, then empty code. The first check
            // that fails shows its toast and stops the bind.
            case R.id.save_btn:
                if (StringUtil.isEmpty(phone)) {
                    showShortToast("输入手机号不能为空");
                    break;
                }
                if (!FormatUtil.isMobileNO(phone)) {
                    showShortToast("手机号格式有误，请重新输入");
                    break;
                }
                if (StringUtil.isEmpty(code)) {
                    showShortToast("输入验证码不能为空");
                    break;
                }

                mPresenter.bindPhone(phone, code);
                break;
        }
    }

    @Override
    public void getVerifyCodeSuccess(VerifyCodeInfo info) {
        verifyCode = info.getVerify_code();
        showShortToast("验证码发送成功");

        countdownSeconds = 60;
        // Calling run directly makes the first tick happen at once, instead of after a one-second
        // delay.
        countdownTask.run();
    }

    @Override
    public void getVerifyCodeFail() {

    }

    @Override
    public void bindSuccess(LoginInfo info) {
        MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
        // Takes the number from the edit text, trimmed, and writes the updated member info back
        // under sp_key_member_info.
        memberInfo.setMobile(loginPhoneEdit.getText().toString().trim());
        SPUtils.setSharedObjectData(mContext,"sp_key_member_info",memberInfo);
        showShortToast("手机号绑定成功");
        // EventBus subscribers receive this after the local cache has already been updated.
        EventBus.getDefault().post(1000);
        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo memberInfo) {
                // The screen closes only after the member info request calls back.
                finish();
            }
        });
    }

    @Override
    public void bindFail() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops the countdown from updating views after the screen is
        // destroyed.
        handler.removeCallbacks(countdownTask);
        if (countdownTask != null) {
            countdownTask = null;
        }
    }
}
