/*
 * Sets the client field of a ClientHolder from outside its class.
 */
package inject;

import client.ApiClient;

public abstract class ApiClientBinder {
    public static void setClient(ClientHolder holder, ApiClient client) {
        holder.client = client;
    }
}
