/*
 * Maps the network type reported by NetworkUtils to a display name. It switches on the enum
 * constant's ordinal, and each case decodes its own string constant through StringDecoder. The
 * class keeps no state, so every call reads the network type again and the name reflects the
 * connection at that moment.
 */
package unnamed;

import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringDecoder;

public class NetworkTypeHelper {

    public static String getNetworkTypeName() {
        // 按网络类型枚举的序号取名称
        int ordinal = NetworkUtils.getNetworkType().ordinal();
        String netTypeName;
        // Ordinals 0, 1 and 3 to 7 each have a case; ordinal 2 and anything above 7 fall to the
        // default branch. For example, ordinal 2 and ordinal 9 both return the default name.
        switch (ordinal) {
            case 0:
                netTypeName = StringDecoder.decode("");
                if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                break;
            case 1:
                netTypeName = StringDecoder.decode("");
                if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                break;
            case 3:
                netTypeName = StringDecoder.decode("");
                if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                break;
            case 4:
                netTypeName = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case 5:
                netTypeName = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case 6:
                netTypeName = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                break;
            case 7:
                netTypeName = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            default:
                netTypeName = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                break;
        }
        // Every branch, the default included, assigns netTypeName before its break, so the value
        // returned here is always set.
        return netTypeName;
    }
}
