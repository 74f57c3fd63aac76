/*
 * Drives the real MusicSelActivity under Robolectric after signing in against GiftTestSupport's
 * server. It finds each tab's list by walking the fragment's view tree and clicks only rows that
 * are bound. Downloads are checked through the Song objects taken from the online adapter.
 * Playback is checked through MusicPlayerManager.getInstance() and the control's music_name text,
 * and that player is released after each test.
 */
package com.zaldavex.voice.ui.live.music;

import static com.ixnenor.common.gift.GiftTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixnenor.common.gift.GiftTestSupport;
import com.zaldavex.voice.R;
import com.zaldavex.voice.ui.live.audio.MusicPlayerManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** On the room's music screen (MusicSelActivity, as the room's music button opens it): download songs from the online tab, pick one in the local tab to play into the room mix, skip to the next. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /**
     * Depth-first, pre-order search that returns v itself if it is a RecyclerView, else the first
     * one among its descendants, else null; a null or non-group v gives null because the loop
     * condition fails at once.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Scrolling first lets the list lay out and bind position i; the lookup is repeated after
     * waitFor because holders exist only for rows currently bound.
     */
    private static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        waitFor("row " + i, () -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @After
    public void release() {
        MusicPlayerManager.getInstance().release();
    }

    @Test
    public void downloadedSongsPlayAndNextMovesOn() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GiftTestSupport.signIn(GiftTestSupport.server());
        MusicSelActivity screen = Robolectric.buildActivity(MusicSelActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab1);
        TextView name = screen.findViewById(R.id.cv).findViewById(R.id.music_name);
        tabs.getTabAt(1).select();
        RecyclerView online = list(screen.getSupportFragmentManager().getFragments().get(1).getView());
        // More than two rows are needed because three songs are read below: two to download and
        // one that must stay undownloaded.
        waitFor("song list", () -> online.getAdapter().getItemCount() > 2);
        List<Song> songs = new ArrayList<>();
        for (int i = 0; i < 3; i++) songs.add((Song) ((MusicAdapter) online.getAdapter()).getData().get(i));
        for (int i = 0; i < 2; i++) {
            Song song = songs.get(i);
            row(online, i).findViewById(R.id.item).performClick();
            waitFor("download " + i, () -> song.isDownloaded() && song.getProgress() == 100);
            // Each downloaded file must hold exactly "ID3 stub song " plus the song title, read
            // back as UTF-8.
            assertEquals("ID3 stub song " + song.getTitle(), new String(Files.readAllBytes(new File(song.getLocalPath()).toPath()), "UTF-8"));
        }
        assertFalse(songs.get(2).isDownloaded());

        tabs.getTabAt(0).select();
        RecyclerView local = list(screen.getSupportFragmentManager().getFragments().get(0).getView());
        waitFor("local list", () -> local.getAdapter().getItemCount() == 2);
        row(local, 0).performClick();
        String first = ((Song) ((com.chad.library.adapter.base.BaseQuickAdapter) local.getAdapter()).getData().get(0)).getPath();
        waitFor("control shows the song", () -> name.getText().length() > 0 && MusicPlayerManager.getInstance().getCurrentMusic() != null);
        assertEquals(first, MusicPlayerManager.getInstance().getCurrentMusic().getPath());
        String shown = name.getText().toString();
        screen.findViewById(R.id.play_right).performClick();
        // The old text is captured before the click, so the wait ends only once the control shows
        // a different title.
        waitFor("next song", () -> !shown.contentEquals(name.getText()));
        assertEquals(((Song) ((com.chad.library.adapter.base.BaseQuickAdapter) local.getAdapter()).getData().get(1)).getPath(), MusicPlayerManager.getInstance().getCurrentMusic().getPath());
    }
}
