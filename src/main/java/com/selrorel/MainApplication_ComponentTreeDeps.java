/*
 * An empty final class with no fields, methods or state.
 */
package com.selrorel;

public final class MainApplication_ComponentTreeDeps {
}
