/*
 * Lets a signed-in user change the login password. The save button checks the three password
 * fields locally and only then passes the old and new passwords to the presenter. On success
 * modifySuccess posts "finishSelfView" on EventBus, clears the stored user data, opens the login
 * screen and closes this one; modifyFail does nothing.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.ui.manager.contract.ModifyPwdContract;
import com.cyberia.game.ui.manager.presenter.ModifyPwdPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter> implements ModifyPwdContract.View {

    @BindView(R.id.login_phone_edit)
    EditText loginPhoneEdit;
    @BindView(R.id.old_pwd_edit)
    EditText oldPwdEdit;
    @BindView(R.id.new_pwd_edit)
    EditText newPwdEdit;
    @BindView(R.id.ensure_new_pwd_edit)
    EditText ensureNewPwdEdit;
    @BindView(R.id.save_btn)
    Button saveBtn;

    @Override
    public int getLayoutId() {
        return R.layout.act_modify_pwd;
    }

    @Override
    public void initView() {
        showTitle("修改登录密码", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                // Values are trimmed, so spaces at either end never reach the presenter and a
                // field of only spaces counts as empty.
                String oldPwd = oldPwdEdit.getText().toString().trim();
                String newPwd = newPwdEdit.getText().toString().trim();
                String ensureNewPwd = ensureNewPwdEdit.getText().toString().trim();

                // Checks stop at the first failure, in this order: empty old, empty new, empty
                // confirm, new same as old, confirm mismatch. E.g. old "abc" and new "abc" shows
                // the same-password toast even if the confirm field differs.
                if(StringUtil.isEmpty(oldPwd)) {
                    showShortToast("输入旧密码不能为空");
                } else if(StringUtil.isEmpty(newPwd)) {
                    showShortToast("输入新密码不能为空");
                } else if(StringUtil.isEmpty(ensureNewPwd)) {
                    showShortToast("输入确认新密码不能为空");
                } else if(oldPwd.equals(newPwd)) {
                    showShortToast("新密码跟旧密码不能相同");
                } else if(!newPwd.equals(ensureNewPwd)) {
                    showShortToast("新密码输入不一致");
                } else {
                    mPresenter.modifyPwd(oldPwd, newPwd);
                }
                break;
        }
    }

    @Override
    public void modifySuccess(LoginInfo info) {
        showShortToast("密码修改成功,请重新登录");
        // Posted before the data is cleared and the login screen opens, so any subscriber waiting
        // for this string can close itself.
        EventBus.getDefault().post("finishSelfView");
        DataUtil.clearData(mContext);
        startActivity(LoginActivity.class);
        finish();
    }

    /**
     * Nothing is reset on failure, so the fields keep their text for another try.
     */
    @Override
    public void modifyFail() {
    }
}
