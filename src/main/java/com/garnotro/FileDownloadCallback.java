package com.garnotro;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * Streams a response body into saveDir, naming the file after the last path segment of url.
 */
public class FileDownloadCallback implements Callback {
    public final String saveDir;
    public final String url;

    public FileDownloadCallback(String saveDir, String url) {
        this.saveDir = saveDir;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        DownloadStatus.report(DownloadStatus.FAILED);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        BufferedSink bufferedSink = null;
        try {
            // If the url contains no "/", lastIndexOf gives -1, so the whole url becomes the file
            // name. For example, ".../a/b.apk" gives "b.apk".
            // the file is named after the last path segment of the url
            bufferedSink = Okio.buffer(Okio.sink(new File(this.saveDir, this.url.substring(this.url.lastIndexOf("/") + 1))));
            bufferedSink.writeAll(response.body().source());
            bufferedSink.close();
            // FINISHED is reported only after writing and closing succeed; an exception reports FAILED.
            DownloadStatus.report(DownloadStatus.FINISHED);
        } catch (Exception e) {
            e.printStackTrace();
            DownloadStatus.report(DownloadStatus.FAILED);
        } finally {
            response.close();
            if (bufferedSink != null) {
                // This also runs after the close in the try block, so the sink can be closed
                // twice.
                bufferedSink.close();
            }
        }
    }
}
