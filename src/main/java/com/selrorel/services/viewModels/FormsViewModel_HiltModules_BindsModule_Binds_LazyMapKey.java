/*
 * Holds the FormsViewModel class name as the string key for BindsModule's lazy class-keyed map
 * entry.
 */
package com.selrorel.services.viewModels;

public final class FormsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

    /** FormsViewModel */
    public static String lazyClassKeyName = "com.selrorel.services.viewModels.FormsViewModel";
    static FormsViewModel keepFieldType;

}
