/*
 * Runnable that prepares for and opens the logout reminder. It resets logout state, runs an
 * optional pre-hint hook whose class comes from the scene params, then starts LogoutHintActivity.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreConfig;

/**
 * 注销提醒页面启动器
 */
public final class LogoutHintLauncher implements Runnable {

  public final Context context;

  public LogoutHintLauncher(Context it) {
    context = it;
  }

  @Override
  public final void run() {
    Context context = this.context;

    LogoutHintActivity.resetLogoutState();
    try {
      // newInstance needs an accessible no-argument constructor. Any failure here, such as a null
      // class or one that does not implement IBeforeLogoutHint, is caught and printed, and the
      // activity still launches.
      IBeforeLogoutHint checker =
              (IBeforeLogoutHint) AdCoreConfig.getSceneParams().getBeforeLogoutHint().newInstance();
      checker.run();
    } catch (Exception e) {
      e.printStackTrace();
      e.getMessage();
    }

    Intent intent = new Intent(context, LogoutHintActivity.class);
    // NEW_TASK lets the launch work from a non-Activity context such as the application context;
    // without it, startActivity throws there.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }
}
