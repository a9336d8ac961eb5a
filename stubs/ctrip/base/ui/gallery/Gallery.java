// Stand-in for the app platform's gallery callbacks (outside code, not served).
package ctrip.base.ui.gallery;

public class Gallery {
    public interface onGalleryShareClickListener {
        void onShareBtnClick(ImageItem imageItem);
    }

    public interface OnDescriptionClickListener {
        void onDescriptionClick(GalleryCallbackModel galleryCallbackModel);
    }

    public interface OnGalleryUserInfoClickListener {
        void onClickAttention(ImageItem imageItem);

        void onClickUserHead(ImageItem imageItem);

        /** Returns the new like count to show. */
        String onPraiseClick(ImageItem imageItem, boolean isPraise);
    }
}
