// Stands in for the Razorpay checkout SDK's result callback (com.razorpay), which is not rebuilt
// here. Only the members the app implements are given.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
