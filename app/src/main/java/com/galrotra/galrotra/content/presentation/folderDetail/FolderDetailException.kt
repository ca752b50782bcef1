package com.galrotra.galrotra.content.presentation.folderDetail

/** Why a folder's details could not be synced. */
sealed class FolderDetailException : Exception() {
    class Offline : FolderDetailException()
}
