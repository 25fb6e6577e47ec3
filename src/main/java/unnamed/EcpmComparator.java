/*
 * Orders ad loaders by descending getEcpmByProperty value, so the highest-priced loader sorts
 * first. A null loader counts as -1. Because the Comparator is raw, any element that is not an
 * AdLoader throws ClassCastException at the casts.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class EcpmComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {

        AdLoader t1 = (AdLoader) o1;
        AdLoader t2 = (AdLoader) o2;
        /**
         * 降序
         */
        double ecpm1 = t1 != null ? t1.getEcpmByProperty() : -1;
        double ecpm2 = t2 != null ? t2.getEcpmByProperty() : -1;
        int result;
        // Only identity yields 0. Two distinct loaders with equal ECPM return 1 whichever comes
        // first.
        if (t1 == t2) {
            result = 0;
            long aa = 67108864L;
            if (aa > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (ecpm1 == ecpm2) {
                for (int i = 0; i < 10; i++) {
                }
                result = 1;
            } else {
                // Example: ecpm1 5.0 against ecpm2 3.0 gives -1, which places t1 before t2.
                result = ecpm1 > ecpm2 ? -1 : 1;
                long ab = 67108864L;
                if (ab > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}
