package com.md.smart.home.IView;

import com.kj.lib.base.IBaseView;

/**
 * @Description: 定义接口
 */
public interface IDeviceDetailsView extends IBaseView {
}
