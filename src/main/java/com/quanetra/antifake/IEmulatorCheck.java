/*
 * Binder contract for asking a possibly remote service whether the device looks like an emulator,
 * and for telling it to stop. Stub is the service-side base class: asInterface gives callers
 * either the local object or a Proxy. The Proxy writes the interface token into a Parcel and
 * transacts with a call code. Stub.onTransact checks that token, dispatches to the implementation
 * and writes the reply. Both sides read the same descriptor and the same two codes, so they must
 * stay in step.
 */
package com.quanetra.antifake;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The emulator check that EmulatorCheckService offers to the processes bound to it. */
public interface IEmulatorCheck extends IInterface {

    boolean isEmulator() throws RemoteException;

    void stop() throws RemoteException;

    abstract class Stub extends Binder implements IEmulatorCheck {
        /**
         * The Proxy writes this token and onTransact enforces it, so both must use the same string
         * or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.quanetra.antifake.IEmulatorCheck";
        /**
         * Proxy and onTransact both switch on these numbers, which start at FIRST_CALL_TRANSACTION
         * as Binder requires for user calls.
         */
        static final int TRANSACTION_isEmulator = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface find this object, so callers in
            // the same process skip marshalling entirely.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the service runs in this process, else a proxy that transacts. */
        public static IEmulatorCheck asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // For a binder in this process this returns the Stub itself; for a remote binder it
            // returns null and a Proxy is built instead.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IEmulatorCheck) {
                return (IEmulatorCheck) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_isEmulator:
                    // Rejects the call before the implementation runs when the caller's token
                    // differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isEmulator();
                    reply.writeNoException();
                    // The boolean crosses as an int, 1 for true and 0 for false; the Proxy treats
                    // any nonzero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case TRANSACTION_stop:
                    data.enforceInterface(DESCRIPTOR);
                    stop();
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder's default handling, which also answers the
                    // system's own transactions such as the interface query.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IEmulatorCheck {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isEmulator() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isEmulator, data, reply, 0);
                    // Rethrows an exception the service wrote in place of writeNoException, before
                    // any result is read.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels return to the pool on every path, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_stop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
