// Stand-in for rxlocation's StatusException: a Google Play services result that was not a success.
package com.patloew.rxlocation;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class StatusException extends RuntimeException {

    private final Result result;

    public StatusException(Result result) {
        super(result.getStatus().toString());
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public Status getStatus() {
        return result.getStatus();
    }
}
