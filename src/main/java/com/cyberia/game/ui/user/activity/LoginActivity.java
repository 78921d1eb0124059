/*
 * Login screen. It shows a logo chosen from resources, prefills the saved user name, and sends the
 * credentials to LoginPresenter. Input that is a valid mobile number goes in the phone slot of
 * login; anything else goes in the third slot as a user name. It also opens RegisterActivity and
 * ForgetPwdActivity, and closes itself when loginSuccess is called.
 */
package com.cyberia.game.ui.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.cyberia.game.ui.user.contract.LoginContract;
import com.cyberia.game.ui.user.presenter.LoginPresenter;
import com.cyberia.game.util.DataRequestUtil;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.login_head_icon)
    ImageView loginHeadIcon;
    @BindView(R.id.login_user_edit)
    EditText loginUserEdit;
    @BindView(R.id.login_pwd_edit)
    EditText loginPwdEdit;
    @BindView(R.id.forget_pwd_btn)
    TextView forgetPwdBtn;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.register_btn)
    TextView registerBtn;

    @Override
    public int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    public void initView() {
        showTitle("登录", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // When is_merge_app is set, the saved sp_key_channel flag picks one of two logos.
        // Otherwise the login_head_icon integer picks one of four, and a value outside 1 to 4
        // leaves the layout's own image.
        if (getResources().getBoolean(R.bool.is_merge_app)) {
            if(SPUtils.getSharedBooleanData(mContext, "sp_key_channel", false)){
                loginHeadIcon.setImageResource(R.mipmap.login_logo);
            }else {
                loginHeadIcon.setImageResource(R.mipmap.login_logo_985);
            }
        } else {
            switch (getResources().getInteger(R.integer.login_head_icon)) {
                case 1:
                    loginHeadIcon.setImageResource(R.mipmap.login_logo);
                    break;
                case 2:
                    loginHeadIcon.setImageResource(R.mipmap.login_logo_985);
                    break;
                case 3:
                    loginHeadIcon.setImageResource(R.mipmap.login_logo_9917);
                    break;
                case 4:
                    loginHeadIcon.setImageResource(R.mipmap.login_logo_ygp);
                    break;
            }
        }

        // The saved name is prefilled with the cursor at its end, so typing continues after it; an
        // empty name leaves the field alone.
        String userName = SPUtils.getUserName(mContext);
        if (!StringUtil.isEmpty(userName)) {
            loginUserEdit.setText(SPUtils.getUserName(mContext));
            loginUserEdit.setSelection(userName.length());
        }
    }

    @Override
    public void loginSuccess(LoginInfo loginInfo) {
        finish();
    }

    @Override
    public void loginFail() {

    }

    @OnClick({R.id.register_btn, R.id.login_btn, R.id.forget_pwd_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_btn:
                startActivity(RegisterActivity.class);
                break;
            case R.id.login_btn:
                // Trimmed, so input made only of whitespace fails the emptiness checks below.
                String phone = loginUserEdit.getText().toString().trim();
                String pwd = loginPwdEdit.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    showShortToast("输入用户不能为空");
                    return;
                }
                if (StringUtil.isEmpty(pwd)) {
                    showShortToast("输入密码不能为空");
                    return;
                }
                // The config and activity fetches and the flag reset run once input passes the
                // checks, before login is sent and whatever its result.
                DataRequestUtil.getInstance(mContext).getConfigData();
                DataRequestUtil.getInstance(mContext).getActivity();
                SPUtils.setSharedBooleanData(mContext, "sp_key_is_get_activity_first_open", false);


                // Example: input accepted by isMobileNO is sent as the phone with an empty name;
                // input such as "player01" is sent as the name with an empty phone.
                if(FormatUtil.isMobileNO(phone)){
                    mPresenter.login(phone, pwd, "");
                }else {
                    mPresenter.login("", pwd, phone);

                }
                break;

            case R.id.forget_pwd_btn:
                startActivity(ForgetPwdActivity.class);
                break;
            default:
                break;
        }
    }
}
