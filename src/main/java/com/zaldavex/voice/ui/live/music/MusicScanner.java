/*
 * Builds Song lists from audio on the device. Both public methods query MediaStore for .mp3 rows
 * and turn each row into a Song. They then clear that list and return the songs from
 * loadLocalSongs, which reads files in the downloader's "song" directory instead. Every path
 * splits a name containing a hyphen into artist and title the same way. The static fields are
 * scratch space overwritten for each row, and currentSong is left pointing at the last Song built
 * by any call.
 */
package com.zaldavex.voice.ui.live.music;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zaldavex.voice.utils.NumberUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicScanner {
    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
    public static Song currentSong;
    private static String displayName;
    private static long songId;
    private static String artist;
    private static String dataPath;
    private static int duration;
    private static long fileSize;
    private static long albumId;

    public static List<Song> getAllSongs(Context context) {
        List<Song> songs = new ArrayList();
        // Only rows whose display name ends in .mp3 are returned, ordered by the title key.
        String selection = MediaStore.Audio.Media.DISPLAY_NAME + " LIKE '%.mp3'";
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, null, MediaStore.Audio.Media.TITLE_KEY);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                currentSong = new Song();
                displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                songId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));

                currentSong.setTitle(displayName);
                currentSong.setArtist(artist);
                currentSong.setPath(dataPath);


                // A name like "Artist-Title.mp3" splits into artist "Artist" and title
                // "Title.mp3". With more hyphens only the first two pieces are used, so
                // "A-B-C.mp3" gives artist "A" and title "B". A name without a hyphen keeps the
                // artist from the MediaStore row.
                if (displayName.contains("-")) {
                    String[] names = displayName.split("-");
                    artist = names[0];
                    currentSong.setArtist(artist);
                    displayName = names[1];
                    currentSong.setTitle(displayName);
                } else {
                    currentSong.setTitle(displayName);
                }


                songs.add(currentSong);
            }

        }
        if (cursor != null) {
            cursor.close();
        }
        // The MediaStore results are discarded here, so the list is empty at the next check and
        // the returned songs come only from loadLocalSongs with no keyword.
        songs.clear();
        if (songs.size() == 0) {
            songs.addAll(loadLocalSongs(""));
        }

        return songs;
    }


    public static List<Song> searchSongs(Context context, String keywords) {
        List<Song> temp = new ArrayList();
        List<Song> songs = new ArrayList();
        // The keywords go in as selection arguments, not by string concatenation. Each is wrapped
        // in % so a row matches when its display name or artist contains the keyword.
        String selection = MediaStore.Audio.Media.DISPLAY_NAME + " LIKE '%.mp3' AND ( " + MediaStore.Audio.Media.DISPLAY_NAME + " LIKE ? OR " + MediaStore.Audio.Media.ARTIST + " LIKE ? ) ";
        String[] selectionArgs = {"%" + keywords + "%", "%" + keywords + "%"};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, MediaStore.Audio.Media.TITLE_KEY);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                currentSong = new Song();
                displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                songId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));

                currentSong.setTitle(displayName);
                currentSong.setArtist(artist);
                currentSong.setPath(dataPath);


                if (displayName.contains("-")) {
                    String[] names = displayName.split("-");
                    artist = names[0];
                    currentSong.setArtist(artist);
                    displayName = names[1];
                    currentSong.setTitle(displayName);
                } else {
                    currentSong.setTitle(displayName);
                }


                songs.add(currentSong);
            }

        }

        if (cursor != null) {
            cursor.close();
        }
        songs.clear();
        // As in getAllSongs, the cleared list means the results come from loadLocalSongs, filtered
        // by the same keywords.
        if (songs.size() == 0) {
            songs.addAll(loadLocalSongs(keywords));
        }

        return songs;
    }

    /**
     * 加载本地歌曲列表
     */
    private static List<Song> loadLocalSongs(String keywords) {

        List<Song> temp = new ArrayList();
        // A null directory from SongDownloader yields an empty list rather than an error.
        File musicDir = SongDownloader.getInstance().getOrCreateDir("song");
        if (musicDir == null) {
            return temp;
        }

        if (!musicDir.exists()) {
            musicDir.mkdirs();
        }
        File[] files = musicDir.listFiles();

        for (int i = 0; i < files.length; i++) {
            // An empty or null keyword keeps every file. Otherwise the file name must contain the
            // keyword, matched case-sensitively, and there is no .mp3 filter here.
            if (TextUtils.isEmpty(keywords) || files[i].getName().contains(keywords)) {
                // Each file gets its own retriever, which is released right after the duration (in
                // milliseconds, as a string) has been read and converted.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                String path = files[i].getAbsolutePath();
                mmr.setDataSource(path);
                currentSong = new Song();
                displayName = files[i].getName();
                // Local files get no artist tag, so the artist starts empty and is filled only by
                // the hyphen split below.
                artist = "";
                dataPath = path;
                duration = NumberUtils.toInt((Object) mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                try {
                    mmr.release();
                } catch (Exception e) {
                    // release failures are not relevant to the scan result
                }
                // Size and album id are not read for local files. They are zeroed so these static
                // fields hold no values left over from an earlier MediaStore row.
                fileSize = 0;
                albumId = 0;

                currentSong.setTitle(displayName);
                currentSong.setArtist(artist);
                currentSong.setPath(dataPath);


                if (displayName.contains("-")) {
                    String[] names = displayName.split("-");
                    artist = names[0];
                    currentSong.setArtist(artist);
                    displayName = names[1];
                    currentSong.setTitle(displayName);
                } else {
                    currentSong.setTitle(displayName);
                }

                temp.add(currentSong);
            }

        }

        return temp;

    }
}
