package galrotra.layermanagementservice

/**
 * The layer management service's repository; no caller in the build calls it yet.
 */
interface LMSRepository
