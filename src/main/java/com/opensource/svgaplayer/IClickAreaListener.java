// SVGA player IClickAreaListener: the click-area listener type.
package com.opensource.svgaplayer;

public interface IClickAreaListener {
}
