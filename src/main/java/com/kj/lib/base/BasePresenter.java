/*
 * Presenter base that holds its view through a weak reference, so the presenter never keeps the
 * view alive; the lifecycle callbacks are empty defaults for subclasses to override.
 */
package com.kj.lib.base;

import java.lang.ref.WeakReference;

/**
 * 所有Presenter的基类
 *
 */
//封装了 Presenter的生命周期
public abstract class BasePresenter<V> implements IPresenterLifeCycle{

    protected WeakReference<V> mViewRef;

    //绑定视图接口
    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);

    }

    //获取当前视图对象
    @SuppressWarnings("unused")
    protected V getView() {
        // Throws if attachView was never called or dettachView has already run, since mViewRef is
        // then null; check isViewAttached first.
        return mViewRef.get();
    }

    //判断View是否被绑定
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;

    }

    //清除绑定关系
    public void dettachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    @Override
    public void onMvpCreate() {

    }

    @Override
    public void onMvpStart() {

    }

    @Override
    public void onMvpResume() {

    }

    @Override
    public void onMvpPause() {

    }

    @Override
    public void onMvpStop() {
    }

    @Override
    public void onMvpDestroy() {
    }

    @Override
    public void onCreateView() {
    }

    @Override
    public void onDestroyView() {
    }
}
