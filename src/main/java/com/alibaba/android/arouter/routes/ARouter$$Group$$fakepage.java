package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * ARouter's route table of the group "fakepage", as arouter-compiler writes it from the @Route classes
 * (the compiler can't see Kotlin sources here). Loaded at start through ARouter$$Root$$app.
 */
public class ARouter$$Group$$fakepage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fakepage/WallpaperDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.quavafen.callmodule.ui.activity.WallpaperDetailActivity.class, "/fakepage/wallpaperdetailactivity", "fakepage", new java.util.HashMap<String, Integer>(){{put("id", 4); put("isDynamicWallpaper", 0); put("title", 8); put("sourceUrl", 8); put("sourceUrlSmall", 8); }}, -1, -2147483648));
    atlas.put("/fakepage/FakeWebThemeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.quavafen.callmodule.fakepage.activity.FakeWebThemeDetailActivity.class, "/fakepage/fakewebthemedetailactivity", "fakepage", null, -1, -2147483648));
    atlas.put("/fakepage/BaseFakeVirtualInCallActivity", RouteMeta.build(RouteType.ACTIVITY, com.quavafen.callmodule.fakepage.activity.FakeVirtualInCallActivity.class, "/fakepage/basefakevirtualincallactivity", "fakepage", null, -1, -2147483648));
  }
}
