package unnamed;

/**
 * Passes itself as BaseRequestBuilder's first type argument, so inherited chained calls keep this
 * type.
 */
public final class TypedRequestBuilder<TranscodeType> extends BaseRequestBuilder<TypedRequestBuilder<TranscodeType>, TranscodeType> {

}
