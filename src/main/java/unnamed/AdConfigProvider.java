/*
 * ARouter provider exposing app key, user, channel, version, debug and ad-enabled flags, plus an
 * EventReporter.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdConfigProvider extends IProvider {

    String getAppKey();

    String getUserId();

    boolean isDebugMode();

    String getChannelId();

    String getVersionName();

    boolean isAdEnabled();

    EventReporter getSceneConfig();
}
