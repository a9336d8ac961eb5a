package ctrip.android.hotel.common;

import java.util.ArrayList;

import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.contract.model.HotelConfiguration;

/**
 * Shared memory of whether hotel lists show walking and driving distances, and of the client
 * configurations the last list answer returned; the next list requests send them back.
 */
public class HotelNeedShowWalkDriveDistance {
    private static final HotelNeedShowWalkDriveDistance INSTANCE = new HotelNeedShowWalkDriveDistance();

    private boolean needShowWalkDriveDistance = false;
    private final ArrayList<HotelConfiguration> hotelConfigurations = new ArrayList<>();
    private ABExperiment abExperiment = null;

    public static HotelNeedShowWalkDriveDistance getInstance() {
        return INSTANCE;
    }

    public void setNeedShowWalkDriveDistance(boolean needShowWalkDriveDistance) {
        this.needShowWalkDriveDistance = needShowWalkDriveDistance;
    }

    public boolean isNeedShowWalkDriveDistance() {
        return needShowWalkDriveDistance;
    }

    /** Keeps the configurations of the latest answer (none when it sent none). */
    public void updateHotelConfiguration(ArrayList<HotelConfiguration> configurations) {
        hotelConfigurations.clear();
        if (configurations != null) {
            for (HotelConfiguration configuration : configurations) {
                if (configuration != null) {
                    hotelConfigurations.add(configuration);
                }
            }
        }
    }

    /** All remembered configurations, never null. */
    public ArrayList<HotelConfiguration> getHotelConfigurations() {
        return new ArrayList<>(hotelConfigurations);
    }

    /** The single remembered configuration, or null when there is none or more than one. */
    public HotelConfiguration getHotelConfiguration() {
        return hotelConfigurations.size() == 1 ? hotelConfigurations.get(0) : null;
    }

    /** The walk/drive experiment to send along, or null when none is known. */
    public ABExperiment getABExperiment() {
        return needShowWalkDriveDistance ? abExperiment : null;
    }
}
