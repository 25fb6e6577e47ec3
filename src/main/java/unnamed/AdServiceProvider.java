package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdServiceProvider extends IProvider {

    void init(Context context);

    /** Starts the ad service once the app is ready for it. */
    void start(Context context);
}
