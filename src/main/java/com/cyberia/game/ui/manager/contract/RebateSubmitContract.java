/*
 * Pairs a view and presenter for a rebate application: submitRebate sends the game, server,
 * account, recharge and role fields, and getSubmitResult loads a stored application by id. The
 * rebateId given to submitSuccess is a String like the ids that getSubmitResult and a resubmission
 * take, so a screen can submit, fetch the result and resubmit with that one id.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.XHUserNameInfo;

/**
 * 返利申请：提交（或驳回后重新提交）和查看申请详情
 */
public interface RebateSubmitContract {


    interface View extends BaseView {
        /**
         * rebateId 是服务器为这次申请返回的 id
         */
        void submitSuccess(String rebateId);

        void submitFail();

        void getSubmitResultSuccess(RebateDetailInfo info);

        void getSubmitResultFail();

        void getXHListSuccess(XHUserNameInfo xhUserNameInfo);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * isBaoHui 为 true 时是驳回后重新提交，走编辑返利申请接口
         */
        public abstract void submitRebate(final String gameId, final String serverId, final String serverName,
                                          final String gameAccount, final String rechargeTime, final String rechargeAmount,
                                          final String roleName, final String roleId, final String remark,
                                          final boolean isBaoHui, final String rebateId);

        //获取返利申请详情
        public abstract void getSubmitResult(final String rebateId);
    }
}
