/*
 * Declares an empty HTTP API interface with no operations.
 */
package com.galrotra.locationsharing.data.api

interface LocationSharingApiHttp
