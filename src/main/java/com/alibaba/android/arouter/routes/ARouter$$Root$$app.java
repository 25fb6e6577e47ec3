package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** ARouter's root table of the app's module: each route group and its table, as arouter-compiler writes it. */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("launch", ARouter$$Group$$launch.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("callshow", ARouter$$Group$$callshow.class);
    routes.put("fakepage", ARouter$$Group$$fakepage.class);
    routes.put("guide", ARouter$$Group$$guide.class);
    routes.put("push", ARouter$$Group$$push.class);
    routes.put("toollaunch", ARouter$$Group$$toollaunch.class);
    routes.put("toolecpm", ARouter$$Group$$toolecpm.class);
  }
}
