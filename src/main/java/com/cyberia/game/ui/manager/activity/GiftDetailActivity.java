/*
 * Shows the detail page for one gift. startAction packs the id, the name and a received flag into
 * the intent, and initView uses the name as the page title and asks the presenter for details by
 * id. getDetailSuccess then fills the views and keeps the gift info. Tapping the receive button
 * sends a receive request for the kept gift id when the user is logged in, and opens the login
 * screen otherwise. A tap needs getDetailSuccess to have run first, because the gift id comes from
 * the info it stores.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GiftDetailInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.GiftCallBack;
import com.cyberia.game.ui.manager.contract.GiftDetailContract;
import com.cyberia.game.ui.manager.presenter.GiftDetailPresenter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

public class GiftDetailActivity extends BaseActivity<GiftDetailPresenter> implements GiftDetailContract.View {

    @BindView(R.id.game_icon)
    ImageView gameIcon;

    @BindView(R.id.game_name)
    TextView gameName;

    @BindView(R.id.gift_deadline)
    TextView giftDeadline;

    @BindView(R.id.gift_info)
    TextView giftInfo;

    @BindView(R.id.gift_use_info)
    TextView giftUseInfo;

    @BindView(R.id.game_info)
    TextView gameInfo;
    @BindView(R.id.receive_btn)
    Button receiveBtn;

    /**
     * Set only in getDetailSuccess; onViewClicked reads the gift id from it.
     */
    GiftDetailInfo.GiftInfoBean giftInfoBean;

    /**
     * The extra keys "id", "name" and "isReceive" must match the keys read in initView and
     * getDetailSuccess.
     */
    public static void startAction(Context context, String id, String giftName, boolean isReceive) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", giftName);
        intent.putExtra("isReceive", isReceive);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_gift_detail;
    }

    @Override
    public void initView() {
        showTitle(getIntent().getStringExtra("name"), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        // The result comes back through getDetailSuccess or getDetailFail.
        mPresenter.getDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void getDetailSuccess(GiftDetailInfo info) {

        giftInfoBean = info.getGift_info();

        // A missing extra reads as false, so the button is shown unless the caller passed true.
        if (!getIntent().getBooleanExtra("isReceive", false)) {//领取按钮显示
            receiveBtn.setVisibility(View.VISIBLE);
        }

        ImageLoaderUtils.display(mContext, gameIcon, giftInfoBean.getNew_image().getSource(), R.mipmap.game_icon);
        // A null or empty gift name shows as blank text.
        gameName.setText(StringUtil.isEmpty(giftInfoBean.getGift_name()) ? "" : giftInfoBean.getGift_name());
        // The deadline string is parsed as a whole number of seconds and multiplied by 1000 to get
        // milliseconds, so "1700000000" becomes 1700000000000. Long.decode throws on null or
        // non-numeric text, and it also reads "0x" prefixes as hex and a leading 0 as octal.
        giftDeadline.setText("有效期：" + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(giftInfoBean.getGift_dealine()) * 1000));

        giftInfo.setText(giftInfoBean.getGift_desc());

        giftUseInfo.setText(giftInfoBean.getGift_introduce());
        gameInfo.setText(giftInfoBean.getGame_desc());
    }

    @Override
    public void getDetailFail() {

    }

    @OnClick(R.id.receive_btn)
    public void onViewClicked() {
        if (DataUtil.isLogin(mContext)) {
            // A returned code string is shown in a confirm dialog.
            DataRequestUtil.getInstance(mContext).receiveGift(giftInfoBean.getGift_id(), new GiftCallBack() {
                @Override
                public void getCallBack(String code) {
                    DialogUtil.showEnsureDialogView(mContext, code, "复制", new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                        }
                    });
                }
            });
        } else {
            // The receive itself is not retried after login; the user has to tap again.
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

}
