// Stands in for the Razorpay checkout SDK (com.razorpay). The payment service is not rebuilt:
// open() takes no payment and answers "not paid" at once: it shows that, as the checkout's own
// screen would, and calls the activity's onPaymentError when the activity is a PaymentResultListener. Only the members the app calls
// are given.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

public class Checkout {

    /** The code open() reports: the payment could not be made. */
    private static final int PAYMENT_UNAVAILABLE = 2;

    private String keyId;
    private int image;

    public Checkout() {
    }

    /** The real SDK warms up its web checkout here; there is nothing to warm up. */
    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int image) {
        this.image = image;
    }

    /** Answers unpaid: shows it, and the activity's onPaymentError gets PAYMENT_UNAVAILABLE and the message. */
    public void open(Activity activity, JSONObject options) {
        String message = "Payment service unavailable: not paid";
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        if (activity instanceof PaymentResultListener) {
            ((PaymentResultListener) activity).onPaymentError(PAYMENT_UNAVAILABLE, message);
        }
    }
}
