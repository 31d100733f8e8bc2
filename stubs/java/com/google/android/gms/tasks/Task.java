// Stands in for Google Play services' Task (no Play services on this host): an already completed task.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        // "Calls back synchronously, unlike Play services."
        listener.onComplete(this);
        return this;
    }
}
