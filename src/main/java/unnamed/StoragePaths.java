/*
 * Holds two path constants, both computed once when the interface is first used: the external
 * storage root, and a directory under it joined with the platform file separator.
 */
package unnamed;

import android.os.Environment;

import com.quavafen.callshow.StringDecoder;

import java.io.File;

/**
 * 存储目录
 */
public interface StoragePaths {

    String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();

    String appStoragePath = ErrorFormatter.newBuilder(StoragePaths.externalStorageRoot)
            .append(File.separator)
            .append(StringDecoder.decode(""))
            .toString();
}
