/*
 * Callback that receives an integer count and a foreground flag whenever a state change is
 * reported.
 */
package app.callback;

public interface StateListener {

    void onStateChanged(int aliveActivity, boolean isForeground);
}
