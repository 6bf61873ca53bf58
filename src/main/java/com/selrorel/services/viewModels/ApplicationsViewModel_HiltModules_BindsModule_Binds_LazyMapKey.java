/*
 * Holds the ApplicationsViewModel class name as the string key for BindsModule's lazy class-keyed
 * map entry.
 */
package com.selrorel.services.viewModels;

public final class ApplicationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

    /** ApplicationsViewModel */
    public static String lazyClassKeyName = "com.selrorel.services.viewModels.ApplicationsViewModel";
    static ApplicationsViewModel keepFieldType;

}
