/*
 * Holds the parameters of a hotel search, filled through the nested Builder's chained setters and
 * copied field by field into a request by build(). Apart from the public channel field, a built
 * request has no setters, so it changes only through objects it shares by reference. Every getter,
 * and every Builder method except setKeyword, first asks ASMUtils.getInterface for an object under
 * a fixed class key and that method's own index. When one comes back, its accessFunc gets the same
 * index, the arguments and this, and its result replaces the method's own logic. Getters use
 * indices 1 to 29 under one key and Builder methods 1 to 30 under another, each index used once
 * per key.
 */
package ctrip.android.hotel.detail.viewmodel;

import android.os.Bundle;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.HotelNearbyFacilityInformation;
import ctrip.android.hotel.contract.model.HotelpPlaceInformation;

import java.util.ArrayList;

// Every accessor first defers to a registered hotfix patch, if present.
public class HotelSearchRequest
{
  /**
   * The constructor writes these fields and nothing else in this class does, so after construction
   * they change only through shared mutable objects such as the lists and the Bundle.
   */
  private String address;
  private boolean allowBooking;
  private BasicCoordinate coordinate;
  private String checkIn;
  private String checkOut;
  private String cityName;
  private int cityId;
  private String description;
  private String district;
  private Bundle extras;
  private boolean fromPoi;
  private String hotelName;
  private String keyword;
  /**
   * Holds the builder's list reference, not a copy, so adding to that list after build() also
   * changes what getNearbyFacilities returns.
   */
  private ArrayList<HotelNearbyFacilityInformation> nearbyFacilities;
  private boolean openNow;
  private int pageSize;
  private ArrayList<HotelpPlaceInformation> places;
  private String phone;
  private String pictureUrl;
  private String referrer;
  private boolean showMap;
  private int sortType;
  private String sourceTag;
  private int starLevel;
  private String subtitle;
  /**
   * The Builder does not supply this field and it is publicly writable, so every request starts
   * with the empty string until a caller assigns it directly.
   */
  public String channel = "";
  private String tag;
  private int total;
  /**
   * The constructor replaces this -1 with the builder's value, whose own default is also -1, so an
   * unset type reads -1 rather than 0.
   */
  private int type = -1;
  /**
   * The constructor also overwrites this, so an unset flag ends up false either way.
   */
  private boolean useLocation = false;

  /**
   * Copies all 29 builder fields straight across with no validation or null checks. Unset strings,
   * lists, coordinate and Bundle stay null, and unset ints stay 0 except type.
   */
  public HotelSearchRequest(Builder paramBuilder)
  {
    this.cityId = paramBuilder.cityId;
    // The Bundle is shared with the builder, not cloned.
    this.extras = paramBuilder.extras;
    this.coordinate = paramBuilder.coordinate;
    this.hotelName = paramBuilder.hotelName;
    this.address = paramBuilder.address;
    this.phone = paramBuilder.phone;
    this.pictureUrl = paramBuilder.pictureUrl;
    this.description = paramBuilder.description;
    this.sortType = paramBuilder.sortType;
    this.pageSize = paramBuilder.pageSize;
    // A builder reused for a second build() hands this same list to both requests.
    this.places = paramBuilder.places;
    this.total = paramBuilder.total;
    this.type = paramBuilder.type;
    this.district = paramBuilder.district;
    this.useLocation = paramBuilder.useLocation;
    this.checkIn = paramBuilder.checkIn;
    this.checkOut = paramBuilder.checkOut;
    this.referrer = paramBuilder.referrer;
    this.sourceTag = paramBuilder.sourceTag;
    this.showMap = paramBuilder.showMap;
    this.nearbyFacilities = paramBuilder.nearbyFacilities;
    this.allowBooking = paramBuilder.allowBooking;
    this.openNow = paramBuilder.openNow;
    this.tag = paramBuilder.tag;
    this.subtitle = paramBuilder.subtitle;
    this.starLevel = paramBuilder.starLevel;
    this.cityName = paramBuilder.cityName;
    this.fromPoi = paramBuilder.fromPoi;
    this.keyword = paramBuilder.keyword;
  }

  /**
   * Returns the stored address unless ASMUtils yields an object for index 5. In that case the
   * object's accessFunc result is cast to String and returned, so that result must be a String or
   * null.
   */
  public String getAddress()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 5) != null)
      return (String)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 5).accessFunc(5, new Object[0], this);
    return this.address;
  }

  /**
   * A dispatched result here must be a non-null Boolean, since it is cast and unboxed with
   * booleanValue. Without dispatch, the value from Builder.setAllowBooking is returned.
   */
  public boolean getAllowBooking()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 25) != null)
      return ((Boolean)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 25).accessFunc(25, new Object[0], this)).booleanValue();
    return this.allowBooking;
  }

  /**
   * Returns the coordinate object given to the builder, by reference, or null if setCoordinate was
   * never called.
   */
  public BasicCoordinate getCoordinate()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 3) != null)
      return (BasicCoordinate)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 3).accessFunc(3, new Object[0], this);
    return this.coordinate;
  }

  /**
   * Reflects whichever of setCheckIn or setCheckInAlias ran last on the builder, since both write
   * this one field.
   */
  public String getCheckIn()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 18) != null)
      return (String)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 18).accessFunc(18, new Object[0], this);
    return this.checkIn;
  }

  /**
   * Uses index 19 here while the builder's setCheckOut uses 27. Getter and setter indices are
   * independent because they sit under different keys.
   */
  public String getCheckOut()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 19) != null)
      return (String)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 19).accessFunc(19, new Object[0], this);
    return this.checkOut;
  }

  /**
   * Stored apart from cityId; nothing in this class keeps the name and the id consistent.
   */
  public String getCityName()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 28) != null)
      return (String)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 28).accessFunc(28, new Object[0], this);
    return this.cityName;
  }

  /**
   * Returns 0 when setCityId was never called. A dispatched result must be a non-null Integer,
   * because it is unboxed with intValue.
   */
  public int getCityId()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 1) != null)
      return ((Integer)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 1).accessFunc(1, new Object[0], this)).intValue();
    return this.cityId;
  }

  /**
   * Returns null when setDescription was not called; no default text is supplied.
   */
  public String getDescription()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 8) != null)
      return (String)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 8).accessFunc(8, new Object[0], this);
    return this.description;
  }

  /**
   * Passes through whatever string setDistrict stored, including null.
   */
  public String getDistrict()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 15) != null)
      return (String)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 15).accessFunc(15, new Object[0], this);
    return this.district;
  }

  /**
   * Returns the very Bundle given to setExtras. Values put into it change this request and any
   * other request built from the same builder.
   */
  public Bundle getExtras()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 2) != null)
      return (Bundle)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 2).accessFunc(2, new Object[0], this);
    return this.extras;
  }

  /**
   * Returns false unless setFromPoi(true) ran on the builder or dispatch at index 29 answers
   * otherwise.
   */
  public boolean getFromPoi()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 29) != null)
      return ((Boolean)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 29).accessFunc(29, new Object[0], this)).booleanValue();
    return this.fromPoi;
  }

  /**
   * A plain String pass-through; dispatch uses index 4.
   */
  public String getHotelName()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 4) != null)
      return (String)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 4).accessFunc(4, new Object[0], this);
    return this.hotelName;
  }

  /**
   * This getter has dispatch index 14 even though the builder's setKeyword has none.
   */
  public String getKeyword()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 14) != null)
      return (String)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 14).accessFunc(14, new Object[0], this);
    return this.keyword;
  }

  /**
   * The dispatched result is cast to a raw ArrayList and returned as the generic type unchecked.
   * Its element types are only checked when elements are read and cast.
   */
  public ArrayList<HotelNearbyFacilityInformation> getNearbyFacilities()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 27) != null)
      return (ArrayList)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 27).accessFunc(27, new Object[0], this);
    return this.nearbyFacilities;
  }

  /**
   * Unboxes a dispatched Boolean; otherwise returns the flag copied from the builder.
   */
  public boolean getOpenNow()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 26) != null)
      return ((Boolean)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 26).accessFunc(26, new Object[0], this)).booleanValue();
    return this.openNow;
  }

  /**
   * Returns 0 when unset. No lower or upper bound is applied anywhere in this class.
   */
  public int getPageSize()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 11) != null)
      return ((Integer)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 11).accessFunc(11, new Object[0], this)).intValue();
    return this.pageSize;
  }

  /**
   * Like getNearbyFacilities, returns the shared list, or an unchecked raw cast of the dispatched
   * result.
   */
  public ArrayList<HotelpPlaceInformation> getPlaces()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 13) != null)
      return (ArrayList)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 13).accessFunc(13, new Object[0], this);
    return this.places;
  }

  /**
   * Returns the stored phone string unchanged; no format is enforced.
   */
  public String getPhone()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 6) != null)
      return (String)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 6).accessFunc(6, new Object[0], this);
    return this.phone;
  }

  /**
   * Returns the URL string exactly as given to setPictureUrl.
   */
  public String getPictureUrl()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 7) != null)
      return (String)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 7).accessFunc(7, new Object[0], this);
    return this.pictureUrl;
  }

  /**
   * Returns null unless setReferrer was called.
   */
  public String getReferrer()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 21) != null)
      return (String)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 21).accessFunc(21, new Object[0], this);
    return this.referrer;
  }

  /**
   * Dispatch index 23. The dispatched value must be a Boolean so that booleanValue can unbox it.
   */
  public boolean getShowMap()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 23) != null)
      return ((Boolean)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 23).accessFunc(23, new Object[0], this)).booleanValue();
    return this.showMap;
  }

  /**
   * Returns 0 when setSortType was not called, the same value an explicit setSortType(0) gives.
   */
  public int getSortType()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 10) != null)
      return ((Integer)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 10).accessFunc(10, new Object[0], this)).intValue();
    return this.sortType;
  }

  /**
   * Pass-through of the builder's sourceTag, used with dispatch index 20.
   */
  public String getSourceTag()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 20) != null)
      return (String)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 20).accessFunc(20, new Object[0], this);
    return this.sourceTag;
  }

  /**
   * An int stored as given, so out-of-range star counts pass through unchanged.
   */
  public int getStarLevel()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 24) != null)
      return ((Integer)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 24).accessFunc(24, new Object[0], this)).intValue();
    return this.starLevel;
  }

  /**
   * Dispatch index 9; otherwise returns the subtitle from the builder, possibly null.
   */
  public String getSubtitle()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 9) != null)
      return (String)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 9).accessFunc(9, new Object[0], this);
    return this.subtitle;
  }

  /**
   * Returns the tag string stored by setTag.
   */
  public String getTag()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 22) != null)
      return (String)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 22).accessFunc(22, new Object[0], this);
    return this.tag;
  }

  /**
   * Returns 0 by default. The result is whatever int was set, with no relation enforced to
   * pageSize.
   */
  public int getTotal()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 12) != null)
      return ((Integer)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 12).accessFunc(12, new Object[0], this)).intValue();
    return this.total;
  }

  /**
   * A builder never given setType yields -1 here; after setType(3) it yields 3.
   */
  public int getType()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 16) != null)
      return ((Integer)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 16).accessFunc(16, new Object[0], this)).intValue();
    return this.type;
  }

  /**
   * The last getter, at index 17; returns false by default.
   */
  public boolean getUseLocation()
  {
    if (ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 17) != null)
      return ((Boolean)ASMUtils.getInterface("2d13b9d572322e7d1edbd5db49b3ba5e", 17).accessFunc(17, new Object[0], this)).booleanValue();
    return this.useLocation;
  }

  /**
   * Each setter stores one value and returns this so calls chain, for example new
   * Builder().setCityId(2).setPageSize(20).build(). The Builder has no synchronization and can be
   * built from repeatedly, and the requests share its lists and Bundle.
   */
  public static class Builder
  {
    private String address;
    private boolean allowBooking;
    private BasicCoordinate coordinate;
    private String checkIn;
    private String checkOut;
    private String cityName;
    private int cityId;
    private String description;
    private String district;
    private Bundle extras;
    private boolean fromPoi;
    private String hotelName;
    private String keyword;
    private ArrayList<HotelNearbyFacilityInformation> nearbyFacilities;
    private boolean openNow;
    private int pageSize;
    private ArrayList<HotelpPlaceInformation> places;
    private String phone;
    private String pictureUrl;
    private String referrer;
    private boolean showMap;
    private int sortType;
    private String sourceTag;
    private int starLevel;
    private String subtitle;
    private String tag;
    private int total;
    /**
     * Matches the request's -1 default, so build() keeps -1 when setType is not called.
     */
    private int type = -1;
    private boolean useLocation = false;

    /**
     * Each call creates a new request from the current field values. If dispatch at index 30 is
     * present, its result, which must be a HotelSearchRequest, is returned and the constructor
     * does not run.
     */
    public HotelSearchRequest build()
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 30) != null)
        return (HotelSearchRequest)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 30).accessFunc(30, new Object[0], this);
      return new HotelSearchRequest(this);
    }

    /**
     * The argument reaches accessFunc in a one-element Object array. When dispatch is used, the
     * assignment is skipped and the returned object, which must be a Builder, continues the chain.
     */
    public Builder setAddress(String paramString)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 7) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 7).accessFunc(7, new Object[] { paramString }, this);
      this.address = paramString;
      return this;
    }

    /**
     * Booleans reach accessFunc boxed as a Byte, not a Boolean: setAllowBooking(true) passes new
     * Byte((byte)1) and false passes 0.
     */
    public Builder setAllowBooking(boolean paramBoolean)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 23) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 23).accessFunc(23, new Object[] { new Byte(paramBoolean ? (byte)1 : 0) }, this);
      this.allowBooking = paramBoolean;
      return this;
    }

    /**
     * Dispatch index 18; stores the check-in string without parsing it.
     */
    public Builder setCheckIn(String paramString)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 18) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 18).accessFunc(18, new Object[] { paramString }, this);
      this.checkIn = paramString;
      return this;
    }

    /**
     * Writes the same checkIn field as setCheckIn but under dispatch index 26 instead of 18. Each
     * call overwrites the other's value, and the last one wins.
     */
    public Builder setCheckInAlias(String paramString)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 26) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 26).accessFunc(26, new Object[] { paramString }, this);
      this.checkIn = paramString;
      return this;
    }

    /**
     * Nothing checks that checkOut follows checkIn; the string is stored as given.
     */
    public Builder setCheckOut(String paramString)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 27) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 27).accessFunc(27, new Object[] { paramString }, this);
      this.checkOut = paramString;
      return this;
    }

    /**
     * Ints are boxed as Integer for the dispatch array, for example setCityId(2) passes new
     * Integer(2).
     */
    public Builder setCityId(int paramInt)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 1) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 1).accessFunc(1, new Object[] { new Integer(paramInt) }, this);
      this.cityId = paramInt;
      return this;
    }

    /**
     * Stores the name independently of setCityId; either may be set without the other.
     */
    public Builder setCityName(String paramString)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 11) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 11).accessFunc(11, new Object[] { paramString }, this);
      this.cityName = paramString;
      return this;
    }

    /**
     * Keeps the coordinate reference, so later changes to that object show through getCoordinate.
     */
    public Builder setCoordinate(BasicCoordinate paramBasicCoordinate)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 4) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 4).accessFunc(4, new Object[] { paramBasicCoordinate }, this);
      this.coordinate = paramBasicCoordinate;
      return this;
    }

    /**
     * Dispatch index 10; null is accepted.
     */
    public Builder setDescription(String paramString)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 10) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 10).accessFunc(10, new Object[] { paramString }, this);
      this.description = paramString;
      return this;
    }

    /**
     * Stores the district string, overwriting any earlier value.
     */
    public Builder setDistrict(String paramString)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 14) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 14).accessFunc(14, new Object[] { paramString }, this);
      this.district = paramString;
      return this;
    }

    /**
     * Stores the Bundle reference. Mutating it after build() affects every request built from this
     * builder.
     */
    public Builder setExtras(Bundle paramBundle)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 3) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 3).accessFunc(3, new Object[] { paramBundle }, this);
      this.extras = paramBundle;
      return this;
    }

    /**
     * Boxed as a Byte of 1 or 0 for dispatch index 29.
     */
    public Builder setFromPoi(boolean paramBoolean)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 29) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 29).accessFunc(29, new Object[] { new Byte(paramBoolean ? (byte)1 : 0) }, this);
      this.fromPoi = paramBoolean;
      return this;
    }

    /**
     * Dispatch index 5; a later call replaces the earlier name.
     */
    public Builder setHotelName(String paramString)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 5) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 5).accessFunc(5, new Object[] { paramString }, this);
      this.hotelName = paramString;
      return this;
    }

    /**
     * Assigns directly with no ASMUtils lookup, so it is the one Builder method that dispatch
     * cannot reroute.
     */
    public Builder setKeyword(String paramString)
    {
      this.keyword = paramString;
      return this;
    }

    /**
     * Keeps the caller's list; null is accepted and reaches getNearbyFacilities as null.
     */
    public Builder setNearbyFacilities(ArrayList<HotelNearbyFacilityInformation> paramArrayList)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 22) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 22).accessFunc(22, new Object[] { paramArrayList }, this);
      this.nearbyFacilities = paramArrayList;
      return this;
    }

    /**
     * Dispatch index 24 receives a Byte, 1 for true.
     */
    public Builder setOpenNow(boolean paramBoolean)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 24) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 24).accessFunc(24, new Object[] { new Byte(paramBoolean ? (byte)1 : 0) }, this);
      this.openNow = paramBoolean;
      return this;
    }

    /**
     * Accepts any int, including 0 or negatives; no range check is made.
     */
    public Builder setPageSize(int paramInt)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 6) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 6).accessFunc(6, new Object[] { new Integer(paramInt) }, this);
      this.pageSize = paramInt;
      return this;
    }

    /**
     * Stores the list reference; the request built later returns this same list from getPlaces.
     */
    public Builder setPlaces(ArrayList<HotelpPlaceInformation> paramArrayList)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 13) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 13).accessFunc(13, new Object[] { paramArrayList }, this);
      this.places = paramArrayList;
      return this;
    }

    /**
     * Dispatch index 8; the phone string is not validated.
     */
    public Builder setPhone(String paramString)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 8) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 8).accessFunc(8, new Object[] { paramString }, this);
      this.phone = paramString;
      return this;
    }

    /**
     * Dispatch index 9; the URL is stored without checking.
     */
    public Builder setPictureUrl(String paramString)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 9) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 9).accessFunc(9, new Object[] { paramString }, this);
      this.pictureUrl = paramString;
      return this;
    }

    /**
     * Later calls replace the referrer; only the last value reaches the request.
     */
    public Builder setReferrer(String paramString)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 19) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 19).accessFunc(19, new Object[] { paramString }, this);
      this.referrer = paramString;
      return this;
    }

    /**
     * Boxed as new Byte((byte)1) for true when dispatched at index 21.
     */
    public Builder setShowMap(boolean paramBoolean)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 21) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 21).accessFunc(21, new Object[] { new Byte(paramBoolean ? (byte)1 : 0) }, this);
      this.showMap = paramBoolean;
      return this;
    }

    /**
     * Boxed as an Integer at index 12; 0 remains the value when this is never called.
     */
    public Builder setSortType(int paramInt)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 12) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 12).accessFunc(12, new Object[] { new Integer(paramInt) }, this);
      this.sortType = paramInt;
      return this;
    }

    /**
     * Dispatch index 20; stored as given.
     */
    public Builder setSourceTag(String paramString)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 20) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 20).accessFunc(20, new Object[] { paramString }, this);
      this.sourceTag = paramString;
      return this;
    }

    /**
     * Boxed as an Integer at index 28; no bounds on the level.
     */
    public Builder setStarLevel(int paramInt)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 28) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 28).accessFunc(28, new Object[] { new Integer(paramInt) }, this);
      this.starLevel = paramInt;
      return this;
    }

    /**
     * Dispatch index 2; the subtitle may be null.
     */
    public Builder setSubtitle(String paramString)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 2) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 2).accessFunc(2, new Object[] { paramString }, this);
      this.subtitle = paramString;
      return this;
    }

    /**
     * Dispatch index 25; overwrites any earlier tag.
     */
    public Builder setTag(String paramString)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 25) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 25).accessFunc(25, new Object[] { paramString }, this);
      this.tag = paramString;
      return this;
    }

    /**
     * Dispatch index 16; a negative total is stored as is.
     */
    public Builder setTotal(int paramInt)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 16) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 16).accessFunc(16, new Object[] { new Integer(paramInt) }, this);
      this.total = paramInt;
      return this;
    }

    /**
     * Overrides the -1 default. Passing -1 explicitly gives the same result as leaving type unset.
     */
    public Builder setType(int paramInt)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 15) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 15).accessFunc(15, new Object[] { new Integer(paramInt) }, this);
      this.type = paramInt;
      return this;
    }

    /**
     * The default is already false, so calling with false changes nothing unless an earlier call
     * set true or dispatch at index 17 is active.
     */
    public Builder setUseLocation(boolean paramBoolean)
    {
      if (ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 17) != null)
        return (Builder)ASMUtils.getInterface("7c007e66bd2c1646ce4133d0f3f38267", 17).accessFunc(17, new Object[] { new Byte(paramBoolean ? (byte)1 : 0) }, this);
      this.useLocation = paramBoolean;
      return this;
    }
  }
}
