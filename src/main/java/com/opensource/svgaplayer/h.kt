// SVGA player: h is the name d_2.kt uses for SVGAVideoEntity.
package com.opensource.svgaplayer

typealias h = SVGAVideoEntity
