/*
 * Registration screen that checks input locally and hands network work to RegisterPresenter, which
 * reports back through the RegisterContract.View callbacks. A username that passes the
 * mobile-number check shows a verification-code row, must come with a code and registers directly.
 * Any other username registers without a code and then sends the user to bind a phone. A
 * successful code request starts a one-second Handler countdown that keeps the send-code view
 * disabled, and the flag set at submit time decides where registerSuccess navigates.
 */
package com.cyberia.game.ui.user.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FormatUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.user.contract.RegisterContract;
import com.cyberia.game.ui.user.presenter.RegisterPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.login_user_edit)
    EditText loginUserEdit;
    @BindView(R.id.login_pwd_edit)
    EditText loginPwdEdit;
    @BindView(R.id.login_ensure_pwd_edit)
    EditText loginEnsurePwdEdit;
    @BindView(R.id.agree_image)
    ImageView agreeImage;
    @BindView(R.id.user_protocol_text)
    TextView userProtocolText;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.login_code_edit)
    EditText loginCodeEdit;
    @BindView(R.id.send_code_text)
    TextView sendCodeText;
    @BindView(R.id.code_linear)
    LinearLayout codeLinear;

    @BindView(R.id.header_parent)
    LinearLayout headLinear;

    /**
     * Set in onViewClicked just before each register request and read in registerSuccess; true
     * when the username was not a mobile number.
     */
    boolean bindPhoneAfterRegister=false;
    String verifyCode="";
    @Override
    public int getLayoutId() {
        return R.layout.act_register;
    }

    @Override
    public void initView() {
        // The header is only ever made visible here, so when the resource is false it keeps the
        // visibility the layout gives it.
        if(getResources().getBoolean(R.bool.is_show_register_header)){
            headLinear.setVisibility(View.VISIBLE);
        }
        showTitle("注册账号", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        loginUserEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked again on every edit, so the code row appears and disappears as the raw
                // text becomes or stops being a mobile number.
                if(FormatUtil.isMobileNO(s.toString())){
                    codeLinear.setVisibility(View.VISIBLE);
                }else{
                    codeLinear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Created while the activity is built on the main thread, so the posted countdown ticks run
     * there and may update views.
     */
    Handler handler=new Handler();
    /**
     * Remaining seconds, reset to 60 before each new countdown.
     */
    int countdownSeconds=60;
    Runnable countdownRunnable=new Runnable() {
        @Override
        public void run() {
            try {
                // Starting from 60, the first run shows 59s and each later run a second apart
                // counts down by one. The run that reaches 0 shows 0s and posts once more, and
                // that last run restores the label and enables the view, about 60 seconds in all.
                if(countdownSeconds>0){
                    countdownSeconds--;
                    sendCodeText.setEnabled(false);
                    sendCodeText.setText(countdownSeconds+"s");
                    handler.postDelayed(countdownRunnable,1000);
                }else{
                    sendCodeText.setText("发送验证码");
                    sendCodeText.setEnabled(true);
                }
            }catch (Exception ex){
            }
        }
    };
    @Override
    public void registerSuccess() {
        // Reports an analytics event carrying the trimmed username before leaving the screen.
        Map<String, String> map = new HashMap<>();
        map.put("username", loginUserEdit.getText().toString().trim());
        MobclickAgent.onEvent(mContext, "001", map);

        // A non-mobile username still has no phone attached, so that path goes to phone binding
        // instead of the main screen.
        if(bindPhoneAfterRegister){
            showShortToast("请绑定您的手机号");
            BindPhoneActivity.startAction(mContext, true);
            finish();
        }else{
            showShortToast("注册成功");
            startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void registerFail() {

    }

    @Override
    public void getVerifyCodeSuccess(VerifyCodeInfo verifyCodeInfo) {
        verifyCode=verifyCodeInfo.getVerify_code();
        showShortToast("验证码发送成功");
        // Removing any pending tick before the reset stops two countdown chains from running at
        // once when a code is requested again.
        handler.removeCallbacks(countdownRunnable);
        countdownSeconds=60;
        // Runs the first tick right away on this thread instead of posting it, so the label
        // changes at once.
        countdownRunnable.run();
    }

    @OnClick({R.id.register_btn,R.id.send_code_text})
    public void onViewClicked(View view) {
        // All four fields are read and trimmed for either view, so outer spaces never reach the
        // presenter.
        String userName = loginUserEdit.getText().toString().trim();
        String userPwd = loginPwdEdit.getText().toString().trim();
        String userEnsurePwd = loginEnsurePwdEdit.getText().toString().trim();
        String codeStr = loginCodeEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.send_code_text:
                // A code is requested only for a non-empty mobile number, and each failed check
                // shows a toast and returns without calling the presenter.
                if (StringUtil.isEmpty(userName)){
                    showShortToast("输入手机号不能为空");
                    return;
                }
                if (!FormatUtil.isMobileNO(userName)){
                    showShortToast("输入手机号格式不正确");
                    return;
                }
                mPresenter.getVerifyCode(userName);
                break;
            case R.id.register_btn:
                if (StringUtil.isEmpty(userName)){
                    showShortToast("输入用户不能为空");
                    return;
                }
                if (StringUtil.isEmpty(userPwd)){
                    showShortToast("输入密码不能为空");
                    return;
                }
                if (StringUtil.isEmpty(userEnsurePwd)){
                    showShortToast("确认密码不能为空");
                    return;
                }
                // Compared after trimming, so passwords that differ only in outer spaces count as
                // equal.
                if(!userPwd.equals(userEnsurePwd)){
                    showShortToast("新密码输入不一致");
                    return;
                }
                // Same mobile check as the text watcher, here applied to the trimmed text.
                if(FormatUtil.isMobileNO(userName)){
                    if (StringUtil.isEmpty(codeStr)){
                        showShortToast("输入验证码不能为空");
                        return;
                    }
                    // The flag is set before the request because registerSuccess reads it when the
                    // presenter reports back.
                    bindPhoneAfterRegister=false;
                    // A mobile username goes in the first argument together with the code.
                    mPresenter.register(userName, userPwd, "", codeStr);
                }else{
                    bindPhoneAfterRegister=true;
                    // Any other username goes in the third argument, with empty first and code
                    // arguments.
                    mPresenter.register("", userPwd, userName, "");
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
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the countdown from updating views after the activity is
        // destroyed.
        handler.removeCallbacks(countdownRunnable);
        if(countdownRunnable!=null){
            countdownRunnable=null;
        }
    }
}
