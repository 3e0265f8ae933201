/*
 * An abstract AsyncTask that takes Object arguments and yields a String, keeping a request config,
 * a set of ids, the params JSON and a task id for subclasses to use.
 */
package app.task;

import android.os.AsyncTask;

import java.util.HashSet;

import org.json.JSONObject;

import request.RequestConfig;

public abstract class BaseTask extends AsyncTask<Object, Void, String> {
    protected RequestConfig config;
    protected HashSet<String> subTaskIds;
    protected JSONObject paramsJson;
    protected long cloudTaskId;

    public BaseTask(RequestConfig config, HashSet<String> subTaskIds, JSONObject paramsJson, long cloudTaskId) {
        this.config = config;
        this.subTaskIds = subTaskIds;
        this.paramsJson = paramsJson;
        this.cloudTaskId = cloudTaskId;
    }
}
