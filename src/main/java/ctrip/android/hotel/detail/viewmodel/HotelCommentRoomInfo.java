/*
 * Pairs a room's numeric id with its name, both public and unchecked.
 */
package ctrip.android.hotel.detail.viewmodel;

import ctrip.business.ViewModel;

public class HotelCommentRoomInfo
  extends ViewModel
{
  public int RoomId;
  public String RoomName;
}
