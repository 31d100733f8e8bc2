// Stands in for Google Play services' OnCompleteListener (no Play services on this host).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
