/*
 * Wraps a JsonRequestBase reply whose list holds Song entries; it stays null until a parser fills
 * it.
 */
package com.zaldavex.voice.modle;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.ui.live.music.Song;
import java.util.List;

public class MusicListBean extends JsonRequestBase {
    private List<Song> list;

    public List<Song> getList() { return list; }
}
