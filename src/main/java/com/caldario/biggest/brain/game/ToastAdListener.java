/*
 * Reports ad lifecycle events to the user as short toasts on the given context. A failed load
 * shows a readable reason for four known error codes. Opening, closing and leaving the app each
 * show the callback name, and a successful load shows nothing.
 */
package com.caldario.biggest.brain.game;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ToastAdListener extends AdListener {
    /**
     * The context used for every toast, kept for as long as the listener exists.
     */
    private Context mContext;

    /**
     * Creates a new ToastAdListener.
     */
    public ToastAdListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
	    // Codes outside the four cases leave the reason blank, so the toast reads
	    // "onAdFailedToLoad()".
	    String errorReason = "";
	    switch(errorCode) {
	        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	            errorReason = "Internal error";
	            break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
	            errorReason = "Invalid request";
	            break;
	        case AdRequest.ERROR_CODE_NETWORK_ERROR:
	            errorReason = "Network Error";
	            break;
	        case AdRequest.ERROR_CODE_NO_FILL:
	            errorReason = "No fill";
	            break;
	    }
	    Toast.makeText(mContext, String.format("onAdFailedToLoad(%s)", errorReason),
	    		Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdOpened() {
	    // Each of these callbacks shows its own name as a short toast.
	    Toast.makeText(mContext, "onAdOpened()", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdClosed() {
	    Toast.makeText(mContext, "onAdClosed()", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLeftApplication() {
	    Toast.makeText(mContext, "onAdLeftApplication()", Toast.LENGTH_SHORT).show();
    }
}
