/*
 * Counts how much of each response body has been read. intercept lets the request proceed
 * unchanged, then swaps in a ProgressBody. That body's source forwards to the real source and,
 * after each chunk, sends the running total and the declared length to the listener. Progress
 * therefore arrives only as the caller consumes the body, not when the headers come back.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports to the listener how much of each response body has been read.
 */
public class ProgressInterceptor implements Interceptor {
    public final ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressBody(response.body())).build();
    }

    public class ProgressBody extends ResponseBody {
        public final ResponseBody body;
        public final BufferedSource source;
        /**
         * Running byte total across all reads of this body. It only grows, because the
         * end-of-stream result of -1 is never added.
         */
        public long read;

        public ProgressBody(final ResponseBody body) {
            this.body = body;
            this.source = Okio.buffer(new ForwardingSource(body.source()) {
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    if (count != -1) {
                        read += count;
                        // contentLength is read again on every chunk and passed through as the
                        // body reports it, -1 included when the length is unknown.
                        listener.onProgress(read, body.contentLength());
                    }
                    return count;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            return source;
        }
    }
}
