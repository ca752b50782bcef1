package com.galrotra.galrotra.retrofit

/** Version 2 of the search REST API; its calls come with the classes that use them. */
interface SearchV2API
