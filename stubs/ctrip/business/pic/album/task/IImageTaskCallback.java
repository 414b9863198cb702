// Stand-in for Ctrip's picture-page task callback (called on the main thread): one page of picture paths and the
// album's total.
package ctrip.business.pic.album.task;

import java.util.LinkedList;

public interface IImageTaskCallback {
    void postImageList(LinkedList<String> imagePaths, int count);
}
