// Stand-in for Ctrip's album (a media folder): its id (0 = all), name, its videos when built from a list, and count.
package ctrip.business.pic.album.model;

import java.util.LinkedList;

public class AlbumInfo {
    public int id;
    public String displayName;
    public LinkedList<VideoInfo> videos;
    public int mCount;
}
