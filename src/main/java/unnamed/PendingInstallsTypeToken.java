package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The stored type of the clicked apps that wait for their install: package to record.
 */
final class PendingInstallsTypeToken extends TypeToken<Map<String, DeviceEntry>> {
    PendingInstallsTypeToken(InstallStatisticsManager owner) {
    }
}
