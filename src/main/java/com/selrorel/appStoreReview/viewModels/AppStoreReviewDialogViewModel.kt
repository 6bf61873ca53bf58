/*
 * Decides whether to offer an in-app store review prompt, shows the platform review flow and
 * records the user's answer. checkShowAppStoreReviewDialog reads login count, last rating date and
 * the rejection flag, then either raises showAppStoreReviewDialog or runs the caller's
 * continuation. The UI then calls showAppStoreReviewDialog(context) to start the review flow, and
 * finalise to store the choice and hide the dialog.
 */
package com.selrorel.appStoreReview.viewModels

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.DateTimeUtil
import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.common.datalocal.dataStore.UserDataStore
import com.selrorel.common.logging.Logger
import com.selrorel.util.PackageManagerUtil
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AppStoreReviewDialogViewModel @Inject constructor(
    private val appDataStore: AppDataStore,
    private val userDataStore: UserDataStore,
    private val logger: Logger,
    @ApplicationContext
    private val applicationContext: Context,
) : ViewModel() {
    /**
     * Compose state the UI observes: only checkShowAppStoreReviewDialog sets it true and only
     * finalise sets it false.
     */
    val showAppStoreReviewDialog: MutableState<Boolean> = mutableStateOf(false)

    fun checkShowAppStoreReviewDialog(continueAction: () -> Unit) {
        viewModelScope.launch {
            // A missing counter counts as zero, so a user with 0 or 1 logins never sees the
            // dialog.
            val numberOfLogins: Int = userDataStore.getLoginCounter() ?: 0
            val enoughLogins: Boolean = numberOfLogins >= 2

            val lastDateAppRated: String? = appDataStore.getLastDateAppRated()
            val localDate: LocalDate? = DateTimeUtil.getDateFromUtcString(lastDateAppRated)
            val currentDate: LocalDate = Instant.now().atZone(ZoneOffset.UTC).toLocalDate()
            // True when the app was rated less than a year ago
            val lastRatedYearsAgo = localDate != null && ChronoUnit.YEARS.between(localDate, currentDate) < 1

            val isInstalledFromHuaweiAppStore = PackageManagerUtil.isUsingPackageManager(applicationContext, "com.huawei.appmarket")

            // Despite its name, this is true only when the app was not rated within a year and the
            // stored flag is exactly false. For example, a rating 200 days ago gives false, and a
            // null flag gives null == false, which is false.
            val isAppRatingRejected = if (lastRatedYearsAgo) false else appDataStore.isAppRatingRejected() == false
            if (enoughLogins && isAppRatingRejected && !isInstalledFromHuaweiAppStore) {
                showAppStoreReviewDialog.value = true
            } else {
                // The continuation runs only when no dialog is raised; otherwise finalise runs it
                // later.
                continueAction()
            }
        }
    }

    fun showAppStoreReviewDialog(context: Context) {
        viewModelScope.launch {
            val reviewManager = ReviewManagerFactory.create(context)
            val request = reviewManager.requestReviewFlow()
            // The rating date is saved only after both the request task and the launched review
            // flow succeed; a failure at either step just logs.
            request.addOnCompleteListener { requestTask ->
                if (requestTask.isSuccessful) {
                    val reviewInfo = requestTask.result
                    // The context passed in must be an Activity, since the cast is unchecked here.
                    val reviewFlowRequest = reviewManager.launchReviewFlow(context as Activity, reviewInfo)
                    reviewFlowRequest.addOnCompleteListener { requestFlow ->
                        viewModelScope.launch {
                            if (requestFlow.isSuccessful) {
                                val currentDateUtcString = DateTimeUtil.getUtcDateString(Instant.now())
                                appDataStore.setLastDateAppRated(currentDateUtcString)
                            } else {
                                logger.error("The in-app review dialog flow returned an error.")
                            }
                        }
                    }
                } else {
                    logger.error("The in-app review dialog request returned an error.")
                }
            }
        }
    }

    fun finalise(continueAction: () -> Unit, doNotAskAgain: Boolean) {
        viewModelScope.launch {
            // The choice is saved before the dialog hides and the caller continues.
            appDataStore.setAppRatingRejected(doNotAskAgain)
            showAppStoreReviewDialog.value = false
            continueAction()
        }
    }
}
