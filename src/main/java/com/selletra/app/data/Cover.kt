/*
 * Pairs a file path with a mutable x and y position held as doubles.
 */
package com.selletra.app.data

data class Cover(val filePath: String, var x: Double, var y: Double)
