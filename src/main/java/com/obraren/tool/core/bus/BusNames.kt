package com.obraren.tool.core.bus

/*
 * The other names under which the app's files call the tool library's message bus: they all
 * post and observe the same key-named values of [MessageBus].
 */
typealias LiveDataBus = MessageBus
typealias EventBus = MessageBus
typealias BusManager = MessageBus
typealias BusCenter = MessageBus
typealias BusHelper = MessageBus
typealias Bus = MessageBus
