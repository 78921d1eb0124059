/*
 * Lets the member edit a nickname. The field starts with the stored nickname, and the save button
 * checks the trimmed text before sending it through DataRequestUtil. On a successful callback the
 * activity posts the value 1000 on the default EventBus, shows a toast and closes.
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
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

public class NickNameActivity extends BaseActivity {

    @BindView(R.id.real_name_edit)
    EditText realNameEdit;
    @BindView(R.id.save_btn)
    Button saveBtn;

    @Override
    public int getLayoutId() {
        return R.layout.act_nick_name;
    }

    @Override
    public void initView() {
        showTitle("昵称", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        // The stored member info is read twice; the edit is filled only when a nickname exists,
        // with the cursor placed after its last character.
        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getNick_name())){
            String name = DataUtil.getMemberInfo(mContext).getNick_name();
            realNameEdit.setText(name);
            realNameEdit.setSelection(name.length());
        }
    }

    @OnClick({R.id.save_btn})
    public void onViewClicked() {
        String name = realNameEdit.getText().toString().trim();
        // Checks run in order, empty then emoji then length, and only the first failure is
        // reported.
        if (StringUtil.isEmpty(name)){
            showShortToast("昵称不能为空");
        }else if (StringUtil.isEmoji(name)){
            showShortToast("昵称不能包含表情符号哦");
        }else if (name.length() > 9){
            showShortToast("昵称内容长度不能超过9位哦");
        }else {
            DataRequestUtil.getInstance(mContext).editMemberInfo("", "", name, new MemberInfoCallBack() {
                @Override
                public void getCallBack(MemberInfo data) {
                    // The event is posted before finish, so subscribers hear of the change before
                    // this screen closes.
                    EventBus.getDefault().post(1000);
                    showShortToast("保存成功");
                    finish();
                }
            });
        }
    }
}
