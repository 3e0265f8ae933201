/*
 * Checks that running a RequestTask notifies only hub subscribers whose ids are in the task's id
 * set, and only when its params differ from the last ones sent on the same config.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import request.RequestConfig;
import v4.Subscriber;
import x4.SubscriberHub;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {
    private final List<String> received = new ArrayList<>();

    private void run(RequestConfig config, JSONObject params) throws Exception {
        // get() waits for the background part; idling the main looper then runs what was posted to
        // it, such as onPostExecute.
        new RequestTask(config, new HashSet<>(Arrays.asList("wanted")), params, 42L).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notifiesSubscribersInSubTaskIdsOnceParamsChange() throws Exception {
        // The hub is process-wide, so these subscribers stay registered for any later test in the
        // same process.
        SubscriberHub.getInstance().addSubscriber(new Subscriber("wanted", (response, cloudTaskId) -> received.add(response + "@" + cloudTaskId)));
        SubscriberHub.getInstance().addSubscriber(new Subscriber("other", (response, cloudTaskId) -> received.add("other")));
        RequestConfig config = new RequestConfig();

        run(config, new JSONObject("{\"level\":1}"));
        assertEquals(Arrays.asList("{\"level\":1}@42"), received);

        // Same params as before on the same config, so no new notification is expected.
        run(config, new JSONObject("{\"level\":1}"));
        assertEquals(1, received.size());

        // Changed params notify again, and the other subscriber is never called.
        run(config, new JSONObject("{\"level\":2}"));
        assertEquals(Arrays.asList("{\"level\":1}@42", "{\"level\":2}@42"), received);
    }
}
