/*
 * Holds three integer resource id constants as compile-time values.
 */
package resources;

public abstract class ResourceIds {
    public static final int firstId = 2131362083;
    public static final int secondId = 2131362367;
    public static final int thirdId = 2131362603;
}
