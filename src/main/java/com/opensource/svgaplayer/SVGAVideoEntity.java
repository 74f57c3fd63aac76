// SVGA player SVGAVideoEntity: the stand-in parser decodes nothing, so an entity has no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private int FPS = 15;
    private int frames = 0;

    public int getFPS() { return FPS; }

    public int getFrames() { return frames; }
}
