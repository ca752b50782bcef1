/*
 * Names the three scopes a revoke can cover: all shares, one share, or a selection.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

enum class RevokeType{
    ALL, SINGLE, SELECTION
}
