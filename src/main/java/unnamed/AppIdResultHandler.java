/*
 * Runs an identifier query on this handler's looper when message 11 arrives. The result goes into
 * one of three static slots on IdentifierClient and is reported under code 8, 9 or 10 for type 0,
 * 1 or 2. After the query, whether it succeeds or throws, one thread waiting on
 * IdentifierClient.lock is woken.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AppIdResultHandler extends Handler {
    AppIdResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 11) {
            int type = msg.getData().getInt("type");
            String appid = msg.getData().getString("appid");
            try {
                String result = IdentifierClient.idProvider.queryId(type, appid);
                // For types 1 and 2 a null result keeps the previously stored id, while type 0
                // overwrites its slot even with null. Any other type is queried but nothing is
                // stored or reported.
                if (type != 0) {
                    switch (type) {
                        case 1:
                            if (result != null) {
                                IdentifierClient.typeOneId = result;
                            }
                            IdentifierClient.reportId(9, IdentifierClient.typeOneId);
                            break;
                        case 2:
                            if (result != null) {
                                IdentifierClient.typeTwoId = result;
                            }
                            IdentifierClient.reportId(10, IdentifierClient.typeTwoId);
                            break;
                    }
                } else {
                    IdentifierClient.typeZeroId = result;
                    IdentifierClient.reportId(8, IdentifierClient.typeZeroId);
                }
            } catch (Exception e) {
                e.toString();
            }
            // The notify sits after the try/catch, so a waiter is released even when queryId
            // throws.
            synchronized (IdentifierClient.lock) {
                IdentifierClient.lock.notify();
            }
        }
    }
}
