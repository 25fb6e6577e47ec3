/*
 * Builds the fastjson target type for a reply from the type argument of the callback class's first
 * declared generic interface, wrapped in ResponseBean. resolveListType wraps the element class in
 * List first, for replies whose payload is an array, and resolveType wraps the argument directly.
 * Both methods fall back to ResponseBean<Object> when the callback class's first declared
 * interface is not parameterized.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.TypeBinding;
import com.obraren.tool.utils.SystemUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseCall implements Call {

    // Builds ResponseBean<List<X>> from the response callback's generic type
    protected <T> ParameterizedType resolveListType(IResponse<T> response) {
        ParameterizedType type;

        ArrayList<TypeBinding> bindings;
        // getGenericInterfaces lists only the interfaces declared directly on the callback's own
        // class, so one inherited from a superclass leads to the Object fallback.
        Type[] genericInterfaces = response.getClass().getGenericInterfaces();
        if (genericInterfaces.length > 0 && genericInterfaces[0] instanceof ParameterizedType) {
            bindings = new ArrayList<>();
            bindings.add(new TypeBinding(0, 0));
            bindings.add(new TypeBinding(1, 0));
            // The element class comes from SystemUtils.resolveInterfaceType with the two bindings
            // above; it is then wrapped as List<element> inside ResponseBean.
            Class<?> generic = SystemUtils.resolveInterfaceType(response.getClass(), 0, bindings);
            ParameterizedType listType = new ParameterizedTypeImpl(List.class, new Class[]{generic});
            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{listType});
        } else {
            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return type;
    }

    // Builds ResponseBean<X> from the first type argument of the response callback
    protected <T> ParameterizedType resolveType(IResponse<T> response) {
        ParameterizedType type;
        Type[] genericInterfaces = response.getClass().getGenericInterfaces();
        if (genericInterfaces.length > 0 && genericInterfaces[0] instanceof ParameterizedType) {
            // Only argument index 0 is read; for example, a callback declaring IResponse<User>
            // first yields ResponseBean<User>.
            Type generic = ((ParameterizedType) genericInterfaces[0]).getActualTypeArguments()[0];
            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{generic});
        } else {
            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return type;
    }

}
