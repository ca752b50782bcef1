package com.galrotra.galrotra.markups.sketch

/**
 * The points of a sketch in the order they were placed: a sketch starts from its seed points, grows
 * a point at a time, gives back its last point on undo and empties when it stops.
 */
class MapboxSketcherPointHandler<T> {
    private val points = mutableListOf<T>()

    val currentPoints: List<T>
        get() = points.toList()

    fun start(seed: List<T>) {
        points.clear()
        points.addAll(seed)
    }

    fun add(point: T) {
        points.add(point)
    }

    /**
     * False when there is no point to remove.
     */
    fun removeLastPoint(): Boolean = points.removeLastOrNull() != null

    fun stop() {
        points.clear()
    }
}
