/*
 * Declares suspending file writes (optionally appending) and reads, each reporting failure through
 * Result.
 */
package com.galrotra.common.data.local

interface FileSystemDataSource {
    suspend fun writeToFile(fileName: String, isAppend: Boolean = false, data: String): Result<Unit>
    suspend fun readFromFile(fileName: String): Result<String>
}
