package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * ARouter's route table of the group "app", as arouter-compiler writes it from the @Route classes
 * (the compiler can't see Kotlin sources here). Loaded at start through ARouter$$Root$$app.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, com.quavafen.callshow.main.MainActivity.class, "/app/mainactivity", "app", new java.util.HashMap<String, Integer>(){{put("shortcut_parcel", 10); }}, -1, -2147483648));
    atlas.put("/app/callShowAppProvider", RouteMeta.build(RouteType.PROVIDER, unnamed.CallShowAppProvider.class, "/app/callshowappprovider", "app", null, -1, -2147483648));
  }
}
