// Stand-in for Ctrip's album loader: reads the device's pictures and videos from MediaStore on a background thread,
// newest first, a page at a time, per album (bucket; 0 = all), and answers on the main thread.
package ctrip.business.pic.album.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ctrip.business.pic.album.model.AlbumInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.task.IAlbumTaskCallback;
import ctrip.business.pic.album.task.IImageTaskCallback;
import ctrip.business.pic.album.task.IVideoTaskCallback;

public class AlbumManager {
    public static final int PAGE_NUM = 50;
    private static final AlbumManager instance = new AlbumManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AlbumManager getInstance() {
        return instance;
    }

    private static String bucketSelection(int albumId) {
        return albumId == 0 ? null : MediaStore.MediaColumns.BUCKET_ID + "=?";
    }

    private static String[] bucketArgs(int albumId) {
        return albumId == 0 ? null : new String[]{String.valueOf(albumId)};
    }

    /** The albums holding videos (isVideo) or pictures, each with its count, after an "all" album of id 0. */
    public void loadAlbum(AlbumConfig config, final Context context, final boolean isVideo, final IAlbumTaskCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final LinkedList<AlbumInfo> albums = new LinkedList<>();
                Uri uri = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Map<Integer, AlbumInfo> byId = new LinkedHashMap<>();
                int total = 0;
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.BUCKET_ID,
                            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME}, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
                    while (cursor != null && cursor.moveToNext()) {
                        int id = cursor.getInt(0);
                        AlbumInfo info = byId.get(id);
                        if (info == null) {
                            info = new AlbumInfo();
                            info.id = id;
                            info.displayName = cursor.getString(1);
                            byId.put(id, info);
                        }
                        info.mCount++;
                        total++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                AlbumInfo all = new AlbumInfo();
                all.id = 0;
                all.displayName = isVideo ? "All videos" : "All photos";
                all.mCount = total;
                albums.add(all);
                albums.addAll(byId.values());
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.postAlbumList(albums);
                    }
                });
            }
        });
    }

    /** Page `page` (PAGE_NUM videos) of album albumId, and the album's video count. */
    public void loadVideo(AlbumConfig config, final Context context, final int page, final int albumId, final IVideoTaskCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final LinkedList<VideoInfo> videos = new LinkedList<>();
                int count = 0;
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION,
                                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME},
                            bucketSelection(albumId), bucketArgs(albumId), MediaStore.MediaColumns.DATE_ADDED + " DESC");
                    if (cursor != null) {
                        count = cursor.getCount();
                        if (cursor.moveToPosition(page * PAGE_NUM)) {
                            do {
                                videos.add(new VideoInfo(cursor.getString(0), cursor.getLong(1), cursor.getString(2)));
                            } while (videos.size() < PAGE_NUM && cursor.moveToNext());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                final int total = count;
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.postVideoList(videos, total);
                    }
                });
            }
        });
    }

    /** Page `page` (PAGE_NUM picture paths) of album albumId, and the album's picture count. */
    public void loadImage(AlbumConfig config, final Context context, final int page, final int albumId, final IImageTaskCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final LinkedList<String> paths = new LinkedList<>();
                int count = 0;
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.MediaColumns.DATA}, bucketSelection(albumId), bucketArgs(albumId),
                            MediaStore.MediaColumns.DATE_ADDED + " DESC");
                    if (cursor != null) {
                        count = cursor.getCount();
                        if (cursor.moveToPosition(page * PAGE_NUM)) {
                            do {
                                paths.add(cursor.getString(0));
                            } while (paths.size() < PAGE_NUM && cursor.moveToNext());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                final int total = count;
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.postImageList(paths, total);
                    }
                });
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
