/*
 * Builds an in-memory index of services from the CMS form nodes and answers lookups by application
 * type or by key. initialize must run before any lookup: it empties the map, fetches the form
 * nodes and turns each into a ServiceListItem filed under its ApplicationType, stopping at the
 * first malformed entry. Both lookups read that same map. When nothing matches, they log an error
 * and return an empty list or a default-constructed item.
 */
package com.selrorel.common.datalocal.services

import com.selrorel.common.core.model.formNodes.ApplicationType
import com.selrorel.common.core.model.formNodes.WebFormData
import com.selrorel.common.core.model.services.ServiceListItem
import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.logging.Logger
import com.selrorel.common.networking.remote.cms.CmsRepository
import javax.inject.Inject

/**
 * Implementation getting service data from cms and storing it in memory.
 */
class ServiceRegistryImpl @Inject constructor(
    private val cmsRepository: CmsRepository,
    private val logger: Logger
) : ServiceRegistry {

    // Contains all services grouped by their application type.
    private val categories: HashMap<ApplicationType, MutableList<ServiceListItem>> =
        hashMapOf()

    init {
        // Sets this class as the logger's context, so the lines it writes name this registry.
        logger.withContext(this::class)
    }

    override suspend fun initialize(): ResultWrapper<DataError, Unit> {
        // Clearing first makes a repeated call rebuild from scratch. If this run fails, the
        // services converted before the failure stay in the map.
        categories.clear()
        return when (val webFormsResult = cmsRepository.getFormNodes()) {
            is ResultWrapper.Success -> {
                val webForms = webFormsResult.value
                // A successful fetch can still carry a null list, and that is reported as a
                // backend error rather than as zero services.
                if (webForms != null) {
                    processWebForms(webForms)
                } else {
                    ResultWrapper.Failure(
                        DataError.BackendError("Webforms in ServiceRegistry are null.")
                    )
                }
            }
            is ResultWrapper.Failure -> {
                // Rewraps the repository's error so that it fits this method's result type.
                ResultWrapper.Failure(webFormsResult.value)
            }
        }
    }

    /**
     * Accepts a list of WebForms with a webFormData.
     * Creates ServiceListItems for the corresponding web form descriptions.
     * Adds each ServiceListItem to the categories map under the corresponding
     * ApplicationType.
     */
    private fun processWebForms(webForms: List<WebFormData>): ResultWrapper<DataError, Unit> {
        for (webFormData in webForms) {
            val addResult = createServiceAndAddToCategories(
                webFormData = webFormData
            )
            // The first failing entry ends the loop, so later entries are never added.
            if (addResult is ResultWrapper.Failure) {
                return ResultWrapper.Failure(
                    addResult.value
                )
            }
        }
        return ResultWrapper.Success(Unit)
    }

    /**
     * Creates the ServiceListItem from the webFormData and adds it to categories.
     */
    private fun createServiceAndAddToCategories(
        webFormData: WebFormData
    ): ResultWrapper<DataError, Unit> {
        return try {
            // Each !! throws on a missing required field, and the catch below turns that into a
            // CustomError. documentVersion is passed through unchecked.
            val webform = webFormData.webForm!!
            val service = ServiceListItem(
                title = webform.title!!,
                key = webform.namedEntitiesKey!!,
                text = webform.description!!,
                serviceUrl = webFormData.links!!.self!!,
                documentVersion = webform.documentVersion,
                applicationType = webFormData.type!!
            )

            // Add the service to its category.
            if (categories.containsKey(webFormData.type)) {
                categories[webFormData.type]?.add(service)
            } else {
                categories[webFormData.type!!] = mutableListOf(service)
            }
            ResultWrapper.Success(Unit)
        } catch (e: Exception) {
            ResultWrapper.Failure(
                DataError.CustomError("Failed to add services to categories. ${e.message}}")
            )
        }
    }

    override fun getServiceCategories(applicationType: ApplicationType): List<ServiceListItem> {
        // An unknown type gives an empty list and an error log, never null.
        return categories[applicationType] ?: run {
            logger.error("No services with applicationType $applicationType found")
            emptyList<ServiceListItem>()
        }
    }

    override fun getService(serviceKey: String): ServiceListItem {
        // Flattens every category on each call and returns the first item whose key matches. If
        // two types hold the same key, the HashMap's iteration order decides which item is
        // returned.
        return categories.values.flatten().firstOrNull { it.key == serviceKey } ?: run {
            logger.error("Service with key $serviceKey not found")
            ServiceListItem()
        }
    }
}
