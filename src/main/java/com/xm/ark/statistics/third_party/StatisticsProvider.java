/*
 * Lazily creates one shared IThirdPartyStatistics and hands out that same instance afterwards.
 * getStatistics uses double-checked locking on the volatile field to call createStatistics.
 * createStatistics instantiates the class that the scene-ad service names when its scene-ad params
 * are present and a class is set. It falls back to DefaultStatistics when either check fails or
 * reflection throws. Both paths assign the field, so later calls skip creation.
 */
package com.xm.ark.statistics.third_party;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * 统计实现类提供者
 */
public class StatisticsProvider {
    /**
     * Declared volatile so a thread reading it outside the lock sees the instance only after it
     * has been constructed.
     */
    private static volatile IThirdPartyStatistics statistics;

    private static void createStatistics() {
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);

        if (!iModuleSceneAdService.isSceneAdParamEmpty() && iModuleSceneAdService.getThirdPartyStatisticsClass() != null) {
            Class<? extends IThirdPartyStatistics> clazz = iModuleSceneAdService.getThirdPartyStatisticsClass();
            try {
                // newInstance needs an accessible no-argument constructor; any exception falls
                // through to the default implementation.
                statistics = clazz.newInstance();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } catch (Exception ignored) {
                /* 实例化失败时使用默认实现 */
            }
        }

        statistics = new DefaultStatistics();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static IThirdPartyStatistics getStatistics() {
        if (statistics == null) {
            synchronized (IThirdPartyStatistics.class) {
                try {
                    // Rechecked under the lock so a thread that waited does not replace an
                    // instance another thread created meanwhile.
                    if (statistics == null) {
                        createStatistics();
                    }
                } finally {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }
        }

        for (int i = 0; i < 10; i++) {
        }

        return statistics;
    }
}
