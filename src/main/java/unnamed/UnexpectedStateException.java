/*
 * An unchecked IllegalStateException subtype that carries only a message.
 */
package unnamed;

public final class UnexpectedStateException extends IllegalStateException {
    public static final long serialVersionUID = 1644750035281290266L;

    public UnexpectedStateException(String message) {
        super(message);
    }

}
