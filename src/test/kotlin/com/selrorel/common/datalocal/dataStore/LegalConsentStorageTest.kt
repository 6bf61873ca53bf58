package com.selrorel.common.datalocal.dataStore

import android.app.Application
import androidx.datastore.preferences.core.byteArrayPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.selrorel.common.datalocal.di.StorageAdapterModule
import com.selrorel.common.logging.LoggerImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standins.AndroidKeyStoreStandIn

/** Job 2: the accepted terms-of-use and privacy-policy versions are stored encrypted and read back on a later start. */
@RunWith(RobolectricTestRunner::class)
class LegalConsentStorageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This single DataStore is created once and shared by both instances that appDataStore()
     * builds; the second instance reading the values plays the part of a later app start.
     */
    private val dataStore = StorageAdapterModule.provideDataStore(app)

    @Before
    fun setUp() = AndroidKeyStoreStandIn.install()

    /** The object graph of AppDataStoreModule and StorageAdapterModule. */
    private fun appDataStore() = AsyncAppDataStoreImpl(AsyncStorageAdapterImpl(dataStore, LoggerImpl(app), DataCipher(Crypto())))

    @Test
    fun acceptedVersionsSurviveANewInstance() = runBlocking {
        val accepting = appDataStore()
        assertTrue(accepting.setTermsOfUseVersionConsent("3.1"))
        assertTrue(accepting.setPrivacyPolicyVersionConsent("2.4"))

        // Reads the entry directly under the field's name with a byte-array key, bypassing the
        // adapter, so the check sees what is persisted; the !! fails the test if nothing was
        // written under that key.
        val stored = dataStore.data.first()[byteArrayPreferencesKey(AppDataStoreField.PrivacyPolicyVersionConsent.fieldName)]!!
        assertFalse(String(stored).contains("2.4"))

        val nextStart = appDataStore()
        // With defaultValue = null a missing value reads as null, so these equalities hold only if
        // the new instance decrypts what the first one wrote.
        assertEquals("3.1", nextStart.getTermsOfUseVersionConsent(defaultValue = null))
        assertEquals("2.4", nextStart.getPrivacyPolicyVersionConsent(defaultValue = null))
    }
}
