/*
 * Callback type whose single method receives an event, two ints and an object.
 */
package com.md.video.tools;

public interface IHandlerLikeNotify {
	void onNotify(int event, int param, int what, Object obj);
}
