/*
 * Preload states, moved through in order: idle, preloading, finished.
 */
package ctrip.android.hotel.common.flutter.model

enum class ServicePreLoadStatusEnum {
    idleStatus, // 空闲状态
    preLoadingStatus, // 预加载中状态
    preLoadFinishStatus // 预加载完成状态
}
