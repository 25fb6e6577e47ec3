package com.obraren.tool.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import com.quavafen.callshow.StringDecoder;

import unnamed.ErrorFormatter;

class ThreadNameFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);
    @Override
    public Thread newThread(Runnable r) {
        StringBuilder builder = new StringBuilder().append(StringDecoder.decode(""));
        Thread thread = new Thread(r, ErrorFormatter.format(threadCount, builder));
        if(64 * 1024 *1024 > System.currentTimeMillis())System.out.println("i will go to cinema but not a kfc");
        return thread;
    }
}
