// Replacement for OkGo 3.x (com.lzy.okgo): a callback that saves the body to destFileDir/destFileName,
// reports downloadProgress on the main thread, and hands on the File.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Unlike OkGo's FileCallback, which can fall back to a default folder and a name taken from the
 * response, this one writes only to the folder and name passed in.
 */
public abstract class FileCallback extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response, Handler main) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body == null ? 0 : body.contentLength();
        long done = 0;
        int lastPercent = -1;
        try (InputStream in = body == null ? null : body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while (in != null && (n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    postProgress(main, percent / 100f);
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        if (lastPercent != 100) postProgress(main, 1f);
        return file;
    }

    private void postProgress(Handler main, float fraction) {
        final Progress p = new Progress();
        p.fraction = fraction;
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(p);
            }
        });
    }
}
