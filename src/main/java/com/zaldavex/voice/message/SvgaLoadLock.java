package com.zaldavex.voice.message;

/** Lock shared by the seat views so that one SVGA parse runs at a time. */
public final class SvgaLoadLock {
}
