/*
 * Declares the static native entry points of a device SDK whose work is done outside Java, so this
 * class has no Java state and no method bodies. Most calls take an int index as their first
 * argument; the existing comment on disConnect calls it the window number. The oct-prefixed group
 * at the end instead takes an nUserID. Results come back as boolean success flags, int codes,
 * strings or byte arrays, and none of their meanings can be checked from Java.
 */
package com.dratelor;

public class Jni {

	/**
	 * 初始化sdk
	 * 
	 * @return 是否初始化成功
	 */
	public static native boolean init(Object cbMessage, int ki,
			String kk, String pa, int port, String sb);

	public static native boolean startLinkHelper(int port,
			int filter);

	public static native boolean setLinkHelper(String servIP,
			int port);

	public static native boolean setLocalNetCard(String IP);

	public static native String getVersion();

	public static native void deInit();

	/**
	 * 连接设备
	 */
	public static native int connect(int index, int connectType,
			int connectPro, String deviceId, int channel, String playType,
			String monitorId, int factoryId, String password, int deviceType,
			int accessType, Object o, boolean isStream, String token,
			int total, int channelType, boolean hasAudioHSF,
			String nativeParamJson, int keyID);

	/**
	 * Takes exactly the same parameters, in the same order, as connect, so a caller can switch
	 * between the two without rearranging any arguments.
	 */
	public static native int connectOnly(int index,
			int connectType, int connectPro, String deviceId, int channel,
			String playType, String monitorId, int factoryId, String password,
			int deviceType, int accessType, Object o, boolean isStream,
			String token, int total, int channelType, boolean hasAudioHSF,
			String nativeParamJson, int keyID);

	public static native boolean sendInteger(int index, byte cmd,
			int value);

	public static native boolean sendString(int index, byte cmd,
			boolean use_rc4, int isIOTC, int formatIndex, String sendStr);

	/**
	 * The length travels separately from the array instead of being read from it, so the caller
	 * has to keep valueLen consistent with optValue.
	 */
	public static native boolean sendBytes(int index, byte cmd,
			byte[] optValue, int valueLen);

	/**
	 * As with sendBytes, sendLen is passed apart from sendValue, and the extra index and format
	 * values are handed straight to the native side.
	 */
	public static native boolean sendSuperBytes(int index,
			byte cmd, boolean use_rc4, int isIOTC, int index2, int index3,
			int formatIndex, int realChannelNum, byte[] sendValue, int sendLen);

	public static native boolean sendPrimaryBytes(int index,
			byte cmd, int dwFourCC, int wParam, int format, int index2,
			int index3, int formatIndex, byte[] sendValue, int sendLen);

	public static native boolean sendTextData(int index, byte cmd,
			int type, int formatIndex);

	/**
	 * 发送对讲数据
	 * 
	 * @param start
	 *            开始对讲(true)或结束对讲(false)
	 * @return 成功(true)失败(false)
	 */
	public static native boolean recordAndsendAudioData(int index,
			boolean start);

	public static native boolean stopRecordAudioData(int index);

	public static native boolean isPlayAudio(int index);

	public static native boolean setTalkBackDataSource(int index,
			boolean open);

	/**
	 * 断开连接
	 * 
	 * @param index
	 *            窗口号
	 */
	public static native boolean disConnect(int index);

	/**
	 * 截屏
	 */
	public static native boolean screenShot(int index,
			String filePath, int saveType);

	/**
	 * 开始录像
	 */
	public static native boolean startRecord(int index,
			String filePath, boolean isPlayingBack, boolean recordInLocal,
			int settingTime);

	/**
	 * 停止录像
	 */
	public static native boolean stopRecord(int index);

	/**
	 * 继续surface
	 * 
	 * @param o
	 *            surface
	 */
	public static native boolean resumeSurface(int index, Object o);

	/**
	 * 停止surface
	 */
	public static native boolean pauseSurface(int index);

	/**
	 * 开启关闭播放声音
	 * 
	 * @param play
	 *            开启true关闭false
	 */
	public static native boolean playAudio(int index, boolean play);

	public static native boolean pauseAudio(int index);

	public static native boolean resumeAudio(int index);

	/**
	 * Overload with no window index, unlike stopRecord(int index) above.
	 */
	public static native boolean stopRecord();

	public static native void enableStatistics(boolean enable);

	public static native boolean setViewPort(int index, int x, int y,
			int width, int height);

	/**
	 * Returns an int code, while the matching stopLanSearchServer returns nothing.
	 */
	public static native int startLanSearchServer(int localPort, int broadcastPort,
			String osName, int deviceType);

	public static native void stopLanSearchServer();

	public static native boolean searchLocalLanDevice(
			int deviceType);

	/**
	 * Takes the target address, a timeout, a repeat count and explicit send and receive lengths
	 * for downstreamContent, and returns an int code.
	 */
	public static native int searchAllLanDevice(String ip,
			int port, int overtime, int repeat, String downstreamContent,
			int sendLen, int receiveLen);

	public static native boolean enablePlayback(int index, boolean enable);

	public static native byte[] encodeAudio(byte[] pcmData);

	public static native void genVoice(String content, int mode);

	public static native void setAecDenoise(int index,
			boolean isSphone, boolean useAudioMixer);

	public static native void enableLog(boolean enable);

	public static native void deleteLog();

	/**
	 * The parameter spelled heigth is the height; only the spelling differs.
	 */
	public static native void setThumbnailSize(int width,
			int heigth);

	public static native boolean setAccessPoint(int index, byte cmd,
			String strAccessPoint);

	public static native boolean setDownloadFileName(int index,
			String fileName);

	public static native boolean cancelDownload(int index);

	public static native boolean setMTU(int value);

	public static native boolean initAudioEncoder(int channels,
			int bit_depth, int samplerate, int AmrPara_MODE, int AmrPara_NSMP);

	public static native boolean deinitAudioEncoder();

	public static native int octSearchDevice(int sN, int nFlag);

	public static native boolean octStopSearchDevice();

	public static native boolean octStartSearchDevice(int first,
			int second, String jsonStr);

	/**
	 * Takes several device IDs in one call and returns a single int, not one result per ID.
	 */
	public static native int octGetDevOnlineStatus(
			String[] deviceIDs);

	/**
	 * From here to the end of the class, calls address a session by nUserID instead of the window
	 * index used by the earlier methods.
	 */
	public static native int octStreamOpen(int nUserID,
			int channel, int devId, int streamType);

	public static native int octStreamClose(int nUserID);

	public static native int octSetStreamMode(int nUserID,
			int nStreamMode);

	public static native int octPlayBack(int nUserID, String time,
			int index);

	public static native int octSetPlayBackPos(int nUserID,
			int posFlag);

	public static native int octSetPlayBackSpeed(int nUserID,
			int playSpeedFlag);

	public static native int octDisPlayBack(int nUserID);

	public static native int octRemoteConfig(int nUserID,
			int index, int msgId, String jsonStr, int size);

	public static native int octOpenDown(int nUserID, String times,
			int mode);

	public static native int octCloseDown(int nUserID);

	public static native int octRecFileList(int nUserID,
			int offset, String deviceID);

	public static native int octChatOpen(int nUserID);

	public static native int octChatClose(int nUserID);

	/**
	 * Unlike setMTU, this returns nothing, so a caller cannot learn whether the value was
	 * accepted.
	 */
	public static native void octSetMtu(int nValue);

}
