package com.jalnono.citizencardapp.rxjavaUtils.progress;

/**
 * 下载进度回调
 */
public interface DownloadListener {

    void startDownload();

    /**
     * @param progress 已下载字节数
     * @param total    总字节数
     * @param done     是否下载完
     */
    void inProgress(long progress, long total, boolean done);

    void downloadFinish();

    void fail(String msg);
}
