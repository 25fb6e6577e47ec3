package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * A {@link LoadCallback} whose callbacks do nothing until overridden.
 */
public abstract class LoadingListener extends SimpleImageLoadingListener implements LoadCallback {
}
