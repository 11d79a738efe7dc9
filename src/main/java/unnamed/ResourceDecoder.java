package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Decodes data of one type into a resource of another type.
 *
 * @param <T> The type of the data the resource will decode from.
 * @param <Z> The type of resource that will be decoded.
 */

public interface ResourceDecoder<T, Z> {

    /**
     * Returns {@code true} if the decoder can decode the given source.
     *
     * @param source The data to decode from.
     */
    boolean canDecode(@NonNull T source, @NonNull Options options) throws IOException;

    /**
     * Decodes a resource from the given source.
     *
     * @param source The data to decode the resource from.
     * @param width  The requested width of the decoded resource.
     * @param height The requested height of the decoded resource.
     */
    @Nullable
    Resource<Z> decode(@NonNull T source, int width, int height,
                           @NonNull Options options) throws IOException;
}
