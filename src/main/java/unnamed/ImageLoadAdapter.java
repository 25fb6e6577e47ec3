package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载监听适配器：只需重写关心的回调（通常是 onLoadingComplete）
 */
public abstract class ImageLoadAdapter extends SimpleImageLoadingListener {
}
