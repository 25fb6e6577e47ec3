package unnamed;

import android.content.Context;
import android.os.Build;

import com.obraren.tool.utils.CommandProbe;

/**
 * Risk flags from the root probe and the build's fingerprint; used when no other provider is
 * registered.
 */
public class QdProviderImpl implements QdProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isFlagOne() {
        return CommandProbe.getMatched();
    }

    @Override
    public boolean isFlagTwo() {
        String fp = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        return fp.startsWith("generic") || fp.contains("emulator") || model.contains("Emulator")
                || model.contains("Android SDK built for");
    }
}
