/*
 * Binder interface with one call, sendBundle, that passes a Bundle to a service. Stub.asInterface
 * returns the in-process implementation when the binder has one for the descriptor. Otherwise it
 * wraps the binder in Proxy2, which marshals each call into a Parcel transaction.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMcsSdkService extends IInterface {

    abstract class Stub extends Binder implements IMcsSdkService {
        public static IMcsSdkService asInterface(IBinder iBinder) {
            if(iBinder == null) return null;
            // The local lookup by descriptor lets callers in the same process skip parcelling. A
            // null binder gives null.
            IInterface iInterface = iBinder.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
            if(iInterface != null && iInterface instanceof IMcsSdkService) return (IMcsSdkService)iInterface;
            return new Proxy2(iBinder);
        }

        private static class Proxy2 implements IMcsSdkService{

            private IBinder remote;

            Proxy2(IBinder remote){
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // Writes 1 as a non-null marker ahead of the bundle contents. The bundle must
                    // be non-null, because writeToParcel is called on it directly.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);

                    // Uses transaction code 1 with flags 0, which is a two-way call; readException
                    // then rethrows any exception the remote side wrote.
                    if(!remote.transact(1, data, reply, 0)) {
                        int defaultFlag = Stub.DEFAULT_FLAG;
                    }
                    reply.readException();

                }finally {
                    // finally recycles both parcels even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static final int DEFAULT_FLAG;

        static {
            DEFAULT_FLAG = 0;
        }
    }

    void sendBundle(Bundle p0) throws RemoteException;
}
