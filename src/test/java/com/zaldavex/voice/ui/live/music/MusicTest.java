package com.zaldavex.voice.ui.live.music;

import static com.ixnenor.common.gift.GiftTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.ixnenor.common.gift.GiftTestSupport;
import com.zaldavex.voice.R;
import com.zaldavex.voice.message.PlaceholderEvent;
import com.zaldavex.voice.modle.MusicListBean;
import com.zaldavex.voice.ui.live.audio.MusicPlayerManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** pick songs from the online library, download them from the server, play one into the room mix, skip to the next. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    private MusicAdapter adapter;
    private MusicControlView control;

    /** What the music screen does with the two events: the list follows downloads, the control follows the player. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSong(SongEvent e) {
        adapter.updateDownloadState(e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayer(PlaceholderEvent e) {
        control.refreshUi();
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
        Activity screen = Robolectric.setupActivity(Activity.class);
        List<Song> songs = new ArrayList<>();
        Api.getMusicList(1, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                songs.addAll(new Gson().fromJson(s, MusicListBean.class).getList());
            }
        });
        waitFor("song list", () -> songs.size() == 3);

        LinearLayout root = new LinearLayout(screen);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter = new MusicAdapter(screen, songs));
        root.addView(control = new MusicControlView(screen));
        root.addView(list, new LinearLayout.LayoutParams(-1, 2000));
        screen.setContentView(root);
        EventBus.getDefault().register(this);
        waitFor("rows", () -> list.findViewHolderForAdapterPosition(1) != null);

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
