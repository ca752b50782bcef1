package com.galrotra.galrotra.retrofit

/** Version 1 of the routes REST API; its calls come with the classes that use them. */
interface RouteAPIV1
