/*
 * Callbacks a presenter receives as its host is created, started, paused, stopped and destroyed,
 * and as its view is built.
 */
package com.kj.lib.base;

/**
 * Presenter生命周期回调接口
 *
 */
@SuppressWarnings("unused")
public interface IPresenterLifeCycle {
    void onMvpCreate();

    void onMvpStart();

    void onMvpResume();

    void onMvpPause();

    void onMvpStop();

    void onMvpDestroy();


    void onCreateView();

    void onDestroyView();
}
