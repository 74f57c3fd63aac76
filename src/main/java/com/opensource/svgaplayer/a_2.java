// SVGA player click-area listener, under the name e.kt uses.
package com.opensource.svgaplayer;

public interface a_2 {
}
