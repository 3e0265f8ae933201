package request;

import org.json.JSONObject;

public class RequestConfig {
    // The params of the last request sent; null until one is.
    private JSONObject lastParams;

    public JSONObject getLastParams() {
        return lastParams;
    }

    public void setLastParams(JSONObject lastParams) {
        this.lastParams = lastParams;
    }
}
