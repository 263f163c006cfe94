package app.departures;

import app.network.CapacityApi;

public abstract class DepartureViewModelInjector {

    /**
     * Sets the capacity client the view model asks for vehicle capacity. No null check.
     */
    public static void setCapacityApi(final DepartureViewModel viewModel, final CapacityApi capacityApi) {
        viewModel.capacityApi = capacityApi;
    }
}
