package ctrip.base.ui.gallery;

/**
 * A caller's callback for the photo detail page it opened under an intent key: told once when the page closes.
 */
public interface PhotoViewDetailEvent {
    void onClose();
}
