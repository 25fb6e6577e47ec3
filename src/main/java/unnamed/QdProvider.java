package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Device risk flags for the device report.
 */
public interface QdProvider extends IProvider {

    /** The device is rooted. */
    boolean isFlagOne();

    /** The device looks like an emulator. */
    boolean isFlagTwo();
}
