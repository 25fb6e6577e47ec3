/*
 * Ends the call through the internal ITelephony interface, reached by reflection. It loads a class
 * by name, calls a static-style String method on it to fetch an IBinder, wraps that binder as
 * ITelephony and asks it to end the call. It returns the remote result; a null at any step gives
 * false.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.internal.telephony.ITelephony;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TelephonyCallEnder implements CallEnder {
    @Override
    public boolean endCall(Context context) {
        try {
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Method m = c.getMethod(StringDecoder.decode(""),
                    String.class);
            if (null == m) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }

            // The method is invoked with a null target, so this works only if it is static;
            // otherwise the resulting NullPointerException lands in the generic catch, as does a
            // failed IBinder cast.
            IBinder binder = (IBinder) m.invoke(null,
                    StringDecoder.decode(""));
            if (null == binder) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            ITelephony iTelephony = ITelephony.Stub.asInterface(binder);
            if (null == iTelephony) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            // The remote result is returned as is, and a RemoteException from a dead binder is
            // caught below.
            boolean isEndCall = iTelephony.endCall();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return isEndCall;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
