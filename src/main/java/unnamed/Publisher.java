package unnamed;

import org.reactivestreams.Subscriber;

/**
 * Source of T values. A subscriber of T or of any supertype of T can be attached.
 */
public interface Publisher<T> {

    /**
     * Subscribes the given subscriber.
     * @param s the subscriber
     */
    void subscribe(Subscriber<? super T> s);
}
