package interceptors;

import api.EnturApi;

import flows.Response;

public interface Interceptor {
    Response intercept(EnturApi enturApi, LinearRow linearRow);
}
