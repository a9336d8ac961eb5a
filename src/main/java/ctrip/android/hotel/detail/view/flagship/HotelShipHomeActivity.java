/*
 * Activity whose creation either hands control to a registered patch interface or falls back to
 * the default Activity setup.
 */
package ctrip.android.hotel.detail.view.flagship;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.miderel.patchdispatcher.ASMUtils;

public class HotelShipHomeActivity extends Activity {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // A registered hotfix patch takes over this method
    if (ASMUtils.getInterface("e05f4e98133c55ebae069314fb863aee", 1) != null) {
      ASMUtils.getInterface("e05f4e98133c55ebae069314fb863aee", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
      // Returning here skips super.onCreate, leaving the base Activity setup to the patch.
      return;
    }
    super.onCreate(savedInstanceState);

  }
}
