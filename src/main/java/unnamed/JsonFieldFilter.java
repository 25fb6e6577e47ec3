/*
 * A fastjson property pre-filter that, for objects of one statistics bean class, lets through only
 * properties whose names are given by JSONField annotations on that class's own declared fields.
 * Objects of any other class, and null sources, pass every property.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {
    /**
     * Holds the annotation names read in the constructor; inherited fields are not scanned because
     * getDeclaredFields covers only the given class.
     */
    private final Set<String> includedNames = new HashSet<String>();
    private final Set<String> excludedNames = new HashSet<String>();
    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends StatisticsBean> targetClass) {
        this.targetClass = targetClass;
        Field[] fields = targetClass.getDeclaredFields();
        for (Field field : fields) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                includedNames.add(jsonField.name());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        if (source == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }

        // Nested values of other types are serialized in full.
        if (targetClass != null && !targetClass.isInstance(source)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }

        if (excludedNames.contains(name)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

        // When no field is annotated every property passes; otherwise, for annotated names a and
        // b, property c is rejected.
        if (includedNames.size() == 0 || includedNames.contains(name)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
