package app.map;

import api.EnturClientApi;

import e7.m_2;

import o5.j_2;

/**
 * Each call delegates to EnturClientApi.fetchForBaseUrl with the given URL. Whether clients are
 * reused depends on that container.
 */
public final class EnturApiClientFactory implements ApiClientFactory {
    private final EnturClientApi enturApiContainer;

    public EnturApiClientFactory(EnturClientApi enturApiContainer) {
        m_2.f(enturApiContainer, "enturApiContainer");
        this.enturApiContainer = enturApiContainer;
    }

    @Override
    public j_2 createApiClient(String baseUrl) {
        m_2.f(baseUrl, "baseUrl");
        return this.enturApiContainer.fetchForBaseUrl(baseUrl);
    }
}
