/*
 * Pairs a string id with a listener that is handed a response and a cloud task id.
 */
package v4;

public class Subscriber {
    /**
     * Callback taking a response string and the cloud task id it belongs to.
     */
    public interface Listener {
        void onResponse(String response, long cloudTaskId);
    }

    private final String id;
    private final Listener listener;

    public Subscriber(String id, Listener listener) {
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public Listener getListener() {
        return listener;
    }
}
