package com.galrotra.galrotra.retrofit

/** Version 2 of the app's REST API; its calls come with the classes that use them. */
interface XgpsAPIV2
