/*
 * Holds the ServicesViewModel class name as the string key for KeyModule's lazy class-keyed map
 * entry.
 */
package com.selrorel.services.viewModels;

public final class ServicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

    /** ServicesViewModel */
    public static String lazyClassKeyName = "com.selrorel.services.viewModels.ServicesViewModel";
    static ServicesViewModel keepFieldType;

}
