// Stand-in for the Mob SMSSDK (SMS verification codes): no SMS is sent.
package cn.smssdk;

/**
 * Receives the outcome of an SMSSDK request, off the main thread.
 */
public abstract class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
