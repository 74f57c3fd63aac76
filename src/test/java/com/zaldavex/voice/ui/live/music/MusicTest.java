package com.zaldavex.voice.ui.live.music;

import static com.ixnenor.common.gift.GiftTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.common.gift.GiftTestSupport;
import com.zaldavex.voice.R;
import com.zaldavex.voice.message.PlaceholderEvent;
import com.zaldavex.voice.ui.live.audio.MusicPlayerManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** on the music screen's two parts (online list fragment, player control): pick songs from the online library, download them from the server, play one into the room mix, skip to the next. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    private MusicControlView control;

    /** What the music screen does when the player changes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayer(PlaceholderEvent e) {
        control.refreshUi();
    }

    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = find(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
        MusicPlayerManager.getInstance().release();
    }

    @Test
    public void downloadedSongsPlayAndNextMovesOn() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GiftTestSupport.signIn(GiftTestSupport.server());
        FragmentActivity screen = Robolectric.setupActivity(FragmentActivity.class);
        LinearLayout root = new LinearLayout(screen);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(control = new MusicControlView(screen));
        FrameLayout page = new FrameLayout(screen);
        page.setId(R.id.vp);
        root.addView(page, new LinearLayout.LayoutParams(-1, 2000));
        screen.setContentView(root);
        MusicListFragment online = new MusicListFragment();
        screen.getSupportFragmentManager().beginTransaction().add(R.id.vp, online).commitNow();
        online.setUserVisibleHint(true); // the pager shows the online tab
        EventBus.getDefault().register(this);
        RecyclerView list = find(online.getView());
        waitFor("song list", () -> list.findViewHolderForAdapterPosition(2) != null);
        List<Song> songs = new ArrayList<>();
        for (int i = 0; i < 3; i++) songs.add((Song) ((MusicAdapter) list.getAdapter()).getData().get(i));

        for (int i = 0; i < 2; i++) {
            Song song = songs.get(i);
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item).performClick();
            waitFor("download " + i, () -> song.isDownloaded() && song.getProgress() == 100);
            assertEquals("ID3 stub song " + song.getTitle(), new String(Files.readAllBytes(new File(song.getLocalPath()).toPath()), "UTF-8"));
        }
        assertTrue(!songs.get(2).isDownloaded());

        // the local list holds the downloaded files; picking the first starts the mix
        List<Song> local = new ArrayList<>();
        for (Song song : songs.subList(0, 2)) {
            Song file = new Song();
            file.setTitle(song.getTitle());
            file.setArtist(song.getArtist());
            file.setPath(song.getLocalPath());
            local.add(file);
        }
        MusicPlayerManager.getInstance().setPlaylist(local, 0);
        waitFor("control shows the song", () -> "Morning Light".contentEquals(((TextView) control.findViewById(R.id.music_name)).getText()));
        assertEquals(1, MusicPlayerManager.getInstance().getCurrentMusic().index);

        control.findViewById(R.id.play_center).performClick();
        assertEquals(-1, MusicPlayerManager.getInstance().getCurrentMusic().index);
        shadowOf(Looper.getMainLooper()).idle();
        control.findViewById(R.id.play_right).performClick();
        waitFor("next song", () -> "Night Drive".contentEquals(((TextView) control.findViewById(R.id.music_name)).getText()));
        assertEquals(local.get(1).getPath(), MusicPlayerManager.getInstance().getCurrentMusic().getPath());
    }
}
