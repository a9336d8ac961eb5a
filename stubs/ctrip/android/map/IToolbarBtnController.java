// Stand-in for the map SDK's toolbar custom button (outside code, not served).
package ctrip.android.map;

import android.graphics.Bitmap;

public interface IToolbarBtnController {
    interface CustomBtnConfigProvider {
        Bitmap getBtnIcon();

        String getBtnDes();
    }

    interface OnCustomBtnClickListener {
        void onClick();
    }
}
