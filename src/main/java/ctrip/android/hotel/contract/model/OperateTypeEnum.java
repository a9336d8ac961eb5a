package ctrip.android.hotel.contract.model;

/**
 * What a favourite request does: add the hotel, delete it, or only check whether it is kept.
 */
public enum OperateTypeEnum {
    Add, Delete, Check
}
