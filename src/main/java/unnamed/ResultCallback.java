/*
 * Receives a result object together with its exposure event.
 */
package unnamed;

public interface ResultCallback {
    void onResult(Object bean, ExposureEvent ev);

}
