package unnamed;

import org.json.JSONObject;

/**
 * Keeps a statistics event in the offline cache until it is uploaded.
 */
public interface StatCacheController {

    void save(String eventName, JSONObject json);
}
