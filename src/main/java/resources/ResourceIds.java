/*
 * Holds a single-element attribute id array for shared lookup.
 */
package resources;

public final class ResourceIds {

    public static final int[] attributeIds = {2130904064};

}
