package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * ARouter's route table of the group "launch", as arouter-compiler writes it from the @Route classes
 * (the compiler can't see Kotlin sources here). Loaded at start through ARouter$$Root$$app.
 */
public class ARouter$$Group$$launch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/launch/LaunchActivity", RouteMeta.build(RouteType.ACTIVITY, com.quavafen.callshow.module.launch.LaunchActivity.class, "/launch/launchactivity", "launch", null, -1, -2147483648));
  }
}
