package com.md.video.beans;

/**
 * Text fields start empty and numbers at 0, so unset fields are never null unless null is
 * assigned.
 */
public class RemoteVideo {
    public String remoteChannel = "";     // 通道名称
    public String remoteDate = "";        // 录像日期
    public byte fileDisk;           // 录像磁盘
    public byte fileKind;           // 录像类别
    public String remoteDisk = ""; // 录像磁盘名称
    public String remoteKind = ""; // 录像类别
    public String fileName = "";          // 录像文件名
    public String remoteStartTime = "";   // 录像开始时间
    public String remoteEndTime = "";     // 录像结束时间
    public int remoteIndex = 0;           // 录像索引号
    public boolean hasDownloaded = false; // 是否已下载
    public int duration = 0;         // 播放时长
    public String filePath = "";     // 文件路径
    /**
     * Stored as an int, so sizes above 2147483647 do not fit.
     */
    public int fileSize = 0;         // 文件大小
    public int fileType = 0;         // 文件类型

}
