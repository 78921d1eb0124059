package com.cyberia.game.ui.main.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.ServiceInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.MessageNumCallBack;
import com.cyberia.game.interfaces.ServiceCallBack;
import com.cyberia.game.ui.TestActivity;
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.CurrencyDetailActivity;
import com.cyberia.game.ui.manager.activity.DownManagerNewActivity;
import com.cyberia.game.ui.manager.activity.FlsqAlreadyViewActivity;
import com.cyberia.game.ui.manager.activity.MessageNewListActivity;
import com.cyberia.game.ui.manager.activity.MyGiftActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.SelfPageActivity;
import com.cyberia.game.ui.manager.activity.SettingActivity;
import com.cyberia.game.ui.manager.activity.TaskWebActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.widget.GuideView;

public class MenuFourActivity extends BaseActivity {

    @BindView(R.id.setting_parent)
    ImageView settingParent;
    @BindView(R.id.my_msg_parent)
    ImageView myMsgParent;
    @BindView(R.id.qq_qun_parent)
    LinearLayout qqQunParent;
    @BindView(R.id.vip_img)
    ImageView vipImg;
    @BindView(R.id.account_parent)
    LinearLayout accountParent;
    @BindView(R.id.my_ptb_parent)
    LinearLayout myPtbParent;
    @BindView(R.id.my_jb_parent)
    LinearLayout myJbParent;
    @BindView(R.id.task_center_parent)
    LinearLayout taskCenterParent;
    @BindView(R.id.my_gift_parent)
    LinearLayout myGiftParent;
    @BindView(R.id.my_flsq_parent)
    LinearLayout myFlsqParent;
    @BindView(R.id.my_game_parent)
    LinearLayout myGameParent;
    @BindView(R.id.hdmx_parent)
    LinearLayout hdmxParent;
    @BindView(R.id.account_safe_parent)
    LinearLayout accountSafeParent;
    @BindView(R.id.my_service_parent)
    LinearLayout myServiceParent;
    @BindView(R.id.task_icon)
    ImageView taskIcon;

    @BindView(R.id.gold_hint_img)
    ImageView goldHintImg;
    @BindView(R.id.gold_hint_parent)
    LinearLayout goldHintParent;
    @BindView(R.id.avatar_image)
    ImageView avatarImage;
    @BindView(R.id.message_unread_text)
    TextView messageUnreadText;
    @BindView(R.id.user_name_text)
    TextView userNameText;
    @BindView(R.id.vip_icon)
    ImageView vipIcon;
    @BindView(R.id.ptb_text)
    TextView ptbText;
    @BindView(R.id.jb_text)
    TextView jbText;

    @BindView(R.id.test_h5_text)
    TextView testH5text;
    @BindView(R.id.nick_name_text)
    TextView nickNameText;
    @BindView(R.id.hg_icon)
    ImageView hgIcon;
    @BindView(R.id.isMy_box)
    CheckBox isMyBox;

    ServiceInfo serviceInfo;
    GuideView taskGuideView, vipGuideView;

    @Override
    public int getLayoutId() {
        return R.layout.act_menu_four;
    }

    @Override
    public void initView() {

        if (getResources().getBoolean(R.bool.is_merge_app)) {
            testH5text.setVisibility(View.VISIBLE);
            isMyBox.setVisibility(View.VISIBLE);
            if (SPUtils.getSharedBooleanData(mContext, "sp_key_channel", false)) {
                isMyBox.setChecked(true);
            } else {
                isMyBox.setChecked(false);
            }

            isMyBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    SPUtils.setSharedBooleanData(mContext, "sp_key_channel", isChecked);
                    showShortToast("请退出应用重新进入！！！");
                }
            });

            testH5text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DataUtil.isLogin(mContext)) {
                        startActivity(TestActivity.class);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
            });
        } else {
            isMyBox.setVisibility(View.GONE);
            testH5text.setVisibility(View.GONE);
        }

        DataRequestUtil.getInstance(mContext).getContactInformation(new ServiceCallBack() {
            @Override
            public void getCallBack(ServiceInfo info) {
                serviceInfo = info;
            }
        });

        initGuideView();
    }


    private void initGuideView() {
        if (DeviceUtil.getVersionCode(mContext) == 10) {
            boolean newVersionFirst = SPUtils.getSharedBooleanData(mContext, "sp_key_is_new_mypage",
                    true);
            if (newVersionFirst) {
                SPUtils.setSharedBooleanData(mContext, "sp_key_is_new_mypage", false);
                View taskGuideItem = LayoutInflater.from(mContext).inflate(R.layout.view_guide_task, null);
                View vipGuideItem = LayoutInflater.from(mContext).inflate(R.layout.view_guide_vip, null);
                taskGuideView = GuideView.Builder.newInstance(this)
                        .setTargetView(taskIcon)
                        .setCustomGuideView(taskGuideItem)
                        .setDirction(GuideView.Direction.BOTTOM)
                        .setShape(GuideView.MyShape.ELLIPSE)
                        .setBgColor(getResources().getColor(R.color.shadow))
                        .setOnclickListener(new GuideView.OnClickCallback() {
                            @Override
                            public void onClickedGuideView() {
                                taskGuideView.hide();
                                vipGuideView.show();
                            }
                        })
                        .build();
                vipGuideView = GuideView.Builder.newInstance(this)
                        .setTargetView(vipImg)
                        .setCustomGuideView(vipGuideItem)
                        .setDirction(GuideView.Direction.BOTTOM)
                        .setShape(GuideView.MyShape.ELLIPSE)
                        .setBgColor(getResources().getColor(R.color.shadow))
                        .setOnclickListener(new GuideView.OnClickCallback() {
                            @Override
                            public void onClickedGuideView() {
                                vipGuideView.hide();
                            }
                        })
                        .build();
                vipGuideView.setOffsetY(-360);
                taskGuideView.show();
            }
        }

    }

    private void showData() {
        if (DataUtil.isLogin(mContext)) {
            //头像
            MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);

            if (!StringUtil.isEmpty(memberInfo.getIcon_link())) {
                ImageLoaderUtils.displayRound(mContext, avatarImage, memberInfo.getIcon_link(), R.mipmap.avatar_default);
            } else {
                avatarImage.setImageResource(R.mipmap.avatar_default);
            }

            if (!StringUtil.isEmpty(memberInfo.getNick_name())) {
                nickNameText.setText(DataUtil.getMemberInfo(mContext).getNick_name());
            } else {
                nickNameText.setText("暂无昵称");
            }
            userNameText.setVisibility(View.VISIBLE);
            userNameText.setText("用户名：" + DataUtil.getMemberInfo(mContext).getMember_name());

            //平台币
            if (!StringUtil.isEmpty(memberInfo.getPlatform_coins())) {
                ptbText.setText(memberInfo.getPlatform_coins());
            } else {
                ptbText.setText("0.00");
            }

            //金币
            if (!StringUtil.isEmpty(memberInfo.getGold_coins())) {
                jbText.setText(memberInfo.getGold_coins());
            } else {
                jbText.setText("0.00");
            }

            //vip信息
            vipIcon.setVisibility(View.VISIBLE);
            //会员等级
            DataUtil.setVipImageView(memberInfo.getVip_level(), vipIcon, hgIcon);

        } else {
            userNameText.setVisibility(View.GONE);
            nickNameText.setText("未登录");
            vipIcon.setVisibility(View.GONE);
            hgIcon.setVisibility(View.GONE);
            avatarImage.setImageResource(R.mipmap.avatar_default);
            ptbText.setText("0.00");
            jbText.setText("0.00");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        boolean isGiftFirstOpen = SPUtils.getSharedBooleanData(mContext, "sp_key_is_get_mission_first_open", true);
        if (isGiftFirstOpen) {
            goldHintParent.setVisibility(View.VISIBLE);
        } else {
            goldHintParent.setVisibility(View.GONE);
        }

        showData();

        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo info) {
                showData();
            }
        });

        DataRequestUtil.getInstance(mContext).getMessageUnReadNum(new MessageNumCallBack() {
            @Override
            public void getCallBack(String num) {
                if (!StringUtil.isEmpty(num)) {
                    int unreadMsgNum = Integer.parseInt(num);
                    if (unreadMsgNum > 0) {
                        messageUnreadText.setVisibility(View.VISIBLE);
                        messageUnreadText.setText(num);
                    } else {
                        messageUnreadText.setVisibility(View.GONE);
                    }
                } else {
                    messageUnreadText.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick({R.id.my_msg_parent, R.id.my_gift_parent, R.id.my_game_parent, R.id.setting_parent,
            R.id.account_safe_parent, R.id.my_flsq_parent,R.id.task_center_parent,
            R.id.account_parent, R.id.qq_qun_parent, R.id.my_service_parent, R.id.my_ptb_parent, R.id.my_jb_parent
            , R.id.hdmx_parent,R.id.vip_img,R.id.gold_hint_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gold_hint_img://金币任务入口引导
                SPUtils.setSharedBooleanData(mContext, "sp_key_is_get_mission_first_open", false);
                goldHintParent.setVisibility(View.GONE);
                break;
            case R.id.setting_parent://设置
                startActivity(SettingActivity.class);
                break;
            case R.id.my_msg_parent://消息
                if (DataUtil.isLogin(mContext)) {
                    startActivity(MessageNewListActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.account_parent://个人中心
                if (DataUtil.isLogin(mContext)) {
                    SelfPageActivity.startAction(mContext, DataUtil.getUserId(mContext), true, "0");
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.my_ptb_parent://平台币
                if (DataUtil.isLogin(mContext)) {
                    PayWebActivity.startAction(mContext, 1);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.my_jb_parent://金币
                if (DataUtil.isLogin(mContext)) {
                    startActivity(TaskWebActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.vip_img://vip引导
                if (DataUtil.isLogin(mContext)) {
                    PayWebActivity.startAction(mContext, 4);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.task_center_parent://中心
                if (DataUtil.isLogin(mContext)) {
                    startActivity(TaskWebActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.my_gift_parent://礼包
                if (DataUtil.isLogin(mContext)) {
                    startActivity(MyGiftActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.my_flsq_parent://返礼申请
                if (DataUtil.isLogin(mContext)) {
                    startActivity(FlsqAlreadyViewActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.my_game_parent://下载管理
                DownManagerNewActivity.startAction(mContext);
                break;
            case R.id.hdmx_parent://活动明细
                if (DataUtil.isLogin(mContext)) {
                    startActivity(CurrencyDetailActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.account_safe_parent://账号安全
                if (DataUtil.isLogin(mContext)) {
                    startActivity(AccountSafeActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.my_service_parent://客服
                WebViewActivity.startAction(mContext, 3);
                break;
            case R.id.qq_qun_parent://QQ群
                if (serviceInfo != null) {
                    if (DeviceUtil.checkApkExist(mContext, "com.tencent.mobileqq")) {
                        DeviceUtil.joinQQGroup(mContext, serviceInfo.getGame_group_key());
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                } else {
                    showShortToast("获取信息失败");
                }
                break;

        }
    }


}
