package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * ARouter's route table of the group "guide", as arouter-compiler writes it from the @Route classes
 * (the compiler can't see Kotlin sources here). Loaded at start through ARouter$$Root$$app.
 */
public class ARouter$$Group$$guide implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/guide/NewUserSettingActivity", RouteMeta.build(RouteType.ACTIVITY, com.quavafen.callmodule.guide.setting.NewUserSettingActivity.class, "/guide/newusersettingactivity", "guide", null, -1, -2147483648));
    atlas.put("/guide/NewUserUnlockActivity", RouteMeta.build(RouteType.ACTIVITY, com.quavafen.callmodule.guide.unlock.NewUserUnlockActivity.class, "/guide/newuserunlockactivity", "guide", null, -1, -2147483648));
    atlas.put("/guide/NewUserVideoActivity", RouteMeta.build(RouteType.ACTIVITY, com.quavafen.callmodule.guide.video.NewUserVideoActivity.class, "/guide/newuservideoactivity", "guide", null, -1, -2147483648));
  }
}
