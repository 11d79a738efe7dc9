package unnamed;

/**
 * Bytes read so far of a response body and its length (-1 when unknown).
 */
public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength);
}
