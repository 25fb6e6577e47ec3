package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for reading two string values and a readiness flag from another process.
 * Stub.asInterface turns an IBinder into a RemoteService: a null binder gives null, a same-process
 * object of this type is returned directly, and anything else is wrapped in Proxy2. Each Proxy2
 * method writes an interface token into a pooled Parcel, sends a fixed transaction code (3 for the
 * first value, 4 for the second, 1 for readiness), rethrows any exception carried in the reply and
 * then reads the result. Interface descriptors are stored encoded and turned into strings on
 * demand by the private helpers.
 */
public interface RemoteService extends IInterface
{
    String getFirstValue() throws RemoteException;

    String getSecondValue() throws RemoteException;

    boolean isReady() throws RemoteException;

    /**
     * Holds the conversion from IBinder to RemoteService and the client-side proxy used for remote
     * binders.
     */
    public abstract static class Stub extends Binder implements RemoteService {
        // Decodes a hex string whose bytes are XOR-chained with a key derived from the second argument
        private static String decodeString(String data, int key) {
            try {
                // Two hex characters make one byte, so an odd trailing character is ignored.
                int len = data.length() / 2;
                char[] dataChars = data.toCharArray();
                byte[] result = new byte[len];
                String charMap = "";
                for (int i = 0; i < len; i++) {
                    // Each character's index in charMap is its nibble value; a character missing
                    // from the map yields -1, which corrupts the byte instead of raising an error.
                    result[i] = (byte)((charMap.indexOf(dataChars[i * 2]) << 4) |
                                       charMap.indexOf(dataChars[i * 2 + 1]));
                }
                byte keyByte = (byte)(key ^ 103);
                // The first byte is unmasked with a fixed value alone, while each later byte is
                // XORed with the previous unmasked byte and keyByte; the steps therefore have to
                // run front to back.
                result[0] = (byte)(result[0] ^ 86);
                byte prev = result[0];
                for (int i = 1; i < len; i++) {
                    result[i] = (byte)(prev ^ result[i] ^ keyByte);
                    prev = result[i];
                }
                return new String(result, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        
        /**
         * Returns null for a null binder; otherwise it prefers a same-process implementation
         * registered under the descriptor and falls back to a Proxy2 that marshals each call.
         */
        public static RemoteService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface localInterface = binder.queryLocalInterface(decodeString("", 125));
            // A local interface of some other type fails the instanceof test and is wrapped in a
            // proxy rather than cast.
            if ((localInterface != null) && (localInterface instanceof RemoteService)) {
                return (RemoteService)localInterface;
            }
            return new Proxy2(binder);
        }

        /**
         * Client-side proxy that holds only the remote binder and keeps no state between calls.
         */
        private static class Proxy2 implements RemoteService {
            // Same scheme as the outer decoder, with different keys
            private static String decodeString(String data, int key) {
                try {
                    int len = data.length() / 2;
                    char[] dataChars = data.toCharArray();
                    byte[] result = new byte[len];
                    String charMap = "";
                    for (int i = 0; i < len; i++) {
                        result[i] = (byte)((charMap.indexOf(dataChars[i * 2]) << 4) |
                                           charMap.indexOf(dataChars[i * 2 + 1]));
                    }
                    byte keyByte = (byte)(key ^ 70);
                    result[0] = (byte)(result[0] ^ 107);
                    byte prev = result[0];
                    for (int i = 1; i < len; i++) {
                        result[i] = (byte)(prev ^ result[i] ^ keyByte);
                        prev = result[i];
                    }
                    return new String(result, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            /**
             * Binder that receives every transaction; asBinder hands it back unchanged.
             */
            private IBinder remote;

            Proxy2(IBinder paramIBinder) {
                this.remote = paramIBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getFirstValue() throws RemoteException {
                // Both parcels come from the system pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decodeString("", 116));
                    // Code 3 selects the first value, and flags 0 makes this a blocking two-way
                    // call.
                    boolean b = this.remote.transact(3, _data, _reply, 0);
                    if (!b) {
                        int noop = Stub.NO_OP_CODE;
                    }
                    // readException rethrows an exception that the remote side wrote into the
                    // reply header; only after that is the string read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSecondValue() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decodeString("", 19));
                    // Code 4 selects the second value; the call is otherwise the same as
                    // getFirstValue.
                    boolean b = this.remote.transact(4, _data, _reply, 0);
                    if (!b) {
                        int noop = Stub.NO_OP_CODE;
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decodeString("", 29));
                    // Code 1 selects the readiness flag.
                    boolean b = this.remote.transact(1, _data, _reply, 0);
                    if (!b) {
                        int noop = Stub.NO_OP_CODE;
                    }
                    _reply.readException();
                    // The flag arrives as an int, and any non-zero value means ready.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static final int NO_OP_CODE;

        static {
            NO_OP_CODE = 0;
            decodeString("", 79);
        }
    }
}
