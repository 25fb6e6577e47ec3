/*
 * Maps an ad loader's source type to a throttled ad source. Each source is built on first use and
 * kept in a per-type field, so later loaders of the same type share it. Each branch pairs a field
 * with one policy subclass, and that policy reads one slot of the channel concurrency section of
 * the cached global config. BaseSourcePolicy.createSource builds an AdSourceImpl and sets the
 * resolved limit on it. When that config is missing, every policy falls back to a limit of 1.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

public class AdSourceSelector {
    private ThrottledAdSource javaSource;
    private ThrottledAdSource roastSource;
    private ThrottledAdSource concurrentSource;
    private ThrottledAdSource cinemaSource;
    private ThrottledAdSource launchSource;

    /**
     * 按广告源类型懒加载并缓存对应的广告源，未匹配的类型使用默认广告源
     */
    public ThrottledAdSource selectSource(AdLoader adLoader) {
        // The branches test the type in order against decoded constants, and the first match wins.
        // Any type that matches none of them gets the one shared fallback source.
        final String sourceType = adLoader.getSource().getSourceType();
        if (StringDecoder.decode("").equals(sourceType)) {
            if (javaSource == null) {
                // The field is filled only while it is null, so the limit is read from config
                // once, at first use. Later config changes do not reach a source that already
                // exists.
                javaSource = new RoastLimitPolicy().createSource(sourceType);
            }
            return javaSource;
        } else if (StringDecoder.decode("").equals(sourceType)) {
            if (roastSource == null) {
                roastSource = new JavaLimitPolicy().createSource(sourceType);
            }
            return roastSource;
        } else if (StringDecoder.decode("").equals(sourceType)) {
            if (concurrentSource == null) {
                concurrentSource = new LaunchLimitPolicy().createSource(sourceType);
            }
            return concurrentSource;
        } else if (StringDecoder.decode("").equals(sourceType)) {
            if (cinemaSource == null) {
                cinemaSource = new CinemaLimitPolicy().createSource(sourceType);
            }
            return cinemaSource;
        } else {
            if (launchSource == null) {
                // The fallback source is created with a decoded constant instead of the loader's
                // own type, so every unmatched type shares one source under that name.
                launchSource = new ConcurrentLimitPolicy().createSource(StringDecoder.decode(""));
            }
            return launchSource;
        }
    }

    /**
     * The policy subclasses differ only in which concurrency slot they read: this one reads slot
     * 2, Launch slot 1, Roast slot 3, Java slot 5 and Concurrent slot 4.
     */
    private static final class CinemaLimitPolicy extends BaseSourcePolicy {

        @Override
        public int resolveLimit(String sourceKey) {
            GlobalConfigBean.ChannelConcurrency concurrency = getChannelConcurrentConfig();
            return concurrency != null ? concurrency.concurrency2 : 1;
        }
    }

    private static final class LaunchLimitPolicy extends BaseSourcePolicy {

        @Override
        public int resolveLimit(String sourceKey) {
            GlobalConfigBean.ChannelConcurrency concurrency = getChannelConcurrentConfig();
            return concurrency != null ? concurrency.concurrency1 : 1;
        }
    }

    private static final class RoastLimitPolicy extends BaseSourcePolicy {

        @Override
        public int resolveLimit(String sourceKey) {
            GlobalConfigBean.ChannelConcurrency concurrency = getChannelConcurrentConfig();
            return concurrency != null ? concurrency.concurrency3 : 1;
        }
    }

    private static final class JavaLimitPolicy extends BaseSourcePolicy {

        @Override
        public int resolveLimit(String sourceKey) {
            GlobalConfigBean.ChannelConcurrency concurrency = getChannelConcurrentConfig();
            return concurrency != null ? concurrency.concurrency5 : 1;
        }
    }

    private static final class ConcurrentLimitPolicy extends BaseSourcePolicy {

        @Override
        public int resolveLimit(String sourceKey) {
            GlobalConfigBean.ChannelConcurrency concurrency = getChannelConcurrentConfig();
            return concurrency != null ? concurrency.concurrency4 : 1;
        }
    }

    private abstract static class BaseSourcePolicy implements SourcePolicy {

        protected GlobalConfigBean.ChannelConcurrency getChannelConcurrentConfig() {
            GlobalConfigBean config = AdCacheManager.getGlobalConfig();
            // Returns null instead of throwing when the global config or its channel section is
            // absent, and every shown subclass turns that null into a limit of 1.
            if (config != null && config.channelConcurrentConfig != null) {
                return config.channelConcurrentConfig;
            }
            return null;
        }

        public ThrottledAdSource createSource(String sourceType) {
            AbstractAdSource source = new AdSourceImpl(sourceType);
            // The limit is resolved with the source type passed in, although the shown policies
            // ignore that argument and read only the global config.
            source.limit = resolveLimit(sourceType);
            ErrorFormatter.concat("", "", "");
            return source;
        }
    }
}
