/*
 * Base for subscribers that send values to actual either directly or through queue. The counter
 * a_3 acts as a work-in-progress count, so only one thread delivers at a time. The thread that
 * moves it from 0 to 1 calls a(actual, v) itself. Other threads enqueue, and the one whose
 * increment finds 0 hands the queue to nd0.a. The cancelled, done and error flags are read back
 * through a(), b() and c().
 */
package unnamed;

public abstract class QueueDrainSubscriber <T, U, V> extends v50 implements c30<T>, kd0<U, V> {
    public final c30<? super V> actual;
    public final c50<U> queue;

    /**
     * Volatile, so a value set on one thread is seen by a() on another.
     */
    public volatile boolean cancelled;

    public volatile boolean done;
    public Throwable error;

    public QueueDrainSubscriber(final c30<? super V> actual, final c50<U> queue) {
        this.actual = actual;
        this.queue = queue;
    }

    @Override
    public final boolean a() {
        return cancelled;
    }

    @Override
    public final boolean b() {
        return done;
    }

    @Override
    public final Throwable c() {
        return error;
    }

    public final boolean enter() {
        // True only for the caller that found the count at 0, which then owns delivery.
        return a_3.getAndIncrement() == 0;
    }

    // Takes the work-in-progress slot only if no other thread holds it.
    public final boolean tryEnter() {
        return a_3.get() == 0 && a_3.compareAndSet(0, 1);
    }

    public final void emit(final U v, final boolean delayError, final l30 dispose) {
        final c30<? super V> actual = this.actual;
        final c50<U> queue = this.queue;
        if (a_3.get() == 0 && a_3.compareAndSet(0, 1)) {
            a(actual, v);
            // If no other thread entered during delivery, the count returns to 0 and nothing is
            // queued. Otherwise, for example when the count went 1, then 2, and back down to 1,
            // the values those threads queued must be drained.
            if (a(-1) == 0) {
                return;
            }
        } else {
            queue.offer(v);
            // A false result means another thread holds the slot and will see this increment, so
            // the queued value is left to it.
            if (!enter()) {
                return;
            }
        }

        nd0.a(queue, actual, delayError, dispose, this);
    }

    public final void emitOrQueue(final U v, final boolean delayError, final l30 dispose) {
        final c30<? super V> actual = this.actual;
        final c50<U> queue = this.queue;
        if (a_3.get() == 0 && a_3.compareAndSet(0, 1)) {
            // A non-empty queue means earlier values are waiting, so the new value is queued
            // behind them to keep order before draining.
            if (queue.isEmpty()) {
                a(actual, v);
                if (a(-1) == 0) {
                    return;
                }
            } else {
                queue.offer(v);
            }
        } else {
            queue.offer(v);
            if (!enter()) {
                return;
            }
        }
        nd0.a(queue, actual, delayError, dispose, this);
    }

    @Override
    public final int a(final int delta) {
        return a_3.addAndGet(delta);
    }

    @Override
    public void a(c30<? super V> observer, final U v) {

    }

}
