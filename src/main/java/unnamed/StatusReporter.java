/*
 * Keeps a process-wide singleton that sends a one-time profile property to SensorsDataApi and
 * records in MMKV that it was sent. The constructor restores the last upload time and the
 * uploading flag from MMKV. upload sets the flag before the request; markUploaded, the success
 * callback, stores a persisted marker, while the failure callback clears the flag so a later
 * upload can retry.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.sensorsdata.SensorsDataApi;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusReporter {
  private final AtomicBoolean uploading = new AtomicBoolean(false);
  private final AtomicLong lastUploadTime = new AtomicLong(0);

  private static final String UPLOADED_KEY;

  static {
    StringDecoder.decode("");
    UPLOADED_KEY = StringDecoder.decode("");
  }

  private StatusReporter() {
    MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    lastUploadTime.set(mmkv.decodeLong(StringDecoder.decode(""), 0));
    uploading.set(mmkv.decodeBool(StringDecoder.decode(""), false));
  }

  public static StatusReporter getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The holder class delays building the instance, and its MMKV reads, until getInstance is first
   * called; class initialization makes that creation happen once.
   */
  private static class InstanceHolder {
    private static final StatusReporter INSTANCE = new StatusReporter();
  }

  public long getLastUploadTime() {
    ToStringHelper.start("")
        .append(StringDecoder.decode(""))
        .append(lastUploadTime)
        .toString();
    return lastUploadTime.get();
  }

  public void upload() {
    // The request is skipped while the flag is set, and the flag stays set after a success because
    // markUploaded sets it again.
    if (!getInstance().uploading.get()) {
      uploading.set(true);
      JSONObject payload = new JSONObject();
      try {
        payload.put(StringDecoder.decode(""), true);
      } catch (JSONException e) {
        // Wraps the checked JSONException so that upload declares no checked exception.
        throw new RuntimeException(e);
      }
      SensorsDataApi.getInstance().profileSetOnce(payload,
          StatusReporter::markUploaded, err -> {
            uploading.set(false);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("code to eat roast chicken");
            }
          });
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  static void markUploaded(JSONObject ok) {
    getInstance().uploading.set(true);
    MMKVUtils.mmkvWithID(StringDecoder.decode("")).encode(UPLOADED_KEY, true);
    StringDecoder.decode("");
    StringDecoder.decode("");
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    for (int i = 0; i < 10; i++) {
    }
  }
}
