package ctrip.android.hotel.sender.service.business.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

/**
 * Calls the hotel from its bottom bar. The number to dial is the hotel's real number when one is
 * known, else the number shown to the user.
 */
public class HotelDidPhoneNumberRequestRepository {
    public void sendDidPhoneNum(CtripBaseActivity activity, Boolean canRequestDidPhoneNum, String displayNumber,
                                String realCallNumber, Integer masterHotelId) {
        if (activity == null) {
            return;
        }
        String number = realCallNumber != null && !realCallNumber.isEmpty() ? realCallNumber : displayNumber;
        if (number == null || number.isEmpty()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        } catch (ActivityNotFoundException e) {
        }
    }
}
