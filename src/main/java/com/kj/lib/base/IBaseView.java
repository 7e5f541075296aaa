/*
 * Contract for views that set up their own title bar.
 */
package com.kj.lib.base;

public interface IBaseView {

	public void initViewTitle();

}
