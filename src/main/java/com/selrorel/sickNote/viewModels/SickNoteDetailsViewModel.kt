/*
 * Backs the sick note details screen: it logs and tracks screen views from lifecycle events, turns
 * a sick note into a PDF and hands it to an outside viewer app. On creation it starts loading the
 * user's profile into a private name, which is later printed in the PDF. The single flag in
 * uiState switches on the failure dialog whenever the PDF cannot be built or no viewer app can
 * open it.
 */
package com.selrorel.sickNote.viewModels

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.pdfviewer.PdfViewerService
import com.selrorel.common.logging.Logger
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.networking.model.sickNote.SickNote
import com.selrorel.common.tracking.TrackingHelper
import com.selrorel.common.tracking.TrackingManager
import com.selrorel.feature.profile.domain.repository.ProfileRepository
import com.selrorel.navigation.viewModels.NavigationViewModel
import com.selrorel.sickNote.pdf.SickNotePdfCreator
import com.selrorel.util.wrapper.PdfDocumentWrapper
import com.selrorel.util.wrapper.ResourcesCompatWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SickNoteDetailsViewModel @Inject constructor(
    private val logger: Logger,
    private val trackingManager: TrackingManager,
    private val pdfViewerService: PdfViewerService,
    private val pdfDocumentWrapper: PdfDocumentWrapper,
    private val resourcesCompatWrapper: ResourcesCompatWrapper,
    profileRepository: ProfileRepository,
    navigator: Navigator,
) : NavigationViewModel(navigator) {

    /**
     * Compose state; reassigning it with copy() makes the screen recompose and show or hide the
     * failure dialog.
     */
    var uiState by mutableStateOf(SickNoteDetailsViewState())

    /**
     * Stays empty until the profile coroutine finishes, so a PDF made before then has no name.
     */
    private var userName = ""

    init {
        logger.withContext(this::class)
        viewModelScope.launch {
            val profile = profileRepository.getProfile().getOrNull()
            // Missing parts become empty, but the spaces stay: firstName "Anna", no affix and
            // lastName "Berg" give "Anna  Berg", and a failed profile load gives two spaces.
            userName = "${profile?.name?.firstName ?: ""} ${profile?.name?.affix ?: ""} ${profile?.name?.lastName ?: ""}"
        }
    }

    /**
     * The screen must attach this observer to its lifecycle; each ON_START logs and records a
     * screen view, and each ON_STOP only logs.
     */
    val lifecycleObserver =
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                logger.info("----- Entering screen -----")
                trackScreenView()
            }
            if (event == Lifecycle.Event.ON_STOP) {
                logger.info("----- Leaving screen -----")
            }
        }

    internal fun topBarBackButtonAction() {
        navigateUp()
    }

    /**
     * Tracking errors are logged and swallowed so that they never break the screen.
     */
    private fun trackScreenView() {
        try {
            trackingManager.let {
                it.trackEvent(
                    name = "page.display",
                    properties =
                        TrackingHelper.createScreenViewEvent(
                            viewSource = "native",
                            viewType = "screen",
                            screenName = "Sick Notes Details",
                            screenCat1 = "Krankmeldungen",
                            screenCat2 = "Krankmeldung Details",
                        ),
                )
            }
        } catch (e: Exception) {
            logger.error("TrackScreenView: ${e.message}")
        }
    }

    /**
     * The result reaches the screen only through uiState; an exception anywhere, including from
     * PDF creation or the FileProvider call, also sets the failure dialog.
     */
    fun createAndShowPdf(
        sickNote: SickNote,
        context: Context,
        showDiagnosis: Boolean,
    ) {
        try {
            val pdf =
                SickNotePdfCreator(
                    context = context,
                    pdfDocumentWrapper = pdfDocumentWrapper,
                    resourcesCompatWrapper = resourcesCompatWrapper,
                    sickNote = sickNote,
                    userName = userName,
                ).generatePdf(showDiagnosis)

            // The authority must match a FileProvider declared for this package, and the file must
            // lie in one of its paths, or getUriForFile throws.
            val uri =
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    pdf,
                )

            // Returns false when no installed app can open the PDF.
            val hasAvailableActivity = pdfViewerService.openPdfInExternalViewer(context, uri)

            // If there is no app for viewing pdfs, informs the user
            uiState = uiState.copy(showPdfCreationFailedDialog = !hasAvailableActivity)
            // Only a PDF that reached a viewer app is tracked.
            if (hasAvailableActivity) {
                trackCreatePdf()
            }
        } catch (e: Exception) {
            uiState =
                uiState.copy(
                    showPdfCreationFailedDialog = true,
                )
        }
    }

    private fun trackCreatePdf() {
        try {
            trackingManager.let {
                it.trackEvent(
                    name = "page.display",
                    properties =
                        TrackingHelper.createScreenViewEvent(
                            viewSource = "native",
                            viewType = "screen",
                            screenName = "Sick Notes Detail PDF",
                            screenCat1 = "Krankmeldungen",
                            screenCat2 = "Krankmeldung Details",
                        ),
                )
            }
        } catch (e: Exception) {
            logger.error("TrackCreatePdf: ${e.message}")
        }
    }
}
