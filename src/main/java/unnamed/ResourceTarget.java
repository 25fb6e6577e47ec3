/*
 * Declares the callbacks a Glide load target receives: load start, failure, a ready resource and
 * clearing. It also holds the target's current Request and negotiates size through
 * SizeReadyCallback. Extending LifecycleListener means implementations also receive Glide's start,
 * stop and destroy events.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

public interface ResourceTarget<R> extends com.bumptech.glide.manager.LifecycleListener {

    void onLoadStarted(@Nullable Drawable placeholder);

    void onLoadFailed(@Nullable Drawable errorDrawable);

    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    void onLoadCleared(@Nullable Drawable placeholder);

    @Nullable
    com.bumptech.glide.request.Request getRequest();

    void setRequest(@Nullable com.bumptech.glide.request.Request request);

    void getSize(@NonNull SizeReadyCallback cb);

    void removeCallback(@NonNull SizeReadyCallback cb);
}
