/*
 * Adapts an Android Handler into an RxJava Scheduler, so work runs on the thread that owns the
 * handler's looper. Each task passes through the RxJavaPlugins schedule hook and is wrapped in a
 * ScheduledRunnable that is also its Disposable. The task is then posted as a delayed Message,
 * marked asynchronous when async is set. Workers share the handler and tag their messages with
 * themselves, so disposing a worker removes every task it still has pending.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    @SuppressLint({"NewApi"})
    public Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        } else if (timeUnit != null) {
            Runnable wrapped = RxJavaPlugins.onSchedule(runnable);
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, wrapped);
            Message message = Message.obtain(this.handler, scheduledRunnable);
            // Asynchronous messages are not held back by the looper's synchronization barriers.
            if (this.async) {
                message.setAsynchronous(true);
            }
            // The delay is cut to whole milliseconds, so 500 microseconds becomes a delay of 0.
            this.handler.sendMessageDelayed(message, timeUnit.toMillis(delay));
            return scheduledRunnable;
        } else {
            throw new NullPointerException("unit == null");
        }
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    /**
     * run catches any Throwable from the task and hands it to RxJavaPlugins.onError rather than
     * letting it leave run.
     */
    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable delegate;
        /**
         * Volatile so a dispose on one thread is seen by isDisposed on another.
         */
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void dispose() {
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            try {
                this.delegate.run();
            } catch (Throwable th) {
                RxJavaPlugins.onError(th);
            }
        }
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        public final boolean async;
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint({"NewApi"})
        public Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
            if (runnable == null) {
                throw new NullPointerException("run == null");
            } else if (timeUnit == null) {
                throw new NullPointerException("unit == null");
            } else if (this.disposed) {
                return Disposables.disposed();
            } else {
                Runnable wrapped = RxJavaPlugins.onSchedule(runnable);
                ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, wrapped);
                Message message = Message.obtain(this.handler, scheduledRunnable);
                // Tag the message with this worker so dispose() can remove all of its messages.
                message.obj = this;
                if (this.async) {
                    message.setAsynchronous(true);
                }
                this.handler.sendMessageDelayed(message, timeUnit.toMillis(delay));
                // Checks again after posting: if dispose ran on another thread in between, its
                // removal may have come before this message was sent, so the message is removed
                // here.
                if (!this.disposed) {
                    return scheduledRunnable;
                }
                this.handler.removeCallbacks(scheduledRunnable);
                return Disposables.disposed();
            }
        }

        @Override
        public void dispose() {
            this.disposed = true;
            // With this worker as the token, only messages whose obj is this worker are removed,
            // which is why schedule tags each message.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }
}
