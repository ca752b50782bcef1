package com.galrotra.common.result

class Loading<out T : Any> : ONXResult<T>()
