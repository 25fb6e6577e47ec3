/*
 * Gives default bodies for the onFail, onClose and onAdClick callbacks of HdAdListener, so a
 * concrete subclass needs to override only the callbacks it cares about.
 */
package unnamed;

import android.os.Build;

public abstract class AdEventAdapter implements HdAdListener {
  @Override
  public void onFail(String message) {
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  @Override
  public void onClose() {
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  @Override
  public void onAdClick() {
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }
}
