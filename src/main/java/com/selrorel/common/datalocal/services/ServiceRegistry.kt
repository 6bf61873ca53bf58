package com.selrorel.common.datalocal.services

import com.selrorel.common.core.model.formNodes.ApplicationType
import com.selrorel.common.core.model.services.ServiceListItem
import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.coredomain.model.ResultWrapper

/**
 * Interface describing the service registry.
 * The categories are stored by service application type.
 */
interface ServiceRegistry {
    /**
     * @return the services associated with an application type.
     */
    fun getServiceCategories(
        applicationType: ApplicationType
    ): List<ServiceListItem>

    /**
     * @return the service associated with its key.
     */
    fun getService(serviceKey: String): ServiceListItem

    /**
     * Initialize the service registry by querying the CMS backend
     * for the services.
     */
    suspend fun initialize(): ResultWrapper<DataError, Unit>
}
