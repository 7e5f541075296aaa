/*
 * Callback type whose onHandler method receives an event, two ints and an object.
 */
package com.md.video.tools;

public interface IHandlerNotify {
	void onHandler(int event, int param, int what, Object obj);
}
