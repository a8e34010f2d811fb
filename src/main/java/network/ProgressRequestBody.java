/*
 * Request body that streams a file as application/octet-stream and reports upload progress as a
 * whole percentage to an optional listener while OkHttp writes it. contentLength returns the file
 * size, so the request carries an exact length and the percentage has a fixed denominator.
 */
package network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressRequestBody extends RequestBody {
    public File file;

    public ProgressRequestBody(File file) {
        this.file = file;
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    public ProgressListener listener;

    public void setOnProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        long current = 0;
        int currentPos = 0;
        Source source = null;
        try {

            source = Okio.source(file);
            Buffer buffer = new Buffer();
            long read = 0;
            while ((read = source.read(buffer, 1024)) != -1) {
                current += read;
                sink.write(buffer, read);

                // A value is reported only when it passes the last one by more than 3, so for a
                // large file the listener sees 4, 8, 12 up to 96, 100. An empty file never enters
                // the loop, so the division is not reached.
                int pos = (int) (100 * current / file.length());
                if (listener != null && pos > currentPos + 3) {
                    currentPos = pos;
                    listener.onProgressChange(pos);
                }
            }

            sink.flush();
            sink.close();
            buffer.close();
            source.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (source != null) {
                source.close();
            }
        }

    }

    public interface ProgressListener {
        void onProgressChange(int pos);
    }
}
