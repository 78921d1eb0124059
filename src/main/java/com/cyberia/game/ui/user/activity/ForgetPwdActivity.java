/*
 * Password reset screen: it requests an SMS code for a phone number, then sends the phone, new
 * password and code to ForgetPresenter. Both buttons choose the phone the same way. A valid mobile
 * number typed by the user is used as is; otherwise the mobile stored in the member profile is
 * used; if none is stored, the user is told to bind a phone first. A successful code request
 * starts a 60-second countdown on the send button, driven by handler and countdownRunnable. A
 * successful reset closes this screen and opens LoginActivity.
 */
package com.cyberia.game.ui.user.activity;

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
import com.cyberia.game.ui.user.contract.ForgetContract;
import com.cyberia.game.ui.user.presenter.ForgetPresenter;
import com.cyberia.game.util.DataUtil;

public class ForgetPwdActivity extends BaseActivity<ForgetPresenter> implements ForgetContract.View {


    @BindView(R.id.login_user_edit)
    EditText loginUserEdit;
    @BindView(R.id.login_pwd_edit)
    EditText loginPwdEdit;
    @BindView(R.id.login_code_edit)
    EditText loginCodeEdit;
    @BindView(R.id.send_code_text)
    TextView sendCodeText;
    @BindView(R.id.register_btn)
    Button registerBtn;

    @Override
    public int getLayoutId() {
        return R.layout.act_forget_pwd;
    }

    /**
     * Set from the server's reply in getVerifyCodeSuccess.
     */
    String verifyCode = "";

    @Override
    public void initView() {
        showTitle("忘记密码", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

    }

    @OnClick({R.id.send_code_text, R.id.register_btn})
    public void onViewClicked(View view) {
        // All three inputs are read and trimmed on every click, so input made only of spaces
        // counts as empty.
        String phone = loginUserEdit.getText().toString().trim();
        String pwd = loginPwdEdit.getText().toString().trim();
        String code = loginCodeEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.send_code_text: //获取验证码
                if (StringUtil.isEmpty(phone)) {
                    showShortToast("输入手机号不能为空");
                    return;
                }
                // Example: a typed user name that isn't a mobile number, with a mobile stored in
                // the profile, sends the code to the stored number.
                if(FormatUtil.isMobileNO(phone)){
                    mPresenter.getVerifyCode(phone);
                }else {
                    if(!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())){
                        mPresenter.getVerifyCode(DataUtil.getMemberInfo(mContext).getMobile());
                    }else {
                        showShortToast("请先绑定手机号");
                    }
                }
                break;
            case R.id.register_btn:
                // Checks run in order: phone, password, code. The first empty one shows its toast
                // and stops the click.
                if (StringUtil.isEmpty(phone)) {
                    showShortToast("输入手机号不能为空");
                    return;
                }
                if (StringUtil.isEmpty(pwd)) {
                    showShortToast("输入新密码不能为空");
                    return;
                }
                if (StringUtil.isEmpty(code)) {
                    showShortToast("输入验证码不能为空");
                    return;
                }
                // Uses the same phone rule as the send button, so with unchanged input both
                // requests name the same number.
                if(FormatUtil.isMobileNO(phone)){
                    mPresenter.forgetPwd(phone, pwd, code);
                }else {
                    if(!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())){
                        mPresenter.forgetPwd(DataUtil.getMemberInfo(mContext).getMobile(), pwd, code);
                    }else {
                        showShortToast("请先绑定手机号");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getVerifyCodeFail() {

    }

    @Override
    public void getVerifyCodeSuccess(VerifyCodeInfo verifyCodeInfo) {
        verifyCode = verifyCodeInfo.getVerify_code();
        showShortToast("验证码发送成功");

        // Resetting to 60 and running at once starts the countdown. The button is disabled at the
        // first tick, which blocks a second send while the timer runs. A tick still queued from an
        // earlier success is removed first, so only one countdown runs.
        handler.removeCallbacks(countdownRunnable);
        countdown = 60;
        countdownRunnable.run();
    }


    /**
     * A Handler built without a Looper binds to the thread that creates the activity, so the
     * posted ticks run on the UI thread and may touch sendCodeText.
     */
    Handler handler = new Handler() {
    };

    /**
     * Seconds left on the countdown.
     */
    int countdown = 60;

    /**
     * Each tick with countdown above 0 lowers it, keeps the button disabled, shows the seconds
     * left and reposts itself one second later. At 0 it restores the label and re-enables the
     * button. Example: starting from 60, the first run shows "59s" at once, "0s" appears 59
     * seconds later, and the button returns at 60 seconds.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick that throws does not reach postDelayed, so the countdown stops there with the
            // button as last set.
            try {
                if (countdown > 0) {
                    countdown--;
                    sendCodeText.setEnabled(false);
                    sendCodeText.setText(countdown + "s");
                    handler.postDelayed(countdownRunnable, 1000);
                } else {
                    sendCodeText.setText("发送验证码");
                    sendCodeText.setEnabled(true);
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void forgetPwdSuccess(LoginInfo loginInfo) {
        showShortToast("已成功找回密码，请重新登录！");
        // The screen is finished before the login screen starts, so going back from login does not
        // return to the reset form.
        finish();
        startActivity(LoginActivity.class);
    }


    @Override
    public void forgetPwdFail() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks first keeps queued runs from touching this activity's views after
        // it is destroyed.
        handler.removeCallbacks(countdownRunnable);
        if(countdownRunnable != null){
            countdownRunnable = null;
        }

    }
}
