package com.selrorel.common.datalocal.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The one Preferences DataStore file of the app; the delegate keeps a single instance per process.
 */
private val Context.appPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(name = "appDataStore")

fun getDataStore(context: Context): DataStore<Preferences> = context.applicationContext.appPreferencesDataStore
