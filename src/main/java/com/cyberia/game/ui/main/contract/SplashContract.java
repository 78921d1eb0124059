/*
 * Links the splash screen to its presenter. The presenter makes two separate requests, for the
 * splash ad and the home-page material, and each has its own success and failure callback on the
 * view.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.HomePageNewMaterialInfo;
import com.cyberia.game.bean.IndexBannerInfo;

/**
 * 启动页：开屏广告和首页新UI素材
 */
public interface SplashContract {


    interface View extends BaseView {
        void getSplashADSuccess(IndexBannerInfo data);

        void getSplashADFail();

        void getHomePageNewMaterialSuccess(HomePageNewMaterialInfo homePageNewMaterialInfo);

        void getHomePageNewMaterialFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //开屏广告
        public abstract void getSplashAD();

        //首页新手素材
        public abstract void getHomePageNewMaterial();
    }
}
