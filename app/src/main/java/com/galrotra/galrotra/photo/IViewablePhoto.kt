package com.galrotra.galrotra.photo

/** A photo that a gallery or photo viewer shows, by the address its image loads from. */
interface IViewablePhoto {
    val url: String
}
