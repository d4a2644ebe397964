package com.lannomex.android.bormdm.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The MDM app's files service (AIDL): the JWT token and the server URL of the MDM login.
 */
public interface IBorMdmFilesService extends IInterface {

    String getJwtToken() throws RemoteException;

    String getServerUrl() throws RemoteException;

    abstract class Stub extends Binder implements IBorMdmFilesService {
        private static final String DESCRIPTOR = "com.lannomex.android.bormdm.app.IBorMdmFilesService";
        static final int TRANSACTION_getJwtToken = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getServerUrl = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBorMdmFilesService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IBorMdmFilesService) {
                return (IBorMdmFilesService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getJwtToken:
                    data.enforceInterface(DESCRIPTOR);
                    String jwtToken = getJwtToken();
                    reply.writeNoException();
                    reply.writeString(jwtToken);
                    return true;
                case TRANSACTION_getServerUrl:
                    data.enforceInterface(DESCRIPTOR);
                    String serverUrl = getServerUrl();
                    reply.writeNoException();
                    reply.writeString(serverUrl);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IBorMdmFilesService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getJwtToken() throws RemoteException {
                return call(TRANSACTION_getJwtToken);
            }

            @Override
            public String getServerUrl() throws RemoteException {
                return call(TRANSACTION_getServerUrl);
            }

            private String call(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
