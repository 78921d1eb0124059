/*
 * Base presenter holding a context, the view (the owning activity or fragment) and an RxManager.
 * create() searches the owner's class hierarchy for the presenter type given as a generic
 * argument, instantiates it, and attach() fills its fields.
 */
package com.cyberia.common.base;

import android.content.Context;

import com.cyberia.common.baserx.RxManager;

/**
 * Presenter 基类：mContext 与 mView 由 BaseActivity / BaseFragment 创建 Presenter 时赋值
 */
public abstract class BasePresenter<V> {
    protected Context mContext;
    protected V mView;
    protected RxManager mRxManage = new RxManager();

    /**
     * The cast is unchecked, so a view of the wrong type only fails later, when mView is used as
     * V.
     */
    void attach(Context context, Object view) {
        mContext = context;
        mView = (V) view;
    }

    /**
     * 按子类声明的泛型参数创建 Presenter，原始类型（无泛型参数）时返回 null
     */
    static <T extends BasePresenter> T create(Object owner, Context context) {
        Class<?> cls = owner.getClass();
        while (cls != null && cls != Object.class) {
            java.lang.reflect.Type type = cls.getGenericSuperclass();
            if (type instanceof java.lang.reflect.ParameterizedType) {
                java.lang.reflect.Type arg = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        // newInstance needs an accessible no-argument constructor; any failure is
                        // rethrown unchecked, which aborts the caller's onCreate or onCreateView.
                        T presenter = (T) ((Class<?>) arg).newInstance();
                        presenter.attach(context, owner);
                        return presenter;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        // Reached for raw types, or when no superclass argument is a BasePresenter class.
        return null;
    }
}
