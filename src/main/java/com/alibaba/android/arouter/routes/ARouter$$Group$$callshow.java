package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * ARouter's route table of the group "callshow", as arouter-compiler writes it from the @Route classes
 * (the compiler can't see Kotlin sources here). Loaded at start through ARouter$$Root$$app.
 */
public class ARouter$$Group$$callshow implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/callshow/DailySpecialSongActivity", RouteMeta.build(RouteType.ACTIVITY, com.quavafen.callmodule.ringtone.activity.DailySpecialSongActivity.class, "/callshow/dailyspecialsongactivity", "callshow", new java.util.HashMap<String, Integer>(){{put("categoryId", 3); }}, -1, -2147483648));
    atlas.put("/callshow/RingtoneClassifyFragment", RouteMeta.build(RouteType.FRAGMENT, com.quavafen.callmodule.ringtone.fragment.RingtoneCategoryFrag.class, "/callshow/ringtoneclassifyfragment", "callshow", null, -1, -2147483648));
    atlas.put("/callshow/InsidePushDialog", RouteMeta.build(RouteType.ACTIVITY, com.quavafen.callmodule.dialog.InsidePushDialog.class, "/callshow/insidepushdialog", "callshow", new java.util.HashMap<String, Integer>(){{put("pushStyle", 3); }}, -1, -2147483648));
    atlas.put("/callshow/FixToolActivity", RouteMeta.build(RouteType.ACTIVITY, com.quavafen.callmodule.ui.activity.FixToolActivity.class, "/callshow/fixtoolactivity", "callshow", new java.util.HashMap<String, Integer>(){{put("fromPath", 8); }}, -1, -2147483648));
    atlas.put("/callshow/SubjectDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.quavafen.callmodule.subject.activity.SubjectDetailActivity.class, "/callshow/subjectdetailactivity", "callshow", new java.util.HashMap<String, Integer>(){{put("category_id", 3); put("category_name", 8); put("category_desc", 8); }}, -1, -2147483648));
    atlas.put("/callshow/SubjectListFragment", RouteMeta.build(RouteType.FRAGMENT, com.quavafen.callmodule.subject.fragment.SubjectListFrag.class, "/callshow/subjectlistfragment", "callshow", null, -1, -2147483648));
  }
}
