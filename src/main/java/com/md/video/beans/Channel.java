/*
 * Holds the state of one playback window: the window index and device channel fixed at
 * construction, a back reference to its Device, and flags and audio settings that change through
 * setters. audioByte and audioBlock carry defaults suited to 16-bit audio, and the other audio
 * fields start at 0.
 */
package com.md.video.beans;

/**
 * 一个播放窗口的通道：窗口号（index，每个Jni调用都带它）、设备通道号，以及连接、暂停、声音和对讲的状态。
 */
public class Channel {

    private final int index;      // 窗口号
    private final int channel;    // 通道号
    /**
     * The constructor does not set it, so it stays null until setParent is called; callers of
     * getParent must allow for that.
     */
    private Device parent;
    private boolean connected;
    private boolean paused;
    private boolean singleVoice;
    private boolean supportVoice;
    private boolean voiceCall;
    private boolean agreeTextData;
    private int audioType;
    private int audioByte = 16;      // 采样位数，8或16
    private int audioEncType;
    /**
     * 对讲时每次采集发送的字节数：8000Hz、16位单声道的40毫秒
     */
    private int audioBlock = 640;

    /**
     * Only index and channel are fixed here; every boolean starts false.
     */
    public Channel(int index, int channel) {
        this.index = index;
        this.channel = channel;
    }

    public int getIndex() {
        return index;
    }

    public int getChannel() {
        return channel;
    }

    public Device getParent() {
        return parent;
    }

    public void setParent(Device parent) {
        this.parent = parent;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isSingleVoice() {
        return singleVoice;
    }

    public void setSingleVoice(boolean singleVoice) {
        this.singleVoice = singleVoice;
    }

    public void setSupportVoice(boolean supportVoice) {
        this.supportVoice = supportVoice;
    }

    public void setVoiceCall(boolean voiceCall) {
        this.voiceCall = voiceCall;
    }

    public void setAgreeTextData(boolean agreeTextData) {
        this.agreeTextData = agreeTextData;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public int getAudioByte() {
        return audioByte;
    }

    /**
     * The field comment allows 8 or 16; MyAudio's start methods treat any bit value other than 8
     * as 16-bit.
     */
    public void setAudioByte(int audioByte) {
        this.audioByte = audioByte;
    }

    public int getAudioEncType() {
        return audioEncType;
    }

    public void setAudioEncType(int audioEncType) {
        this.audioEncType = audioEncType;
    }

    /**
     * No setter exists, so this always returns the 640 set at declaration.
     */
    public int getAudioBlock() {
        return audioBlock;
    }
}
