/*
 * Chooses which permission lists apply to the running device. loadPermissionConfig reads a JSON
 * PermissionConfig with Gson, preferring a readable file in ConfigDirectory when StorageAccess
 * allows it and falling back to an asset. It walks the match items in order, and for the first one
 * that matchesFeatures accepts, it puts that item's two permission lists into a map handed to the
 * callback through TaskDispatcher. matchesFeatures tests each feature of an item against the SDK
 * level, Build.MODEL, RomDetector or a system feature count, and rejects the item at the first
 * failing feature. When nothing is read, nothing matches or an exception occurs, the callback is
 * dispatched without a map.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.FeatureItem;
import com.test.rommatch.entity.MatchItem;
import com.test.rommatch.entity.PermissionConfig;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.StorageAccess;
import com.test.rommatch.util.SystemFeatureCounter;
import com.test.rommatch.util.TaskDispatcher;

import callshow.common.function.permission.notification.ConfigDirectory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PermissionConfigLoader {

    // Every feature of the item has to match the current device; a null item matches.
    public static boolean matchesFeatures(MatchItem matchItem) {
        if (matchItem == null) {
            return true;
        }

        // Expects a non-null list; an empty list ends the loop at once and the item matches.
        List<FeatureItem> featureItems = matchItem.getFeature_items();

        for (FeatureItem featureItem : featureItems) {
            String featureKey = featureItem.getKey();
            // A key that fits none of the four branches is skipped, so it never rejects an item.
            if (featureKey.equals(StringDecoder.decode(""))) {
                // compared against the SDK level
                int androidVersion = Build.VERSION.SDK_INT;
                String value = featureItem.getValue();
                String condition = featureItem.getCondition();
                // Starts false, so a condition outside the known ones fails the item.
                boolean result = false;
                if (condition.equals(StringDecoder.decode(""))) {
                    // List form: the value is split into entries and the SDK level must equal one
                    // of them as text. For example, on SDK 29 the entries 28 and 29 match, while
                    // an entry of 29 with a trailing space does not.
                    String[] split = value.split(StringDecoder.decode(""));
                    result = Arrays.asList(split).contains(String.valueOf(androidVersion));
                } else if (condition.equals(StringDecoder.decode(""))) {
                    // Compared as text, so a value with leading zeros or spaces never equals the
                    // SDK level.
                    result = TextUtils.equals(value, String.valueOf(androidVersion));
                } else if (condition.equals(StringDecoder.decode(""))) {
                    // Integer.valueOf throws NumberFormatException on a non-numeric value. In
                    // loadPermissionConfig that lands in the catch, and the callback gets no map.
                    result = androidVersion != Integer.valueOf(value);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    // The value is the bound. With a value of 28, SDK 29 passes greater-than and
                    // SDK 28 does not; with greater-or-equal, both pass.
                    result = androidVersion > Integer.valueOf(value);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    result = androidVersion >= Integer.valueOf(value);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    result = androidVersion < Integer.valueOf(value);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    result = androidVersion <= Integer.valueOf(value);
                }

                if (!result)
                    return false;
            } else if (featureKey.equals(StringDecoder.decode(""))) {
                // compared against the device model
                String androidModelStr = featureItem.getValue();
                String condition = featureItem.getCondition();
                String androidModel = Build.MODEL;
                boolean result1 = false;
                if (condition.equals(StringDecoder.decode(""))) {
                    String[] split = androidModelStr.split(StringDecoder.decode(""));
                    // Each model entry must equal Build.MODEL exactly, case included.
                    result1 = Arrays.asList(split).contains(androidModel);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    result1 = TextUtils.equals(androidModelStr, androidModel);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    // Passes whenever the model differs from the single given value.
                    result1 = !TextUtils.equals(androidModelStr, androidModel);
                }

                if (!result1)
                    return false;
            } else if (featureKey.equals(StringDecoder.decode(""))) {
                // compared against the detected ROM
                String featureStr = featureItem.getValue();
                String condition = featureItem.getCondition();
                boolean result2 = false;
                if (condition.equals(StringDecoder.decode(""))) {
                    String[] split = featureStr.split(StringDecoder.decode(""));
                    List<String> list = Arrays.asList(split);
                    if (list != null) {
                        // One ROM entry accepted by RomDetector is enough; the loop stops at the
                        // first hit.
                        for (String str : list) {
                            result2 = RomDetector.matchesRom(str);
                            if (result2) {
                                break;
                            }
                        }
                    }
                } else if (condition.equals(StringDecoder.decode(""))) {
                    result2 = RomDetector.matchesRom(featureStr);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    result2 = !RomDetector.matchesRom(featureStr);
                }

                if (!result2)
                    return false;
            } else if (featureKey.equals(StringDecoder.decode(""))) {
                // compared against the system feature count
                String key = featureItem.getKey();
                String value1 = featureItem.getValue();
                String condition = featureItem.getCondition();

                // The count uses the context held by the PermissionManager singleton rather than a
                // parameter of this method.
                int featureCount = SystemFeatureCounter.getFeatureCount(PermissionManager.getInstance().getContext());
                boolean result3 = false;

                if (condition.equals(StringDecoder.decode(""))) {
                    String[] split = value1.split(StringDecoder.decode(""));
                    List<String> list = Arrays.asList(split);
                    // Same list form as the SDK check, comparing the count as text.
                    if (list != null && list.contains(String.valueOf(featureCount))) {
                        result3 = true;
                    }
                } else if (condition.equals(StringDecoder.decode(""))) {
                    result3 = TextUtils.equals(value1, String.valueOf(featureCount));
                } else if (condition.equals(StringDecoder.decode(""))) {
                    result3 = featureCount != Integer.valueOf(value1);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    result3 = featureCount > Integer.valueOf(value1);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    result3 = featureCount >= Integer.valueOf(value1);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    result3 = featureCount < Integer.valueOf(value1);
                } else if (condition.equals(StringDecoder.decode(""))) {
                    result3 = featureCount <= Integer.valueOf(value1);
                }

                if (!result3)
                    return false;
            }
        }

        // Reached only when no recognised feature failed.
        return true;
    }

    // Reads the permission config from storage if possible, else from the assets,
    // and reports the first matching item to the callback.
    public static void loadPermissionConfig(Context context, ConfigCallback callback) {
        try {
            InputStream stream = null;
            // The file is used only when StorageAccess allows it and the file exists and can be
            // read. Otherwise stream stays null.
            if (StorageAccess.isAllowed(StringDecoder.decode(""), context)) {
                File file = new File(ConfigDirectory.getDirectory(), StringDecoder.decode(""));
                if (file.exists() && file.canRead()) {
                    stream = new FileInputStream(file);
                }
            }
            // The asset is opened only when no storage stream was obtained, so the storage copy
            // wins.
            if (stream == null) {
                AssetManager assets = context.getAssets();
                if (assets != null) {
                    stream = assets.open(StringDecoder.decode(""));
                }
            }
            // With no source, the callback is still told through TaskDispatcher, by a
            // ConsumerRunnable carrying no map.
            if (stream == null && callback != null) {
                TaskDispatcher.dispatch(new ConsumerRunnable(callback));
                return;
            }
            InputStreamReader reader = new InputStreamReader(stream);
            // Gson returns null for empty input, which leads straight to the no-match callback.
            PermissionConfig config = new Gson().fromJson(reader, PermissionConfig.class);
            if (config != null) {
                // Raw HashMap with two entries under the two keys below: the matched item's
                // permissions and its all-permissions list.
                HashMap map = new HashMap<>();
                // Items are tried in file order and only the first match is reported, so earlier
                // items take precedence.
                for (MatchItem item : config.getMatch_items()) {
                    if (matchesFeatures(item)) {
                        map.put(StringDecoder.decode(""), item.getPermissions());
                        map.put(StringDecoder.decode(""), item.getAllpermissions());
                        if (callback != null) {
                            TaskDispatcher.dispatch(new MapConsumerTask(callback, map));
                        }
                        // Returning here keeps the no-match callback below from also firing.
                        return;
                    }
                }
            }
            // Reached when the config was null or no item matched.
            if (callback != null) {
                TaskDispatcher.dispatch(new ConsumerRunnable(callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                TaskDispatcher.dispatch(new ConsumerRunnable(callback));
            }
        }
    }
}
