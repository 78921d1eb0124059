/*
 * Lets a member replace the bound phone number. The screen validates input, asks
 * BindPhonePresenter either for a verification code or to bind, and reacts through the
 * BindPhoneContract.View callbacks. A successful code request starts a 60-second countdown on
 * send_code_text, driven by handler, which onDestroy cancels. A successful bind opens
 * BindPhoneActivity and closes this screen.
 */
package com.cyberia.game.ui.manager.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FormatUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.manager.contract.BindPhoneContract;
import com.cyberia.game.ui.manager.presenter.BindPhonePresenter;

/**
 * <p>描述：更换绑定手机号码</p>
 */
public class ReBindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.View {
    @BindView(R.id.login_phone_edit)
    EditText loginPhoneEdit;
    @BindView(R.id.login_code_edit)
    EditText loginCodeEdit;
    @BindView(R.id.send_code_text)
    TextView sendCodeText;
    @BindView(R.id.save_btn)
    Button saveBtn;

    @Override
    public int getLayoutId() {
        return R.layout.act_re_bind_phone;
    }

    @Override
    public void initView() {
        showTitle("更换手机", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.send_code_text, R.id.save_btn})
    public void onViewClicked(View view) {
        String phone = loginPhoneEdit.getText().toString();
        String code = loginCodeEdit.getText().toString();
        switch (view.getId()) {
            case R.id.send_code_text:
                if (StringUtil.isEmpty(phone)) {
                    showShortToast("输入手机号不能为空");
                } else if (FormatUtil.isMobileNO(phone)) {
                    mPresenter.getVerifyCode(phone);
                } else {
                    showShortToast("手机号格式有误，请重新输入");
                }
                break;
            case R.id.save_btn:
                if (StringUtil.isEmpty(phone)) {
                    showShortToast("输入手机号不能为空");
                } else if (!FormatUtil.isMobileNO(phone)) {
                    showShortToast("手机号格式有误，请重新输入");
                } else if (StringUtil.isEmpty(code)) {
                    showShortToast("输入验证码不能为空");
                } else {
                    mPresenter.bindPhone(phone, code);
                }
                break;
        }
    }

    String verifyCode = "";

    @Override
    public void getVerifyCodeSuccess(VerifyCodeInfo bean) {
        verifyCode = bean.getVerify_code();
        showShortToast("验证码发送成功");
        // Resets the count to 60 and runs the first tick at once, so the send button is disabled
        // immediately.
        countdown = 60;
        countdownTask.run();
    }

    @Override
    public void getVerifyCodeFail() {

    }

    @Override
    public void bindSuccess(LoginInfo bean) {
        startActivity(BindPhoneActivity.class);
        finish();
    }

    @Override
    public void bindFail() {

    }

    @SuppressWarnings({"unused", "deprecation"})
    Handler handler = new Handler() {
    };
    int countdown = 60;

    // 60s后可点击TextView
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (countdown > 0) {

                    countdown--;
                    sendCodeText.setEnabled(false);
                    sendCodeText.setText(countdown + "s");
                    handler.postDelayed(countdownTask, 1000);
                } else {
                    sendCodeText.setText("发送验证码");
                    sendCodeText.setEnabled(true);
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks keeps a queued run from touching views after the screen is
        // destroyed.
        handler.removeCallbacks(countdownTask);
        if (countdownTask != null) {
            countdownTask = null;
        }
    }
}
