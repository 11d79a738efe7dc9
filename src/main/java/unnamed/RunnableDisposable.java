/*
 * Holds a Runnable as a ReferenceDisposable whose onDispose runs it, so disposing executes the
 * action instead of only dropping it.
 */
package unnamed;

/**
 * A runnable wrapper holding the runnable until disposed.
 */
public final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    public static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }

    @Override
    public void onDispose(Runnable value) {
        value.run();
    }
}
