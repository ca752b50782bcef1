package com.galrotra.galrotra.featurequery.richcontent.richcontent.routes

import com.galrotra.galrotra.photo.IViewablePhoto

/** This image address as a photo that a gallery or viewer shows. */
fun String.asViewablePhoto(): IViewablePhoto = UrlViewablePhoto(this)

private data class UrlViewablePhoto(override val url: String) : IViewablePhoto
