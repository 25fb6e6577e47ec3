package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Device tags of phones whose auto-start page needs the HarmonyOS guide instead of the Huawei one.
 */
public final class AutoStartWhiteList {
    private static final List<String> LIST = new ArrayList<>();

    private AutoStartWhiteList() {
    }

    public static List<String> getList() {
        return LIST;
    }
}
