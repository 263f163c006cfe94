package interceptors;

import runtime.Intrinsics;

import java.util.List;

import api.EnturApi;

import flows.Response;

public final class InterceptorChain implements LinearRow {
    private final List interceptors;
    private final int index;

    public InterceptorChain(List list, int i) {
        Intrinsics.checkNotNullParameter(list, "interceptors");
        this.interceptors = list;
        this.index = i;
    }

    @Override
    public Response proceed(EnturApi enturApi) {
        Intrinsics.checkNotNullParameter(enturApi, "request");
        boolean inRange = true;
        if (this.index >= this.interceptors.size()) {
            inRange = false;
        }
        if (inRange) {
            return ((Interceptor) this.interceptors.get(this.index)).intercept(enturApi, new InterceptorChain(this.interceptors, this.index + 1));
        }
        throw new IllegalStateException("Check failed.");
    }
}
