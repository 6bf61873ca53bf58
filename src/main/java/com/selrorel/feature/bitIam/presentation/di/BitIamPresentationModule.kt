/*
 * Declares an empty Dagger module that contributes no bindings to the graph.
 */
package com.selrorel.feature.bitIam.presentation.di

import dagger.Module

@Module
class BitIamPresentationModule
