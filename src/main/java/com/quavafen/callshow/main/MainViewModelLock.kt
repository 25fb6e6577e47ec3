package com.quavafen.callshow.main

/**
 * An empty class with no state or behaviour.
 */
class MainViewModelLock
