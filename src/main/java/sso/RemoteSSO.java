/*
 * Binder interface for asking another process for a token and a user ID as strings. Stub is the
 * receiving side: asInterface returns the local object when the binder lives in this process and
 * otherwise wraps it in Proxy, and onTransact decodes incoming calls by transaction code. Proxy is
 * the calling side, writing the interface token, transacting and reading back the result. The
 * descriptor string and both transaction codes must match on the two sides.
 */
package sso;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteSSO extends IInterface {


    public static abstract class Stub extends Binder implements RemoteSSO {
        public Stub() {
            this.attachInterface(this, "com.sina.sso.RemoteSSO");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static RemoteSSO asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface;

            iInterface = iBinder.queryLocalInterface("com.sina.sso.RemoteSSO");
            // A null or foreign local interface means the binder belongs to another process, so
            // calls must go through parcels.
            if ((iInterface == null) || (!(iInterface instanceof RemoteSSO))) {
                return new Proxy(iBinder);
            }
            return (RemoteSSO) iInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.sina.sso.RemoteSSO");
                    return true;
                }

                case TRANSACTION_getToken: {
                    // enforceInterface checks the token the proxy wrote first and throws if the
                    // descriptor differs.
                    data.enforceInterface("com.sina.sso.RemoteSSO");
                    String _result = this.getToken();
                    // The no-exception marker must come before the result because the proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }

                case TRANSACTION_getUserId: {
                    data.enforceInterface("com.sina.sso.RemoteSSO");
                    String _result = this.getUserId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements RemoteSSO {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "com.sina.sso.RemoteSSO";
            }

            @Override
            public String getToken() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.sina.sso.RemoteSSO");
                    // Flags 0 makes this a blocking two-way call, so _reply holds the answer once
                    // transact returns.
                    this.remote.transact(TRANSACTION_getToken, _data, _reply, 0);
                    // Rethrows an exception written by the remote side before any result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels come from the pool via obtain and are returned in finally, even
                    // when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }


            @Override
            public String getUserId() throws RemoteException {

                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.sina.sso.RemoteSSO");
                    this.remote.transact(TRANSACTION_getUserId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

        }

        static final int TRANSACTION_getToken = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION; renumbering one side alone
         * would send calls to the wrong method.
         */
        static final int TRANSACTION_getUserId = IBinder.FIRST_CALL_TRANSACTION + 1;
    }

    public String getToken() throws RemoteException;

    public String getUserId() throws RemoteException;
}
