package app.map;

import e7.m_2;

import o5.j_2;

/**
 * Accepts any baseUrl and always returns j_2.e().
 */
public final class EmptyApiClientFactory implements ApiClientFactory {
    @Override
    public j_2 createApiClient(String baseUrl) {
        m_2.f(baseUrl, "baseUrl");
        j_2 empty = j_2.e();
        m_2.e(empty, "empty()");
        return empty;
    }
}
