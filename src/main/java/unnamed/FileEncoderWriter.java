/*
 * Wraps a Glide Encoder, its data and its options as a DiskCache.Writer, so the disk cache can ask
 * for the data to be written into a file it chooses.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import androidx.annotation.NonNull;

import java.io.File;

public class FileEncoderWriter<DataType> implements DiskCache.Writer {
    public final Encoder<DataType> encoder;
    public final DataType data;
    public final Options options;

    public FileEncoderWriter(Encoder<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    /**
     * Returns whatever encode returns, so a false from the encoder reaches the disk cache as a
     * failed write.
     */
    @Override
    public boolean write(@NonNull File file) {
        return encoder.encode(data, file, options);
    }
}
