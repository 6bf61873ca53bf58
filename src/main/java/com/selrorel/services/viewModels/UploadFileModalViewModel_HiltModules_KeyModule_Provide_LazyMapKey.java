/*
 * Holds the UploadFileModalViewModel class name as the string key for KeyModule's lazy class-keyed
 * map entry.
 */
package com.selrorel.services.viewModels;

public final class UploadFileModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

    /** UploadFileModalViewModel */
    public static String lazyClassKeyName = "com.selrorel.services.viewModels.UploadFileModalViewModel";
    static UploadFileModalViewModel keepFieldType;

}
