/*
 * Lets the user view and edit one real-name field. initView fills the edit box from the cached
 * member info. The save click trims the text, shows a toast and stops if the text is empty, and
 * otherwise sends it through DataRequestUtil.editMemberInfo with the other two arguments empty.
 * The screen closes from inside that request's callback, after the success toast, not straight
 * after the call.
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

public class RealNameActivity extends BaseActivity {
    @BindView(R.id.real_name_edit)
    EditText realNameEdit;
    @BindView(R.id.save_btn)
    Button saveBtn;


    @Override
    public int getLayoutId() {
        return R.layout.act_real_name;
    }

    @Override
    public void initView() {
        showTitle("真实姓名", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        // The box is filled only when a stored name exists, so an empty or missing name leaves it
        // blank.
        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
            String real_name = DataUtil.getMemberInfo(mContext).getReal_name();
            realNameEdit.setText(real_name);
            // Puts the cursor after the last character, so typing adds to the stored name rather
            // than inserting before it.
            realNameEdit.setSelection(real_name.length());
        }
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        String content = realNameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            showShortToast("真实姓名不能为空");
            return;
        }

        // The two empty strings go alongside the name; only the name comes from this screen.
        DataRequestUtil.getInstance(mContext).editMemberInfo(content, "", "", new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo memberInfo) {
                showShortToast("保存成功");
                finish();
            }
        });
    }


}
