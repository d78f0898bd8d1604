package t5;

import a7.hx;
import a7.ix;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/** Stand-in for the ad SDK's native ad loader and its builder (the SDK is not served). */
public final class d_2 {
    private final ix listener;

    private d_2(ix listener) {
        this.listener = listener;
    }

    /** Answers the load on the main thread with a test ad: a headline and a blue media content. */
    public void a(e_2 request) {
        if (listener != null) {
            // The SDK fetches over the network and may fail instead.
            new Handler(Looper.getMainLooper()).post(() -> listener.a.a(new hx("Test ad", new ColorDrawable(0xFF90CAF9))));
        }
    }

    public static final class a_2 {
        /** The SDK's delegate that takes the listener; here the builder itself. */
        public final a_2 b = this;
        private ix listener;

        public a_2(Context context, String adUnitId) {
        }

        public void O1(ix listener) throws RemoteException {
            this.listener = listener;
        }

        public d_2 a() {
            return new d_2(listener);
        }

        /**
         * The listener is dropped, so no ad events reach it.
         */
        public a_2 b(c_2 adListener) {
            return this;
        }

        public a_2 c(w5.d_2 options) {
            return this;
        }
    }
}
