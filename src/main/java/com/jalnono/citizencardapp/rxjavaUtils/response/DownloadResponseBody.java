/*
 * Wraps another ResponseBody and counts bytes as they are read, reporting each read to a
 * DownloadListener; content type and length pass straight through to the wrapped body. The
 * counting source is built on the first source() call and then reused, so one running total covers
 * every read of the body.
 */
package com.jalnono.citizencardapp.rxjavaUtils.response;

import com.jalnono.citizencardapp.rxjavaUtils.progress.DownloadListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 读取时回报下载进度的 ResponseBody
 */
public class DownloadResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private DownloadListener downloadListener;
    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, DownloadListener downloadListener) {
        this.responseBody = responseBody;
        this.downloadListener = downloadListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            // Caching matters: a new buffered source on each call would restart the count at zero
            // and buffer separately.
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // -1 means end of stream and adds nothing; e.g. reads of 8192, 8192, 100 and -1
                // report 8192, 16384, 16484, then 16484 with done true.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (downloadListener != null) {
                    // contentLength is -1 when the length is unknown, and the listener receives
                    // that value as total. Callbacks run on whichever thread reads the body.
                    downloadListener.inProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
