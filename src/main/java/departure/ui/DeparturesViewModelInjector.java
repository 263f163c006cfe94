package departure.ui;

import app.network.CapacityApi;

public abstract class DeparturesViewModelInjector {

    /**
     * Sets the capacity client the view model asks for vehicle capacity. No null check.
     */
    public static void setCapacityApi(final DeparturesViewModel viewModel, final CapacityApi capacityApi) {
        viewModel.capacityApi = capacityApi;
    }
}
