/*
 * Decides whether an upload event should be dropped, using the scene-ad service's filter list and
 * code fields in the event JSON.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.util.List;

import org.json.JSONObject;

public class UploadEventFilter {
    UploadEventFilter(UploadEventFilter other) {
    }

    public boolean shouldFilter(String str, JSONObject jSONObject) {
        boolean inFilterList;
        List<String> filterUploadEventList = ModuleService.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt returns 0 for an absent key, so a missing code also counts as zero.
        boolean codeIsZero = jSONObject.optInt(StringDecoder.decode("")) == 0;
        // A null or empty list, or an event name not in it, means the event is not listed.
        if (filterUploadEventList == null || filterUploadEventList.size() <= 0 || !filterUploadEventList.contains(str)) {
            inFilterList = false;
        } else {
            inFilterList = true;
        }
        boolean notSuccess = false;
        // Only listed events can be notSuccess, and only when their code is not 200.
        if (inFilterList && jSONObject.optInt(StringDecoder.decode("")) != 200) {
            notSuccess = true;
        }
        boolean equals = StringDecoder.decode("").equals(str);
        boolean equals2 = StringDecoder.decode("").equals(str);
        boolean equals3 = StringDecoder.decode("").equals(str);
        // Three event names follow their own rules: one is dropped on a zero code, one when listed
        // with a non-200 code, and one when listed. Any other event is dropped only when listed.
        if (!equals2 && !equals3 && !equals) {
            if (inFilterList) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        } else if ((equals2 && codeIsZero) || (equals3 && notSuccess) || (equals && inFilterList)) {
            for (int i = 0; i < 10; i++) {
            }
            return true;
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
