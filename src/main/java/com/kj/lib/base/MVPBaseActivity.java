/*
 * Base activity that sets the layout, records itself on the ActivityManager stack, subscribes to
 * EventBus, binds views, and creates and attaches a presenter before calling the subclass's
 * onCreate(). onDestroy unbinds the views, unregisters from EventBus and removes the stack entry.
 */
package com.kj.lib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kj.lib.base.model.EventBusBean;
import com.kj.lib.base.utils.ActivityManager;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 父类
 */

public abstract class MVPBaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {

	private Unbinder unbinder;
	protected T mPresenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getContentView());
		//将新的Activity添加到栈
		ActivityManager.getScreenManager().pushActivity(this);
		EventBus.getDefault().register(this);
		// ButterKnife.bind needs setContentView to have run first, or it finds no views.
		unbinder = ButterKnife.bind(this);
		mPresenter = createPresenter();
		if (mPresenter != null) {
			// Unchecked cast: the subclass must itself implement V.
			mPresenter.attachView((V) this);
		}
		// Runs after the presenter is attached, so subclass setup can use mPresenter.
		onCreate();
		PushAgent.getInstance(this).onAppStart();

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventBusBean messageEvent){
		if (messageEvent != null)
			messageEvent(messageEvent);
	}

	protected abstract void onCreate();

	protected void messageEvent(EventBusBean messageEvent){};

	/**
	 * 创建Presenter
	 */
	protected abstract T createPresenter();

	protected abstract int getContentView();


	@Override
	protected void onDestroy() {
		super.onDestroy();
		//注销绑定view
		if (unbinder != null) {
			unbinder.unbind();
		}
		EventBus.getDefault().unregister(this);
		ActivityManager.getScreenManager().popActivity(this);
	}

}
