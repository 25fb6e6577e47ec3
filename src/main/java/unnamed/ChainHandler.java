/*
 * Links handlers into a chain that offers a URL to each handler in turn until one accepts it.
 */
package unnamed;

import android.content.Context;

public abstract class ChainHandler {
  public abstract boolean canHandle(Context context, String url);

  protected ChainHandler next;

  /**
   * 设置下一个处理者
   */
  public void setNext(ChainHandler next) {
    this.next = next;
  }

  /**
   * 处理请求
   */
  public boolean handle(Context context, String url) {
    if (canHandle(context, url)) {
      return true;
    } else if (next != null) {
      return next.handle(context, url);
    } else {
      // Reached only at the last handler, so false means no handler in the chain accepted the URL.
      return false;
    }
  }
}
