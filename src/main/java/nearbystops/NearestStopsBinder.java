package nearbystops;

public abstract class NearestStopsBinder {
    /**
     * Sets apollo directly, without attaching a view or running the component injection.
     */
    public static void injectApollo(NearestStopsPresenter presenter, x0.b_2 apollo) {
        presenter.apollo = apollo;
    }
}
