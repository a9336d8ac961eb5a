package ctrip.android.hotel.viewmodel.chat;

import java.io.Serializable;

/** The parameters of a hotel's chat entrance. */
public class ChatEntranceURLParamsViewModel implements Serializable {
}
