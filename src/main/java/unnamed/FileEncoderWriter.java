package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Captures encoder, data and options so the write can happen later, against whichever file a
 * receives.
 */
public class FileEncoderWriter<DataType> implements d6.b {
    public final m3<DataType> encoder;
    public final DataType data;
    public final r3 options;

    public FileEncoderWriter(m3<DataType> encoder, DataType data, r3 options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean a(@NonNull File file) {
        return encoder.a(data, file, options);
    }
}
