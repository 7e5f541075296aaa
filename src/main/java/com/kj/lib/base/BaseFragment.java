/*
 * Base fragment that inflates a subclass layout, binds ButterKnife views, subscribes to EventBus
 * and then hands off to initView and initData. The subscription made in onCreateView is undone in
 * onDestroyView, so each created view registers exactly once.
 */
package com.kj.lib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kj.lib.base.model.EventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fragment 基础类
 * 封装了EventBus 、 ButterKnife
 */
public abstract class BaseFragment extends Fragment {
	private Unbinder unbinder;
	protected Context mContext;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parent = onCreateView(inflater, container);
		// Bound before initView runs, so fields injected by ButterKnife can be used there.
		unbinder = ButterKnife.bind(this,parent);
		// Paired with unregister in onDestroyView; registering the same subscriber twice makes
		// EventBus throw, so the two calls must stay balanced.
		EventBus.getDefault().register(this);
		initView(parent);
		initData();
		return parent;
	}

	/**
	 * Receives posted EventBusBean objects on the main thread and forwards non-null ones to
	 * messageEvent, which does nothing unless overridden.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventBusBean messageEvent){
		if (messageEvent != null)
			messageEvent(messageEvent);
	}

	protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

	/**
	 * 初始化控件
	 *
	 * @param root
	 */
	protected abstract void initView(View root);

	/**
	 * 初始化一些数据
	 */
	protected abstract void initData();


	/**
	 * 处理EventBus返回的事件
	 * @param messageEvent
	 */
	protected void messageEvent(EventBusBean messageEvent){};

	@Override
	public void onDestroyView() {
			super.onDestroyView();
			EventBus.getDefault().unregister(this);
			if (unbinder != null) {
				unbinder.unbind();
			}

	}
}
