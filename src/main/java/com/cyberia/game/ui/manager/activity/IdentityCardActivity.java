/*
 * Lets the user enter or correct the real name and identity card number held in the member info
 * and submits them to the server. initView prefills both fields from DataUtil, and the save button
 * validates the input before calling editMemberInfo, whose callback posts an EventBus event and
 * closes the screen.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FormatUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

import java.text.ParseException;

/**
 * 实名绑定身份证
 */

public class IdentityCardActivity extends BaseActivity {

    @BindView(R.id.real_name_edit)
    EditText realNameEdit;
    @BindView(R.id.identity_card_edit)
    EditText identityCardEdit;
    @BindView(R.id.save_btn)
    Button saveBtn;

    @Override
    public int getLayoutId() {
        return R.layout.act_identity_card;
    }

    @Override
    public void initView() {
        showTitle("实名认证", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                IdentityCardActivity.this.finish();
            }
        });
        // Each field is filled only when the stored value is non-empty, and the cursor is placed
        // at its end for editing.
        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card())) {
            String idCard = DataUtil.getMemberInfo(mContext).getIdentity_card();
            identityCardEdit.setText(idCard);
            identityCardEdit.setSelection(idCard.length());
        }

        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
            String realName = DataUtil.getMemberInfo(mContext).getReal_name();
            realNameEdit.setText(realName);
            realNameEdit.setSelection(realName.length());

        }


    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {

        final String realName = realNameEdit.getText().toString().trim();
        final String userIdNum = identityCardEdit.getText().toString().trim();

        // Checks run in order and stop at the first failure: empty name, emoji in the name, empty
        // number, then the number's format.
        if (StringUtil.isEmpty(realName)) {
            showShortToast("真实姓名不能为空");
        } else if (StringUtil.isEmoji(realName)) {
            showShortToast("真实姓名不能包含表情符号哦");
        } else if (StringUtil.isEmpty(userIdNum)) {
            showShortToast("身份证不能为空");
        } else {
            try {
                if (!FormatUtil.IDCardValidate(userIdNum)) {
                    showShortToast("输入身份证号码无效");
                    return;
                }
            } catch (ParseException e) {
                showShortToast("输入身份证号码无效");
                e.printStackTrace();
                return;
            }

            // The third argument is passed as an empty string; on success the integer 1000 is
            // posted on the default EventBus before the toast and finish.
            DataRequestUtil.getInstance(mContext).editMemberInfo(realName, userIdNum, "", new MemberInfoCallBack() {
                @Override
                public void getCallBack(MemberInfo memberInfo) {
                    EventBus.getDefault().post(1000);
                    showShortToast("保存成功");
                    finish();
                }
            });
        }
    }
}
