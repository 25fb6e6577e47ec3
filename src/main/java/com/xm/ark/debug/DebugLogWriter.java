/*
 * Keeps a debug log file on external storage that holds the latest message for each product id,
 * and does nothing unless AdCoreConfig reports debug mode. Each appendLog call resolves the path
 * once, creates the file if needed, and reads back every line that does not begin with the current
 * product id. It then rewrites the whole file as those lines followed by one new entry prefixed
 * with the product id.
 */
package com.xm.ark.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLogWriter {
    /**
     * Resolved lazily on the first debug-mode call and reused for the rest of the process.
     */
    private static String logFilePath = null;

    private static final String separator = StringDecoder.decode("");

    /**
     * 写调试日志
     */
    public static void appendLog(String message) {
        if (!AdCoreConfig.isDebug() ) {
            for (int i = 0; i < 10; i++) {
            }
        }else {
            if (logFilePath == null) {
                logFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
            }

            // An empty or null message leaves the file untouched.
            if (!TextUtils.isEmpty(message)) {
                File file = new File(logFilePath);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                    }
                }
                String str = "";
                try {
                    BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // Dropping this product's earlier line is what keeps one entry per
                        // product; the kept lines get back the newline that readLine strips.
                        if (!line.startsWith(AdCoreConfig.getProductId())) {
                            str += line + "\n";
                        }
                    }
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // bw 随用随关
                BufferedWriter bw = null;
                try {
                    // Opened with append set to false, so the file is replaced by the kept lines
                    // plus the new entry, which is written without a trailing newline.
                    bw = new BufferedWriter(new FileWriter(file, false));
                    bw.write(str);
                    bw.write(AdCoreConfig.getProductId() + separator + message);
                    bw.flush();
                    bw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
