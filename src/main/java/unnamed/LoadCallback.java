package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The result of an image load of Universal-Image-Loader.
 */
public interface LoadCallback extends ImageLoadingListener {
}
