package com.galrotra.galrotra.purchase.data

/** The products the plan picker offers, in the order it shows them. */
data class ProductsState(val productList: List<Product>)
