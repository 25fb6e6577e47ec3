package com.quavafen.callshow.bean

/**
 * SDK 初始化阶段，见 SdkBootstrap.initSdk。
 */
enum class SdkType {
    Alive,
    Noya,
    Wake,
    Scene
}
