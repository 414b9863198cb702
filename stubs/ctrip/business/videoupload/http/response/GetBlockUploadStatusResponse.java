// Stand-in for Ctrip's video-upload service reply to "block status": sizes, the part numbers (1-based) already
// stored, and whether the file is complete (then with its info).
package ctrip.business.videoupload.http.response;

import java.io.Serializable;

public class GetBlockUploadStatusResponse implements Serializable {
    public boolean complete;
    public long total_size;
    public long part_size;
    public int[] parts = new int[0];
    public VideoUploadCompleteResponse info;
}
