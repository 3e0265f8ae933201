/*
 * Forwards a task's JSON parameters to subscribers only when they differ from the parameters last
 * stored in the shared config. The background step records the new parameters and returns them as
 * a string. The post step then hands that string to each subscriber whose id is in the task's
 * sub-task id set.
 */
package app.task;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import v4.Subscriber;

import x4.SubscriberHub;

import a5.CacheUtils;

import request.RequestConfig;

public class RequestTask extends BaseTask {
    public RequestTask(RequestConfig config, HashSet<String> subTaskIds, JSONObject paramsJson, long cloudTaskId) {
        super(config, subTaskIds, paramsJson, cloudTaskId);
    }

    private void notifySubscribers(String response) {
        SubscriberHub subscriberHub = SubscriberHub.getInstance();
        if (subscriberHub == null) return;
        for(Subscriber subscriber : subscriberHub.getSubscribers()) {
            // Subscribers whose id is outside this task's sub-task set are skipped, so one hub can
            // serve many tasks.
            if (subTaskIds.contains(subscriber.getId())) {
                subscriber.getListener().onResponse(response, cloudTaskId);
            }
        }
    }

    @Override
    protected void onPostExecute(String response) {
        // An unchanged parameter set makes the background step return null, so nothing is
        // delivered.
        if (!TextUtils.isEmpty(response)) {
            notifySubscribers(response);
        }
        super.onPostExecute(response);
    }

    @Override
    protected String doInBackground(Object... params) {
        // Nothing to send when the params match the ones already stored in the config
        if (CacheUtils.isSameJson(paramsJson, config.getLastParams()))
            return null;
        // The parameters are stored before delivery, so a second task with identical parameters
        // finds a match and sends nothing.
        config.setLastParams(paramsJson);
        return paramsJson.toString();
    }
}
